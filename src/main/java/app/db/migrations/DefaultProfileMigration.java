/*
 * Inserts profile 1, named 'Main', each time the database opens; INSERT OR IGNORE leaves an
 * existing row with id 1 untouched.
 */
package app.db.migrations;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Legt das Standardprofil an, falls es noch fehlt. */
public final class DefaultProfileMigration extends RoomDatabase.Callback {
    @Override
    public final void onOpen(SupportSQLiteDatabase database) {
        database.execSQL(
            "INSERT OR IGNORE INTO profiles (id, name, avatar, isKids, pinHash, sortOrder) "
                + "VALUES (1, 'Main', 'gold', 0, NULL, 0)"
        );
    }
}
