/*
 * SupportSQLiteOpenHelper that forwards its work to an OpenHelper obtained from delegate, which is
 * built around a G_2 initializer holding this object. Both database getters call
 * delegate.getValue() unconditionally, while close and setWriteAheadLoggingEnabled only reach the
 * helper when delegate.e differs from x_2.a.
 */
package app.database;

import O0.G_2;

import W3.m_2;
import W3.x_2;

import android.content.Context;

import androidx.room.F_2;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class OpenHelperDelegate implements SupportSQLiteOpenHelper {
    /**
     * Records the most recently requested write-ahead logging setting, including requests made
     * before the helper is reached.
     */
    public boolean walEnabled;
    public final Context context;
    public final String name;
    public final F_2 callback;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final m_2 delegate;

    public OpenHelperDelegate(Context context, String name, F_2 callback, boolean primaryFlag, boolean secondaryFlag) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        G_2 initializer = new G_2(2, this);
        this.delegate = new m_2(initializer);
    }

    @Override
    public final void close() {
        // Only touch the helper if it has already been created.
        if (this.delegate.e != x_2.a) {
            ((OpenHelper) this.delegate.getValue()).close();
        }
    }

    @Override
    public final SupportSQLiteDatabase getWritableDatabase() {
        // Passing true asks the helper for a writable database; getReadableDatabase passes false.
        return ((OpenHelper) this.delegate.getValue()).getDatabase(true);
    }

    @Override
    public final String getDatabaseName() {
        return this.name;
    }

    @Override
    public final SupportSQLiteDatabase getReadableDatabase() {
        return ((OpenHelper) this.delegate.getValue()).getDatabase(false);
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        if (this.delegate.e != x_2.a) {
            ((OpenHelper) this.delegate.getValue()).setWriteAheadLoggingEnabled(enabled);
        }
        // The field is updated after any forwarding, and whether or not the helper was reached.
        this.walEnabled = enabled;
    }
}
