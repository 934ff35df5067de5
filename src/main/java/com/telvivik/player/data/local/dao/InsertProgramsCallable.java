/*
 * Writes a list of program entities in one transaction through the DAO's upsertion adapter and
 * returns Unit.
 */
package com.telvivik.player.data.local.dao;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InsertProgramsCallable implements Callable {
    final ProgramDaoImpl dao;

    final List programs;

    public InsertProgramsCallable(ProgramDaoImpl programDaoImpl, java.util.List arrayList) {
        this.dao = programDaoImpl;
        this.programs = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ProgramDaoImpl.getDb(this.dao).beginTransaction();
        try {
            // Upsert inserts each entity and updates it instead when the insert hits a uniqueness
            // conflict; if any write throws, setTransactionSuccessful is skipped and
            // endTransaction rolls back the whole list.
            ProgramDaoImpl.getUpsertionAdapterOfProgramEntity(this.dao).upsert(this.programs);
            ProgramDaoImpl.getDb(this.dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            ProgramDaoImpl.getDb(this.dao).endTransaction();
        }
    }
}
