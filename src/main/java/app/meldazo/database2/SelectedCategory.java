package app.meldazo.database2;

/**
 * Holds a selected category id, with value equality and a hash over that id only.
 */
public final class SelectedCategory extends Keyed {
	
	public final int categoryId;
	public int getCategoryId() { return categoryId; }
	
	public SelectedCategory(int _categoryId) {
		this.categoryId = _categoryId;
	}
	
	@Override
	public boolean equals(Object _obj) {
		// Returns true for the same instance or for another SelectedCategory with the same
		// categoryId, and false for null or any other type.
		if (this != _obj) {
			if (_obj instanceof SelectedCategory) {
				if (this.categoryId == ((SelectedCategory) _obj).categoryId) {
					return true;
				}
			}
			return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		// Uses only categoryId, consistent with equals.
		return Integer.hashCode(this.categoryId);
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("SelectedCategory(categoryId=");
		sb.append(this.categoryId);
		sb.append(")");
		return sb.toString();
	}
	
}
