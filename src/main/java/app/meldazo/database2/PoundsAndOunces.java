/*
 * Value pair of whole pounds and fractional ounces, with equality and hashing over both parts.
 */
package app.meldazo.database2;

public final class PoundsAndOunces {

    public final int pounds;
    public final double ounces;

    public PoundsAndOunces(int i, double d) {
        this.pounds = i;
        this.ounces = d;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PoundsAndOunces) {
                PoundsAndOunces poundsAndOunces = (PoundsAndOunces) obj;
                if (this.pounds == poundsAndOunces.pounds
                        && Double.compare(this.ounces, poundsAndOunces.ounces) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // pounds*31 plus the ounces hash; for example, 2 pounds and 0.0 ounces hash to 62.
        int hashCode = Integer.hashCode(this.pounds) * 31;
        return Double.hashCode(this.ounces) + hashCode;
    }

    public String toString() {
        StringBuilder s2 = new StringBuilder("PoundsAndOunces(pounds=");
        s2.append(this.pounds);
        s2.append(", ounces=");
        s2.append(this.ounces);
        s2.append(")");
        return s2.toString();
    }
}
