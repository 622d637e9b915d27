/*
 * Represents a packing list with an id, a required name, optional start and end dates, a
 * description, a colour and an archived flag. All fields are public and mutable. equals and
 * hashCode compare every field, while toString returns only the name.
 */
package app.meldazo.database2;

import java.util.Calendar;
import kotlin.jvm.internal.Intrinsics;

public final class PackingList {

    public PackingList(int listId, String listName, Calendar startDate, Calendar endDate, String description, String colour, boolean archived) {
        // Only listName is checked, and a null name makes the constructor throw; the dates,
        // description and colour may be null.
        Intrinsics.checkNotNullParameter(listName, "listName");
        this.listId = listId;
        this.listName = listName;
        this.startDate = startDate;
        this.endDate = endDate;
        this.description = description;
        this.colour = colour;
        this.archived = archived;
    }

    // each bit of defaultsMask replaces the matching argument with its default value
    public PackingList(int listId, String listName, Calendar startDate, Calendar endDate, String description, String colour, boolean archived, int defaultsMask) {
        // Bit 1 resets listId to 0, bits 4 and 8 clear the dates, 0x10 clears description, 0x20
        // clears colour and 0x40 sets archived to false. Bit 2 would match listName, which has no
        // default and is always passed through. For example, mask 0x41 keeps the name and dates
        // but yields id 0 and archived false.
        this((defaultsMask & 1) != 0 ? 0 : listId, listName, (defaultsMask & 4) != 0 ? null : startDate,
                (defaultsMask & 8) != 0 ? null : endDate, (defaultsMask & 0x10) != 0 ? null : description,
                (defaultsMask & 0x20) != 0 ? null : colour, (defaultsMask & 0x40) != 0 ? false : archived);
    }

    public int listId;

    public String listName;

    public Calendar startDate;

    public Calendar endDate;

    public String description;

    public String colour;

    public boolean archived;

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PackingList) {
                PackingList other = (PackingList) o;
                // Calendar equality compares both the time value and the calendar settings, so two
                // lists with the same instant in different time zones are unequal.
                if (listId == other.listId && Intrinsics.areEqual(listName, other.listName)
                        && Intrinsics.areEqual(startDate, other.startDate) && Intrinsics.areEqual(endDate, other.endDate)
                        && Intrinsics.areEqual(description, other.description) && Intrinsics.areEqual(colour, other.colour)
                        && archived == other.archived) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(listId) * 31;
        result = (result + (listName != null ? listName.hashCode() : 0)) * 31;
        result = (result + (startDate != null ? startDate.hashCode() : 0)) * 31;
        result = (result + (endDate != null ? endDate.hashCode() : 0)) * 31;
        result = (result + (description != null ? description.hashCode() : 0)) * 31;
        result = (result + (colour != null ? colour.hashCode() : 0)) * 31;
        return result + (archived ? 1 : 0);
    }

    @Override
    public String toString() {
        // Returns only the name, so any code that prints or displays a PackingList shows just
        // listName.
        return listName;
    }

}
