/*
 * Holds observable state in five Compose snapshot MutableState cells, each starting at null, plus
 * two FocusRequester fields that stay null until assigned. Callers read and write the page and
 * result cells through typed accessors that cast on read; the error cell can only be written
 * through this class.
 */
package app.ui.hide;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.focus.FocusRequester;

public final class HideListState {

    /**
     * Under structural equality, setting a value equal to the current one is not treated as a
     * change by readers of the cell.
     */
    public final MutableState pageState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState errorState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState loadingState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState resultState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState selectionState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    public FocusRequester loadJob;

    public FocusRequester prefetchJob;

    public HideListState() {
    }

    /**
     * Returns null before any set, and throws ClassCastException if something other than a Follow
     * was stored in the cell.
     */
    public final Follow getPageState() {
        return (Follow) this.pageState.getValue();
    }

    public final Moving getResultState() {
        return (Moving) this.resultState.getValue();
    }

    public final void setPageState(Follow followKey) {
        this.pageState.setValue(followKey);
    }

    public final void setResultState(Moving movingState) {
        this.resultState.setValue(movingState);
    }

    public final void setErrorState(HideBanner hideBanner) {
        this.errorState.setValue(hideBanner);
    }
}
