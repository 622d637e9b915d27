/*
 * Base class for stored billing rows; every instance starts with id 1.
 */
package app.meldazo.billing.billingdb2;

public abstract class Entitlement {
	public int id;

	public Entitlement() {
		this.id = 1;
	}
}
