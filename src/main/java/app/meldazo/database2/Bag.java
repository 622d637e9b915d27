/*
 * Immutable record of a bag with an int id, a non-null name and a non-null colour, compared by
 * value on all three fields. Its string form is only the name, so concatenating or printing a Bag
 * shows just that text.
 */
package app.meldazo.database2;

import kotlin.jvm.internal.Intrinsics;

public final class Bag {
   public final String bagColour;
   public final int id;
   public final String bagName;

   public Bag(int id, String bagName, String bagColour) {
      Intrinsics.checkNotNullParameter(bagName, "bagName");
      Intrinsics.checkNotNullParameter(bagColour, "bagColour");
      this.id = id;
      this.bagName = bagName;
      this.bagColour = bagColour;
   }

   /**
    * Equal only to another Bag whose id, name and colour all match. The same instance is equal at
    * once, and a null or different type is never equal.
    */
   public boolean equals(Object other) {
      boolean same = true;
      boolean result;
      if(this != other) {
         if(other instanceof Bag) {
            Bag bag = (Bag)other;
            if(this.id != bag.id || !Intrinsics.areEqual(this.bagName, bag.bagName) || !Intrinsics.areEqual(this.bagColour, bag.bagColour)) {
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
    * Combines the three fields as (id*31 + nameHash)*31 + colourHash, matching equals. For
    * example, id 1 with a name hash of 2 and a colour hash of 3 gives (31+2)*31+3 = 1026.
    */
   public int hashCode() {
      int result = Integer.hashCode(this.id);
      String text = this.bagName;
      int colourHash = 0;
      int nameHash;
      if(text != null) {
         nameHash = text.hashCode();
      } else {
         nameHash = 0;
      }

      int partial = (result * 31 + nameHash) * 31;
      text = this.bagColour;
      if(text != null) {
         colourHash = text.hashCode();
      }

      result = partial + colourHash;
      return result;
   }

   public String toString() {
      String name = this.bagName;
      return name;
   }
}
