/*
 * kotlinx.serialization serializer for PairedDeviceRow, a five-element record of three strings
 * (id, name, keyHash) and two longs (pairedAtMs, lastSeenMs). A single descriptor built once fixes
 * the element indices 0 to 4, and childSerializers, deserialize and serialize all rely on that
 * same order. Decoding tracks which elements arrived in a bit mask and hands it to the
 * PairedDeviceRow constructor along with the values.
 */
package app.drarovio;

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
import kotlinx.serialization.internal.StringSerializer;

public final class RowSerializer implements GeneratedSerializer {
    /**
     * INSTANCE is declared before the static block, so it is already set when the descriptor is
     * built with it as its serializer.
     */
    public static final RowSerializer INSTANCE = new RowSerializer();
    public static final int $stable = 8;
    private static final SerialDescriptor descriptor;

    static {
        // The serial name and element names shape the encoded form, so changing any of them can
        // stop existing data from decoding.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor =
                new PluginGeneratedSerialDescriptor(
                        "com.telvivik.player.feature.drarovio.DraroVioStore.Row", INSTANCE, 5);
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor2 = pluginGeneratedSerialDescriptor;
        // The false flag marks each element as required rather than optional.
        pluginGeneratedSerialDescriptor2.addElement("id", false);
        pluginGeneratedSerialDescriptor2.addElement("name", false);
        pluginGeneratedSerialDescriptor2.addElement("keyHash", false);
        pluginGeneratedSerialDescriptor2.addElement("pairedAtMs", false);
        pluginGeneratedSerialDescriptor2.addElement("lastSeenMs", false);
        descriptor = pluginGeneratedSerialDescriptor2;
    }
    private RowSerializer() {
    }

    @Override  // kotlinx.serialization.internal.GeneratedSerializer
    public KSerializer<?>[] childSerializers() {
        // Slot i must hold the serializer for element i, so the three strings come first and the
        // two longs last.
        KSerializer[] kSerializerArr = new KSerializer[5];
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        kSerializerArr[0] = stringSerializer;
        kSerializerArr[1] = stringSerializer;
        kSerializerArr[2] = stringSerializer;
        kSerializerArr[3] = LongSerializer.INSTANCE;
        kSerializerArr[4] = LongSerializer.INSTANCE;
        return kSerializerArr;
    }

    @Override  // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override  // kotlinx.serialization.SerializationStrategy
    public void serialize(Encoder encoder, Object value) {
        // Bridge for the untyped interface; a value of any other type fails the cast.
        serialize(encoder, (PairedDeviceRow) value);
    }

    @Override  // kotlinx.serialization.internal.GeneratedSerializer
    public KSerializer<?>[] typeParametersSerializers() {
        return H4.a0_2.b;
    }

    @Override  // kotlinx.serialization.DeserializationStrategy
    public PairedDeviceRow deserialize(Decoder decoder) {
        SerialDescriptor rowSerializer = descriptor;
        CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(rowSerializer);
        // Bits 1, 2, 4, 8 and 16 record id, name, keyHash, pairedAtMs and lastSeenMs; a full row
        // gives 31, and one without lastSeenMs gives 15.
        int seenMask = 0;
        int reading = 1;

        String id = null;
        String name = null;
        String keyHash = null;
        long pairedAt = 0;
        // Elements never decoded keep null or 0 here.
        long lastSeen = 0;

        while (reading != 0) {
            int index = compositeDecoderBeginStructure.decodeElementIndex(rowSerializer);
            switch (index) {
                // -1 is CompositeDecoder.DECODE_DONE, the signal that no elements remain.
                case -1:
                    reading = 0;
                    break;
                case 0:
                    id = compositeDecoderBeginStructure.decodeStringElement(rowSerializer, 0);
                    seenMask |= 1;
                    break;
                case 1:
                    name = compositeDecoderBeginStructure.decodeStringElement(rowSerializer, 1);
                    seenMask |= 2;
                    break;
                case 2:
                    keyHash = compositeDecoderBeginStructure.decodeStringElement(rowSerializer, 2);
                    seenMask |= 4;
                    break;
                case 3:
                    pairedAt = compositeDecoderBeginStructure.decodeLongElement(rowSerializer, 3);
                    seenMask |= 8;
                    break;
                case 4:
                    lastSeen = compositeDecoderBeginStructure.decodeLongElement(rowSerializer, 4);
                    seenMask |= 16;
                    break;
                default:
                    // An index outside 0 to 4 aborts decoding.
                    throw new UnknownFieldException(index);
            }
        }
        // endStructure follows the loop so the decoder closes the structure before the row is
        // built.
        compositeDecoderBeginStructure.endStructure(rowSerializer);
        return new PairedDeviceRow(seenMask, id, name, keyHash, pairedAt, lastSeen);
    }

    public void serialize(Encoder encoder, PairedDeviceRow value) {
        SerialDescriptor rowSerializer = descriptor;
        CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(rowSerializer);
        // Elements are written in index order with the same descriptor, mirroring what deserialize
        // reads.
        compositeEncoderBeginStructure.encodeStringElement(rowSerializer, 0, value.id);
        compositeEncoderBeginStructure.encodeStringElement(rowSerializer, 1, value.name);
        compositeEncoderBeginStructure.encodeStringElement(rowSerializer, 2, value.keyHash);
        compositeEncoderBeginStructure.encodeLongElement(rowSerializer, 3, value.pairedAtMs);
        compositeEncoderBeginStructure.encodeLongElement(rowSerializer, 4, value.lastSeenMs);
        compositeEncoderBeginStructure.endStructure(rowSerializer);
    }

}
