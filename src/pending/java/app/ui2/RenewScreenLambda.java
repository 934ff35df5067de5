package app.ui2;

import android.app.Activity;
import android.os.BaseBundle;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import app.actions.ActionScreensKt;
import app.hide.ui.ReferenceInvoker;
import app.hide.ui.ResetStateAction;
import ads.AdPlacement;
import app.animation.ContentScope;
import app.announcement.AnnouncementState;
import app.announcement.GraphicsHelpersKt;
import app.catchup.CatchupViewModel2;
import app.collections.ArrayOps;
import app.collections.ListOps;
import app.ui.badge.CommonUiKt;
import app.ui.badge.ComposerStringHelpers;
import app.compose.ComposerHelpers;
import app.composables.CommonComposables;
import app.data.model.ActionConfig;
import app.player.ui.DispatchLambda;
import app.dispatch.PlacementAction;
import app.effects.EffectsKt;
import app.errors.ErrorAction;
import app.errors.ErrorInfo;
import app.extras.EmptyExtras;
import app.extras.ExtrasBundle;
import app.focus.FocusHandle;
import app.footer.FooterKt;
import app.functions.ComposeFunction0;
import app.functions.ComposeFunction1;
import app.functions.ComposeFunction2;
import app.functions.ComposeFunction4;
import app.settings.ActionCallback2;
import app.settings.ActionHandler;
import app.settings.ScreenActionHandler;
import app.home.HomeDownloadSummary;
import app.home.HomeScreenKt;
import app.home.HomeUiState;
import app.home.HomeViewModel;
import app.home.SectionType;
import app.lang.UnitValue;
import app.lang.ValuePair;
import app.listing.ListingKt;
import app.listing.ListingOverviewKt;
import app.more.MoreKt;
import app.navhost.ApiClient;
import app.navhost.BackStackEntry;
import app.navigation.MessageEffect;
import app.navigation.MoveToBackAction;
import app.navigation.NavigateAction;
import app.navigation.ReleaseAction;
import app.navigation.ResetValueAction;
import app.owner.StoreOwnerLocal;
import app.pages.PagesKt;
import app.panels.PanelOneKt;
import app.paneltwo.PanelTwoKt;
import app.profile.ConfirmDialogKt;
import app.profile.ui.ProfileHolder;
import app.profile.ui.ViewModelFactoryHelper;
import app.reflect.ClickAction;
import app.renewal.RenewComposablesKt;
import app.runtime.Composer;
import app.runtime.ComposerEmpty;
import app.runtime.ComposerKt;
import app.runtime.MutableState;
import app.runtime.StateHolder;
import app.runtime.UnsetMarker;
import app.screens.KindScreensKt;
import app.screens.SubtitleKt;
import app.compose.ServiceFactory;
import app.state.StateScreensKt;
import app.utilities.UiHelpers;
import app.channels.BackupScreenKt;
import app.widgets.LoaderKt;
import app.channels.UiUtils;

import com.telvivik.player.data.account.PlaylistProblem;
import com.telvivik.player.data.catchup.CatchupSummary;
import com.telvivik.player.data.config.RenewConfig;
import com.telvivik.player.data.renew.RenewNotice;

import java.util.Iterator;
import java.util.List;

/**
 * One navigation destination's content, chosen by variant; each variant builds its callbacks from
 * host and passes them to a single screen composable.
 */
public final class RenewScreenLambda implements ComposeFunction4 {
    public final int variant;
    public final ApiClient host;

    public RenewScreenLambda(ApiClient apiClient, int i) {
        this.variant = i;
        this.host = apiClient;
    }

    private final Object renderPanelOne(Object obj, Object obj2, Object obj3, Object obj4) {
        ContentScope contentScope = (ContentScope) obj;
        BackStackEntry backStackEntry = (BackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        composer.startReplaceGroup(-850356594);
        ApiClient apiClient = this.host;
        boolean changed = composer.changedInstance(apiClient);
        Object cached = composer.rememberedValue();
        // Each callback is rebuilt only when host changes or nothing is remembered yet, so screens
        // receive the same instance across recompositions.
        if (changed || cached == ComposerEmpty.INSTANCE) {
            cached = new TitleLambda(apiClient, 25);
            composer.updateRememberedValue(cached);
        }
        ComposeFunction0 action = (ComposeFunction0) cached;
        // Closes the previous remember group and opens the next under a new key before checking
        // host again, keeping one remembered slot per callback.
        boolean changed2 = ComposerHelpers.restartChangedInstance(composer, false, -850354765, apiClient);
        Object cached2 = composer.rememberedValue();
        if (changed2 || cached2 == ComposerEmpty.INSTANCE) {
            cached2 = new CollectProfileEffect(apiClient, 16);
            composer.updateRememberedValue(cached2);
        }
        ComposeFunction1 handler = (ComposeFunction1) cached2;
        boolean changed3 = ComposerHelpers.restartChangedInstance(composer, false, -850351830, apiClient);
        Object cached3 = composer.rememberedValue();
        if (changed3 || cached3 == ComposerEmpty.INSTANCE) {
            cached3 = new CollectProfileEffect(apiClient, 17);
            composer.updateRememberedValue(cached3);
        }
        ComposeFunction1 handler2 = (ComposeFunction1) cached3;
        composer.end(false);
        PanelOneKt.PanelOneScreen(action, handler, handler2, null, composer, 0);
        return UnitValue.INSTANCE;
    }

    private final Object renderPanelTwo(Object obj, Object obj2, Object obj3, Object obj4) {
        ContentScope contentScope = (ContentScope) obj;
        BackStackEntry backStackEntry = (BackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        composer.startReplaceGroup(-850345362);
        ApiClient apiClient = this.host;
        boolean changed = composer.changedInstance(apiClient);
        Object cached = composer.rememberedValue();
        if (changed || cached == ComposerEmpty.INSTANCE) {
            cached = new TitleLambda(apiClient, 26);
            composer.updateRememberedValue(cached);
        }
        ComposeFunction0 action = (ComposeFunction0) cached;
        boolean changed2 = ComposerHelpers.restartChangedInstance(composer, false, -850343749, apiClient);
        Object cached2 = composer.rememberedValue();
        if (changed2 || cached2 == ComposerEmpty.INSTANCE) {
            cached2 = new TitleLambda(apiClient, 27);
            composer.updateRememberedValue(cached2);
        }
        ComposeFunction0 action2 = (ComposeFunction0) cached2;
        boolean changed3 = ComposerHelpers.restartChangedInstance(composer, false, -850341662, apiClient);
        Object cached3 = composer.rememberedValue();
        if (changed3 || cached3 == ComposerEmpty.INSTANCE) {
            cached3 = new TitleLambda(apiClient, 28);
            composer.updateRememberedValue(cached3);
        }
        ComposeFunction0 action3 = (ComposeFunction0) cached3;
        composer.end(false);
        PanelTwoKt.PanelTwoScreen(action, action2, action3, null, composer, 0);
        return UnitValue.INSTANCE;
    }

    private final Object renderTitleBar(Object obj, Object obj2, Object obj3, Object obj4) {
        ContentScope contentScope = (ContentScope) obj;
        BackStackEntry backStackEntry = (BackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        composer.startReplaceGroup(-850301586);
        ApiClient apiClient = this.host;
        boolean changed = composer.changedInstance(apiClient);
        Object cached = composer.rememberedValue();
        if (changed || cached == ComposerEmpty.INSTANCE) {
            cached = new NavigateAction(apiClient, 3);
            composer.updateRememberedValue(cached);
        }
        ComposeFunction0 action = (ComposeFunction0) cached;
        composer.end(false);
        // The first action is wrapped by rememberClickGuard before reaching the screen; the second
        // is passed unwrapped.
        ComposeFunction0 guardedAction = UiHelpers.rememberClickGuard(action, composer);
        composer.startReplaceGroup(-850299998);
        boolean changed2 = composer.changedInstance(apiClient);
        Object cached2 = composer.rememberedValue();
        if (changed2 || cached2 == ComposerEmpty.INSTANCE) {
            cached2 = new NavigateAction(apiClient, 4);
            composer.updateRememberedValue(cached2);
        }
        ComposeFunction0 action2 = (ComposeFunction0) cached2;
        composer.end(false);
        CommonUiKt.TitleBarScreen(guardedAction, action2, null, composer, 0);
        return UnitValue.INSTANCE;
    }

    private final Object renderSubtitle(Object obj, Object obj2, Object obj3, Object obj4) {
        ContentScope contentScope = (ContentScope) obj;
        BackStackEntry backStackEntry = (BackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        composer.startReplaceGroup(-850292690);
        ApiClient apiClient = this.host;
        boolean changed = composer.changedInstance(apiClient);
        Object cached = composer.rememberedValue();
        if (changed || cached == ComposerEmpty.INSTANCE) {
            cached = new NavigateAction(apiClient, 5);
            composer.updateRememberedValue(cached);
        }
        ComposeFunction0 action = (ComposeFunction0) cached;
        composer.end(false);
        // Only the first action is guarded; the second goes straight to the screen.
        ComposeFunction0 guardedAction = UiHelpers.rememberClickGuard(action, composer);
        composer.startReplaceGroup(-850290950);
        boolean changed2 = composer.changedInstance(apiClient);
        Object cached2 = composer.rememberedValue();
        if (changed2 || cached2 == ComposerEmpty.INSTANCE) {
            cached2 = new NavigateAction(apiClient, 6);
            composer.updateRememberedValue(cached2);
        }
        ComposeFunction0 action2 = (ComposeFunction0) cached2;
        composer.end(false);
        SubtitleKt.SubtitleScreen(guardedAction, action2, null, composer, 0);
        return UnitValue.INSTANCE;
    }

    private final Object renderBackButton(Object obj, Object obj2, Object obj3, Object obj4) {
        ContentScope contentScope = (ContentScope) obj;
        BackStackEntry backStackEntry = (BackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        composer.startReplaceGroup(-850283442);
        ApiClient apiClient = this.host;
        boolean changed = composer.changedInstance(apiClient);
        Object cached = composer.rememberedValue();
        if (changed || cached == ComposerEmpty.INSTANCE) {
            cached = new NavigateAction(apiClient, 12);
            composer.updateRememberedValue(cached);
        }
        ComposeFunction0 action = (ComposeFunction0) cached;
        composer.end(false);
        UiUtils.BackButtonScreen(action, null, composer, 0);
        return UnitValue.INSTANCE;
    }

    private final Object renderFooter(Object obj, Object obj2, Object obj3, Object obj4) {
        ContentScope contentScope = (ContentScope) obj;
        BackStackEntry backStackEntry = (BackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        composer.startReplaceGroup(-850277970);
        ApiClient apiClient = this.host;
        boolean changed = composer.changedInstance(apiClient);
        Object cached = composer.rememberedValue();
        if (changed || cached == ComposerEmpty.INSTANCE) {
            cached = new NavigateAction(apiClient, 13);
            composer.updateRememberedValue(cached);
        }
        ComposeFunction0 action = (ComposeFunction0) cached;
        boolean changed2 = ComposerHelpers.restartChangedInstance(composer, false, -850276377, apiClient);
        Object cached2 = composer.rememberedValue();
        if (changed2 || cached2 == ComposerEmpty.INSTANCE) {
            cached2 = new CollectProfileEffect(apiClient, 19);
            composer.updateRememberedValue(cached2);
        }
        ComposeFunction1 handler = (ComposeFunction1) cached2;
        composer.end(false);
        FooterKt.FooterScreen(action, handler, null, composer, 0);
        return UnitValue.INSTANCE;
    }

    private final Object renderLoader(Object obj, Object obj2, Object obj3, Object obj4) {
        ContentScope contentScope = (ContentScope) obj;
        BackStackEntry backStackEntry = (BackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        composer.startReplaceGroup(-850267154);
        ApiClient apiClient = this.host;
        boolean changed = composer.changedInstance(apiClient);
        Object cached = composer.rememberedValue();
        if (changed || cached == ComposerEmpty.INSTANCE) {
            cached = new NavigateAction(apiClient, 14);
            composer.updateRememberedValue(cached);
        }
        ComposeFunction0 action = (ComposeFunction0) cached;
        composer.end(false);
        // The single action is guarded before the loader receives it.
        LoaderKt.LoaderScreen(UiHelpers.rememberClickGuard(action, composer), null, composer, 0);
        return UnitValue.INSTANCE;
    }

    private final Object renderEmptyState(Object obj, Object obj2, Object obj3, Object obj4) {
        ContentScope contentScope = (ContentScope) obj;
        BackStackEntry backStackEntry = (BackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        composer.startReplaceGroup(-850261650);
        ApiClient apiClient = this.host;
        boolean changed = composer.changedInstance(apiClient);
        Object cached = composer.rememberedValue();
        if (changed || cached == ComposerEmpty.INSTANCE) {
            cached = new NavigateAction(apiClient, 15);
            composer.updateRememberedValue(cached);
        }
        ComposeFunction0 action = (ComposeFunction0) cached;
        composer.end(false);
        // The single action is guarded before the backup screen receives it.
        BackupScreenKt.BackupScreen(UiHelpers.rememberClickGuard(action, composer), null, composer, 0);
        return UnitValue.INSTANCE;
    }

    // Each variant renders the content of one navigation destination.
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Variants 21 to 28 delegate to helpers; any value outside 0 to 28 renders the home
        // destination.
        switch (this.variant) {
            case 0: {
                ContentScope contentScope = (ContentScope) obj;
                BackStackEntry backStackEntry = (BackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1245988494);
                ApiClient apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == ComposerEmpty.INSTANCE) {
                    // Variants 7 to 17 use ItemClickLambda codes 11 to 22 rather than their own
                    // number; the codes are not the variant index.
                    cached = new ItemClickLambda(apiClient, 0);
                    composer.updateRememberedValue(cached);
                }
                ClickAction clickAction = (ClickAction) cached;
                composer.end(false);
                ComposeFunction0 action = (ComposeFunction0) clickAction;
                composer.startReplaceGroup(-1245987015);
                boolean changed2 = composer.changedInstance(apiClient);
                Object cached2 = composer.rememberedValue();
                if (changed2 || cached2 == ComposerEmpty.INSTANCE) {
                    cached2 = new CollectProfileEffect(apiClient, 3);
                    composer.updateRememberedValue(cached2);
                }
                ComposeFunction1 handler = (ComposeFunction1) cached2;
                boolean changed3 = ComposerHelpers.restartChangedInstance(composer, false, -1245984245, apiClient);
                Object cached3 = composer.rememberedValue();
                if (changed3 || cached3 == ComposerEmpty.INSTANCE) {
                    cached3 = new TitleLambda(apiClient, 0);
                    composer.updateRememberedValue(cached3);
                }
                ComposeFunction0 action2 = (ComposeFunction0) cached3;
                composer.end(false);
                CommonComposables.ListScreen(action, handler, action2, null, composer, 0);
                return UnitValue.INSTANCE;
            }
            case 1: {
                ContentScope contentScope = (ContentScope) obj;
                BackStackEntry backStackEntry = (BackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1245979598);
                ApiClient apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == ComposerEmpty.INSTANCE) {
                    cached = new ItemClickLambda(apiClient, 1);
                    composer.updateRememberedValue(cached);
                }
                ClickAction clickAction = (ClickAction) cached;
                composer.end(false);
                CommonComposables.SingleActionScreen((ComposeFunction0) clickAction, null, composer, 0);
                return UnitValue.INSTANCE;
            }
            case 2: {
                ContentScope contentScope = (ContentScope) obj;
                BackStackEntry backStackEntry = (BackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1245976078);
                ApiClient apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == ComposerEmpty.INSTANCE) {
                    cached = new ItemClickLambda(apiClient, 2);
                    composer.updateRememberedValue(cached);
                }
                ClickAction clickAction = (ClickAction) cached;
                composer.end(false);
                ComposeFunction0 action = (ComposeFunction0) clickAction;
                composer.startReplaceGroup(-1245975498);
                boolean changed2 = composer.changedInstance(apiClient);
                Object cached2 = composer.rememberedValue();
                if (changed2 || cached2 == ComposerEmpty.INSTANCE) {
                    cached2 = new TitleLambda(apiClient, 1);
                    composer.updateRememberedValue(cached2);
                }
                ComposeFunction0 action2 = (ComposeFunction0) cached2;
                composer.end(false);
                UiHelpers.DualActionScreen(action, action2, null, composer, 0);
                return UnitValue.INSTANCE;
            }
            case 3: {
                ContentScope contentScope = (ContentScope) obj;
                BackStackEntry backStackEntry = (BackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1245968910);
                ApiClient apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == ComposerEmpty.INSTANCE) {
                    cached = new ItemClickLambda(apiClient, 3);
                    composer.updateRememberedValue(cached);
                }
                ClickAction clickAction = (ClickAction) cached;
                composer.end(false);
                ComposeFunction0 action = (ComposeFunction0) clickAction;
                composer.startReplaceGroup(-1245967318);
                boolean changed2 = composer.changedInstance(apiClient);
                Object cached2 = composer.rememberedValue();
                if (changed2 || cached2 == ComposerEmpty.INSTANCE) {
                    cached2 = new TitleLambda(apiClient, 2);
                    composer.updateRememberedValue(cached2);
                }
                ComposeFunction0 action2 = (ComposeFunction0) cached2;
                composer.end(false);
                ScreenEntriesKt.TwoActionScreen(action, action2, null, composer, 0);
                return UnitValue.INSTANCE;
            }
            case 4: {
                ContentScope contentScope = (ContentScope) obj;
                BackStackEntry backStackEntry = (BackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1245959758);
                ApiClient apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == ComposerEmpty.INSTANCE) {
                    cached = new ItemClickLambda(apiClient, 4);
                    composer.updateRememberedValue(cached);
                }
                ClickAction clickAction = (ClickAction) cached;
                composer.end(false);
                ComposeFunction0 action = (ComposeFunction0) clickAction;
                composer.startReplaceGroup(-1245959181);
                boolean changed2 = composer.changedInstance(apiClient);
                Object cached2 = composer.rememberedValue();
                if (changed2 || cached2 == ComposerEmpty.INSTANCE) {
                    cached2 = new CollectProfileEffect(apiClient, 4);
                    composer.updateRememberedValue(cached2);
                }
                ComposeFunction1 handler = (ComposeFunction1) cached2;
                composer.end(false);
                DialogEntriesKt.EntryDialog(action, handler, null, composer, 0);
                return UnitValue.INSTANCE;
            }
            case 5: {
                ContentScope contentScope = (ContentScope) obj;
                BackStackEntry backStackEntry = (BackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1245954414);
                ApiClient apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == ComposerEmpty.INSTANCE) {
                    cached = new ItemClickLambda(apiClient, 5);
                    composer.updateRememberedValue(cached);
                }
                ClickAction clickAction = (ClickAction) cached;
                composer.end(false);
                ComposeFunction0 action = (ComposeFunction0) clickAction;
                composer.startReplaceGroup(-1245953841);
                boolean changed2 = composer.changedInstance(apiClient);
                Object cached2 = composer.rememberedValue();
                if (changed2 || cached2 == ComposerEmpty.INSTANCE) {
                    cached2 = new TitleLambda(apiClient, 3);
                    composer.updateRememberedValue(cached2);
                }
                ComposeFunction0 action2 = (ComposeFunction0) cached2;
                boolean changed3 = ComposerHelpers.restartChangedInstance(composer, false, -1245952266, apiClient);
                Object cached3 = composer.rememberedValue();
                if (changed3 || cached3 == ComposerEmpty.INSTANCE) {
                    cached3 = new TitleLambda(apiClient, 4);
                    composer.updateRememberedValue(cached3);
                }
                ComposeFunction0 action3 = (ComposeFunction0) cached3;
                composer.end(false);
                CommonComposables.TripleActionScreen(action, action2, action3, null, composer, 0);
                return UnitValue.INSTANCE;
            }
            case 6: {
                ContentScope contentScope = (ContentScope) obj;
                BackStackEntry backStackEntry = (BackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1245948206);
                ApiClient apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == ComposerEmpty.INSTANCE) {
                    cached = new ItemClickLambda(apiClient, 6);
                    composer.updateRememberedValue(cached);
                }
                ClickAction clickAction = (ClickAction) cached;
                composer.end(false);
                StateScreensKt.SimpleStateScreen((ComposeFunction0) clickAction, null, composer, 0);
                return UnitValue.INSTANCE;
            }
            case 7: {
                ContentScope contentScope = (ContentScope) obj;
                BackStackEntry backStackEntry = (BackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1245899630);
                ApiClient apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == ComposerEmpty.INSTANCE) {
                    cached = new ItemClickLambda(apiClient, 11);
                    composer.updateRememberedValue(cached);
                }
                ClickAction clickAction = (ClickAction) cached;
                composer.end(false);
                PagesKt.PageScreen((ComposeFunction0) clickAction, null, composer, 0);
                return UnitValue.INSTANCE;
            }
            case 8: {
                ContentScope contentScope = (ContentScope) obj;
                BackStackEntry backStackEntry = (BackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1245896622);
                ApiClient apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == ComposerEmpty.INSTANCE) {
                    cached = new ItemClickLambda(apiClient, 12);
                    composer.updateRememberedValue(cached);
                }
                ClickAction clickAction = (ClickAction) cached;
                composer.end(false);
                PagesKt.PageDetailScreen((ComposeFunction0) clickAction, null, composer, 0);
                return UnitValue.INSTANCE;
            }
            case 9: {
                ContentScope contentScope = (ContentScope) obj;
                BackStackEntry backStackEntry = (BackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1245893102);
                ApiClient apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == ComposerEmpty.INSTANCE) {
                    cached = new ItemClickLambda(apiClient, 13);
                    composer.updateRememberedValue(cached);
                }
                ClickAction clickAction = (ClickAction) cached;
                composer.end(false);
                MoreKt.MoreScreen((ComposeFunction0) clickAction, null, composer, 0);
                return UnitValue.INSTANCE;
            }
            case 10: {
                ContentScope contentScope = (ContentScope) obj;
                BackStackEntry backStackEntry = (BackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1245884622);
                ApiClient apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == ComposerEmpty.INSTANCE) {
                    cached = new ItemClickLambda(apiClient, 14);
                    composer.updateRememberedValue(cached);
                }
                ClickAction clickAction = (ClickAction) cached;
                composer.end(false);
                // Argument order here differs from the other screens: flags first, then composer,
                // then the action.
                ActionScreensKt.ActionScreen(0, composer, (ComposeFunction0) clickAction, null);
                return UnitValue.INSTANCE;
            }
            case 11: {
                ContentScope contentScope = (ContentScope) obj;
                BackStackEntry backStackEntry = (BackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1245882382);
                ApiClient apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == ComposerEmpty.INSTANCE) {
                    cached = new ItemClickLambda(apiClient, 15);
                    composer.updateRememberedValue(cached);
                }
                ClickAction clickAction = (ClickAction) cached;
                composer.end(false);
                PagesKt.PageListScreen((ComposeFunction0) clickAction, composer, 0);
                return UnitValue.INSTANCE;
            }
            case 12: {
                ContentScope contentScope = (ContentScope) obj;
                BackStackEntry backStackEntry = (BackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1245880366);
                ApiClient apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == ComposerEmpty.INSTANCE) {
                    cached = new ItemClickLambda(apiClient, 16);
                    composer.updateRememberedValue(cached);
                }
                ClickAction clickAction = (ClickAction) cached;
                composer.end(false);
                ComposeFunction0 action = (ComposeFunction0) clickAction;
                composer.startReplaceGroup(-1245880107);
                boolean changed2 = composer.changedInstance(apiClient);
                Object cached2 = composer.rememberedValue();
                if (changed2 || cached2 == ComposerEmpty.INSTANCE) {
                    cached2 = new ItemClickLambda(apiClient, 17);
                    composer.updateRememberedValue(cached2);
                }
                ClickAction clickAction2 = (ClickAction) cached2;
                composer.end(false);
                PagesKt.PageActionsScreen(action, (ComposeFunction0) clickAction2, null, composer, 0);
                return UnitValue.INSTANCE;
            }
            case 13: {
                ContentScope contentScope = (ContentScope) obj;
                BackStackEntry backStackEntry = (BackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1245871502);
                ApiClient apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == ComposerEmpty.INSTANCE) {
                    cached = new ItemClickLambda(apiClient, 18);
                    composer.updateRememberedValue(cached);
                }
                ClickAction clickAction = (ClickAction) cached;
                composer.end(false);
                ScreenEntriesKt.BackOnlyScreen((ComposeFunction0) clickAction, null, composer, 0);
                return UnitValue.INSTANCE;
            }
            case 14: {
                ContentScope contentScope = (ContentScope) obj;
                BackStackEntry backStackEntry = (BackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1246026862);
                ApiClient apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == ComposerEmpty.INSTANCE) {
                    cached = new ItemClickLambda(apiClient, 19);
                    composer.updateRememberedValue(cached);
                }
                ClickAction clickAction = (ClickAction) cached;
                composer.end(false);
                ComposeFunction0 action = (ComposeFunction0) clickAction;
                composer.startReplaceGroup(-1246025389);
                boolean changed2 = composer.changedInstance(apiClient);
                Object cached2 = composer.rememberedValue();
                if (changed2 || cached2 == ComposerEmpty.INSTANCE) {
                    cached2 = new CollectProfileEffect(apiClient, 6);
                    composer.updateRememberedValue(cached2);
                }
                ComposeFunction1 handler = (ComposeFunction1) cached2;
                boolean changed3 = ComposerHelpers.restartChangedInstance(composer, false, -1246022795, apiClient);
                Object cached3 = composer.rememberedValue();
                if (changed3 || cached3 == ComposerEmpty.INSTANCE) {
                    cached3 = new CollectProfileEffect(apiClient, 7);
                    composer.updateRememberedValue(cached3);
                }
                ComposeFunction1 handler2 = (ComposeFunction1) cached3;
                composer.end(false);
                StateScreensKt.ToggleScreen(action, handler, handler2, null, composer, 0);
                return UnitValue.INSTANCE;
            }
            case 15: {
                ContentScope contentScope = (ContentScope) obj;
                BackStackEntry backStackEntry = (BackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1246010958);
                ApiClient apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == ComposerEmpty.INSTANCE) {
                    cached = new ItemClickLambda(apiClient, 20);
                    composer.updateRememberedValue(cached);
                }
                ClickAction clickAction = (ClickAction) cached;
                composer.end(false);
                ComposeFunction0 action = (ComposeFunction0) clickAction;
                composer.startReplaceGroup(-1246009485);
                boolean changed2 = composer.changedInstance(apiClient);
                Object cached2 = composer.rememberedValue();
                if (changed2 || cached2 == ComposerEmpty.INSTANCE) {
                    cached2 = new CollectProfileEffect(apiClient, 8);
                    composer.updateRememberedValue(cached2);
                }
                ComposeFunction1 handler = (ComposeFunction1) cached2;
                boolean changed3 = ComposerHelpers.restartChangedInstance(composer, false, -1246006890, apiClient);
                Object cached3 = composer.rememberedValue();
                if (changed3 || cached3 == ComposerEmpty.INSTANCE) {
                    cached3 = new CollectProfileEffect(apiClient, 9);
                    composer.updateRememberedValue(cached3);
                }
                ComposeFunction1 handler2 = (ComposeFunction1) cached3;
                composer.end(false);
                StateScreensKt.SelectionScreen(action, handler, handler2, null, composer, 0);
                return UnitValue.INSTANCE;
            }
            case 16: {
                ContentScope contentScope = (ContentScope) obj;
                BackStackEntry backStackEntry = (BackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1246001486);
                ApiClient apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == ComposerEmpty.INSTANCE) {
                    cached = new ItemClickLambda(apiClient, 21);
                    composer.updateRememberedValue(cached);
                }
                ClickAction clickAction = (ClickAction) cached;
                composer.end(false);
                ScreenEntriesKt.CloseOnlyScreen((ComposeFunction0) clickAction, null, composer, 0);
                return UnitValue.INSTANCE;
            }
            case 17: {
                ContentScope contentScope = (ContentScope) obj;
                BackStackEntry backStackEntry = (BackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1245993326);
                ApiClient apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == ComposerEmpty.INSTANCE) {
                    cached = new ItemClickLambda(apiClient, 22);
                    composer.updateRememberedValue(cached);
                }
                ClickAction clickAction = (ClickAction) cached;
                composer.end(false);
                ScreenEntriesKt.DismissOnlyScreen((ComposeFunction0) clickAction, null, composer, 0);
                return UnitValue.INSTANCE;
            }
            case 18: {
                ContentScope contentScope = (ContentScope) obj;
                BackStackEntry backStackEntry = (BackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                // The kind argument falls back to an empty string when arguments or the key are
                // missing, so the screen always gets a non-null kind.
                BaseBundle arguments = backStackEntry.getArguments();
                String kind = arguments != null ? arguments.getString("kind") : null;
                if (kind == null) {
                    kind = "";
                }
                composer.startReplaceGroup(-850427420);
                // The handler captures kind, so it is rebuilt when either kind or host changes.
                boolean kindChanged = composer.changed(kind);
                ApiClient apiClient = this.host;
                boolean changed = kindChanged | composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == ComposerEmpty.INSTANCE) {
                    cached = new ActionHandler(kind, apiClient, 26);
                    composer.updateRememberedValue(cached);
                }
                ComposeFunction1 handler = (ComposeFunction1) cached;
                boolean changed2 = ComposerHelpers.restartChangedInstance(composer, false, -850421202, apiClient);
                Object cached2 = composer.rememberedValue();
                if (changed2 || cached2 == ComposerEmpty.INSTANCE) {
                    cached2 = new TitleLambda(apiClient, 16);
                    composer.updateRememberedValue(cached2);
                }
                ComposeFunction0 action = (ComposeFunction0) cached2;
                composer.end(false);
                KindScreensKt.KindScreen(handler, action, null, composer, 0);
                return UnitValue.INSTANCE;
            }
            case 19: {
                ContentScope contentScope = (ContentScope) obj;
                BackStackEntry backStackEntry = (BackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-850403954);
                ApiClient apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == ComposerEmpty.INSTANCE) {
                    cached = new TitleLambda(apiClient, 18);
                    composer.updateRememberedValue(cached);
                }
                ComposeFunction0 action = (ComposeFunction0) cached;
                boolean changed2 = ComposerHelpers.restartChangedInstance(composer, false, -850402361, apiClient);
                Object cached2 = composer.rememberedValue();
                if (changed2 || cached2 == ComposerEmpty.INSTANCE) {
                    cached2 = new CollectProfileEffect(apiClient, 13);
                    composer.updateRememberedValue(cached2);
                }
                ComposeFunction1 handler = (ComposeFunction1) cached2;
                boolean changed3 = ComposerHelpers.restartChangedInstance(composer, false, -850399831, apiClient);
                Object cached3 = composer.rememberedValue();
                if (changed3 || cached3 == ComposerEmpty.INSTANCE) {
                    cached3 = new CollectProfileEffect(apiClient, 14);
                    composer.updateRememberedValue(cached3);
                }
                ComposeFunction1 handler2 = (ComposeFunction1) cached3;
                composer.end(false);
                ListingKt.ListingScreen(action, handler, handler2, null, composer, 0);
                return UnitValue.INSTANCE;
            }
            case 20: {
                ContentScope contentScope = (ContentScope) obj;
                BackStackEntry backStackEntry = (BackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-850390962);
                ApiClient apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == ComposerEmpty.INSTANCE) {
                    cached = new TitleLambda(apiClient, 19);
                    composer.updateRememberedValue(cached);
                }
                ComposeFunction0 action = (ComposeFunction0) cached;
                composer.end(false);
                // The single action is guarded before the overview screen receives it.
                ListingOverviewKt.OverviewScreen(UiHelpers.rememberClickGuard(action, composer), null, composer, 0);
                return UnitValue.INSTANCE;
            }
            case 21:
                return renderPanelOne(obj, obj2, obj3, obj4);
            case 22:
                return renderPanelTwo(obj, obj2, obj3, obj4);
            case 23:
                return renderTitleBar(obj, obj2, obj3, obj4);
            case 24:
                return renderSubtitle(obj, obj2, obj3, obj4);
            case 25:
                return renderBackButton(obj, obj2, obj3, obj4);
            case 26:
                return renderFooter(obj, obj2, obj3, obj4);
            case 27:
                return renderLoader(obj, obj2, obj3, obj4);
            case 28:
                return renderEmptyState(obj, obj2, obj3, obj4);
            // Home destination: gathers state from three view models and shows the home screen
            // plus any confirm, placement, renew or error dialog.
            default: {
                ContentScope contentScope = (ContentScope) obj;
                BackStackEntry backStackEntry = (BackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceableGroup(1890788296);
                ViewModelStoreOwner storeOwner = StoreOwnerLocal.current(composer);
                // Without a ViewModelStoreOwner no view model can be obtained, so composition
                // stops with this exception.
                if (storeOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                androidx.lifecycle.Z_2 factory = ViewModelFactoryHelper.createFactory(storeOwner, composer);
                composer.startReplaceableGroup(1729797275);
                // Default extras come from the owner when it provides them; otherwise empty extras
                // are used.
                ExtrasBundle extras = storeOwner instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) storeOwner).d() : EmptyExtras.INSTANCE;
                ViewModel viewModel = UiHelpers.viewModel(HomeViewModel.class, storeOwner, null, factory, extras, composer);
                composer.end(false);
                // Both groups opened for the view-model lookup are closed here; the count must
                // match.
                composer.end(false);
                HomeViewModel homeViewModel = (HomeViewModel) viewModel;
                StateHolder uiStateHolder = StateScreensKt.collectAsState(homeViewModel.uiState, composer);
                StateHolder announcementHolder = StateScreensKt.collectAsState(homeViewModel.announcement, composer);
                Object[] inputs = new Object[0];
                composer.startReplaceGroup(-850913860);
                Object cachedInit = composer.rememberedValue();
                // The initializer has no inputs, so it is created once and kept for the life of
                // this composition.
                if (cachedInit == ComposerEmpty.INSTANCE) {
                    cachedInit = new ServiceFactory(1);
                    composer.updateRememberedValue(cachedInit);
                }
                ComposeFunction0 initializer = (ComposeFunction0) cachedInit;
                composer.end(false);
                // The selected section survives configuration changes because it is held with
                // rememberSaveable.
                MutableState sectionState = (MutableState) CommonUiKt.rememberSaveable(inputs, null, initializer, composer, 3072, 6);
                composer.startReplaceGroup(-850911370);
                Object cachedPair = composer.rememberedValue();
                UnsetMarker policy = UnsetMarker.INSTANCE;
                if (cachedPair == ComposerEmpty.INSTANCE) {
                    // The pair and message states start null, meaning no pending placement and no
                    // message.
                    cachedPair = ComposerKt.mutableStateOf(null, policy);
                    composer.updateRememberedValue(cachedPair);
                }
                MutableState pairState = (MutableState) cachedPair;
                Object cachedMessage = ComposerStringHelpers.restartRemembered(-850907006, composer, false);
                if (cachedMessage == ComposerEmpty.INSTANCE) {
                    cachedMessage = ComposerKt.mutableStateOf(null, policy);
                    composer.updateRememberedValue(cachedMessage);
                }
                MutableState messageState = (MutableState) cachedMessage;
                composer.end(false);
                Object context = composer.consume(AndroidCompositionLocals_androidKt.b);
                // The back action receives null when the context is not an Activity.
                Activity activity = context instanceof Activity ? (Activity) context : null;
                composer.startReplaceGroup(-850894278);
                boolean activityChanged = composer.changedInstance(activity);
                Object cachedBack = composer.rememberedValue();
                // Rebuilt whenever the activity instance changes so the back action never holds a
                // stale activity.
                if (activityChanged || cachedBack == ComposerEmpty.INSTANCE) {
                    cachedBack = new MoveToBackAction(activity, 0);
                    composer.updateRememberedValue(cachedBack);
                }
                ComposeFunction0 backAction = (ComposeFunction0) cachedBack;
                composer.end(false);
                // Back presses on the home destination go to this action rather than the default
                // navigation.
                EffectsKt.HandleBack(false, backAction, composer, 0, 1);
                StateHolder flagHolder = StateScreensKt.collectAsState(homeViewModel.flagState, composer);
                StateHolder downloadSummaryHolder = StateScreensKt.collectAsState(homeViewModel.downloadSummary, composer);
                StateHolder renewNoticeHolder = StateScreensKt.collectAsState(homeViewModel.renewNotice, composer);
                StateHolder renewConfigHolder = StateScreensKt.collectAsState(homeViewModel.renewConfig, composer);
                composer.startReplaceableGroup(1890788296);
                // Same lookup as above, now for ProfileHolder; the same no-owner rule applies.
                ViewModelStoreOwner storeOwner2 = StoreOwnerLocal.current(composer);
                if (storeOwner2 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                androidx.lifecycle.Z_2 factory2 = ViewModelFactoryHelper.createFactory(storeOwner2, composer);
                composer.startReplaceableGroup(1729797275);
                ExtrasBundle extras2 = storeOwner2 instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) storeOwner2).d() : EmptyExtras.INSTANCE;
                ViewModel viewModel2 = UiHelpers.viewModel(ProfileHolder.class, storeOwner2, null, factory2, extras2, composer);
                composer.end(false);
                composer.end(false);
                ProfileHolder profileHolder = (ProfileHolder) viewModel2;
                StateHolder itemsHolder = StateScreensKt.collectAsState(profileHolder.items, composer);
                StateHolder selectedIdHolder = StateScreensKt.collectAsState(profileHolder.selectedId, composer);
                composer.startReplaceGroup(-850870630);
                Object cachedDialog = composer.rememberedValue();
                if (cachedDialog == ComposerEmpty.INSTANCE) {
                    // The confirm dialog starts hidden.
                    cachedDialog = ComposerKt.mutableStateOf(Boolean.FALSE, policy);
                    composer.updateRememberedValue(cachedDialog);
                }
                MutableState dialogState = (MutableState) cachedDialog;
                Object cachedFocus = ComposerStringHelpers.restartRemembered(-850868497, composer, false);
                // When nothing is remembered a new focus handle is created; it is not stored back
                // into the slot here.
                FocusHandle focusHandle = (FocusHandle) (cachedFocus == ComposerEmpty.INSTANCE ? ComposerHelpers.newFocusHandle(composer) : cachedFocus);
                composer.end(false);
                composer.startReplaceableGroup(1890788296);
                // Same lookup again, for CatchupViewModel2.
                ViewModelStoreOwner storeOwner3 = StoreOwnerLocal.current(composer);
                if (storeOwner3 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                androidx.lifecycle.Z_2 factory3 = ViewModelFactoryHelper.createFactory(storeOwner3, composer);
                composer.startReplaceableGroup(1729797275);
                ExtrasBundle extras3 = storeOwner3 instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) storeOwner3).d() : EmptyExtras.INSTANCE;
                ViewModel viewModel3 = UiHelpers.viewModel(CatchupViewModel2.class, storeOwner3, null, factory3, extras3, composer);
                composer.end(false);
                composer.end(false);
                StateHolder catchupHolder = StateScreensKt.collectAsState(((CatchupViewModel2) viewModel3).catchupState, composer);
                // Finds the item whose id matches the selected id.
                Iterator iterator = ((List) itemsHolder.getValue()).iterator();
                Object selected;
                long itemId;
                Long selectedId;
                do {
                    if (!iterator.hasNext()) {
                        selected = null;
                        break;
                    }
                    selected = iterator.next();
                    itemId = ((ActionConfig) selected).id;
                    selectedId = (Long) selectedIdHolder.getValue();
                } while (selectedId == null || itemId != selectedId.longValue());
                ActionConfig actionConfig = (ActionConfig) selected;
                HomeUiState homeUiState = (HomeUiState) uiStateHolder.getValue();
                boolean flag = (Boolean) flagHolder.getValue();
                HomeDownloadSummary homeDownloadSummary = (HomeDownloadSummary) downloadSummaryHolder.getValue();
                SectionType sectionType = (SectionType) sectionState.getValue();
                CatchupSummary catchupSummary = (CatchupSummary) catchupHolder.getValue();
                AnnouncementState announcementState = (AnnouncementState) announcementHolder.getValue();
                RenewNotice renewNotice = (RenewNotice) renewNoticeHolder.getValue();
                RenewConfig renewConfig = (RenewConfig) renewConfigHolder.getValue();
                composer.startReplaceGroup(-850768730);
                boolean vmChanged = composer.changedInstance(homeViewModel);
                Object cachedLater = composer.rememberedValue();
                // Bound to this view model instance, so it is rebuilt when the view model changes.
                if (vmChanged || cachedLater == ComposerEmpty.INSTANCE) {
                    cachedLater = new ReferenceInvoker(1, homeViewModel, HomeViewModel.class, "renewLater",
                            "renewLater(Lcom/telvivik/player/data/renew/RenewNotice;)V", 0, 11);
                    composer.updateRememberedValue(cachedLater);
                }
                ClickAction renewLaterAction = (ClickAction) cachedLater;
                composer.end(false);
                composer.startReplaceGroup(-850767121);
                boolean vmChanged2 = composer.changedInstance(homeViewModel);
                Object cachedTomorrow = composer.rememberedValue();
                if (vmChanged2 || cachedTomorrow == ComposerEmpty.INSTANCE) {
                    cachedTomorrow = new ReferenceInvoker(1, homeViewModel, HomeViewModel.class, "renewRemindTomorrow",
                            "renewRemindTomorrow(Lcom/telvivik/player/data/renew/RenewNotice;)V", 0, 12);
                    composer.updateRememberedValue(cachedTomorrow);
                }
                ClickAction remindTomorrowAction = (ClickAction) cachedTomorrow;
                Object cachedOpenDialog = ComposerStringHelpers.restartRemembered(-850856434, composer, false);
                if (cachedOpenDialog == ComposerEmpty.INSTANCE) {
                    // Created once; it only touches dialogState, which is itself remembered.
                    cachedOpenDialog = new ResetStateAction(14, dialogState);
                    composer.updateRememberedValue(cachedOpenDialog);
                }
                ComposeFunction0 openDialogAction = (ComposeFunction0) cachedOpenDialog;
                boolean sectionChanged = GraphicsHelpersKt.restartChanged(composer, false, -850844897, sectionState);
                ApiClient apiClient = this.host;
                boolean handlerChanged = sectionChanged | composer.changedInstance(apiClient);
                Object cachedHandler = composer.rememberedValue();
                if (handlerChanged || cachedHandler == ComposerEmpty.INSTANCE) {
                    // Captures the section state and host, so it is rebuilt when either changes;
                    // it also writes pairState.
                    cachedHandler = new ScreenActionHandler(apiClient, sectionState, pairState, 18);
                    composer.updateRememberedValue(cachedHandler);
                }
                ComposeFunction1 screenHandler = (ComposeFunction1) cachedHandler;
                composer.end(false);
                composer.startReplaceGroup(-850800991);
                boolean vmChanged3 = composer.changedInstance(homeViewModel);
                Object cachedDispatch = composer.rememberedValue();
                if (vmChanged3 || cachedDispatch == ComposerEmpty.INSTANCE) {
                    cachedDispatch = new DispatchLambda(11, homeViewModel);
                    composer.updateRememberedValue(cachedDispatch);
                }
                ComposeFunction1 dispatchHandler = (ComposeFunction1) cachedDispatch;
                boolean hostChanged = ComposerHelpers.restartChangedInstance(composer, false, -850798691, apiClient);
                Object cachedNav7 = composer.rememberedValue();
                if (hostChanged || cachedNav7 == ComposerEmpty.INSTANCE) {
                    cachedNav7 = new NavigateAction(apiClient, 7);
                    composer.updateRememberedValue(cachedNav7);
                }
                ComposeFunction0 navigateAction = (ComposeFunction0) cachedNav7;
                // The four pair actions each act on pairState and need no inputs, so each is
                // created once.
                Object cachedReset15 = ComposerStringHelpers.restartRemembered(-850790204, composer, false);
                if (cachedReset15 == ComposerEmpty.INSTANCE) {
                    cachedReset15 = new ResetStateAction(15, pairState);
                    composer.updateRememberedValue(cachedReset15);
                }
                ComposeFunction0 pairAction = (ComposeFunction0) cachedReset15;
                Object cachedReset16 = ComposerStringHelpers.restartRemembered(-850786942, composer, false);
                if (cachedReset16 == ComposerEmpty.INSTANCE) {
                    cachedReset16 = new ResetStateAction(16, pairState);
                    composer.updateRememberedValue(cachedReset16);
                }
                ComposeFunction0 pairAction2 = (ComposeFunction0) cachedReset16;
                Object cachedReset17 = ComposerStringHelpers.restartRemembered(-850778744, composer, false);
                if (cachedReset17 == ComposerEmpty.INSTANCE) {
                    cachedReset17 = new ResetStateAction(17, pairState);
                    composer.updateRememberedValue(cachedReset17);
                }
                ComposeFunction0 pairAction3 = (ComposeFunction0) cachedReset17;
                Object cachedReset18 = ComposerStringHelpers.restartRemembered(-850783610, composer, false);
                if (cachedReset18 == ComposerEmpty.INSTANCE) {
                    cachedReset18 = new ResetStateAction(18, pairState);
                    composer.updateRememberedValue(cachedReset18);
                }
                ComposeFunction0 pairAction4 = (ComposeFunction0) cachedReset18;
                boolean hostChanged2 = ComposerHelpers.restartChangedInstance(composer, false, -850775070, apiClient);
                Object cachedNav8 = composer.rememberedValue();
                if (hostChanged2 || cachedNav8 == ComposerEmpty.INSTANCE) {
                    cachedNav8 = new NavigateAction(apiClient, 8);
                    composer.updateRememberedValue(cachedNav8);
                }
                ComposeFunction0 navigateAction2 = (ComposeFunction0) cachedNav8;
                boolean hostChanged3 = ComposerHelpers.restartChangedInstance(composer, false, -850849698, apiClient);
                Object cachedNav9 = composer.rememberedValue();
                if (hostChanged3 || cachedNav9 == ComposerEmpty.INSTANCE) {
                    cachedNav9 = new NavigateAction(apiClient, 9);
                    composer.updateRememberedValue(cachedNav9);
                }
                ComposeFunction0 navigateAction3 = (ComposeFunction0) cachedNav9;
                composer.end(false);
                ComposeFunction1 renewLaterHandler = (ComposeFunction1) renewLaterAction;
                ComposeFunction1 remindTomorrowHandler = (ComposeFunction1) remindTomorrowAction;
                composer.startReplaceGroup(-850765244);
                boolean hostChanged4 = composer.changedInstance(apiClient);
                Object cachedNav10 = composer.rememberedValue();
                if (hostChanged4 || cachedNav10 == ComposerEmpty.INSTANCE) {
                    cachedNav10 = new NavigateAction(apiClient, 10);
                    composer.updateRememberedValue(cachedNav10);
                }
                ComposeFunction0 navigateAction4 = (ComposeFunction0) cachedNav10;
                composer.end(false);
                // The trailing numbers are composer change and default flags for the many
                // parameters; they must stay in step with the argument list.
                HomeScreenKt.HomeScreen(homeUiState, actionConfig, openDialogAction, focusHandle, screenHandler, dispatchHandler,
                        navigateAction, pairAction, pairAction2, pairAction3, pairAction4, catchupSummary, navigateAction2,
                        navigateAction3, flag, homeDownloadSummary, announcementState, sectionType, renewNotice, renewConfig,
                        renewLaterHandler, remindTomorrowHandler, navigateAction4, composer, 918556032, 6, 0);
                composer.startReplaceGroup(-850762682);
                RenewNotice noticeToShow = null;
                // The confirm dialog is composed only while dialogState holds true.
                if ((Boolean) dialogState.getValue()) {
                    composer.startReplaceGroup(-850758980);
                    boolean scopeChanged = composer.changedInstance(contentScope);
                    Object cachedDismiss = composer.rememberedValue();
                    if (scopeChanged || cachedDismiss == ComposerEmpty.INSTANCE) {
                        // Dismissing closes the dialog and uses the focus handle; it is rebuilt
                        // when the content scope changes.
                        cachedDismiss = new ResetValueAction(contentScope, dialogState, focusHandle);
                        composer.updateRememberedValue(cachedDismiss);
                    }
                    ComposeFunction0 dismissAction = (ComposeFunction0) cachedDismiss;
                    boolean hostChanged5 = ComposerHelpers.restartChangedInstance(composer, false, -850755771, apiClient);
                    Object cachedNav11 = composer.rememberedValue();
                    if (hostChanged5 || cachedNav11 == ComposerEmpty.INSTANCE) {
                        cachedNav11 = new NavigateAction(apiClient, 11);
                        composer.updateRememberedValue(cachedNav11);
                    }
                    ComposeFunction0 confirmAction = (ComposeFunction0) cachedNav11;
                    composer.end(false);
                    ConfirmDialogKt.ConfirmDialog(dismissAction, confirmAction, null, composer, 0);
                }
                composer.end(false);
                ValuePair pair = (ValuePair) pairState.getValue();
                composer.startReplaceGroup(-850733805);
                // A pending pair triggers the placement; its second element is the AdPlacement.
                if (pair != null) {
                    AdPlacement adPlacement = (AdPlacement) pair.second;
                    composer.startReplaceGroup(-1900365883);
                    // Keyed on the pair itself, so a new pair gets a new placement action.
                    boolean pairChanged = composer.changed(pair);
                    Object cachedPlacement = composer.rememberedValue();
                    if (pairChanged || cachedPlacement == ComposerEmpty.INSTANCE) {
                        cachedPlacement = new PlacementAction(pair, messageState, pairState, 20);
                        composer.updateRememberedValue(cachedPlacement);
                    }
                    ComposeFunction0 placementAction = (ComposeFunction0) cachedPlacement;
                    composer.end(false);
                    EffectsKt.ShowPlacement(adPlacement, placementAction, composer, 0);
                }
                composer.end(false);
                String message = (String) messageState.getValue();
                composer.startReplaceGroup(-850721160);
                boolean hostChanged6 = composer.changedInstance(apiClient);
                Object cachedEffect = composer.rememberedValue();
                if (hostChanged6 || cachedEffect == ComposerEmpty.INSTANCE) {
                    cachedEffect = new MessageEffect(messageState, apiClient, null);
                    composer.updateRememberedValue(cachedEffect);
                }
                ComposeFunction2 messageEffect = (ComposeFunction2) cachedEffect;
                composer.end(false);
                // The effect restarts whenever the message changes, including back to null.
                ComposerKt.LaunchedEffect(composer, messageEffect, message);
                StateHolder playlistProblemHolder = StateScreensKt.collectAsState(homeViewModel.playlistProblem, composer);
                RenewNotice currentNotice = (RenewNotice) renewNoticeHolder.getValue();
                // The renew dialog is shown only when a notice exists, says it should show, renew
                // config is enabled, and a playlist problem exists for the same playlist id; all
                // four must hold.
                if (currentNotice != null && currentNotice.shouldShow() && ((RenewConfig) renewConfigHolder.getValue()).isEnabled()) {
                    PlaylistProblem problem = (PlaylistProblem) playlistProblemHolder.getValue();
                    if (problem != null && currentNotice.getPlaylistId() == problem.getPlaylistId()) {
                        noticeToShow = currentNotice;
                    }
                }
                // A matching renew notice takes the place of the playlist error dialog, so the two
                // are never shown in the same frame.
                if (noticeToShow != null) {
                    composer.startReplaceGroup(-601781150);
                    RenewConfig currentConfig = (RenewConfig) renewConfigHolder.getValue();
                    composer.startReplaceGroup(-850690369);
                    // Rebuilt when either the view model or the notice changes, so the callback
                    // always targets the shown notice.
                    boolean renewChanged = composer.changedInstance(homeViewModel) | composer.changed(noticeToShow);
                    Object cachedRenew = composer.rememberedValue();
                    if (renewChanged || cachedRenew == ComposerEmpty.INSTANCE) {
                        cachedRenew = new ActionCallback2(homeViewModel, noticeToShow, 27);
                        composer.updateRememberedValue(cachedRenew);
                    }
                    ComposeFunction0 renewAction = (ComposeFunction0) cachedRenew;
                    composer.end(false);
                    composer.startReplaceGroup(-850687114);
                    boolean vmChanged4 = composer.changedInstance(homeViewModel);
                    Object cachedRelease = composer.rememberedValue();
                    if (vmChanged4 || cachedRelease == ComposerEmpty.INSTANCE) {
                        cachedRelease = new ReleaseAction(homeViewModel, 1);
                        composer.updateRememberedValue(cachedRelease);
                    }
                    ComposeFunction0 releaseAction = (ComposeFunction0) cachedRelease;
                    composer.end(false);
                    RenewComposablesKt.RenewDialog(noticeToShow, currentConfig, renewAction, releaseAction, composer, 0);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-601360294);
                    PlaylistProblem problem = (PlaylistProblem) playlistProblemHolder.getValue();
                    if (problem != null) {
                        // The error message is rebuilt as name, colon and space, then the original
                        // message, e.g. "List A: timeout"; the other fields come from the original
                        // error.
                        ErrorInfo errorInfo = ErrorInfo.copyWith(problem.getError(), 0,
                                ComposerStringHelpers.concat(problem.getName(), ": ", problem.getError().getMessage()), 255);
                        composer.startReplaceGroup(-1900312401);
                        // Rebuilt when the view model, host or problem instance changes.
                        boolean problemChanged = composer.changedInstance(homeViewModel) | composer.changedInstance(apiClient)
                                | composer.changedInstance(problem);
                        Object cachedProblem = composer.rememberedValue();
                        if (problemChanged || cachedProblem == ComposerEmpty.INSTANCE) {
                            cachedProblem = new ScreenActionHandler(homeViewModel, apiClient, problem, 19);
                            composer.updateRememberedValue(cachedProblem);
                        }
                        ComposeFunction1 problemHandler = (ComposeFunction1) cachedProblem;
                        composer.end(false);
                        composer.startReplaceGroup(-1900277803);
                        boolean vmChanged5 = composer.changedInstance(homeViewModel);
                        Object cachedRelease = composer.rememberedValue();
                        if (vmChanged5 || cachedRelease == ComposerEmpty.INSTANCE) {
                            cachedRelease = new ReleaseAction(homeViewModel, 0);
                            composer.updateRememberedValue(cachedRelease);
                        }
                        ComposeFunction0 releaseAction = (ComposeFunction0) cachedRelease;
                        composer.end(false);
                        // The dialog is offered every ErrorAction value, with TRY_AGAIN combined
                        // into that list.
                        KindScreensKt.ErrorDialog(errorInfo, problemHandler, releaseAction,
                                ListOps.combine(ArrayOps.toList(ErrorAction.VALUES), ErrorAction.TRY_AGAIN), composer, 0, 0);
                    }
                    composer.end(false);
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
