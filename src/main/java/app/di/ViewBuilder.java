/*
 * Builder for Hilt's view components that also holds a View and uses it to hide or show the soft
 * keyboard. build requires the view to be set but returns a ViewComponentImpl that does not
 * receive it.
 */
package app.di;

import android.view.View;
import android.view.inputmethod.InputMethodManager;


import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

public class ViewBuilder implements ViewComponentBuilder, ViewWithFragmentComponentBuilder {
    public View view;

    public ViewBuilder() {
    }

    public ViewBuilder(View view) {
        this.view = view;
    }

    public void hideKeyboard() {
        // Without a held view nothing happens; otherwise the keyboard is hidden for the view's
        // window token.
        View current = this.view;
        if (current != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) current.getContext().getSystemService("input_method");
            inputMethodManager.hideSoftInputFromWindow(current.getWindowToken(), 0);
        }
    }

    public void requestViewFocus() {
        View current = this.view;
        if (current == null) {
            return;
        }
        View focused;
        // An editor view takes focus itself; any other view defers to whatever already has focus
        // in its window, falling back to the content root.
        if (current.isInEditMode() || current.onCheckIsTextEditor()) {
            current.requestFocus();
            focused = current;
        } else {
            focused = current.getRootView().findFocus();
        }

        View target = focused;
        if (focused == null) {
            target = current.getRootView().findViewById(android.R.id.content);
        }

        // The keyboard is requested only when the target's window has focus, and the request is
        // posted to run after pending view work.
        if (target != null && target.hasWindowFocus()) {
            final View shown = target;
            shown.post(() -> ((InputMethodManager) shown.getContext().getSystemService("input_method")).showSoftInput(shown, 0));
        }
    }

    @Override
    public ViewComponentImpl build() {
        FlowBuilderKt.checkRequirement(this.view, View.class);
        return new ViewComponentImpl();
    }

    @Override
    public ViewBuilder view(View view) {
        view.getClass();
        this.view = view;
        return this;
    }
}
