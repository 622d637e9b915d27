package app.meldazo.database2;

import android.database.Cursor;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DAO for templates_table. Its adapters bind a Template's fields by position, so bind indexes must
 * follow the column list in each SQL string.
 */
public final class TemplateDao implements TemplateDaoContract {
    public final p.x.i database;
    public final p.x.c<Template> insertAdapter;
    public final p.x.b<Template> updateAdapter;
    public final p.x.n_2 deleteAdapter;

    public TemplateDao(final p.x.i database) {
        this.database = database;
        // Binds templateId, template_name, description and image to positions 1 to 4. A null
        // string is bound as SQL NULL.
        this.insertAdapter = new p.x.c<Template>(database) {

            @Override
            public void d(p.z.a.f.f statement, Template template) {
                final long templateId = template.templateId;
                statement.e.bindLong(1 , templateId);
                final String templateName = template.templateName;
                if (templateName == null) {
                    statement.e.bindNull(2);
                }
                else {
                    statement.e.bindString(2, templateName);
                }
                final String templateDescription = template.templateDescription;
                if (templateDescription == null) {
                    statement.e.bindNull(3);
                }
                else {
                    statement.e.bindString(3, templateDescription);
                }
                final String image = template.image;
                if (image == null) {
                    statement.e.bindNull(4);
                }
                else {
                    statement.e.bindString(4, image);
                }
            }

            @Override
            public String b() {
                // nullif(?, 0) sends a templateId of 0 as NULL, so 0 is never written as a real
                // key from this insert.
                return "INSERT OR ABORT INTO `templates_table` (`templateId`,`template_name`,`description`,`image`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
        new AtomicBoolean(false);
        // Binds the same four columns as the insert, plus templateId again at position 5 for the
        // WHERE clause.
        this.updateAdapter = new p.x.b<Template>(database) {

            @Override
            public void d(p.z.a.f.f statement, Template template) {
                final long templateId = template.templateId;
                statement.e.bindLong(1, templateId);
                final String templateName = template.templateName;
                if (templateName == null) {
                    statement.e.bindNull(2);
                }
                else {
                    statement.e.bindString(2, templateName);
                }
                final String templateDescription = template.templateDescription;
                if (templateDescription == null) {
                    statement.e.bindNull(3);
                }
                else {
                    statement.e.bindString(3, templateDescription);
                }
                final String image = template.image;
                if (image == null) {
                    statement.e.bindNull(4);
                }
                else {
                    statement.e.bindString(4, image);
                }
                final long whereTemplateId = template.templateId;
                // The key appears in both SET and WHERE. A template whose id matches no row
                // changes nothing.
                statement.e.bindLong(5, whereTemplateId);
            }

            @Override
            public String b() {
                return "UPDATE OR ABORT `templates_table` SET `templateId` = ?,`template_name` = ?,`description` = ?,`image` = ? WHERE `templateId` = ?";
            }
        };
        this.deleteAdapter = new p.x.n_2(database) {
            @Override
            public String b() {
                return "DELETE FROM templates_table WHERE templateId = ?";
            }
        };
        new AtomicBoolean(false);
    }

    public Template findTemplate(final int templateId) {
        // Takes one bound argument, set at position 1 from templateId.
        final p.x.k obtain = p.x.k.j("SELECT * FROM templates_table WHERE templateId = ?", 1);
        obtain.o(1, templateId);
        this.database.b();
        final p.x.i database = this.database;
        final Cursor c = p.x.q.b.c(database, obtain, false, null);
        try {
            // Columns are looked up by name, so column order in the table does not matter here.
            final int idIndex = p.v.m.f(c, "templateId");
            final int nameIndex = p.v.m.f(c, "template_name");
            final int descriptionIndex = p.v.m.f(c, "description");
            final int imageIndex = p.v.m.f(c, "image");
            Template template = null;
            // Only the first row is used. The method returns null when no template has the id.
            if (c.moveToFirst()) {
                template = new Template(c.getInt(idIndex), c.getString(nameIndex), c.getString(descriptionIndex), c.getString(imageIndex));
            }
            return template;
        }
        finally {
            // Runs whether the read succeeds or throws, so the cursor is always closed and
            // obtain.z() always called.
            c.close();
            obtain.z();
        }
    }

    public long insertTemplate(final Template template) {
        this.database.b();
        this.database.c();
        try {
            // Returns the value from the insert adapter as the row id. If it throws,
            // this.database.l() is skipped but this.database.g() still runs.
            final long rowId = this.insertAdapter.f(template);
            this.database.l();
            return rowId;
        }
        finally {
            this.database.g();
        }
    }

    public void updateTemplate(final Template template) {
        this.database.b();
        this.database.c();
        try {
            // this.database.l() is reached only if the update returns without throwing.
            // this.database.g() runs in every case.
            this.updateAdapter.e(template);
            this.database.l();
        }
        finally {
            this.database.g();
        }
    }
}
