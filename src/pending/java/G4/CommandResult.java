/*
 * Declares typed per-element reads for a structured value; each read names the structure's
 * descriptor and an element index, with some taking a ProbeResponse in place of a
 * SerialDescriptor.
 */
package G4;

import H4.ProbeResponse;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

/**
 * Decodes the elements of a structured value one element at a time.
 */
public interface CommandResult {
    short decodeShortElement(ProbeResponse descriptor, int index);

    /**
     * Returns the module of this decoder context.
     */
    K4.ModuleHolder getModule();

    boolean decodeBooleanElement(SerialDescriptor descriptor, int index);

    float decodeFloatElement(ProbeResponse descriptor, int index);

    String decodeStringElement(SerialDescriptor descriptor, int index);

    char decodeCharElement(ProbeResponse descriptor, int index);

    /**
     * Unlike the typed reads, takes no index: the result tells the caller which element to read
     * next.
     */
    int decodeElementIndex(SerialDescriptor descriptor);

    long decodeLongElement(SerialDescriptor descriptor, int index);

    void endStructure(SerialDescriptor descriptor);

    byte decodeByteElement(ProbeResponse descriptor, int index);

    Decoder decodeInlineElement(ProbeResponse descriptor, int index);

    /**
     * The previousValue argument lets a caller pass an already-held value for the element
     * alongside the deserializer.
     */
    Object decodeSerializableElement(SerialDescriptor descriptor, int index, KSerializer deserializer, Object previousValue);

    Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, KSerializer deserializer, Object previousValue);

    int decodeIntElement(SerialDescriptor descriptor, int index);

    double decodeDoubleElement(ProbeResponse descriptor, int index);
}
