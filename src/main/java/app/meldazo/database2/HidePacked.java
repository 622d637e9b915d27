/*
 * Holds a single hidePacked flag as a Keyed value, defaulting to false. Its equality, hashing and
 * text form depend only on that flag.
 */
package app.meldazo.database2;

public final class HidePacked extends Keyed {
    public final boolean hidePacked;

    public HidePacked() {
        this.hidePacked = false;
    }

    public HidePacked(boolean hidePacked) {
        this.hidePacked = hidePacked;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof HidePacked) && this.hidePacked == ((HidePacked) obj).hidePacked;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes true to 1 and false to 0, which agrees with equals.
        boolean packed = this.hidePacked;
        if (packed) {
            return 1;
        }
        return packed ? 1 : 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = q.a.b.a.a.v("HidePacked(hidePacked=");
        builder.append(this.hidePacked);
        builder.append(")");
        return builder.toString();
    }
}
