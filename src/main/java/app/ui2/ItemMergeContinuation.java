/*
 * A three-argument suspend lambda whose kind field picks one of three small transforms. Kind 0
 * turns lists of VOD and series (Channel, Timing) pairs into ContinueItems and keeps the eight
 * newest, kind 1 pairs a string with a Long, and kind 2 zeroes an announcement summary's count
 * when the home badge is off. invoke receives two values plus a Continuation, copies the two
 * values into a fresh instance's firstParam and secondParam, and calls invokeSuspend on that
 * instance at once, so no branch ever suspends.
 */
package app.ui2;

import app.announcement.HomeAnnouncementSummary;
import app.data.model.Channel;
import app.data.model.Timing;
import com.telvivik.player.data.announcement.AnnouncementPrefs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ItemMergeContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    /**
     * Holds invoke's first argument until invokeSuspend reads it; its type depends on kind.
     */
    public Object firstParam;
    public Object secondParam;
    public final int kind;

    /**
     * i goes to SuspendLambda as the arity, which every call site here passes as 3; i2 becomes
     * kind.
     */
    public ItemMergeContinuation(int i, kotlin.coroutines.Continuation continuation, int i2) {
        super(i, continuation);
        this.kind = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                List list = (List) obj;
                List list2 = (List) obj2;
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj3;
                // A new instance per call keeps each call's arguments in their own fields instead
                // of overwriting this object's.
                ItemMergeContinuation itemMergeContinuation = new ItemMergeContinuation(3, continuation, 0);
                itemMergeContinuation.firstParam = list;
                itemMergeContinuation.secondParam = list2;
                return itemMergeContinuation.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 1: {
                String str = (String) obj;
                Long l = (Long) obj2;
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj3;
                ItemMergeContinuation itemMergeContinuation = new ItemMergeContinuation(3, continuation, 1);
                itemMergeContinuation.firstParam = str;
                itemMergeContinuation.secondParam = l;
                return itemMergeContinuation.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            default: {
                HomeAnnouncementSummary summary = (HomeAnnouncementSummary) obj;
                AnnouncementPrefs prefs = (AnnouncementPrefs) obj2;
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj3;
                ItemMergeContinuation itemMergeContinuation = new ItemMergeContinuation(3, continuation, 2);
                itemMergeContinuation.firstParam = summary;
                itemMergeContinuation.secondParam = prefs;
                return itemMergeContinuation.invokeSuspend(kotlin.Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0: {
                // invoke always passes Unit, so this throws only when obj is a failed Result.
                kotlin.ResultKt.throwOnFailure(obj);
                List vodItems = (List) this.firstParam;
                List seriesItems = (List) this.secondParam;
                // Presizes the list to the input's size, or to 10 when the input is not a
                // Collection.
                int vodSize = kotlin.collections.CollectionsKt.collectionSizeOrDefault(vodItems, 10);
                ArrayList arrayList = new ArrayList<>(vodSize);
                Iterator iterator = vodItems.iterator();
                while (iterator.hasNext()) {
                    // Each element must be a Pair of Channel and Timing, or the cast throws
                    // ClassCastException.
                    kotlin.Pair pair = (kotlin.Pair) iterator.next();
                    arrayList.add(new ContinueItem((Channel) pair.getFirst(), "VOD", (Timing) pair.getSecond()));
                }
                int seriesSize = kotlin.collections.CollectionsKt.collectionSizeOrDefault(seriesItems, 10);
                ArrayList arrayList2 = new ArrayList<>(seriesSize);
                iterator = seriesItems.iterator();
                while (iterator.hasNext()) {
                    kotlin.Pair pair = (kotlin.Pair) iterator.next();
                    arrayList2.add(new ContinueItem((Channel) pair.getFirst(), "SERIES", (Timing) pair.getSecond()));
                }
                // Merge both lists, newest first, and keep at most 8 entries
                return kotlin.collections.CollectionsKt.take(kotlin.collections.CollectionsKt.sortedWith(kotlin.collections.CollectionsKt.plus((java.util.Collection) arrayList, (Iterable) arrayList2), new ItemComparator()), 8);
            }
            case 1: {
                kotlin.ResultKt.throwOnFailure(obj);
                String str = (String) this.firstParam;
                Long l = (Long) this.secondParam;
                // No null check is made, so a null string or Long goes into the pair as is.
                return new kotlin.Pair(str, l);
            }
            default: {
                kotlin.ResultKt.throwOnFailure(obj);
                HomeAnnouncementSummary homeAnnouncementSummary = (HomeAnnouncementSummary) this.firstParam;
                // Without the home badge the count is reset to zero
                if (!((AnnouncementPrefs) this.secondParam).getHomeBadgeEnabled()) {
                    // The replacement keeps the subtitle, latest title and upcoming-PPV flag,
                    // passed after the zero count in that constructor order.
                    String title = homeAnnouncementSummary.getSubtitle();
                    boolean highlighted = homeAnnouncementSummary.getHasUpcomingPpv();
                    String body = homeAnnouncementSummary.getLatestTitle();
                    homeAnnouncementSummary = new HomeAnnouncementSummary(0, title, body, highlighted);
                }
                // With the badge enabled, the same summary instance is returned unchanged.
                return homeAnnouncementSummary;
            }
        }
    }
}
