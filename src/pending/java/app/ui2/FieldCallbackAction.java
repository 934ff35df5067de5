/*
 * Wraps a VodDetailViewModel and a one-argument j4.c_2 callback as a no-argument action. Kinds 0
 * to 4 hand the entry's contentId straight to the callback. The two-argument constructor sets kind
 * 5, whose branch calls v4.y_2.w on androidx.lifecycle.Q_2.i(entry) with an EntryLoader, and gives
 * that loader a new kind-3 action built from the same callback and entry.
 */
package app.ui2;

import app.player.ui3.EntryLoader;
import app.player.ui3.VodDetailViewModel;

public final /* synthetic */ class FieldCallbackAction implements j4.a_2 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ j4.c_2 onClick;
    public final /* synthetic */ VodDetailViewModel entry;

    public /* synthetic */ FieldCallbackAction(j4.c_2 onClick, VodDetailViewModel entry, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.entry = entry;
    }

    /**
     * Fixes kind at 5, which reaches the default branch. The other constructor reaches that branch
     * too when given 5 or any value above 4.
     */
    public /* synthetic */ FieldCallbackAction(VodDetailViewModel entry, j4.c_2 onClick) {
        this.kind = 5;
        this.entry = entry;
        this.onClick = onClick;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                // contentId is read each time a() runs, so the callback sees the entry's value at
                // that moment rather than one captured at construction.
                String contentId = this.entry.contentId;
                this.onClick.invoke(contentId);
                return W3.B_2.a;
            case 1:
                String contentId2 = this.entry.contentId;
                this.onClick.invoke(contentId2);
                return W3.B_2.a;
            case 2:
                String contentId3 = this.entry.contentId;
                this.onClick.invoke(contentId3);
                return W3.B_2.a;
            case 3:
                String contentId4 = this.entry.contentId;
                this.onClick.invoke(contentId4);
                return W3.B_2.a;
            case 4:
                String contentId5 = this.entry.contentId;
                this.onClick.invoke(contentId5);
                return W3.B_2.a;
            default:
                VodDetailViewModel entry = this.entry;
                FieldCallbackAction openAction = new FieldCallbackAction(this.onClick, entry, 3);
                v4.y_2.w(androidx.lifecycle.Q_2.i(entry), null, 0, new EntryLoader(entry, openAction, null), 3);
                return W3.B_2.a;
        }
    }
}
