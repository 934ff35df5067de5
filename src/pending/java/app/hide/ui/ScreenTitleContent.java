/*
 * Composes a titled section for channel editing. It resolves the title string from a resource id
 * and builds a padding modifier. It wraps a ChannelEditScreens content lambda, holding the items,
 * context and four state holders, in a composable lambda, then passes all of these to b_2.d0.
 */
package app.hide.ui;

import android.content.Context;
import android.support.v4.media.session.b_2;
import app.playlist.editor.ChannelEditScreens;
import composable.ComposableLambdas;
import functions.ContentFunction;
import modifier.ModifierCompanion;
import resources.StringResources;
import runtime.Composer;
import runtime.MutableState;
import util.Unit;

import java.util.List;

public final class ScreenTitleContent implements ContentFunction {
    public final int titleRes;
    public final List items;
    public final MutableState firstState;
    public final Context context;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;

    public ScreenTitleContent(int titleRes, List items, MutableState firstState, Context context, MutableState secondState, MutableState thirdState, MutableState fourthState) {
        this.titleRes = titleRes;
        this.items = items;
        this.firstState = firstState;
        this.context = context;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        // Skips the body when the masked flags equal 16 and the composer allows skipping, so no
        // title or content is built.
        if ((((Number) obj3).intValue() & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The title is resolved through the composer on every pass, so the text follows the
            // current resources.
            b_2.d0(StringResources.stringResource(this.titleRes, composer), androidx.compose.foundation.layout.a_2.n(ModifierCompanion.INSTANCE, 0.0f, 16, 0.0f, 0.0f, 13), ComposableLambdas.composableLambda(467537039, composer, new ChannelEditScreens(this.items, this.firstState, this.context, this.secondState, this.thirdState, this.fourthState)), composer, 432);
        }
        return Unit.INSTANCE;
    }
}
