/*
 * Extends BindableProgram over an SQLiteStatement, so binds go through the parent while the two
 * execute methods call the statement directly and return its row id or affected-row count.
 */
package app.database;

import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteProgram;

public final class StatementWrapper extends BindableProgram implements SupportSQLiteProgram {
    public final SQLiteStatement statement;

    public StatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    public final long executeInsert() {
        return this.statement.executeInsert();
    }

    public final int executeUpdateDelete() {
        return this.statement.executeUpdateDelete();
    }
}
