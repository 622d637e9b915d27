/*
 * Holds one category as an id, a display name and a colour string. Two categories are equal only
 * when all three fields match, and the object's text form is just its name.
 */
package app.meldazo.database2;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class Category {

    public int categoryId;
    public int getCategoryId() { return categoryId; }

    @NonNull
    public String name;

    @NonNull
    public String colour;

    public Category(int categoryId, @NonNull String category, @NonNull String categoryColour){
        this.categoryId = categoryId;
        this.name = category;
        this.colour = categoryColour;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Category)) return false;
        Category thatCat = (Category) obj;
        return ( this.categoryId == thatCat.categoryId &&
                Objects.equals(this.name, thatCat.name) &&
                Objects.equals(this.colour, thatCat.colour)
        );
    }

    @Override
    public int hashCode(){
        // Folds the id, then the name, then the colour into the hash, multiplying by 31 between
        // steps; these are the same three fields equals compares, and a null field adds 0.
        int result = Integer.hashCode(categoryId) * 31;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        return result + (colour != null ? colour.hashCode() : 0);
    }

    @NonNull
    @Override
    public String toString(){
        // String conversion yields the bare name, without the id or colour.
        return this.name;
    }


}
