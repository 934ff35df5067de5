/*
 * Composable lambda that renders ComposeSections.SectionWithItems. invoke forwards the title,
 * items, view model, styles, click handler, label and content captured at construction, together
 * with the composer it receives.
 */
package app.series;

import java.util.List;

import runtime.Composer;
import runtime.ComposerKt;

public final class ListScreenContent implements functions.Function2 {
    public final String title;
    public final List items;
    public final SeriesViewModel3 viewModel;
    public final String subtitle;
    public final app.state2.SectionStyle titleStyle;
    public final functions.Function1 onClick;
    public final String label;
    public final app.state2.SectionStyle labelStyle;
    public final String contentDescription;
    public final functions.Function0 content;
    public final int flags;
    public final int changed;

    public ListScreenContent(String title, List items, SeriesViewModel3 viewModel, String subtitle, app.state2.SectionStyle titleStyle, functions.Function1 onClick, String label, app.state2.SectionStyle labelStyle, String contentDescription, functions.Function0 content, int flags, int changed) {
        this.title = title;
        this.items = items;
        this.viewModel = viewModel;
        this.subtitle = subtitle;
        this.titleStyle = titleStyle;
        this.onClick = onClick;
        this.label = label;
        this.labelStyle = labelStyle;
        this.contentDescription = contentDescription;
        this.content = content;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 of the saved flags is set before ComposerKt.updateChangedFlags converts them for
        // the nested call, while the second mask, changed, is passed on just as it was captured.
        int iUpdateChangedFlags =
                ComposerKt.updateChangedFlags(this.flags | 1);
        ComposeSections.SectionWithItems(this.title, this.items, this.viewModel, this.subtitle, this.titleStyle, this.onClick, this.label, this.labelStyle, this.contentDescription, this.content, composer, iUpdateChangedFlags, this.changed);
        return util.Unit.INSTANCE;
    }
}
