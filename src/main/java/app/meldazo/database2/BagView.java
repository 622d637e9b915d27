/*
 * ViewOption variant carrying one flag that says whether the bag view is on, exposed under two
 * final fields that both constructors set to the same value.
 */
package app.meldazo.database2;

import common.outline.helper.text.StringFormatKt;

public final class BagView extends ViewOption {
    public final boolean bagView;
    /** The flag under the name the template screen's tab query reads. */
    public final boolean showBags;

    /**
     * Both fields default to off.
     */
    public BagView() {
        this.bagView = false;
        this.showBags = false;
    }

    public BagView(boolean bagView) {
        this.bagView = bagView;
        this.showBags = bagView;
    }

    public boolean isBagView() {
        return bagView;
    }

    @Override
    public boolean equals(Object other) {
        // Only bagView is compared; showBags always equals it, so this covers both fields.
        if (this != other) {
            if (other instanceof BagView) {
                BagView view = (BagView) other;
                if (this.bagView == view.bagView) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The hash is 1 when the flag is set and 0 otherwise, which agrees with equals.
        boolean value = this.bagView;
        boolean hash = value;
        if (value) {
            hash = true;
        }

        return hash ? 1 : 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringFormatKt.newBuilder("BagView(bagView=");
        builder.append(this.bagView);
        builder.append(")");
        return builder.toString();
    }
}
