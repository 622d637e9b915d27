/*
 * Value object holding one category's id, name, colour and total weight, with equality, hashing
 * and text built from all four fields.
 */
package app.meldazo.database2;

import kotlin.jvm.internal.Intrinsics;

public final class PieChartItem {

    public final int id;
    public final String name;
    public final String colour;
    public final int weight;

    public PieChartItem(int id, String name, String colour, int weight) {
        this.id = id;
        this.name = name;
        this.colour = colour;
        this.weight = weight;
    }

    /**
     * Two items are equal when all four fields match; names and colours are compared null-safely,
     * so two null names count as equal.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PieChartItem) {
                PieChartItem pieChartItem = (PieChartItem) o;
                if (this.id == pieChartItem.id
                        && Intrinsics.areEqual(this.name, pieChartItem.name)
                        && Intrinsics.areEqual(this.colour, pieChartItem.colour)
                        && this.weight == pieChartItem.weight) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields as ((id*31 + name)*31 + colour)*31 + weight, with null strings counting
        // 0; for example, id 1, null name and colour, and weight 5 give 29796.
        int hashCode = Integer.hashCode(this.id) * 31;
        String str = this.name;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.colour;
        return Integer.hashCode(this.weight) + ((hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31);
    }

    public String toString() {
        // Prints every field, for example PieChartItem(id=1, name=null, colour=null, weight=5).
        StringBuilder s2 = new StringBuilder("PieChartItem(id=");
        s2.append(this.id);
        s2.append(", name=");
        s2.append(this.name);
        s2.append(", colour=");
        s2.append(this.colour);
        s2.append(", weight=");
        s2.append(this.weight);
        s2.append(")");
        return s2.toString();
    }
}
