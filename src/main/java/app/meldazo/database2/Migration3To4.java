package app.meldazo.database2;

import android.content.Context;
import android.content.SharedPreferences;

public final class Migration3To4 extends p.x.p.a {

  public final Context context;

  public Migration3To4(Context context, int startVersion, int endVersion) {
    super(startVersion, endVersion);
    this.context = context;
  }

  @Override
  public void a(p.z.a.b database) {
    final p.z.a.f.a supportDb = (p.z.a.f.a)database;
    supportDb.e.execSQL("ALTER TABLE bags_table ADD COLUMN bag_colour TEXT DEFAULT '#9E9E9E' NOT NULL");
    supportDb.e.execSQL("ALTER TABLE categories_table ADD COLUMN category_colour TEXT DEFAULT '#9E9E9E' NOT NULL");
    SharedPreferences preferences = p.v.j.a(this.context);
    // apply() writes to disk later, but the read-back below already sees true from memory.
    preferences.edit().putBoolean("migrated_3_4", true).apply();
    Object[] prefLogArgs = new Object[0];
    v.a.a.b forest = v.a.a.d;
    forest.f("shared pref after migration is: " + preferences.getBoolean("migrated_3_4", false), prefLogArgs);
    Object[] migrationLogArgs = new Object[0];
    forest.f("Database migrated from version 3 to version 4", migrationLogArgs);
  }
}
