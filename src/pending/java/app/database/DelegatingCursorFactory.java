/*
 * Cursor factory whose behaviour depends on type. Type 0 treats the delegate as a
 * SupportSQLiteQuery and writes its arguments into the framework query through a BindableProgram
 * before building an SQLiteCursor. Any other type hands all four arguments to the delegate's o
 * method.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

public final class DelegatingCursorFactory implements SQLiteDatabase.CursorFactory {
    public final int type;
    public final Object delegate;

    public DelegatingCursorFactory(int type, Object delegate) {
        this.type = type;
        this.delegate = delegate;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver cursorDriver, String editTable, SQLiteQuery query) {
        switch (this.type) {
            case 0:
                {
                    // Bind the query's arguments before the cursor is created.
                    BindableProgram program = new BindableProgram(query);
                    ((SupportSQLiteQuery) this.delegate).bindTo(program);
                    return new SQLiteCursor(cursorDriver, editTable, query);
                }
            default:
                // The delegate is cast only here, so a delegate that does not match the type fails
                // with ClassCastException when a cursor is requested, not when the factory is
                // built.
                return (Cursor) ((Q0.c_2) this.delegate).o(database, cursorDriver, editTable, query);
        }
    }
}
