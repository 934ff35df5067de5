/*
 * Fills a deque of growing buffers from the stream, then joins them with concatenate into one
 * array trimmed to the bytes actually read, capped at 2147483639.
 */
package G2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Objects;

import app.ui.compose3.AppComposables;

/**
 * Reads an {@code InputStream} fully into a {@code byte[]}.
 */
public abstract class ApkCache {
    static {
        new ApkCacheInitializer();
    }

    /**
     * Expects buffers queued in read order holding initialTotal bytes in all. Example: buffers of
     * 128 and 512 with total 300 copy the first into a 300-byte array, then take 172 bytes of the
     * second.
     */
    public static byte[] concatenate(ArrayDeque deque, int initialTotal) {
        if (deque.isEmpty()) {
            return new byte[0];
        }
        byte[] result = (byte[]) deque.remove();
        if (result.length == initialTotal) {
            return result;
        } else {
            int remaining = initialTotal - result.length;
            byte[] bytesToReturn = Arrays.copyOf(result, initialTotal);
            while (remaining > 0) {
                byte[] next = (byte[]) deque.remove();
                int nCopy = Math.min(remaining, next.length);
                System.arraycopy(next, 0, bytesToReturn, initialTotal - remaining, nCopy);
                remaining -= nCopy;
            }
            return bytesToReturn;
        }
    }

    public static byte[] readBytes(InputStream inputStream) throws IOException {
        Objects.requireNonNull(inputStream);
        ArrayDeque<byte[]> deque = new ArrayDeque<>(20);
        int totalLength = 0;
        int bufferSize;
        // Buffers grow fourfold while small, then double, up to the maximum array size.
        for (bufferSize = Math.max(128, Integer.highestOneBit(0) * 2), bufferSize = Math.min(bufferSize, 8192); totalLength < 2147483639; bufferSize = AppComposables.toIntClamped((long) bufferSize * (bufferSize < 4096 ? 4 : 2))) {
            // Trims the last buffer so the running total never passes the cap.
            int maxLen = Math.min(bufferSize, 2147483639 - totalLength);
            byte[] buffer = new byte[maxLen];
            deque.add(buffer);
            int nRead = 0;
            while (nRead < maxLen) {
                int read = inputStream.read(buffer, nRead, maxLen - nRead);
                if (read == -1) {
                    // A partly filled last buffer is fine, because concatenate copies only
                    // totalLength bytes.
                    return concatenate(deque, totalLength);
                } else {
                    nRead += read;
                    totalLength += read;
                }
            }
        }
        // With the cap reached, one extra byte is read to tell an exact fit from oversized input.
        int b = inputStream.read();
        if (b != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
        return concatenate(deque, 2147483639);
    }

}
