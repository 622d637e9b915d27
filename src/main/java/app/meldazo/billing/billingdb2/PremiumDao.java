package app.meldazo.billing.billingdb2;

/**
 * Declares no methods, so callers cast to PremiumDaoImpl to reach the database.
 */
public interface PremiumDao {
}
