/*
 * Orders MediaCodecInfo entries by hardwareAccelerated, putting software codecs first in ascending
 * sorts since Boolean.compare ranks false below true.
 */
package app.channels.ui;

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;

import java.util.Comparator;

public final class HardwareAccelerationComparator implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        return Boolean.compare(((MediaCodecInfo) obj).hardwareAccelerated, ((MediaCodecInfo) obj2).hardwareAccelerated);
    }
}
