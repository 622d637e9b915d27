/*
 * Holds an immutable pair of counts, numItems and numTemplates, with value-based equality, hashing
 * and a readable toString.
 */
package app.meldazo.database2;

public final class NumItemsAndTemplates {

    public NumItemsAndTemplates(int numItems, int numTemplates) {
        this.numItems = numItems;
        this.numTemplates = numTemplates;
    }

    public final int numItems;
    public final int numTemplates;

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof NumItemsAndTemplates) {
                NumItemsAndTemplates other = (NumItemsAndTemplates) o;
                if (numItems == other.numItems && numTemplates == other.numTemplates) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is numItems times 31 plus numTemplates: 3 items and 2 templates give 95, while
        // 2 items and 3 templates give 65.
        int result = Integer.hashCode(numItems) * 31;
        return Integer.hashCode(numTemplates) + result;
    }

    @Override
    public String toString() {
        return new StringBuilder("NumItemsAndTemplates(numItems=").append(numItems).append(", numTemplates=")
                .append(numTemplates).append(")").toString();
    }
}
