/*
 * An immutable entitlement flag. equals compares only entitled and ignores the inherited id, so
 * two states with different ids but the same flag are equal. hashCode follows the same rule,
 * giving 1 for true and 0 for false.
 */
package app.meldazo.billing.billingdb2;

public final class PremiumState extends Entitlement {
    public final boolean entitled;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PremiumState) {
                PremiumState state = (PremiumState)other;
                if (this.entitled == state.entitled) {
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
        int hash = this.entitled ? 1 : 0;
        if (hash != 0) {
            hash = 1;
        }

        return hash;
    }

    @Override
    public String toString() {
        return "Premium(entitled=" + this.entitled + ")";
    }

    public PremiumState(boolean entitled) {
        this.entitled = entitled;
    }

    public boolean isEntitled() {
        return this.entitled;
    }
}
