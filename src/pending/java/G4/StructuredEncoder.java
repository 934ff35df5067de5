/*
 * Write-side counterpart of CommandResult: typed per-element writes keyed by descriptor and index,
 * with finish called after the last element.
 */
package G4;

import H4.ProbeResponse;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

/**
 * Encodes the elements of a structured value one element at a time.
 */
public interface StructuredEncoder {
    void encodeByteElement(ProbeResponse descriptor, int index, byte value);

    void encodeStringElement(SerialDescriptor descriptor, int index, String value);

    void encodeSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer, Object value);

    void encodeShortElement(ProbeResponse descriptor, int index, short value);

    void encodeDoubleElement(ProbeResponse descriptor, int index, double value);

    void encodeFloatElement(ProbeResponse descriptor, int index, float value);

    void finish();

    void encodeNullableSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer, Object value);

    /**
     * Returns an Encoder for an inline element instead of writing a value directly.
     */
    Encoder encodeInlineElement(ProbeResponse descriptor, int index);

    void encodeCharElement(ProbeResponse descriptor, int index, char value);

    /**
     * Argument order differs from the other methods, with the descriptor last, so callers must
     * pass index and value first.
     */
    void encodeIntElement(int index, int value, SerialDescriptor descriptor);

    boolean shouldEncodeDefaults();

    void encodeLongElement(SerialDescriptor descriptor, int index, long value);

    void encodeBooleanElement(SerialDescriptor descriptor, int index, boolean value);
}
