/*
 * Immutable pair of an int id and a non-null name, with value equality over both fields. It is the
 * row type that CategoryListQuery builds.
 */
package app.meldazo.database2;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryOrBag {
   public final int id;
   public final String name;

   public CategoryOrBag(int id, String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      this.id = id;
      this.name = name;
   }

   /**
    * Equal only to another CategoryOrBag with the same id and an equal name.
    */
   public boolean equals(Object other) {
      boolean same = true;
      boolean result;
      if(this != other) {
         if(other instanceof CategoryOrBag) {
            CategoryOrBag item = (CategoryOrBag)other;
            if(this.id != item.id || !Intrinsics.areEqual(this.name, item.name)) {
               result = false;
               return result;
            }
         } else {
            result = false;
            return result;
         }
      }

      result = same;
      return result;
   }

   /**
    * The hash is id*31 + nameHash, consistent with equals. For example, id 2 with a name hashing
    * to 5 gives 2*31+5 = 67.
    */
   public int hashCode() {
      int result = Integer.hashCode(this.id);
      String text = this.name;
      int nameHash;
      if(text != null) {
         nameHash = text.hashCode();
      } else {
         nameHash = 0;
      }

      result = result * 31 + nameHash;
      return result;
   }

   /**
    * Produces text such as CategoryOrBag(id=3, name=Tents) from the current field values.
    */
   public String toString() {
      StringBuilder builder = q.a.b.a.a.v("CategoryOrBag(id=");
      builder.append(this.id);
      builder.append(", name=");
      builder.append(this.name);
      builder.append(")");
      return builder.toString();
   }
}
