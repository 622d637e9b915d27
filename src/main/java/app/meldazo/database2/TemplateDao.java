/*
 * Room data access for templates_table: the insert, update and delete statements are built once in
 * the constructor and tied to the given database, and the methods run them or read rows back into
 * Template objects. database and db hold the same instance, and the query methods read through
 * database. Each write runs inside a transaction, so a failing statement leaves the table as it
 * was. Each lookup acquires a pooled RoomSQLiteQuery and releases it, together with its cursor, in
 * a finally block.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class TemplateDao implements TemplateDaoContract {
    public final androidx.room.RoomDatabase database;
    /** The same database under the name the template screen's queries read. */
    public final androidx.room.RoomDatabase db;
    public final androidx.room.EntityInsertionAdapter<Template> insertAdapter;
    public final androidx.room.EntityDeletionOrUpdateAdapter<Template> updateAdapter;
    public final androidx.room.SharedSQLiteStatement deleteAdapter;

    public TemplateDao(final androidx.room.RoomDatabase database) {
        this.database = database;
        this.db = database;
        // Insert binds templateId, name, description and image to positions 1 to 4, and null
        // strings become SQL NULL.
        this.insertAdapter = new androidx.room.EntityInsertionAdapter<Template>(database) {

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Template template) {
                final long templateId = template.templateId;
                statement.bindLong(1 , templateId);
                final String templateName = template.templateName;
                if (templateName == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, templateName);
                }
                final String templateDescription = template.templateDescription;
                if (templateDescription == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindString(3, templateDescription);
                }
                final String image = template.image;
                if (image == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindString(4, image);
                }
            }

            @Override
            public String createQuery() {
                // nullif sends NULL in place of a templateId of 0, so this statement never stores
                // 0 as the id; OR ABORT makes a constraint conflict abort the statement and raise
                // an exception.
                return "INSERT OR ABORT INTO `templates_table` (`templateId`,`template_name`,`description`,`image`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
        new AtomicBoolean(false);
        // Update binds the same four columns at positions 1 to 4 and templateId again at 5 for the
        // WHERE clause, so the row is matched by the id it already has.
        this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<Template>(database) {

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Template template) {
                final long templateId = template.templateId;
                statement.bindLong(1, templateId);
                final String templateName = template.templateName;
                if (templateName == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, templateName);
                }
                final String templateDescription = template.templateDescription;
                if (templateDescription == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindString(3, templateDescription);
                }
                final String image = template.image;
                if (image == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindString(4, image);
                }
                final long whereTemplateId = template.templateId;
                statement.bindLong(5, whereTemplateId);
            }

            @Override
            public String createQuery() {
                // A template whose id matches no row changes nothing and raises no error.
                return "UPDATE OR ABORT `templates_table` SET `templateId` = ?,`template_name` = ?,`description` = ?,`image` = ? WHERE `templateId` = ?";
            }
        };
        // Shared statement with one placeholder for the templateId to delete; Room reuses the
        // compiled statement across calls.
        this.deleteAdapter = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM templates_table WHERE templateId = ?";
            }
        };
        new AtomicBoolean(false);
    }

    /** findTemplate under the name the plain-text export uses. */
    public Template getTemplateById(int templateId) {
        // Delegates straight to findTemplate, so it shares the null-on-miss result and the
        // main-thread check.
        return findTemplate(templateId);
    }

    public Template findTemplate(final int templateId) {
        final androidx.room.RoomSQLiteQuery obtain = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM templates_table WHERE templateId = ?", 1);
        obtain.bindLong(1, templateId);
        // Throws when called on the main thread.
        this.database.assertNotMainThread();
        final androidx.room.RoomDatabase database = this.database;
        final Cursor c = DBUtil.query(database, obtain, false, null);
        try {
            // Column indexes come from the column names, so reading does not depend on the column
            // order SELECT * returns; a missing column throws.
            final int idIndex = CursorUtil.getColumnIndexOrThrow(c, "templateId");
            final int nameIndex = CursorUtil.getColumnIndexOrThrow(c, "template_name");
            final int descriptionIndex = CursorUtil.getColumnIndexOrThrow(c, "description");
            final int imageIndex = CursorUtil.getColumnIndexOrThrow(c, "image");
            Template template = null;
            // Only the first row is read; an id with no match returns null.
            if (c.moveToFirst()) {
                template = new Template(c.getInt(idIndex), c.getString(nameIndex), c.getString(descriptionIndex), c.getString(imageIndex));
            }
            return template;
        }
        finally {
            // The cursor is closed before the pooled query is released, on both the normal and the
            // exception path.
            c.close();
            obtain.release();
        }
    }

    public long insertTemplate(final Template template) {
        this.database.assertNotMainThread();
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the insert back; otherwise the value returned is the new row's id.
        this.database.beginTransaction();
        try {
            final long rowId = this.insertAdapter.insertAndReturnId(template);
            this.database.setTransactionSuccessful();
            return rowId;
        }
        finally {
            this.database.endTransaction();
        }
    }

    public void updateTemplate(final Template template) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // handle runs the update; the affected-row count is not passed back.
            this.updateAdapter.handle(template);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }

    /** Every template (MainActivityViewModel clears their stored images after a restore). */
    public java.util.List<Template> queryBaselineList() {
        // Reads every row with no filter or order; an empty table gives an empty list.
        final androidx.room.RoomSQLiteQuery obtain = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM templates_table", 0);
        final Cursor c = DBUtil.query(this.database, obtain, false, null);
        try {
            final java.util.List<Template> templates = new java.util.ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                templates.add(new Template(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "templateId")), c.getString(CursorUtil.getColumnIndexOrThrow(c, "template_name")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "description")), c.getString(CursorUtil.getColumnIndexOrThrow(c, "image"))));
            }
            return templates;
        } finally {
            c.close();
            obtain.release();
        }
    }
}
