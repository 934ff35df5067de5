/*
 * Converts ReminderRow values to and from kotlinx.serialization's structured form using a fixed
 * six-element descriptor: three strings, two longs and a trailing string. Serialization writes
 * every field in index order. Deserialization accepts elements in whatever order the decoder
 * reports them, records each one in a bit mask and hands the values and the mask to the
 * ReminderRow constructor. The single INSTANCE serves as both the serializer and the owner of the
 * descriptor.
 */
package app.reminder;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class ReminderRowSerializer implements GeneratedSerializer {
    public static final ReminderRowSerializer INSTANCE = new ReminderRowSerializer();
    public static final int $stable;
    private static final SerialDescriptor descriptor;

    static {
        $stable = 8;
        // The serial name, the owner and the element count of 6 must agree with the six addElement
        // calls and with the indices used in deserialize and serialize; renaming an element
        // changes the name the format sees.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.telvivik.player.feature.announcement.reminder.ReminderStore.Row", INSTANCE, 6);
        // The false flag marks each element as not optional, so all six are declared required.
        pluginGeneratedSerialDescriptor.addElement("eventId", false);
        pluginGeneratedSerialDescriptor.addElement("announcementId", false);
        pluginGeneratedSerialDescriptor.addElement("eventTitle", false);
        pluginGeneratedSerialDescriptor.addElement("eventDateTimeSec", false);
        pluginGeneratedSerialDescriptor.addElement("fireAtSec", false);
        pluginGeneratedSerialDescriptor.addElement("offset", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    private ReminderRowSerializer() {}

    @Override
    public KSerializer[] typeParametersSerializers() {
        // The row has no type parameters, so no serializers are needed here.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Each position in this array matches an element index: indices 0 to 2 and 5 are strings,
        // and indices 3 and 4 are longs.
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, LongSerializer.INSTANCE, LongSerializer.INSTANCE, stringSerializer};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final ReminderRow deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDescriptor);
        // bit mask of the elements that were read
        int seen = 0;
        String eventId = null;
        String announcementId = null;
        String eventTitle = null;
        String offset = null;
        long eventDateTimeSec = 0L;
        long fireAtSec = 0L;
        boolean reading = true;
        // The loop runs until decodeElementIndex returns -1, which marks the end of the structure.
        // The decoder may yield indices in any order, and a missing element leaves its variable at
        // null or 0L.
        while (reading) {
            int index = input.decodeElementIndex(serialDescriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    eventId = input.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    announcementId = input.decodeStringElement(serialDescriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    eventTitle = input.decodeStringElement(serialDescriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    eventDateTimeSec = input.decodeLongElement(serialDescriptor, 3);
                    seen |= 8;
                    break;
                case 4:
                    fireAtSec = input.decodeLongElement(serialDescriptor, 4);
                    seen |= 16;
                    break;
                case 5:
                    offset = input.decodeStringElement(serialDescriptor, 5);
                    seen |= 32;
                    break;
                default:
                    // Any index outside 0 to 5 aborts decoding with UnknownFieldException.
                    throw new UnknownFieldException(index);
            }
        }
        // Closes the structure opened by beginStructure before the row is built.
        input.endStructure(serialDescriptor);
        // The mask tells the constructor which elements were present: with all six read it is
        // 1+2+4+8+16+32 = 63, while a row without offset gives 31.
        return new ReminderRow(seen, eventId, announcementId, eventTitle, eventDateTimeSec, fireAtSec, offset);
    }

    public final void serialize(Encoder encoder, ReminderRow value) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDescriptor);
        // Every element is written in descriptor order, and none is skipped.
        output.encodeStringElement(serialDescriptor, 0, value.eventId);
        String announcementId = value.announcementId;
        output.encodeStringElement(serialDescriptor, 1, announcementId);
        String eventTitle = value.eventTitle;
        output.encodeStringElement(serialDescriptor, 2, eventTitle);
        output.encodeLongElement(serialDescriptor, 3, value.eventDateTimeSec);
        output.encodeLongElement(serialDescriptor, 4, value.fireAtSec);
        output.encodeStringElement(serialDescriptor, 5, value.offset);
        output.endStructure(serialDescriptor);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // This is the untyped bridge entry point; a value that is not a ReminderRow fails with
        // ClassCastException.
        serialize(encoder, (ReminderRow) obj);
    }
}
