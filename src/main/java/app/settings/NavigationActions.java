/*
 * Zero-argument callbacks that each pass one fixed value to a stored one-argument function, chosen
 * by an integer case id set at construction. Cases 0 and 17 pass a new PinSetNewState(null) and 1
 * and 18 pass UiHelpers.INSTANCE. Case 2 passes true, 3 and 9 pass null, 4 to 16 pass fixed
 * strings, and 19, 22 and 23 pass an empty string. Cases 20 and 21 pass ContentType values and 24
 * onward pass SectionType values. Every case returns Unit.INSTANCE.
 */
package app.settings;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.home.SectionType;
import app.player3.ContentType;
import kotlin.Unit;

public final class NavigationActions implements Function0 {

    /**
     * Selects the branch in invoke. Any id above 28 falls to the default, which passes
     * SectionType.SERIES just as case 28 does.
     */
    public final int $r8$classId;
    /**
     * Receives every value. invoke calls it without a null check, so a null function fails with
     * NullPointerException on the first call.
     */
    public final Function1 L$0;

    public NavigationActions(int i, Function1 function1) {
        this.$r8$classId = i;
        this.L$0 = function1;
    }

    /**
     * Fixes the case id at 8, so invoke passes the string "LIVE" to function1.
     */
    public NavigationActions(Function1 function1, MutableState state) {
        this.$r8$classId = 8;
        this.L$0 = function1;
    }

    @Override
    public final Object invoke() {
        // Several ids send the same value: 6, 7 and 14 all pass "downloads", and 24 and 25 both
        // pass SectionType.LIVE. Editing one case leaves the others unchanged.
        switch (this.$r8$classId) {
            case 0:
                this.L$0.invoke(new PinSetNewState(null));
                return Unit.INSTANCE;
            case 1:
                this.L$0.invoke(UiHelpers.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.L$0.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.L$0.invoke(null);
                return Unit.INSTANCE;
            case 4:
                this.L$0.invoke("announcements");
                return Unit.INSTANCE;
            case 5:
                this.L$0.invoke("catchup");
                return Unit.INSTANCE;
            case 6:
                this.L$0.invoke("downloads");
                return Unit.INSTANCE;
            case 7:
                this.L$0.invoke("downloads");
                return Unit.INSTANCE;
            case 8:
                this.L$0.invoke("LIVE");
                return Unit.INSTANCE;
            case 9:
                this.L$0.invoke(null);
                return Unit.INSTANCE;
            case 10:
                this.L$0.invoke("setup");
                return Unit.INSTANCE;
            case 11:
                this.L$0.invoke("repair");
                return Unit.INSTANCE;
            case 12:
                this.L$0.invoke("dvr");
                return Unit.INSTANCE;
            case 13:
                this.L$0.invoke("dvr-storage");
                return Unit.INSTANCE;
            case 14:
                this.L$0.invoke("downloads");
                return Unit.INSTANCE;
            case 15:
                this.L$0.invoke("tutorial");
                return Unit.INSTANCE;
            case 16:
                this.L$0.invoke("servers");
                return Unit.INSTANCE;
            case 17:
                this.L$0.invoke(new PinSetNewState(null));
                return Unit.INSTANCE;
            case 18:
                this.L$0.invoke(UiHelpers.INSTANCE);
                return Unit.INSTANCE;
            case 19:
                this.L$0.invoke("");
                return Unit.INSTANCE;
            case 20:
                this.L$0.invoke(ContentType.CHANNELS);
                return Unit.INSTANCE;
            case 21:
                this.L$0.invoke(ContentType.CATEGORIES);
                return Unit.INSTANCE;
            case 22:
                this.L$0.invoke("");
                return Unit.INSTANCE;
            case 23:
                this.L$0.invoke("");
                return Unit.INSTANCE;
            case 24:
                this.L$0.invoke(SectionType.LIVE);
                return Unit.INSTANCE;
            case 25:
                this.L$0.invoke(SectionType.LIVE);
                return Unit.INSTANCE;
            case 26:
                this.L$0.invoke(SectionType.MOVIES);
                return Unit.INSTANCE;
            case 27:
                this.L$0.invoke(SectionType.MOVIES);
                return Unit.INSTANCE;
            case 28:
                this.L$0.invoke(SectionType.SERIES);
                return Unit.INSTANCE;
            // Reached for 29 and every larger or negative id.
            default:
                this.L$0.invoke(SectionType.SERIES);
                return Unit.INSTANCE;
        }
    }
}
