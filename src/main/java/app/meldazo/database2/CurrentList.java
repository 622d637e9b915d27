/*
 * Value object holding a list id, a Keyed subtype whose equality, hash and text depend only on
 * listId. The inherited type field is not compared.
 */
package app.meldazo.database2;

public final class CurrentList extends Keyed{
   public final int listId;

   public CurrentList(int listId) {
      this.listId = listId;
   }

   public boolean equals(Object other) {
      boolean result = true;
      if(this != other) {
              result = other instanceof CurrentList && this.listId == ((CurrentList)other).listId;
      }

      return result;
   }

   public int hashCode() {
      // Integer.hashCode returns the int unchanged, so the hash equals listId itself.
      int result = Integer.hashCode(this.listId);
      return result;
   }

   public String toString() {
      StringBuilder builder = q.a.b.a.a.v("CurrentList(listId=");
      builder.append(this.listId);
      builder.append(")");
      return builder.toString();
   }
}
