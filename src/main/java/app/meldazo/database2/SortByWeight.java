package app.meldazo.database2;

/**
 * Wraps the sort-by-weight flag, which defaults to false, with equality and hashing over that flag
 * alone.
 */
public final class SortByWeight extends Keyed {
	
	public final boolean sortByWeight;
	
	public SortByWeight() {
		// With no argument, sorting by weight is off.
		this(false);
	}
	
	public SortByWeight(boolean sortByWeight) {
		this.sortByWeight = sortByWeight;
	}
	
	@Override
	public boolean equals(Object _obj) {
		if (this != _obj) {
			// Only the flag is compared, so any two instances with the same value are equal.
			if (_obj instanceof SortByWeight) {
				if (this.sortByWeight == ((SortByWeight) _obj).sortByWeight) {
					return true;
				}
			}
			return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		boolean sort = this.sortByWeight;
		// Maps true to 1 and false to 0, so equal flags share a hash.
		if (sort) {
			return 1;
		}
		return 0;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("SortByWeight(sortByWeight=");
		sb.append(this.sortByWeight);
		sb.append(")");
		return sb.toString();
	}
	
}
