/*
 * Composable title that shows the text from ChannelCardsKt.formatCount(titleRes) and colours it by
 * selection. It uses the current colour provider when this title's ChannelSelection equals the one
 * in selectionState, and AppColors.unselectedColor otherwise. The selection is read during
 * composition, so titles built over the same holder compare against the same value.
 */
package app.hide.ui;

import app.color.ColorProvider;
import app.function.Function2;
import app.playback.Text;
import app.runtime.Composer;
import app.runtime.MutableState;
import app.text.TextStyle;
import app.theme.AppColors;
import app.ui.hide.ChannelSelection;
import util.Unit;

public final class TitleContent implements Function2 {
    public final int titleRes;
    public final ChannelSelection itemRef;
    public final MutableState selectionState;

    public TitleContent(int i, ChannelSelection channelSelection, MutableState mutableState) {
        this.titleRes = i;
        this.itemRef = channelSelection;
        this.selectionState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the changed flags masked with 3 equal 2 and the composer allows skipping, the
        // previous text is kept without reading the selection.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            String formatCount = ChannelCardsKt.formatCount(this.titleRes);
            TextStyle textStyle = AppColors.textStyle;
            ChannelSelection channelSelection = this.itemRef;
            ChannelSelection channelSelection2 = (ChannelSelection) this.selectionState.getValue();
            // The selected colour applies only when both selections are the same reference. A new
            // copy of AppColors.textStyle is built on each composition with the chosen colour.
            Text.show(formatCount, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle.copy$default(textStyle, channelSelection == channelSelection2 ? ColorProvider.current() : AppColors.unselectedColor, 0L, null, null, 0L, 0, 0L, null, null, 16777214), composer, 0, 0, 65534);
        }
        return Unit.INSTANCE;
    }
}
