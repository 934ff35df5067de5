/*
 * Function1 whose integer case picks the behaviour, with one long value shared by every case.
 * Cases 0 to 4 copy an announcement cache entry with that value in timestamp positions, case 5
 * tests how old a paired phone's last sighting is, case 6 draws a dashed circle, and any other
 * case returns the value itself.
 */
package com.telvivik.player.data.announcement;

import android.graphics.DashPathEffect;
import app.announcement.GraphicsHelpersKt;
import app.drarovio.PairedPhone;
import app.ui.layout.Duration;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ExpiryEntryMapper implements Function1<Object, Object> {
    public final int switching_field;
    public final long value;

    public ExpiryEntryMapper(long value, int i) {
        this.switching_field = i;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        long value = this.value;
        switch (this.switching_field) {
            // Writes the value into the second and third copy arguments only where the entry has
            // none yet: a seenAt of 500 stays 500, while a null one becomes value. Mask 249 leaves
            // just those two positions explicit.
            case 0:
                AnnouncementCache.Entry entry = (AnnouncementCache.Entry) obj;
                Long l = entry.getSeenAt();
                long longValue = l != null ? l.longValue() : value;
                Long l2 = entry.getShownAt();
                return AnnouncementCache.Entry.copy$default(entry, 0, longValue, l2 != null ? l2.longValue() : value, null, null, null, null, 0, 249);
            case 1:
                AnnouncementCache.Entry entry2 = (AnnouncementCache.Entry) obj;
                Long l3 = entry2.getSeenAt();
                // Case 1 applies the same rule to the second position only.
                return AnnouncementCache.Entry.copy$default(entry2, 0, l3 != null ? l3.longValue() : value, null, null, null, null, null, 0, 253);
            // Cases 2, 3 and 4 write value into the sixth, fifth and fourth positions, overwriting
            // any earlier value.
            case 2:
                return AnnouncementCache.Entry.copy$default((AnnouncementCache.Entry) obj, 0, null, null, null, null, value, null, 0, 223);
            case 3:
                return AnnouncementCache.Entry.copy$default((AnnouncementCache.Entry) obj, 0, null, null, null, value, null, null, 0, 239);
            case 4:
                return AnnouncementCache.Entry.copy$default((AnnouncementCache.Entry) obj, 0, null, null, value, null, null, null, 0, 247);
            case 5:
                // True only when lastSeenMs lies more than 2592000000 ms before value; a gap of
                // exactly that size gives false.
                return Boolean.valueOf(value - ((PairedPhone) obj).lastSeenMs > 2592000000L);
            case 6:
                j0.d_2 drawScope = (j0.d_2) obj;
                float minDimension = g0.f_2.c(drawScope.d());
                // Stroke width 4, dashed 18 on and 14 off; the radius below is half of
                // minDimension less 3.
                j0.h_2 stroke = new j0.h_2(4.0f, 0.0f, 0, 0, new h0.j_2(new DashPathEffect(new float[]{18.0f, 14.0f}, 0.0f)), 14);
                long center = Duration.packOffset(g0.f_2.d(drawScope.d()) / 2, g0.f_2.b(drawScope.d()) / 2);
                GraphicsHelpersKt.drawCircle(drawScope, this.value, (minDimension / 2) - 3.0f, center, stroke, 104);
                return Unit.INSTANCE;
            default:
                return Long.valueOf(value);
        }
    }
}
