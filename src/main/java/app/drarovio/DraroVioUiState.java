/*
 * Holds Compose state for pairing: the current pairing code, the device name and a connecting
 * flag, starting as null, null and false, each compared structurally so that setting an equal
 * value is not a change.
 */
package app.drarovio;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class DraroVioUiState {
    public final MutableState pairingCode = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState deviceName = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState connecting = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    /**
     * A null pairing code never matches, so no attempt succeeds before a code exists; a null
     * attempt throws once a code is set.
     */
    public final boolean matchesPairingCode(String attempt) {
        MutableState code = this.pairingCode;
        return (String) code.getValue() != null && attempt.equals((String) code.getValue());
    }
}
