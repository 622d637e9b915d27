/*
 * Holds the values shown for one template: id, name, optional description and image, and whether
 * the template is being added to a list. The type has value equality over all five fields and a
 * readable text form.
 */
package app.meldazo.database2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class TemplateForAdapter {

    public final int templateId;

    @NonNull
    public final String templateName;

    @Nullable
    public final String templateDescription;

    @Nullable
    public final String image;

    public final boolean addingToList;

    public TemplateForAdapter(int id, @NonNull String templateName, @Nullable String description,
                              @Nullable String displayImage, boolean addingToList){
        this.templateId = id;
        this.templateName = templateName;
        this.templateDescription = description;
        this.image = displayImage;
        this.addingToList = addingToList;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TemplateForAdapter)) return false;
        TemplateForAdapter that = (TemplateForAdapter) obj;
        // All five fields are compared, so two entries that differ only in addingToList are
        // unequal.
        return this.templateId == that.templateId &&
                Objects.equals(this.templateName, that.templateName) &&
                Objects.equals(this.templateDescription, that.templateDescription) &&
                Objects.equals(this.image, that.image) &&
                this.addingToList == that.addingToList;
    }

    @Override
    public int hashCode() {
        // The fields are folded in declaration order, multiplying by 31 between steps, and a null
        // adds 0. For example, id 2 with null texts and addingToList true gives 62, then 1922,
        // then 59582, then 1847042, plus 1 for 1847043. A large id may overflow int, which wraps
        // without error.
        int result = Integer.hashCode(templateId) * 31;
        result = (result + (templateName != null ? templateName.hashCode() : 0)) * 31;
        result = (result + (templateDescription != null ? templateDescription.hashCode() : 0)) * 31;
        result = (result + (image != null ? image.hashCode() : 0)) * 31;
        return result + (addingToList ? 1 : 0);
    }

    @NonNull
    @Override
    public String toString() {
        // Lists every field by name, and a null field prints as null.
        return "TemplateForAdapter(templateId=" + templateId + ", templateName=" + templateName
                + ", templateDescription=" + templateDescription + ", image=" + image
                + ", addingToList=" + addingToList + ")";
    }
}
