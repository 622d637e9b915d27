/*
 * Holds the single templateId navigation argument for the template editor, using -1 when no id is
 * given, and compares instances by value.
 */
package app.meldazo.itemlist;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data holder for arguments to the TemplateEditorFragment.
 */
public final class TemplateEditorFragmentArgs {

    public final int templateId;

    public TemplateEditorFragmentArgs() {
        templateId = -1;
    }

    public TemplateEditorFragmentArgs(int templateId) {
        this.templateId = templateId;
    }

    public static final TemplateEditorFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(TemplateEditorFragmentArgs.class.getClassLoader());
        // A bundle without templateId gives -1, the same value the no-argument constructor uses,
        // so the two results compare equal.
        int templateId = bundle.containsKey("templateId")
                ? bundle.getInt("templateId")
                : -1;
        return new TemplateEditorFragmentArgs(templateId);
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof TemplateEditorFragmentArgs) {
                TemplateEditorFragmentArgs args = (TemplateEditorFragmentArgs) object;
                // Two instances are equal exactly when their templateId values match.
                return templateId == args.templateId;
            }

            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so templateId 7 hashes to 7, which is
        // consistent with equals.
        return Integer.hashCode(templateId);
    }

    @Override
    public String toString() {
        return q.a.b.a.a.q(q.a.b.a.a.v("TemplateEditorFragmentArgs(templateId="), templateId, ")");
    }

}
