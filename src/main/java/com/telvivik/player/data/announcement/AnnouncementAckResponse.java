/*
 * Models a serializable acknowledgement reply with one boolean, ok, that is false when absent from
 * the input. The nested serializer decodes elements into a presence bitmask and a value, then
 * builds the object through the bitmask constructor. Encoding goes through write$Self, which can
 * drop ok when it is false. The companion hands out the single serializer instance.
 */
package com.telvivik.player.data.announcement;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.UnknownFieldException;

@kotlinx.serialization.Serializable
public final class AnnouncementAckResponse {
    public static final int $stable = 0;

    public static final Companion Companion = new Companion();
    private final boolean ok;

    /**
     * Bit 0 of seen0 records whether ok was present in the input. When the bit is clear, the value
     * passed in is ignored and ok falls back to false.
     */
    public AnnouncementAckResponse(int seen0, boolean ok) {
        if ((seen0 & 1) == 0) {
            this.ok = false;
        } else {
            this.ok = ok;
        }
    }

    public static final void write$Self$app_debug(AnnouncementAckResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // "ok" is optional and only written when it differs from the default
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.ok) {
            output.encodeBooleanElement(serialDesc, 0, self.ok);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnnouncementAckResponse)) {
            return false;
        }
        AnnouncementAckResponse response = (AnnouncementAckResponse) other;
        return ok == response.ok;
    }

    @Override
    public final int hashCode() {
        // Uses the same 1231/1237 values as Boolean.hashCode, which fits equals comparing only ok.
        return ok ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "AnnouncementAckResponse(ok=" + ok + ")";
    }

    /**
     * Singleton serializer whose descriptor lists a single element, at index 0.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.telvivik.player.data.announcement.AnnouncementAckResponse", INSTANCE, 1);
            // The true flag marks ok as optional, so input without it is accepted and the default
            // applies.
            serialDescriptor.addElement("ok", true);
            descriptor = serialDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Element serializers in index order; index 0 is the boolean ok.
            return new KSerializer[]{BooleanSerializer.INSTANCE};
        }

        @Override
        public final AnnouncementAckResponse deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            int decoding = 1;
            int seen0 = 0;
            boolean ok = false;
            // Reads element indices until -1, which marks the end of the structure. Example: input
            // {"ok":true} yields index 0, sets ok to true and seen0 to 1, and then -1 stops the
            // loop. An empty object goes straight to -1 and produces ok false.
            while (decoding != 0) {
                int index = input.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        // Any index other than 0 is not part of this descriptor and aborts
                        // decoding.
                        throw new UnknownFieldException(index);
                    }
                    ok = input.decodeBooleanElement(descriptor, 0);
                    seen0 = 1;
                    continue;
                }
                decoding = 0;
            }
            input.endStructure(descriptor);
            return new AnnouncementAckResponse(seen0, ok);
        }

        public final void serialize(Encoder encoder, AnnouncementAckResponse value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            AnnouncementAckResponse.write$Self$app_debug(value, output, descriptor);
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The type has no type parameters, so there are no parameter serializers.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Untyped entry point that casts and delegates, so a value of another type raises
         * ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (AnnouncementAckResponse) value);
        }

        private $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
