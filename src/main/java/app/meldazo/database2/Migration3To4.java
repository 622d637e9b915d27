/*
 * Upgrades the schema from version 3 to 4 by adding a non-null text colour column to the bags and
 * categories tables. It then records in the default shared preferences that this step ran, and
 * logs the stored flag and the upgrade.
 */
package app.meldazo.database2;

import android.content.Context;
import android.content.SharedPreferences;
import timber.log.Timber;

public final class Migration3To4 extends androidx.room.migration.Migration {

  public final Context context;

  public Migration3To4(Context context, int startVersion, int endVersion) {
    super(startVersion, endVersion);
    // Stores the application context rather than the caller's context, so the migration does not
    // keep a shorter-lived context alive.
    this.context = context.getApplicationContext();
  }

  @Override
  public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
    final androidx.sqlite.db.SupportSQLiteDatabase supportDb = database;
    // SQLite accepts adding a NOT NULL column only when a non-null DEFAULT is given, so every
    // existing row receives that default value.
    supportDb.execSQL("ALTER TABLE bags_table ADD COLUMN bag_colour TEXT DEFAULT '#9E9E9E' NOT NULL");
    supportDb.execSQL("ALTER TABLE categories_table ADD COLUMN category_colour TEXT DEFAULT '#9E9E9E' NOT NULL");
    SharedPreferences preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this.context);
    // apply writes to disk asynchronously, but the in-memory preferences update at once, which is
    // why the log on the next lines already sees true.
    preferences.edit().putBoolean("migrated_3_4", true).apply();
    Object[] prefLogArgs = new Object[0];
    Timber.v("shared pref after migration is: " + preferences.getBoolean("migrated_3_4", false), prefLogArgs);
    Object[] migrationLogArgs = new Object[0];
    Timber.v("Database migrated from version 3 to version 4", migrationLogArgs);
  }
}
