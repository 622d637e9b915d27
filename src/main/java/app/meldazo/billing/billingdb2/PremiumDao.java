package app.meldazo.billing.billingdb2;

/**
 * Callers cast to PremiumDaoImpl to reach the database.
 */
public interface PremiumDao {
    void insert(PremiumState state);
}
