/*
 * Inserts one DownloadEntity through DownloadDaoImpl's insertion adapter inside a transaction and
 * returns the new row id as a Long.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.entity.DownloadEntity;

import java.util.concurrent.Callable;

public final class DownloadInsertCall implements Callable {
    final DownloadDaoImpl dao;
    final DownloadEntity entity;

    public DownloadInsertCall(DownloadDaoImpl dao, DownloadEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        DownloadDaoImpl.getDb(dao).beginTransaction();
        try {
            Long result = DownloadDaoImpl.getInsertionAdapter(dao).insertAndReturnId(entity);
            DownloadDaoImpl.getDb(dao).setTransactionSuccessful();
            // The return still passes through finally, which ends the transaction already marked
            // successful. The insert is therefore committed by the time the id reaches the caller.
            return result;
        } finally {
            DownloadDaoImpl.getDb(dao).endTransaction();
        }
    }
}
