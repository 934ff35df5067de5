/*
 * Adapts an Android SQLiteProgram to the SupportSQLiteProgram interface. Every bind call and close
 * forwards to the same method on the wrapped program, with the index and value unchanged, so
 * binding indexes stay 1-based as in SQLite.
 */
package app.database;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

public class BindableProgram implements SupportSQLiteProgram {
    public final SQLiteProgram program;

    public BindableProgram(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public final void bindBlob(int index, byte[] value) {
        this.program.bindBlob(index, value);
    }

    @Override
    public final void bindDouble(int index, double value) {
        this.program.bindDouble(index, value);
    }

    @Override
    public final void bindLong(int index, long value) {
        this.program.bindLong(index, value);
    }

    @Override
    public final void bindNull(int index) {
        this.program.bindNull(index);
    }

    @Override
    public final void bindString(int index, String value) {
        this.program.bindString(index, value);
    }

    @Override
    public final void close() {
        this.program.close();
    }
}
