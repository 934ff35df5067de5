/*
 * Serializer for ProgramReminder with nine elements in one index order shared by the descriptor,
 * childSerializers, deserialize and serialize. Decoding reads elements in whatever order the
 * decoder reports their indices, records each one seen as a bit in a mask and hands mask and
 * values to the ProgramReminder constructor. Encoding always writes the first three elements and
 * each of the other six only when x() returns true or the value differs from its default. A change
 * to element order has to be made in all four places together.
 */
package alerts.reminder;

import H4.p0_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class ProgramReminderSerializer implements H4.C_2 {

    /**
     * Single shared instance; the constructor is private, so every caller uses this one.
     */
    public static final ProgramReminderSerializer INSTANCE = new ProgramReminderSerializer();
    public static final int $stable;
    private static final SerialDescriptor descriptor;

    static {
        $stable = 8;
        H4.c0_2 pluginDescriptor = new H4.c0_2("com.telvivik.player.feature.alerts.ProgramReminder", INSTANCE, 9);
        // key, channelId and startSec are registered with false and are the three elements
        // serialize always writes; the six registered with true are the ones it may skip.
        pluginDescriptor.m("key", false);
        pluginDescriptor.m("channelId", false);
        pluginDescriptor.m("startSec", false);
        pluginDescriptor.m("leadMinutes", true);
        pluginDescriptor.m("playlistId", true);
        pluginDescriptor.m("channelName", true);
        pluginDescriptor.m("channelLogo", true);
        pluginDescriptor.m("title", true);
        pluginDescriptor.m("endSec", true);
        descriptor = pluginDescriptor;
    }

    private ProgramReminderSerializer() {
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer stringSerializer = p0_2.a;
        H4.O_2 longSerializer = H4.O_2.a;
        H4.J_2 intSerializer = H4.J_2.a;
        return new KSerializer[]{stringSerializer, stringSerializer, longSerializer, intSerializer, longSerializer, BuiltinSerializersKt.a(stringSerializer), BuiltinSerializersKt.a(stringSerializer), BuiltinSerializersKt.a(stringSerializer), longSerializer};
    }

    @Override
    public final ProgramReminder deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        G4.a_2 composite = decoder.b(serialDescriptor);
        String channelName = null;
        String key = null;
        String channelId = null;
        // Elements that never arrive keep these starting values, 0 for numbers and null for
        // strings; only the mask shows which were really read.
        long startSec = 0L;
        long playlistId = 0L;
        long endSec = 0L;
        boolean decoding = true;
        int mask = 0;
        int leadMinutes = 0;
        String channelLogo = null;
        String title = null;
        while (decoding) {
            int index = composite.l(serialDescriptor);
            switch (index) {
                // An index of -1 ends the loop; any index outside -1 to 8 reaches the default
                // branch and throws J4.t_2 carrying that index.
                case -1:
                    decoding = false;
                    break;
                case 0:
                    key = composite.g(serialDescriptor, 0);
                    // Bit n of mask stands for element n; input holding only key, channelId and
                    // startSec leaves the mask at 1 | 2 | 4 = 7.
                    mask |= 1;
                    break;
                case 1:
                    channelId = composite.g(serialDescriptor, 1);
                    mask |= 2;
                    break;
                case 2:
                    startSec = composite.m(serialDescriptor, 2);
                    mask |= 4;
                    break;
                case 3:
                    leadMinutes = composite.w(serialDescriptor, 3);
                    mask |= 8;
                    break;
                case 4:
                    playlistId = composite.m(serialDescriptor, 4);
                    mask |= 16;
                    break;
                case 5:
                    channelName = (String) composite.r(serialDescriptor, 5, p0_2.a, channelName);
                    mask |= 32;
                    break;
                case 6:
                    channelLogo = (String) composite.r(serialDescriptor, 6, p0_2.a, channelLogo);
                    mask |= 64;
                    break;
                case 7:
                    title = (String) composite.r(serialDescriptor, 7, p0_2.a, title);
                    mask |= 128;
                    break;
                case 8:
                    endSec = composite.m(serialDescriptor, 8);
                    mask |= 256;
                    break;
                default:
                    throw new J4.t_2(index);
            }
        }
        composite.o(serialDescriptor);
        // Constructor arguments follow a different order from the element indices: mask, then
        // leadMinutes, startSec, playlistId, endSec, then the strings key, channelId, channelName,
        // channelLogo and title.
        return new ProgramReminder(mask, leadMinutes, startSec, playlistId, endSec, key, channelId, channelName, channelLogo, title);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public final void serialize(Encoder encoder, ProgramReminder programReminder) {
        SerialDescriptor serialDescriptor = descriptor;
        G4.b_2 composite = encoder.b(serialDescriptor);
        composite.C(serialDescriptor, 0, programReminder.key);
        composite.C(serialDescriptor, 1, programReminder.channelId);
        composite.y(serialDescriptor, 2, programReminder.startSec);
        // Defaults checked here are 5 for leadMinutes, 0 for playlistId and endSec, and null for
        // the three text fields; with x() false, a reminder holding only those defaults writes
        // just elements 0 to 2.
        if (composite.x() || programReminder.leadMinutes != 5) {
            composite.r(3, programReminder.leadMinutes, serialDescriptor);
        }
        if (composite.x() || programReminder.playlistId != 0) {
            composite.y(serialDescriptor, 4, programReminder.playlistId);
        }
        if (composite.x() || programReminder.channelName != null) {
            composite.D(serialDescriptor, 5, p0_2.a, programReminder.channelName);
        }
        if (composite.x() || programReminder.channelLogo != null) {
            composite.D(serialDescriptor, 6, p0_2.a, programReminder.channelLogo);
        }
        if (composite.x() || programReminder.title != null) {
            composite.D(serialDescriptor, 7, p0_2.a, programReminder.title);
        }
        if (composite.x() || programReminder.endSec != 0) {
            composite.y(serialDescriptor, 8, programReminder.endSec);
        }
        composite.g();
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return H4.a0_2.b;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        serialize(encoder, (ProgramReminder) obj);
    }
}
