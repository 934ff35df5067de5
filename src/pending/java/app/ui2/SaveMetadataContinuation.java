package app.ui2;

import app.data.model.Channel;

import java.util.List;

/**
 * Coroutine body that saves metadata for a single item.
 */
public final class SaveMetadataContinuation extends c4.i_2 implements j4.e_2 {
    public final MetadataViewModel viewModel;

    public final Channel item;

    public final String categoryName;

    public SaveMetadataContinuation(MetadataViewModel viewModel, Channel item, String categoryName, a4.d_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.item = item;
        this.categoryName = categoryName;
    }

    @Override
    public final Object h(Object scope, Object completion) {
        // Builds a fresh copy for this completion, then runs its body at once with a unit result.
        return ((SaveMetadataContinuation) p((a4.d_2) completion, (v4.x_2) scope)).t(W3.B_2.a);
    }

    @Override
    public final a4.d_2 p(a4.d_2 completion, Object value) {
        // Copies the captured view model, item and category into a new instance, so each run has
        // its own state.
        return new SaveMetadataContinuation(viewModel, item, categoryName, completion);
    }

    @Override
    public final Object t(Object result) {
        P.I_2.B(result);
        // The single item is wrapped in a list so the batch save method can be reused.
        List list = P.G_2.W(item);
        String str = categoryName;
        // Runs on the calling coroutine; the save is not awaited beyond this call.
        viewModel.saveMetadata(str, list);
        return W3.B_2.a;
    }
}
