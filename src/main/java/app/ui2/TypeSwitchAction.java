/*
 * Callback that maps a DownloadStatus to one of several actions. A null status runs onNone, mapped
 * value 1 sets the visible state to true, and the other mapped values run onFirst or onDefault.
 * The status is looked up by its ordinal in the DownloadStatusMaps table. A table value outside
 * the handled cases throws NoWhenBranchMatchedException. Every kind value runs the same mapping.
 */
package app.ui2;

import app.data.model.DownloadStatus;
import app.download.ui.DownloadStatusMaps;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class TypeSwitchAction implements Function0 {
    public final int kind;
    public final DownloadStatus type;
    public final Function0 onNone;
    public final Function0 onFirst;
    public final Function0 onDefault;
    public final MutableState visible;

    public TypeSwitchAction(DownloadStatus downloadStatus, Function0 function0, Function0 function02, Function0 function03, MutableState mutableState, int kind) {
        this.kind = kind;
        this.type = downloadStatus;
        this.onNone = function0;
        this.onFirst = function02;
        this.onDefault = function03;
        this.visible = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DownloadStatus status = this.type;
                // A null status is given -1 so it reaches its own branch instead of failing on
                // ordinal(). Any non-null status is translated by the table into the case numbers
                // below.
                int mapped = status == null ? -1 : DownloadStatusMaps.$SwitchMap$app$data$model$DownloadStatus[status.ordinal()];
                switch (mapped) {
                    case -1:
                        this.onNone.invoke();
                        break;
                    case 1:
                        this.visible.setValue(Boolean.TRUE);
                        break;
                    // Table values 2 and 3 share one action, as do 4 and 5, so the five mapped
                    // values lead to three outcomes.
                    case 2:
                    case 3:
                        this.onFirst.invoke();
                        break;
                    case 4:
                    case 5:
                        this.onDefault.invoke();
                        break;
                    // Reached when the table yields any number other than 1 through 5.
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            default:
                DownloadStatus status2 = this.type;
                int mapped2 = status2 == null ? -1 : DownloadStatusMaps.$SwitchMap$app$data$model$DownloadStatus[status2.ordinal()];
                switch (mapped2) {
                    case -1:
                        this.onNone.invoke();
                        break;
                    case 1:
                        this.visible.setValue(Boolean.TRUE);
                        break;
                    case 2:
                    case 3:
                        this.onFirst.invoke();
                        break;
                    case 4:
                    case 5:
                        this.onDefault.invoke();
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
        }
    }
}
