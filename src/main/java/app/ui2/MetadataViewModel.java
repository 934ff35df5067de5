/*
 * Turns a list of channels plus a label into per-item keys through IconsSource.metadataKey and
 * hands them to the injected MovieMetadataEnricher, either to read matching entries as a Flow or
 * to queue each item. Both paths derive keys the same way, so a save and a later read under the
 * same label use identical keys.
 */
package app.ui2;

import androidx.lifecycle.ViewModel;
import com.telvivik.player.data.metadata.MovieMetadataEnricher;
import dagger.hilt.android.lifecycle.HiltViewModel;
import icons.IconsSource;
import app.data.model.Channel;

import java.util.ArrayList;
import java.util.List;
import javax.inject.Inject;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.Flow;

/**
 * Reads and stores metadata for channel items.
 */
@HiltViewModel
public final class MetadataViewModel extends ViewModel {
    public final MovieMetadataEnricher repository;
    
    @Inject
    public MetadataViewModel(MovieMetadataEnricher repository) {
        this.repository = repository;
    }

    /**
     * Keys keep the order of items; an empty items list sends an empty id list to
     * queryEntitiesByIds.
     */
    public final Flow observeMetadata(final String parentLabel, List<Channel> items) {
        // Presized to the item count, because a List is a Collection and the fallback of 10 is not
        // used.
        final List<String> keyList = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (final Channel item : items) {
            keyList.add(IconsSource.metadataKey(item, parentLabel));
        }
        return this.repository.queryEntitiesByIds(keyList);
    }
    
    /**
     * Saves metadata for each item under the given category.
     */
    public final void saveMetadata(String categoryName, List<Channel> items) {
        for (Channel item : items) {
            String streamId = IconsSource.metadataKey(item, categoryName);
            // Each item gets its own enqueue call with false as the third argument, so n items
            // give n calls in list order.
            repository.enqueue(item.getName(), streamId, false);
        }
    }
}
