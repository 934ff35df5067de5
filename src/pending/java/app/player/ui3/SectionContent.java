/*
 * Three-argument section body used for the favorites and 4K rows. A $typeFilter of 0 calls
 * ContentSections2.showItemList with a title obtained through l4.a_2.S. Any other value calls
 * showItemList with the literal title "4K" and the extra argument "movies". Both branches share
 * the captured items, VodViewModel, labels, owner, selection state and $openEpg, and both skip
 * drawing under the same flag test.
 */
package app.player.ui3;

import java.util.List;
import java.util.Map;
import j4.Function1;
import j4.Function3;
import W3.Unit;

public final class SectionContent implements Function3 {
    public final int $typeFilter;
    public final List $items;
    public final VodViewModel $vaultRepository;
    public final Map $labels;
    public final String $owner;
    public final f0.n_2 $selectionState;
    public final Function1 $openEpg;

    public SectionContent(List list, VodViewModel vodViewModel, Map map, String str, f0.n_2 selectionState, Function1 function1, int i) {
        this.$typeFilter = i;
        this.$items = list;
        this.$vaultRepository = vodViewModel;
        this.$labels = map;
        this.$owner = str;
        this.$selectionState = selectionState;
        this.$openEpg = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.$typeFilter) {
            case 0: {
                O.o_2 composer = (O.o_2) obj2;
                // The skip test masks the flags with 17. Example: flags 16 give 16 & 17 = 16, so
                // the section is skipped when composer.B() is true; flags 17 give 17, so the
                // section always draws.
                if ((((Number) obj3).intValue() & 17) == 16 && composer.B()) {
                    composer.O();
                } else {
                    String titleText = l4.a_2.S(2131689884, composer);
                    ContentSections2.showItemList(titleText, this.$items, this.$vaultRepository, this.$labels, this.$owner, this.$selectionState, this.$openEpg, null, null, null, null, composer, 0, 0, 1920);
                }
                return Unit.INSTANCE;
            }
            default: {
                O.o_2 composer2 = (O.o_2) obj2;
                if ((((Number) obj3).intValue() & 17) == 16 && composer2.B()) {
                    composer2.O();
                } else {
                    // This call passes "movies" where branch 0 passes null, and its trailing int
                    // arguments differ from branch 0's as well.
                    ContentSections2.showItemList("4K", this.$items, this.$vaultRepository, this.$labels, this.$owner, this.$selectionState, this.$openEpg, "movies", null, null, null, composer2, 12582918, 0, 1792);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
