/*
 * Immutable per-category totals: the category's id and name, a count of items, a count of packed
 * items and a total weight, all as ints except the name. Two summaries are equal only when all
 * five fields match. hashCode folds the same five fields in declaration order, so a field added to
 * one method must also be added to the other to keep them consistent.
 */
package app.meldazo.database2;

import kotlin.jvm.internal.Intrinsics;

public final class CategorySummary {
   public final int categoryId;
   public final String categoryName;
   /**
    * Count of items in the category; nothing here checks it against totalPackedItems.
    */
   public final int totalItems;
   public final int totalPackedItems;
   /**
    * Summed weight as an int; its unit is whatever the producing query supplies.
    */
   public final int totalWeight;

   public CategorySummary(int categoryId, String categoryName, int totalItems, int totalPackedItems, int totalWeight) {
      Intrinsics.checkNotNullParameter(categoryName, "categoryName");
      this.categoryId = categoryId;
      this.categoryName = categoryName;
      this.totalItems = totalItems;
      this.totalPackedItems = totalPackedItems;
      this.totalWeight = totalWeight;
   }

   public boolean equals(Object other) {
      boolean same = true;
      boolean result;
      if(this != other) {
         if(other instanceof CategorySummary) {
            CategorySummary summary = (CategorySummary)other;
            // Any single differing field, including the name by content, makes the summaries
            // unequal.
            if(this.categoryId != summary.categoryId || !Intrinsics.areEqual(this.categoryName, summary.categoryName) || this.totalItems != summary.totalItems || this.totalPackedItems != summary.totalPackedItems || this.totalWeight != summary.totalWeight) {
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
    * Starts from (categoryId*31 + nameHash)*31, then folds totalItems and totalPackedItems through
    * the helper in that order. The weight's hash is added last with no further multiply.
    */
   public int hashCode() {
      int result = Integer.hashCode(this.categoryId);
      String name = this.categoryName;
      int nameHash;
      if(name != null) {
         nameHash = name.hashCode();
      } else {
         nameHash = 0;
      }

      result = (result * 31 + nameHash) * 31;
      result = q.a.b.a.a.b(this.totalItems, result, 31);
      result = q.a.b.a.a.b(this.totalPackedItems, result, 31);
      return Integer.hashCode(this.totalWeight) + result;
   }

   /**
    * Lists all five fields in declaration order, e.g. CategorySummary(categoryId=1,
    * categoryName=Tents, totalItems=4, totalPackedItems=2, totalWeight=900).
    */
   public String toString() {
      StringBuilder builder = q.a.b.a.a.v("CategorySummary(categoryId=");
      builder.append(this.categoryId);
      builder.append(", categoryName=");
      builder.append(this.categoryName);
      builder.append(", totalItems=");
      builder.append(this.totalItems);
      builder.append(", totalPackedItems=");
      builder.append(this.totalPackedItems);
      builder.append(", totalWeight=");
      builder.append(this.totalWeight);
      builder.append(")");
      return builder.toString();
   }
}
