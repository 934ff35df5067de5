package app.home;

/**
 * Three home sections, each carrying a string resource id for its label and two icons;
 * PrefetchCoroutine branches on their ordinal, so the declaration order matters.
 */
public enum SectionType {
    LIVE(2131691165, app.ui.icons.AppIconsKt.liveTvIcon(), app.ui.icons.AppIcons.INSTANCE.getPlay()),
    MOVIES(2131691167, app.ui.icons.AppIconsKt.moviesIcon(), app.ui.icons.AppIcons.INSTANCE.getStar()),
    /**
     * LIVE and SERIES share the same second icon.
     */
    SERIES(2131691179, app.ui.icons.AppIconsKt.seriesIcon(), app.ui.icons.AppIcons.INSTANCE.getPlay());

    public final int labelRes;
    public final androidx.compose.ui.graphics.vector.ImageVector primaryKey;
    public final androidx.compose.ui.graphics.vector.ImageVector secondaryKey;

    SectionType(int i, androidx.compose.ui.graphics.vector.ImageVector imageVector, androidx.compose.ui.graphics.vector.ImageVector imageVector2) {
        this.labelRes = i;
        this.primaryKey = imageVector;
        this.secondaryKey = imageVector2;
    }
}
