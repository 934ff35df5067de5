/*
 * Continuation state for the suspending AnnouncementCenterViewModel.checkChannelAccess. The fields
 * keep that function's locals across suspension. t stores the resumed result, sets the sign bit of
 * label to mark a resumption, and calls checkChannelAccess again with this object so it continues
 * where it stopped.
 */
package announcement.actions;

import java.util.Collection;
import java.util.Iterator;

import app.announcement.AnnouncementCenterItem;

public final class LoadChannelsContinuation extends c4.c_2 {
    public AnnouncementCenterViewModel viewModel;
    public Collection channels;
    public Iterator iterator;
    public AnnouncementCenterItem selected;
    public Collection reminders;
    public Object result;
    public int label;
    public final AnnouncementCenterViewModel owner;

    public LoadChannelsContinuation(AnnouncementCenterViewModel announcementCenterViewModel, c4.c_2 completion) {
        super(completion);
        this.owner = announcementCenterViewModel;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // Setting the top bit leaves the lower bits of label, the resume point, intact.
        this.label |= Integer.MIN_VALUE;
        return AnnouncementCenterViewModel.checkChannelAccess(this.owner, null, this);
    }
}
