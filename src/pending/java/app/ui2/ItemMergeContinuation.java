package app.ui2;

import app.announcement.HomeAnnouncementSummary;
import app.data.model.Channel;
import app.data.model.Timing;
import com.telvivik.player.data.announcement.AnnouncementPrefs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One suspend lambda used for three different combine steps; kind picks which one, and each call
 * gets a fresh instance.
 */
public final class ItemMergeContinuation extends app.lambda.SuspendLambda implements j4.Function3 {
    public Object firstParam;
    public Object secondParam;
    public final int kind;

    public ItemMergeContinuation(int i, a4.Continuation continuation, int i2) {
        super(i, continuation);
        this.kind = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                List list = (List) obj;
                List list2 = (List) obj2;
                a4.Continuation continuation = (a4.Continuation) obj3;
                // A new instance holds the two arguments so that calls running at the same time do
                // not share the fields.
                ItemMergeContinuation itemMergeContinuation = new ItemMergeContinuation(3, continuation, 0);
                itemMergeContinuation.firstParam = list;
                itemMergeContinuation.secondParam = list2;
                return itemMergeContinuation.invokeSuspend(W3.Unit.a);
            }
            case 1: {
                String str = (String) obj;
                Long l = (Long) obj2;
                a4.Continuation continuation = (a4.Continuation) obj3;
                ItemMergeContinuation itemMergeContinuation = new ItemMergeContinuation(3, continuation, 1);
                itemMergeContinuation.firstParam = str;
                itemMergeContinuation.secondParam = l;
                return itemMergeContinuation.invokeSuspend(W3.Unit.a);
            }
            default: {
                HomeAnnouncementSummary summary = (HomeAnnouncementSummary) obj;
                AnnouncementPrefs prefs = (AnnouncementPrefs) obj2;
                a4.Continuation continuation = (a4.Continuation) obj3;
                ItemMergeContinuation itemMergeContinuation = new ItemMergeContinuation(3, continuation, 2);
                itemMergeContinuation.firstParam = summary;
                itemMergeContinuation.secondParam = prefs;
                return itemMergeContinuation.invokeSuspend(W3.Unit.a);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0: {
                P.I_2.B(obj);
                List vodItems = (List) this.firstParam;
                List seriesItems = (List) this.secondParam;
                // Lists are pre-sized from each source's size, using 10 when the size is unknown.
                int vodSize = X3.n_2.w0(vodItems, 10);
                ArrayList arrayList = new ArrayList<>(vodSize);
                Iterator iterator = vodItems.iterator();
                while (iterator.hasNext()) {
                    W3.Pair pair = (W3.Pair) iterator.next();
                    // Each pair becomes a continue item tagged with its source type, and the tag
                    // is kept for later sorting and display.
                    arrayList.add(new ContinueItem((Channel) pair.d, "VOD", (Timing) pair.e));
                }
                int seriesSize = X3.n_2.w0(seriesItems, 10);
                ArrayList arrayList2 = new ArrayList<>(seriesSize);
                iterator = seriesItems.iterator();
                while (iterator.hasNext()) {
                    W3.Pair pair = (W3.Pair) iterator.next();
                    arrayList2.add(new ContinueItem((Channel) pair.d, "SERIES", (Timing) pair.e));
                }
                // Merge both lists, newest first, and keep at most 8 entries
                return X3.l_2.Y0(X3.l_2.X0(X3.l_2.U0(arrayList, arrayList2), new ItemComparator()), 8);
            }
            case 1: {
                P.I_2.B(obj);
                String str = (String) this.firstParam;
                Long l = (Long) this.secondParam;
                // Pairs the two latest values without changing them.
                return new W3.Pair(str, l);
            }
            default: {
                P.I_2.B(obj);
                HomeAnnouncementSummary homeAnnouncementSummary = (HomeAnnouncementSummary) this.firstParam;
                // Without the home badge the count is reset to zero
                if (!((AnnouncementPrefs) this.secondParam).getHomeBadgeEnabled()) {
                    String title = homeAnnouncementSummary.title;
                    boolean highlighted = homeAnnouncementSummary.highlighted;
                    String body = homeAnnouncementSummary.body;
                    // Only the count is cleared; the title, body and highlight are carried over
                    // unchanged.
                    homeAnnouncementSummary = new HomeAnnouncementSummary(0, title, body, highlighted);
                }
                return homeAnnouncementSummary;
            }
        }
    }
}
