/*
 * Operation with three object parameters and no int parameters, matching the labels below. It runs
 * a list of recorded fixups against a separate slot source. It then moves that source's content
 * into the main writer at the anchor's position.
 */
package app.channels;

import app.login.LoginResult;
import app.multi.PairSuccess;
import app.runtime.AccountErrorHandler;
import app.runtime.ApkCache;
import app.runtime.CheckContinuation;
import app.runtime.PlaylistSyncer;
import app.runtime.RuntimeChecks;

public final class AnchorFixup extends Parameter {
    public static final AnchorFixup INSTANCE = new AnchorFixup(0, 3, 1);

    public AnchorFixup(int i, int i2, int i3) {
        super(i, i2);
    }

    @Override
    public void apply(LoginResult loginResult, PairSuccess pairSuccess, AccountErrorHandler accountErrorHandler, CheckContinuation checkContinuation) {
        PlaylistSyncer composer = (PlaylistSyncer) loginResult.getObject(1);
        ApkCache anchorData = (ApkCache) loginResult.getObject(0);
        ChannelListState fixupList = (ChannelListState) loginResult.getObject(2);
        // The writer is closed with false if anything throws, and with true only after every fixup
        // has run.
        AccountErrorHandler anchorSlot = composer.openWriter();
        try {
            // Pending entries mean an insert was begun but not ended, and the operation refuses to
            // run in that case.
            if (!fixupList.pending.isEmpty()) {
                RuntimeChecks.fail("FixupList has pending fixup operations that were not realized. Were there mismatched insertNode() and endNodeInsert() calls?");
                throw null;
            }
            fixupList.operations.execute(pairSuccess, anchorSlot, checkContinuation);
        } catch (Throwable e) {
            anchorSlot.close(false);
            throw e;
        }
        anchorSlot.close(true);
        // The move is wrapped in beginInsert and endInsert on the target writer. It starts at the
        // group index the anchor resolves to in the source.
        accountErrorHandler.beginInsert();
        accountErrorHandler.moveFrom(composer, composer.anchorIndex(anchorData));
        accountErrorHandler.endInsert();
    }

    @Override
    public String objectParameterLabel(int i) {
        if (ObjectParams.indexEquals(i, 0)) {
            return "anchor";
        }
        if (ObjectParams.indexEquals(i, 1)) {
            return "from";
        }
        if (ObjectParams.indexEquals(i, 2)) {
            return "fixups";
        }
        return super.objectParameterLabel(i);
    }
}
