/*
 * Holds many unrelated orderings in one Comparator, each keyed on one field of one record type,
 * and the caseIndex given at construction fixes which one every compare call uses. Each branch
 * casts both arguments to its type, pulls out a sort key and hands the two keys to
 * ResultKt.compareValues; the view-task branch computes its result itself. Branches that cast obj2
 * before obj pass the keys in swapped order, which reverses that ordering. Giving a branch
 * elements of another type throws ClassCastException at the cast.
 */
package app.homescreen;

import a5.RankedEntry;
import alerts.reminder.ProgramReminder;
import app.announcement.Announcement;
import app.announcement.AnnouncementBroadcastChannel;
import app.announcement.AnnouncementMedia;
import app.channels.ResultKt;
import app.data.model.ChannelGroup;
import app.data.model.ChannelInfo;
import app.data.model.ChannelRepository;
import app.data.model.Episode;
import app.data.model.OfficialServer;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.recyclerview.widget.GapWorker;
import androidx.recyclerview.widget.RecyclerView;
import com.telvivik.player.data.catchup.CatchupProgramme;
import com.telvivik.player.data.epg.EpgSourceDto;
import com.telvivik.player.data.local.dao.ChannelSummary;
import java.io.File;
import java.net.InetAddress;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Map;
import util.Pair;

/**
 * Comparators selected by {@code caseIndex}.
 */
public final class ComparatorByCase implements Comparator {

    /**
     * Set once in the constructor and read on every compare call, so one instance always applies
     * the same ordering. Values 0 to 28 have their own branch; any other value, negative ones
     * included, takes the default branch.
     */
    public final int caseIndex;

    public ComparatorByCase(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Each case returns directly, so there is no fall-through between branches.
        switch (caseIndex) {
            case 0:
                // obj2 is cast first and its key is passed first, so caches compare in the reverse
                // of their sortKey order.
                ApkCache cache = (ApkCache) obj2;
                ApkCache cache2 = (ApkCache) obj;
                return ResultKt.compareValues(cache.sortKey, cache2.sortKey);
            case 1:
                // As in case 0, the arguments are swapped, so repositories compare in the reverse
                // of their sortKey order.
                ChannelRepository repo = (ChannelRepository) obj2;
                ChannelRepository repo2 = (ChannelRepository) obj;
                return ResultKt.compareValues(repo.sortKey, repo2.sortKey);
            case 2:
                ChannelGroup group = (ChannelGroup) obj;
                ChannelGroup group2 = (ChannelGroup) obj2;
                // Groups compare by id in argument order, so a sort with this branch puts lower
                // ids first when compareValues orders ascending.
                int id = group.id;
                int id2 = group2.id;
                return ResultKt.compareValues(id, id2);
            case 3:
                Episode episode = (Episode) obj;
                Episode episode2 = (Episode) obj2;
                // Episodes compare by number alone, so two episodes with the same number compare
                // as equal.
                int number = episode.number;
                int number2 = episode2.number;
                return ResultKt.compareValues(number, number2);
            case 4:
                MediaCodecInfo info = (MediaCodecInfo) obj;
                MediaCodecInfo info2 = (MediaCodecInfo) obj2;
                // The only key is the hardware-acceleration flag, so codecs with the same flag
                // compare equal and a stable sort such as List.sort keeps their earlier relative
                // order.
                return ResultKt.compareValues(info.hardwareAccelerated, info2.hardwareAccelerated);
            case 5:
                ProgramReminder reminder = (ProgramReminder) obj;
                ProgramReminder reminder2 = (ProgramReminder) obj2;
                // Reminders compare by startSec.
                return ResultKt.compareValues(reminder.startSec, reminder2.startSec);
            case 6:
                ProgramReminder reminder3 = (ProgramReminder) obj;
                ProgramReminder reminder4 = (ProgramReminder) obj2;
                // Orders reminders by startSec exactly as case 5 does.
                return ResultKt.compareValues(reminder3.startSec, reminder4.startSec);
            case 7:
                RankedEntry rankedEntry = (RankedEntry) obj;
                RankedEntry rankedEntry2 = (RankedEntry) obj2;
                // Entries compare by rank, in argument order.
                return ResultKt.compareValues(rankedEntry.rank, rankedEntry2.rank);
            case 8:
                GapWorker.Task task = (GapWorker.Task) obj;
                GapWorker.Task task2 = (GapWorker.Task) obj2;
                RecyclerView view = task.view;
                // Tasks without a view go last
                if ((view == null) != (task2.view == null)) {
                    return view == null ? 1 : -1;
                }
                // Both tasks have a view, or both lack one. Tasks with the same immediate flag
                // fall through to velocity and then distance; when the flags differ, the immediate
                // task wins.
                boolean immediate = task.immediate;
                if (immediate == task2.immediate) {
                    // The difference is taken as task2 minus task, so the faster view sorts first:
                    // velocities 8 for task and 3 for task2 give 3 - 8 = -5, and task comes first.
                    int velocityDiff = task2.viewVelocity - task.viewVelocity;
                    // The distance is taken as task minus task2, so the nearer item sorts first:
                    // distances 2 and 6 give -4, and task comes first.
                    int distanceDiff = task.distanceToItem - task2.distanceToItem;
                    // Velocity decides first, and distance only breaks a tie. The result is 0 only
                    // when velocity and distance are both equal.
                    if (velocityDiff != 0) return velocityDiff;
                    return distanceDiff != 0 ? distanceDiff : 0;
                }
                // The flags differ here, so an immediate task sorts before one that is not.
                return immediate ? -1 : 1;
            case 9:
                // obj2 is read first, so announcements compare by priority value in reverse
                // argument order.
                Announcement announcement = (Announcement) obj2;
                Announcement announcement2 = (Announcement) obj;
                int priority = announcement.priority.value;
                int priority2 = announcement2.priority.value;
                return ResultKt.compareValues(priority, priority2);
            case 10:
                // Uses the same swapped priority ordering as case 9.
                Announcement announcement3 = (Announcement) obj2;
                Announcement announcement4 = (Announcement) obj;
                int priority3 = announcement3.priority.value;
                int priority4 = announcement4.priority.value;
                return ResultKt.compareValues(priority3, priority4);
            case 11:
                AnnouncementMedia media = (AnnouncementMedia) obj;
                AnnouncementMedia media2 = (AnnouncementMedia) obj2;
                // Media items compare by sortOrder, in argument order.
                return ResultKt.compareValues(media.sortOrder, media2.sortOrder);
            case 12:
                AnnouncementBroadcastChannel channel2 = (AnnouncementBroadcastChannel) obj;
                AnnouncementBroadcastChannel channel3 = (AnnouncementBroadcastChannel) obj2;
                // Broadcast channels compare by their priority field, in argument order.
                return ResultKt.compareValues(channel2.priority, channel3.priority);
            case 13:
                ChannelSummary channelSummary = (ChannelSummary) obj;
                ChannelSummary channelSummary2 = (ChannelSummary) obj2;
                // A custom order of zero or more is used; otherwise the default order is used. For
                // example, custom -1 with default 7 gives key 7, while custom 2 with default 7
                // gives key 2, so that channel sorts ahead.
                Long c = channelSummary.getCustomOrder() >= 0 ? channelSummary.getCustomOrder() : channelSummary.getDefaultOrder();
                Long c2 = channelSummary2.getCustomOrder() >= 0 ? channelSummary2.getCustomOrder() : channelSummary2.getDefaultOrder();
                return ResultKt.compareValues(c, c2);
            case 14:
                Pair pair = (Pair) obj;
                Pair pair2 = (Pair) obj2;
                // The second element of each pair is taken as a Long count, and pairs compare by
                // that count in argument order.
                Long count = (Long) pair.second;
                Long count2 = (Long) pair2.second;
                return ResultKt.compareValues(count, count2);
            case 15:
                CatchupProgramme programme = (CatchupProgramme) obj;
                CatchupProgramme programme2 = (CatchupProgramme) obj2;
                // Programmes compare by start time in epoch seconds.
                long startEpochSec = programme.getStartEpochSec();
                long startEpochSec2 = programme2.getStartEpochSec();
                return ResultKt.compareValues(startEpochSec, startEpochSec2);
            case 16:
                File files = (File) obj;
                File files2 = (File) obj2;
                // File.lastModified returns 0 for a file that does not exist or cannot be read, so
                // such files sort as if they were the oldest.
                return ResultKt.compareValues(files.lastModified(), files2.lastModified());
            case 17:
                Pair pair3 = (Pair) obj2;
                Pair pair4 = (Pair) obj;
                // The arguments are swapped, so pairs with a longer first string come first: "abc"
                // against "a" compares 1 with 3 and places the "abc" pair ahead.
                return ResultKt.compareValues(Integer.valueOf(((String) pair3.first).length()), Integer.valueOf(((String) pair4.first).length()));
            case 18:
                EpgSourceDto sourceDto2 = (EpgSourceDto) obj;
                EpgSourceDto sourceDto2_2 = (EpgSourceDto) obj2;
                // EPG sources compare by getPriority in argument order.
                int k1 = sourceDto2.getPriority();
                int k2 = sourceDto2_2.getPriority();
                return ResultKt.compareValues(k1, k2);
            case 19:
                ChannelSummary summary = (ChannelSummary) obj;
                ChannelSummary summary2 = (ChannelSummary) obj2;
                // Unlike case 13, this ignores any custom order and uses only the default order.
                long k1e = summary.getDefaultOrder();
                long k2e = summary2.getDefaultOrder();
                return ResultKt.compareValues(k1e, k2e);
            case 20:
                InetAddress addr = (InetAddress) obj;
                InetAddress addr2 = (InetAddress) obj2;
                String hostAddress = addr.getHostAddress();
                // A null host address becomes an empty string, so compareValues always receives
                // two non-null strings. The addresses are compared as text, not as numbers.
                if (hostAddress == null) hostAddress = "";
                String hostAddress2 = addr2.getHostAddress();
                if (hostAddress2 == null) hostAddress2 = "";
                return ResultKt.compareValues(hostAddress, hostAddress2);
            case 21:
                ChannelInfo channelInfo = (ChannelInfo) obj;
                ChannelInfo channelInfo2 = (ChannelInfo) obj2;
                // Channel infos compare by their order field, in argument order.
                int order1 = channelInfo.order;
                int order2 = channelInfo2.order;
                return ResultKt.compareValues(order1, order2);
            case 22:
                Map.Entry entry = (Map.Entry) obj2;
                Map.Entry entry2 = (Map.Entry) obj;
                // obj2 is read first, so entries whose HashSet value holds more elements come
                // first; a set of 5 sorts before a set of 2.
                return ResultKt.compareValues(((HashSet) entry.getValue()).size(), ((HashSet) entry2.getValue()).size());
            case 23:
                ChannelGroup group3 = (ChannelGroup) obj;
                ChannelGroup group4 = (ChannelGroup) obj2;
                // Compares groups by id exactly as case 2 does.
                int id3 = group3.id;
                int id4 = group4.id;
                return ResultKt.compareValues(id3, id4);
            case 24:
                Episode episode3 = (Episode) obj;
                Episode episode4 = (Episode) obj2;
                // Compares episodes by number exactly as case 3 does.
                int number3 = episode3.number;
                int number4 = episode4.number;
                return ResultKt.compareValues(number3, number4);
            case 25:
                OfficialServer server = (OfficialServer) obj;
                OfficialServer server2 = (OfficialServer) obj2;
                // Cases 25 to 28 and the default branch all order OfficialServer objects by their
                // priority field in argument order.
                int p1 = server.priority;
                int p2 = server2.priority;
                return ResultKt.compareValues(p1, p2);
            case 26:
                OfficialServer server3 = (OfficialServer) obj;
                OfficialServer server4 = (OfficialServer) obj2;
                int p1s = server3.priority;
                int p2s = server4.priority;
                return ResultKt.compareValues(p1s, p2s);
            case 27:
                OfficialServer server5 = (OfficialServer) obj;
                OfficialServer server5_2 = (OfficialServer) obj2;
                int p1se = server5.priority;
                int p2se = server5_2.priority;
                return ResultKt.compareValues(p1se, p2se);
            case 28:
                OfficialServer server6 = (OfficialServer) obj;
                OfficialServer server6_2 = (OfficialServer) obj2;
                int p1sel = server6.priority;
                int p2sel = server6_2.priority;
                return ResultKt.compareValues(p1sel, p2sel);
            default:
                // Reached for any caseIndex without its own branch, so an out-of-range index still
                // compares servers by priority instead of failing.
                OfficialServer s1 = (OfficialServer) obj;
                OfficialServer s2 = (OfficialServer) obj2;
                int priority5 = s1.priority;
                int priority6 = s2.priority;
                return ResultKt.compareValues(priority5, priority6);
        }
    }
}
