/*
 * A two-way Composable callback. Variant 0, set by the constructor that takes a List and a Long,
 * re-calls ChannelDetailsScreens.ChannelCard. Variant 1, set by the constructor that takes two
 * Strings and an ArrayList, re-calls LabeledListCard. Both variants share the loosely typed fields
 * extra and payload, and invoke casts them back according to the variant. Which flag field
 * receives bit 0 also swaps between the two branches.
 */
package app.channels2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class CardLambda implements Function2 {
    // 0 renders ChannelCard, 1 renders LabeledListCard
    public final int variant;
    public final String title;
    /**
     * Holds a List in variant 0 and a String in variant 1. The cast in invoke matches whichever
     * constructor was used.
     */
    public final Object extra;
    public final Serializable payload;
    public final int position;
    public final List items;
    public final int primaryFlags;
    public final int secondaryFlags;

    public CardLambda(String title, String extra, ArrayList payload, int position,
                      List items, int primaryFlags, int secondaryFlags) {
        // Sends this instance to the default branch, which expects payload to be an ArrayList and
        // extra to be a String.
        this.variant = 1;
        this.title = title;
        this.extra = extra;
        this.payload = payload;
        this.position = position;
        this.items = items;
        this.primaryFlags = primaryFlags;
        this.secondaryFlags = secondaryFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        Integer changedValue = (Integer) changedArg;
        switch (variant) {
            case 0: {
                changedValue.intValue();
                // In this branch secondaryFlags becomes the changed mask, and primaryFlags is
                // passed as a plain argument before the composer.
                int changed = O.c_2.e0(this.secondaryFlags | 1);
                ChannelDetailsScreens.ChannelCard(this.items, this.position, this.title, (List) this.extra, (Long) this.payload, this.primaryFlags, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                changedValue.intValue();
                // Here the roles are reversed: primaryFlags gets bit 0 and becomes the mask, while
                // secondaryFlags is passed last as a separate argument.
                int changed = O.c_2.e0(this.primaryFlags | 1);
                String title = this.title;
                ArrayList payload = (ArrayList) this.payload;
                List items = this.items;
                int secondaryFlags = this.secondaryFlags;
                ChannelDetailsScreens.LabeledListCard(title, (String) this.extra, payload, this.position, items, composer, changed, secondaryFlags);
                return Unit.INSTANCE;
            }
        }
    }

    public CardLambda(List items, int position, String title, List extra,
                      Long payload, int primaryFlags, int secondaryFlags) {
        this.variant = 0;
        this.items = items;
        this.position = position;
        this.title = title;
        this.extra = extra;
        this.payload = payload;
        this.primaryFlags = primaryFlags;
        this.secondaryFlags = secondaryFlags;
    }
}
