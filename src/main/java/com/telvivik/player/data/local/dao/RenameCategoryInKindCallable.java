/*
 * Compiles an UPDATE on the channels table through the DAO's database, binds the new name, the
 * kind and the old name, and runs it in a transaction. It returns the number of affected rows.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/** Renames a category on every channel of one kind; returns the number of channels changed. */
public final class RenameCategoryInKindCallable implements Callable<Integer> {
    private final ChannelDaoImpl dao;
    private final String oldName;
    private final String name;
    private final String kind;

    public RenameCategoryInKindCallable(ChannelDaoImpl dao, String oldName, String name, String kind) {
        this.dao = dao;
        this.oldName = oldName;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public Integer call() {
        SupportSQLiteStatement statement = ChannelDaoImpl.getDatabase(dao).compileStatement(
                "UPDATE channels SET categoryName = ? WHERE kind = ? AND categoryName = ?");
        statement.bindString(1, name);
        statement.bindString(2, kind);
        // The binding order follows the query text: new name, kind, old name. Swapping
        // placeholders 1 and 3 would rename in the opposite direction.
        statement.bindString(3, oldName);
        ChannelDaoImpl.getDatabase(dao).beginTransaction();
        try {
            // The count covers every matched row. For example, three LIVE channels in News renamed
            // to World give 3. An oldName absent from that kind gives 0.
            int rows = statement.executeUpdateDelete();
            ChannelDaoImpl.getDatabase(dao).setTransactionSuccessful();
            return rows;
        } finally {
            ChannelDaoImpl.getDatabase(dao).endTransaction();
        }
    }
}
