/*
 * Composable content that builds a detail-screen header from two states and passes the results to
 * b_2.Q. detailState holds an optional MovieMetadata and fallbackState an optional Channel. Images
 * prefer the metadata and fall back to the channel. Year, rating and a count line are joined into
 * one summary, and at most three genres are kept. The channel's favourite flag is read, and a
 * toggleFavorite reference bound to the SeriesViewModel is remembered as the toggle action.
 */
package app.ui2;

import android.support.v4.media.session.b_2;
import app.data.model.Channel;
import app.data.model.MovieMetadata;
import app.flow.ReceiverDispatchFunction;
import app.series.SeriesViewModel;
import app.ui.badge.ComposerStringHelpers;
import collections.CollectionFactory;
import collections.CollectionUtils;
import collections.EmptyList;
import functions.Function0;
import functions.Function3;
import java.util.List;
import layout.CatchupPagerScope;
import reflect.ClickAction;
import resources.StringResources;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.MutableState;
import runtime.State;
import util.Unit;

public final class DetailHeaderContent implements Function3 {
    public final Function0 onClick;
    public final SeriesViewModel detailViewModel;
    public final MutableState detailState;
    public final MutableState fallbackState;
    public final MutableState genres;
    public final int count;

    public DetailHeaderContent(Function0 function0, SeriesViewModel seriesViewModel, MutableState object, MutableState object2, MutableState object3, int n) {
        this.onClick = function0;
        this.detailViewModel = seriesViewModel;
        this.detailState = object;
        this.fallbackState = object2;
        this.genres = object3;
        this.count = n;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        CatchupPagerScope catchupPagerScope = (CatchupPagerScope) object;
        Composer composer = (Composer) object2;
        // Skip when the parameters are unchanged and the composer allows skipping.
        if ((((Number) object3).intValue() & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            State detailState = this.detailState;
            MovieMetadata detail = (MovieMetadata) detailState.getValue();
            State fallbackState = this.fallbackState;
            String backdropUrl;
            // The backdrop uses the metadata backdropUrl when both the metadata and that URL are
            // non-null. Otherwise it uses the channel's logoUrl, or null when no channel is set.
            if (detail == null || (backdropUrl = detail.backdropUrl) == null) {
                Channel fallback = (Channel) fallbackState.getValue();
                if (fallback != null) {
                    backdropUrl = fallback.logoUrl;
                } else {
                    backdropUrl = null;
                }
            }
            MovieMetadata posterDetail = (MovieMetadata) detailState.getValue();
            String posterUrl;
            // The poster follows the same order, so with no metadata both images use the same
            // channel logo.
            if (posterDetail == null || (posterUrl = posterDetail.posterUrl) == null) {
                Channel fallback = (Channel) fallbackState.getValue();
                if (fallback != null) {
                    posterUrl = fallback.logoUrl;
                } else {
                    posterUrl = null;
                }
            }
            Channel channel = (Channel) fallbackState.getValue();
            String name;
            if (channel != null) {
                name = channel.name;
            } else {
                name = null;
            }
            // The name comes only from the channel. A missing channel or a null name becomes "",
            // so b_2.Q never receives a null name.
            if (name == null) {
                name = "";
            }
            MovieMetadata yearDetail = (MovieMetadata) detailState.getValue();
            Integer year;
            String yearText;
            if (yearDetail != null && (year = yearDetail.year) != null) {
                yearText = year.toString();
            } else {
                yearText = null;
            }
            MovieMetadata ratingDetail = (MovieMetadata) detailState.getValue();
            String rating;
            String ratingText;
            // The rating part is formatRating's result with a star and a space in front, e.g. a
            // result of 7.5 becomes "★ 7.5". A null result leaves the part out.
            if (ratingDetail != null && (rating = ratingDetail.formatRating()) != null) {
                ratingText = "\u2605 ".concat(rating);
            } else {
                ratingText = null;
            }
            List items = (List) this.genres.getValue();
            // An empty list is treated like null, so the count line is dropped instead of showing
            // zero items.
            if (items == null || items.isEmpty()) {
                items = null;
            }
            // The plural lookups run only in one branch, so they sit inside a replace group that
            // the matching end(false) closes.
            composer.startReplaceGroup(-1106408178);
            String countText;
            if (items == null) {
                countText = null;
            } else {
                // The count line joins two plural strings with " · ": one built from the list size
                // and one from count. For example, 4 items and a count of 2 give both quantities
                // on one line.
                String itemCount = StringResources.pluralStringResource(2131623959, items.size(), new Object[]{items.size()}, composer);
                int n = this.count;
                countText = ComposerStringHelpers.concat(itemCount, " \u00b7 ", StringResources.pluralStringResource(2131623957, n, new Object[]{n}, composer));
            }
            composer.end(false);
            // listOfNotNull drops missing parts before joining them with "  ·  ". A year of 2020
            // with no rating and no count gives just "2020"; all three missing gives "".
            String summary = CollectionUtils.joinToString(CollectionFactory.listOfNotNull(new String[]{yearText, ratingText, countText}), "  \u00b7  ", null, null, null, 62);
            MovieMetadata genreDetail = (MovieMetadata) detailState.getValue();
            Object detailGenres;
            if (genreDetail != null) {
                detailGenres = genreDetail.genres;
            } else {
                detailGenres = null;
            }
            // take(3) keeps at most the first three genres; missing metadata or a null genre list
            // gives an empty list.
            List shownGenres = CollectionUtils.take(detailGenres == null ? EmptyList.INSTANCE : (Iterable) detailGenres, 3);
            Channel favoriteChannel = (Channel) fallbackState.getValue();
            // With no channel loaded, the favourite flag stays null rather than false.
            Boolean isFavorite = favoriteChannel != null ? Boolean.valueOf(favoriteChannel.isFavorite) : null;
            composer.startReplaceGroup(-1106393348);
            SeriesViewModel viewModel = this.detailViewModel;
            boolean changed = composer.changedInstance(viewModel);
            Object remembered = composer.rememberedValue();
            // The function reference is built on first composition and rebuilt only when the view
            // model instance changes, so the toggle action stays the same object across
            // recompositions.
            if (changed || remembered == ComposerEmpty.INSTANCE) {
                remembered = new ReceiverDispatchFunction(0, viewModel, SeriesViewModel.class, "toggleFavorite", "toggleFavorite()V", 0, 23);
                composer.updateRememberedValue(remembered);
            }
            ClickAction clickAction = (ClickAction) remembered;
            composer.end(false);
            Function0 onToggleFavorite = (Function0) clickAction;
            // The literal 0.0F and 0 are passed to b_2.Q as given.
            b_2.Q(backdropUrl, posterUrl, name, summary, shownGenres, this.onClick, isFavorite, onToggleFavorite, 0.0F, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
