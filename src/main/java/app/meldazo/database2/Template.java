/*
 * Represents a template with an id, a required name, an optional description and an optional
 * image. Its fields are public and mutable, and equals, hashCode and toString are all based on
 * their values.
 */
package app.meldazo.database2;

import kotlin.jvm.internal.Intrinsics;

public final class Template {
    public Template(int templateId, String templateName, String templateDescription, String image) {
        // A null templateName makes the constructor throw; the description and image may be null.
        Intrinsics.checkNotNullParameter(templateName, "templateName");
        this.templateId = templateId;
        this.templateName = templateName;
        this.templateDescription = templateDescription;
        this.image = image;
    }

    // each bit of defaultsMask replaces the matching argument with its default value
    public Template(int templateId, String templateName, String templateDescription, String image, int defaultsMask) {
        // Bit 1 resets templateId to 0, bit 4 clears templateDescription and bit 8 clears image.
        // Bit 2 is skipped because the name has no default. Mask 0x0C, for instance, keeps the id
        // and name but nulls both optional fields.
        this((defaultsMask & 1) != 0 ? 0 : templateId, templateName,
                (defaultsMask & 4) != 0 ? null : templateDescription, (defaultsMask & 8) != 0 ? null : image);
    }

    public int templateId;

    public String templateName;

    //optional additional info for template
    public String templateDescription;

    public String image;

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Template) {
                Template other = (Template) o;
                if (templateId == other.templateId && Intrinsics.areEqual(templateName, other.templateName)
                        && Intrinsics.areEqual(templateDescription, other.templateDescription)
                        && Intrinsics.areEqual(image, other.image)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // This is a running hash that multiplies by 31 before each of the four fields, with a null
        // counting as 0. Because the fields are mutable, changing one after the template is placed
        // in a hash-based set or map leaves it stranded under its old hash.
        int result = Integer.hashCode(templateId) * 31;
        result = (result + (templateName != null ? templateName.hashCode() : 0)) * 31;
        result = (result + (templateDescription != null ? templateDescription.hashCode() : 0)) * 31;
        return result + (image != null ? image.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("Template(templateId=").append(templateId).append(", templateName=")
                .append(templateName).append(", templateDescription=").append(templateDescription)
                .append(", image=").append(image).append(")").toString();
    }
}
