/*
 * Selects, by kind, one of many two-argument functions that mostly turn an index and an item into
 * a key value. Most kinds cast the first argument to Integer and then ignore it, so a non-Integer
 * index throws ClassCastException, and the key comes from the second argument alone. Kind 13 uses
 * the index, kinds 15 to 17 take other argument types, and the default branch returns the index
 * plus one.
 */
package app.ui.hide;

import alerts.reminder.Reminder;
import app.announcement.GraphicsHelpersKt;
import app.channels2.CategoryUi;
import app.channels2.PlaylistChip;
import app.data.filter.FilterEntry;
import app.data.model.Category;
import app.data.model.Channel;
import app.data.model.ChannelGroup;
import app.data.model.Episode;
import app.data.model.Person;
import app.data.model.Timing;
import app.ui.badge.ComposerStringHelpers;
import com.telvivik.player.data.hide.TagSummary;
import coroutines.CoroutineContext;
import coroutines.Key;
import functions.Function2;
import util.Pair;

public final class FlowMapper implements Function2 {

    public final int kind;

    public FlowMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            // Kinds 0 and 2 give the same result for the same TagSummary; kind 1 differs only in
            // using the prefix o: instead of c:.
            case 0:
                ((Integer) first).intValue();
                return ComposerStringHelpers.withPrefix("c:", ((TagSummary) second).getCode());
            case 1:
                ((Integer) first).intValue();
                return ComposerStringHelpers.withPrefix("o:", ((TagSummary) second).getCode());
            case 2:
                ((Integer) first).intValue();
                return ComposerStringHelpers.withPrefix("c:", ((TagSummary) second).getCode());
            case 3:
                ((Integer) first).intValue();
                return ((ChannelItemRow) second).entity.getUid();
            case 4:
                ((Integer) first).intValue();
                return ((PlaylistChip) second).id;
            case 5:
                ((Integer) first).intValue();

                CategoryUi categoryEntry = (CategoryUi) second;
                String categoryId = categoryEntry.id;
                // A category without an id maps to the fixed key __all__, so every id-less
                // category shares one key.
                if (categoryId == null) {
                    categoryId = "__all__";
                }
                return categoryId;
            case 6:
                ((Integer) first).intValue();

                Person person = (Person) second;
                // Name and role are joined with no separator, so a name Ann with role host gives
                // Annhost; kind 19 builds the same form.
                return person.name + person.role;
            case 7:
                ((Integer) first).intValue();

                Channel channel = (Channel) second;
                // Channel keys join the playlist id and the channel id with a colon: playlist p1
                // and id 42 give p1:42. Kinds 10, 12, 21, 25 and 27 build the same form.
                return channel.playlistId + ":" + channel.id;
            case 8:
                ((Integer) first).intValue();

                return ((Person) second).name;
            case 9:
                ((Integer) first).intValue();

                // Only the second element of the Pair is read, and it must be a Timing.
                return ((Timing) ((Pair) second).second).value;
            case 10:
                ((Integer) first).intValue();

                Channel channel2 = (Channel) second;
                return channel2.playlistId + ":" + channel2.id;
            case 11:
                ((Integer) first).intValue();

                Category category = (Category) second;
                return category.id;
            case 12:
                ((Integer) first).intValue();

                Channel channel3 = (Channel) second;
                return channel3.playlistId + ":" + channel3.id;
            case 13:
                int intValue = (Integer) first;

                FilterEntry filterEntry = (FilterEntry) second;
                String filterId = filterEntry.id;
                // An entry without an id takes its key from concatIntString with the index and
                // __all_, so id-less entries at different positions get keys built from different
                // indexes.
                if (filterId == null) {
                    filterId = GraphicsHelpersKt.concatIntString(intValue, "__all_");
                }
                return filterId;
            case 14:
                ((Integer) first).intValue();

                return ((Channel) second).id;
            // Kind 15 checks that the first argument is a Boolean and the second a Key, then
            // returns the Boolean unchanged.
            case 15:
                ((Boolean) first).booleanValue();

                Key key = (Key) second;
                return first;
            // Kinds 16 and 17 are identical: they look up the Key in the coroutine context and
            // return whatever get returns.
            case 16:
                CoroutineContext context = (CoroutineContext) first;
                Key key2 = (Key) second;
                return context.get(key2);
            case 17:
                CoroutineContext context2 = (CoroutineContext) first;
                Key key3 = (Key) second;
                return context2.get(key3);
            case 18:
                ((Integer) first).intValue();

                return ((Episode) second).id;
            case 19:
                ((Integer) first).intValue();

                Person person2 = (Person) second;
                return person2.name + person2.role;
            case 20:
                ((Integer) first).intValue();

                return ((ChannelGroup) second).id;
            case 21:
                ((Integer) first).intValue();

                Channel channel4 = (Channel) second;
                return channel4.playlistId + ":" + channel4.id;
            case 22:
                ((Integer) first).intValue();

                return ((Person) second).name;
            case 23:
                ((Integer) first).intValue();

                // The Pair's second element must be a Reminder, and its id is the key.
                return ((Reminder) ((Pair) second).second).id;
            case 24:
                ((Integer) first).intValue();

                return ((Timing) ((Pair) second).second).value;
            case 25:
                ((Integer) first).intValue();

                Channel channel5 = (Channel) second;
                return channel5.playlistId + ":" + channel5.id;
            case 26:
                ((Integer) first).intValue();

                Category category2 = (Category) second;
                return category2.id;
            case 27:
                ((Integer) first).intValue();

                Channel channel6 = (Channel) second;
                return channel6.playlistId + ":" + channel6.id;
            default:
                ((Integer) first).intValue();
                // The default branch checks that the second argument is a Key and returns the
                // index plus one, so 4 gives 5. It applies to every kind not listed, including
                // negative ones.
                Key key4 = (Key) second;
                return ((Number) first).intValue() + 1;
        }
    }
}
