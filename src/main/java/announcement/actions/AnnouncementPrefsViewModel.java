/*
 * Hilt supplies both constructor arguments, and the store's preferences flow is exposed unchanged
 * through state as a raw Flow whose element type the declaration does not give.
 */
package announcement.actions;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import kotlinx.coroutines.flow.Flow;
import com.telvivik.player.data.announcement.AnnouncementManager;
import com.telvivik.player.data.announcement.AnnouncementPrefsStore;

/**
 * Exposes the stored announcement preferences as a Flow.
 */
@HiltViewModel
public final class AnnouncementPrefsViewModel extends ViewModel {

    public final AnnouncementPrefsStore repository;

    public final AnnouncementManager preferences;

    /**
     * Collectors see whatever the store's flow emits; nothing here maps, caches or shares it.
     */
    public final Flow state;

    @Inject
    public AnnouncementPrefsViewModel(AnnouncementPrefsStore repository,
                            AnnouncementManager preferences) {
        super();
        this.repository = repository;
        this.preferences = preferences;

        // The flow is obtained once, at construction. The preferences manager field is held but
        // not read here.
        this.state = repository.getPrefs();
    }
}
