/*
 * Holds one template id, which SelectionDao writes to current_template along with the inherited
 * type field. equals and hashCode look only at templateId, so two instances with the same id but
 * different type compare equal.
 */
package app.meldazo.database2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CurrentTemplate extends Keyed {
    public final int templateId;

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof CurrentTemplate) {
                CurrentTemplate otherTemplate = (CurrentTemplate)other;
                if (this.templateId == otherTemplate.templateId) {
                    return true;
                }

            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so templateId 12 hashes to 12.
        return Integer.hashCode(this.templateId);
    }

    @NotNull
    @Override
    public String toString() {
        return "CurrentTemplate(templateId=" + this.templateId + ")";
    }

    public CurrentTemplate(int templateId) {
        this.templateId = templateId;
    }
}
