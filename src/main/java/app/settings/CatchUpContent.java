/*
 * Supplies four Compose content lambdas from one four-argument callable, and the `kind` given to
 * the constructor picks the branch while `first` and `second` hold that branch's inputs. Kind 0
 * draws a header row of two strings with a trailing icon. Kind 1 builds remembered navigation
 * callbacks for the announcements screen. Kind 2 renders one selectable option of a list. Every
 * other kind lays out four equal-width action tiles for a catch-up programme. Each branch casts
 * its arguments to the types it expects, so using the wrong `kind` at a call site fails with a
 * ClassCastException.
 */
package app.settings;

import app.catchup.CatchupViewModel3;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import app.ui.icons.AppIcons;
import app.ui.theme.AppColors;
import app.ui2.AnnouncementsRouteKt;
import app.ui2.OptionLambdas;
import app.ui2.SelectableOptionKt;
import app.ui2.NavigationActionRef;
import app.ui2.PlayerControlAction;
import app.ui2.RouteNavigationAction;
import app.ui2.UiActions;
import com.telvivik.player.data.catchup.CatchupProgramme;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class CatchUpContent implements Function4 {
    public final int kind;
    /**
     * Holds the header title for kind 0, a NavHostController for kind 1, a List of string resource
     * ids for kind 2, and a CatchupProgramme or null for every other kind.
     */
    public final Object first;
    /**
     * Holds the second header string for kind 0, a MutableState for kinds 1 and 2, and a
     * CatchupViewModel3 for every other kind.
     */
    public final Object second;

    public CatchUpContent(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0:
                RowScope rowScope = (RowScope) obj;
                ((Boolean) obj2).getClass();
                Composer composer = (Composer) obj3;
                int intValue = ((Number) obj4).intValue();
                // When bits 1–2 of the flags say nothing about the RowScope, the composer is asked
                // and 4 (changed) or 2 (same) is ORed in. The body is skipped only when the masked
                // flags equal 130 and the composer is skipping. Example: incoming 130 already has
                // those bits set, 130 & 131 = 130, so a skipping composer jumps to the group end.
                if ((((intValue & 6) == 0 ? intValue | (composer.changed(rowScope) ? 4 : 2) : intValue) & 131) == 130 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    long j = AppColors.INSTANCE.get_TextSecondary();
                    HeaderTexts.Header((String) this.first, (String) this.second, j, null, composer, 384, 8);
                    Modifier.Companion modifierCompanion = Modifier.Companion;
                    // A weighted spacer with fill set takes the row's leftover width, which pushes
                    // the icon to the far end.
                    SpacerKt.Spacer(rowScope.weight(modifierCompanion, 1.0f, true), composer, 0);
                    HeaderTexts.TintedIcon(AppIcons.trailing(), 22, j, composer, 0);
                }
                return Unit.INSTANCE;
            case 1:
                AnimatedContentScope contentScope = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
                Composer composer2 = (Composer) obj3;
                ((Number) obj4).intValue();
                // Each remembered callback sits in its own replace group, so its slot is read back
                // at the same position on every recomposition. The Int flag argument is read but
                // never used for skipping, so this branch runs on every recomposition.
                composer2.startReplaceGroup(-1245943950);
                NavHostController navController = (NavHostController) this.first;
                boolean h = composer2.changedInstance(navController);
                Object K = composer2.rememberedValue();
                Object emptyMarker = Composer.Companion.getEmpty();
                // The cached NavigationActionRef is rebuilt only when the controller instance
                // differs from the last composition or nothing is stored yet; otherwise the same
                // object is reused.
                if (h || K == emptyMarker) {
                    K = new NavigationActionRef(navController, 7);
                    composer2.updateRememberedValue(K);
                }
                Object functionRef = K;
                composer2.endReplaceGroup();
                Function0 function0 = (Function0) functionRef;
                composer2.startReplaceGroup(-1245942362);
                boolean h2 = composer2.changedInstance(navController);
                Object K2 = composer2.rememberedValue();
                if (h2 || K2 == emptyMarker) {
                    K2 = new RouteNavigationAction(navController, 5);
                    composer2.updateRememberedValue(K2);
                }
                Function1 function1 = (Function1) K2;
                composer2.endReplaceGroup();
                composer2.startReplaceGroup(-1245937078);
                MutableState mutableState = (MutableState) this.second;
                // The tab callbacks also capture the shared MutableState, so a new state object or
                // a new controller makes them rebuild. The non-short-circuit `|` makes sure both
                // change checks run.
                boolean f = composer2.changed(mutableState) | composer2.changedInstance(navController);
                Object K3 = composer2.rememberedValue();
                if (f || K3 == emptyMarker) {
                    // The library's live tab.
                    K3 = (Function0<Unit>) () -> { mutableState.setValue("LIVE"); new NavigationActionRef(navController, 10).invoke(); return Unit.INSTANCE; };
                    composer2.updateRememberedValue(K3);
                }
                Function0 function02 = (Function0) K3;
                composer2.endReplaceGroup();
                composer2.startReplaceGroup(-1245931802);
                boolean J = composer2.changed(mutableState) | composer2.changedInstance(navController);
                Object K4 = composer2.rememberedValue();
                if (J || K4 == emptyMarker) {
                    // The library's movies tab.
                    K4 = (Function0<Unit>) () -> { mutableState.setValue("VOD"); new NavigationActionRef(navController, 10).invoke(); return Unit.INSTANCE; };
                    composer2.updateRememberedValue(K4);
                }
                Function0 function03 = (Function0) K4;
                composer2.endReplaceGroup();
                // The tab lambdas write the state before invoking a kind-10 NavigationActionRef,
                // so the new value is already set when navigation runs.
                AnnouncementsRouteKt.AnnouncementsScreen(function0, function1, function02, function03, null, composer2, 0);
                return Unit.INSTANCE;
            case 2:
                LazyItemScope pagerScope = (LazyItemScope) obj;
                int intValue2 = ((Number) obj2).intValue();
                Composer composer3 = (Composer) obj3;
                int intValue3 = ((Number) obj4).intValue();
                // Bits 4–6 carry the index's change state; when they are empty the composer is
                // asked and 32 or 16 is ORed in. Example: flags 128 with an unchanged index become
                // 144, and 144 & 145 = 144, so a skipping composer skips the item.
                if ((intValue3 & 48) == 0) {
                    intValue3 |= composer3.changed(intValue2) ? 32 : 16;
                }
                if ((intValue3 & 145) == 144 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // The index picks a resource id from `first`, so an index past the end of the
                    // list throws IndexOutOfBoundsException. The option counts as selected when
                    // the shared int state equals this index.
                    String label = StringResources_androidKt.stringResource(((Number) ((List) this.first).get(intValue2)).intValue(), composer3, 0);
                    MutableState mutableState2 = (MutableState) this.second;
                    boolean selected = ((Number) mutableState2.getValue()).intValue() == intValue2;
                    composer3.startReplaceGroup(1958156684);
                    // The click lambda captures the index, so it is recreated only when bits 4–6
                    // equal 32 or nothing is cached; otherwise the cached lambda keeps its earlier
                    // index.
                    boolean indexChanged = (intValue3 & 112) == 32;
                    Object rememberedClick = composer3.rememberedValue();
                    if (indexChanged || rememberedClick == Composer.Companion.getEmpty()) {
                        final int index = intValue2;
                        rememberedClick = (Function0<Unit>) () -> { mutableState2.setValue(index); return Unit.INSTANCE; };
                        composer3.updateRememberedValue(rememberedClick);
                    }
                    Function0 onClick = (Function0) rememberedClick;
                    composer3.endReplaceGroup();
                    // Only the option at index 2 gets trailing content; every other index passes
                    // null.
                    SelectableOptionKt.SelectableOption(label, selected, false, onClick,
                            intValue2 == 2 ? OptionLambdas.INSTANCE.getTrailing() : null, null, composer3, 0, 36);
                }
                return Unit.INSTANCE;
            default:
                RowScope rowScope2 = (RowScope) obj;
                UiActions uiActions = (UiActions) obj2;
                Composer composer4 = (Composer) obj3;
                int intValue5 = ((Number) obj4).intValue();
                // Builds flags for both parameters: the RowScope in bits 1–2 (4 or 2) and
                // UiActions in bits 4–6 (32 or 16). Example: incoming 0 with both unchanged
                // becomes 18, 18 & 147 ≠ 146, so the tiles are drawn; incoming 146 with a skipping
                // composer is skipped.
                int i6 = (intValue5 & 6) == 0 ? (composer4.changed(rowScope2) ? 4 : 2) | intValue5 : intValue5;
                if ((intValue5 & 48) == 0) {
                    i6 |= composer4.changed(uiActions) ? 32 : 16;
                }
                if ((i6 & 147) == 146 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    String S = StringResources_androidKt.stringResource(2131689594, composer4, 0);
                    CatchupProgramme catchupProgramme = (CatchupProgramme) this.first;
                    // The start time is in epoch seconds and is multiplied by 1000 for Date's
                    // milliseconds (90 becomes 90000). It is then formatted as hours and minutes
                    // in the default locale and time zone. With no programme the subtitle is the
                    // empty string.
                    String format = catchupProgramme != null ? new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(catchupProgramme.getStartEpochSec() * 1000)) : null;
                    if (format == null) {
                        format = "";
                    }
                    composer4.startReplaceGroup(-1974857334);
                    CatchupViewModel3 catchupViewModel32 = (CatchupViewModel3) this.second;
                    boolean h3 = composer4.changedInstance(catchupViewModel32);
                    Object K5 = composer4.rememberedValue();
                    // The replay callback is a kind-3 PlayerControlAction over the view model,
                    // rebuilt only when the view model instance changes.
                    if (h3 || K5 == Composer.Companion.getEmpty()) {
                        K5 = new PlayerControlAction(catchupViewModel32, 3);
                        composer4.updateRememberedValue(K5);
                    }
                    Function0 function04 = (Function0) K5;
                    composer4.endReplaceGroup();
                    Modifier.Companion modifierCompanion2 = Modifier.Companion;
                    // All four tiles get weight 1 with fill, so they split the row width equally.
                    // Tiles two and three take their subtitle and click handler from UiActions.
                    // The last tile uses a fixed resource string and onLeft.
                    HeaderTexts.ActionTile(S, format, function04, rowScope2.weight(modifierCompanion2, 1.0f, true), AppIcons.INSTANCE.getReplay(), true, null, composer4, 196608, 64);
                    HeaderTexts.ActionTile(StringResources_androidKt.stringResource(2131690190, composer4, 0), uiActions.description, uiActions.onRight, rowScope2.weight(modifierCompanion2, 1.0f, true), androidx.compose.material.icons.filled.AudiotrackKt.getAudiotrack(androidx.compose.material.icons.Icons.Filled.INSTANCE), false, null, composer4, 0, 64);
                    HeaderTexts.ActionTile(StringResources_androidKt.stringResource(2131690291, composer4, 0), uiActions.tooltip, uiActions.onUp, rowScope2.weight(modifierCompanion2, 1.0f, true), androidx.compose.material.icons.filled.SubtitlesKt.getSubtitles(androidx.compose.material.icons.Icons.Filled.INSTANCE), false, null, composer4, 0, 64);
                    HeaderTexts.ActionTile(StringResources_androidKt.stringResource(2131690220, composer4, 0), StringResources_androidKt.stringResource(2131690227, composer4, 0), uiActions.onLeft, rowScope2.weight(modifierCompanion2, 1.0f, true), androidx.compose.material.icons.filled.InfoKt.getInfo(androidx.compose.material.icons.Icons.Filled.INSTANCE), false, null, composer4, 0, 64);
                }
                return Unit.INSTANCE;
        }
    }
}
