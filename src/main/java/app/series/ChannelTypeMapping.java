/*
 * Builds a static int table, sized by the number of DownloadStatus constants, that gives five
 * ordinals case numbers 1 to 5 for switch statements to use.
 */
package app.series;

// Ordinal-to-case table for switches over ChannelType.
public abstract class ChannelTypeMapping {
    public static final int[] $SwitchMap$app$data$model$ChannelType;

    static {
        // Slots not set below stay 0. Ordinal 1 maps to case 1, ordinal 0 to 2, ordinal 2 to 3,
        // ordinal 4 to 4 and ordinal 3 to 5.
        int[] mapping = new int[app.data.model.DownloadStatus.values().length];
        try {
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[3] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$data$model$ChannelType = mapping;
    }
}
