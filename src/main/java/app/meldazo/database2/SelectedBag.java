/*
 * Holds a selected bag id, with equality, hashing and text all based on that id alone.
 */
package app.meldazo.database2;

public final class SelectedBag extends Keyed {
	
	public final int bagId;
	
	public SelectedBag(int _bagId) {
		this.bagId = _bagId;
	}
	
	@Override
	public boolean equals(Object _obj) {
		// Equal when the other object is the same instance or is a SelectedBag with the same
		// bagId.
		if (this != _obj) {
			if (_obj instanceof SelectedBag) {
				if (this.bagId == ((SelectedBag) _obj).bagId) {
					return true;
				}
			}
			return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		// Hashes the id alone, so two equal objects always share a hash.
		return Integer.hashCode(this.bagId);
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("SelectedBag(bagId=");
		sb.append(this.bagId);
		sb.append(")");
		return sb.toString();
	}
	
}
