package app.db.migrations;

import androidx.room.x_2;

/** Legt das Standardprofil an, falls es noch fehlt. */
public final class DefaultProfileMigration extends x_2 {
    @Override
    public final void a(S1.b_2 database) {
        database.k(
            "INSERT OR IGNORE INTO profiles (id, name, avatar, isKids, pinHash, sortOrder) "
                + "VALUES (1, 'Main', 'gold', 0, NULL, 0)"
        );
    }
}
