/*
 * Fills a lazy list with the sections of a media detail screen in a fixed top-to-bottom order:
 * header, action row, optional download section, optional extra item, optional plot, then either
 * credits or a summary, and finally related items. Each section is a ComposableLambda wrapping a
 * content object built from the captured view model, callbacks and MutableStates. The states are
 * read when invoke runs, so which optional sections appear depends on their values at that moment.
 * Running the builder again after a state changes yields a different list.
 */
package app.ui2;

import android.content.Context;

import app.data.model.MediaItem;
import app.data.model.MovieDetails;
import app.data.model.MovieMetadata;
import app.mapping.ComposeNodeApplier;
import app.player.ui3.VodDetailViewModel;
import composable.ComposableLambda;
import details.DownloadSection;
import functions.Function0;
import functions.Function1;
import lazy.LazyListScope;
import related.RelatedItemsSection;
import runtime.MutableState;
import runtime.StateHolder;
import text.StringUtils;
import util.Unit;

import java.util.Collection;
import java.util.List;

public final class PlaylistScreen implements Function1 {
    public final MediaItem item;
    /**
     * The start time is a nullable Long passed through unchanged to the header, and the end time
     * is passed the same way to the action row.
     */
    public final Long startTime;
    public final List entries;
    public final Function0 onBack;
    public final VodDetailViewModel viewModel;
    public final MutableState detailsState;
    public final MutableState metadataState;
    public final Long endTime;
    public final Function1 onAction;
    public final MutableState actionState;
    public final MutableState menuState;
    public final MutableState showDownloadState;
    public final MutableState downloadState;
    public final Context context;
    public final MutableState progressState;
    public final MutableState errorState;
    public final MutableState showExtraState;
    public final MutableState plotExpandedState;
    public final MutableState relatedState;
    public final ItemClickHandler clickHandler;
    public final Function1 onRelatedClick;

    public PlaylistScreen(MediaItem item, Long startTime, List entries, Function0 onBack, VodDetailViewModel viewModel,
            MutableState detailsState, MutableState metadataState, Long endTime, Function1 onAction, MutableState actionState,
            MutableState menuState, MutableState showDownloadState, MutableState downloadState, Context context,
            MutableState progressState, MutableState errorState, MutableState showExtraState, MutableState plotExpandedState,
            MutableState relatedState, ItemClickHandler clickHandler, Function1 onRelatedClick) {
        this.item = item;
        this.startTime = startTime;
        this.entries = entries;
        this.onBack = onBack;
        this.viewModel = viewModel;
        this.detailsState = detailsState;
        this.metadataState = metadataState;
        this.endTime = endTime;
        this.onAction = onAction;
        this.actionState = actionState;
        this.menuState = menuState;
        this.showDownloadState = showDownloadState;
        this.downloadState = downloadState;
        this.context = context;
        this.progressState = progressState;
        this.errorState = errorState;
        this.showExtraState = showExtraState;
        this.plotExpandedState = plotExpandedState;
        this.relatedState = relatedState;
        this.clickHandler = clickHandler;
        this.onRelatedClick = onRelatedClick;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        LazyListScope scope = (LazyListScope) scopeArg;
        MediaItem item = this.item;
        List entries = this.entries;
        VodDetailViewModel viewModel = this.viewModel;
        // details and metadata are the same objects as detailsState and metadataState, viewed as
        // StateHolder for reading.
        StateHolder details = this.detailsState;
        Long startTime = this.startTime;
        Function0 onBack = this.onBack;
        MutableState metadataState = this.metadataState;
        // The header and action row are added unconditionally, so they are always the first two
        // items.
        DetailsHeaderContent header = new DetailsHeaderContent(item, startTime, entries, onBack, viewModel, details, metadataState, 0);
        ComposeNodeApplier.addItem(scope, null, new ComposableLambda(-1177307771, header, true), 3);
        MutableState actionState = this.actionState;
        MutableState menuState = this.menuState;
        Long endTime = this.endTime;
        Function1 onAction = this.onAction;
        StateHolder metadata = metadataState;
        ActionRowContent actionRow = new ActionRowContent(endTime, onAction, viewModel, actionState, menuState, 1);
        ComposeNodeApplier.addItem(scope, null, new ComposableLambda(-1391155012, actionRow, true), 3);
        // showDownloadState must hold a non-null Boolean, because it is unboxed here.
        boolean showDownload = (Boolean) this.showDownloadState.getValue();
        MutableState downloadState = this.downloadState;
        // The download section appears while downloads are requested or a download value is
        // present, so a stored download keeps the section visible even after the flag turns false.
        if (showDownload || downloadState.getValue() != null) {
            MutableState progressState = this.progressState;
            MutableState errorState = this.errorState;
            Context context = this.context;
            DownloadSection downloadSection = new DownloadSection(context, viewModel, onAction, downloadState, progressState, errorState);
            ComposeNodeApplier.addItem(scope, null, new ComposableLambda(-1188793632, downloadSection, true), 3);
        }
        // The extra item is a shared instance from PlaylistSingletons rather than a new lambda.
        if ((Boolean) showExtraState.getValue()) {
            ComposeNodeApplier.addItem(scope, null, PlaylistSingletons.extraItem, 3);
        }
        // Prefer the plot from the details, fall back to the metadata's plot.
        MovieDetails movieDetails = (MovieDetails) details.getValue();
        String plot;
        // The metadata plot is consulted only when details are missing or their plot is null. A
        // blank but non-null details plot is kept here and then dropped below. Example: a details
        // plot of "  " with a metadata plot of "Story" shows no plot item.
        if (movieDetails == null || (plot = movieDetails.plot) == null) {
            MovieMetadata movieMetadata = (MovieMetadata) metadata.getValue();
            if (movieMetadata != null) {
                plot = movieMetadata.plot;
            } else {
                plot = null;
            }
        }
        if (plot != null) {
            // A blank plot is treated like a missing one, so whitespace-only text adds no item.
            if (StringUtils.isBlank(plot)) {
                plot = null;
            }
            if (plot != null) {
                MutableState plotExpandedState = this.plotExpandedState;
                PlotTextContent plotContent = new PlotTextContent(plot, plotExpandedState, 0);
                ComposeNodeApplier.addItem(scope, null, new ComposableLambda(-237635483, plotContent, true), 3);
            }
        }
        MovieDetails currentDetails = (MovieDetails) details.getValue();
        // The labeled block lets the credits branch skip the summary, so credits and a summary
        // never both appear.
        creditsBlock: {
            if (currentDetails != null) {
                // When details exist, credits is used directly as a Collection, so it must be
                // non-null. An empty list is treated the same as having no credits.
                Object credits = currentDetails.credits;
                if (((Collection) credits).isEmpty()) {
                    credits = null;
                }
                if (credits != null) {
                    // A shared header item is placed before the credits list.
                    ComposeNodeApplier.addItem(scope, null, PlaylistSingletons.listHeader, 3);
                    ItemListContent listContent = new ItemListContent(0, (List) credits);
                    ComposeNodeApplier.addItem(scope, null, new ComposableLambda(-980929795, listContent, true), 3);
                    break creditsBlock;
                }
            }
            // Without credits, show the metadata's summary when it has one.
            MovieMetadata currentMetadata = (MovieMetadata) metadata.getValue();
            // The summary is shown when details are absent or have no credits, and only if the
            // metadata summary is non-blank.
            if (currentMetadata != null) {
                String summary = currentMetadata.summary;
                if (summary != null) {
                    if (StringUtils.isBlank(summary)) {
                        summary = null;
                    }
                    if (summary != null) {
                        SummaryTextContent summaryContent = new SummaryTextContent(summary, 0);
                        ComposeNodeApplier.addItem(scope, null, new ComposableLambda(-1723734636, summaryContent, true), 3);
                    }
                }
            }
        }
        StateHolder related = this.relatedState;
        // relatedState must hold a non-null List. The related section is added only when that list
        // has at least one entry, and the section receives the state object rather than its
        // current value.
        if (!((List) related.getValue()).isEmpty()) {
            ItemClickHandler clickHandler = this.clickHandler;
            Function1 onRelatedClick = this.onRelatedClick;
            RelatedItemsSection relatedSection = new RelatedItemsSection(clickHandler, onRelatedClick, viewModel, related, 1);
            ComposeNodeApplier.addItem(scope, null, new ComposableLambda(-584457384, relatedSection, true), 3);
        }
        return Unit.INSTANCE;
    }
}
