/*
 * Turns a two-argument call into a navigation on the stored NavHostController, with the route
 * picked by the mode given at construction. Mode 0 checks the argument types and goes to "player".
 * Mode 1 and every other mode build a category route for VOD or SERIES from the two strings, each
 * URL-encoded in UTF-8.
 */
package app.navigation;

import androidx.navigation.NavHostController;

import java.net.URLEncoder;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CategoryRequestFunction implements Function2 {
    public final int mode;
    public final NavHostController service;

    public CategoryRequestFunction(NavHostController apiClient, int i) {
        this.mode = i;
        this.service = apiClient;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        try {
            switch (this.mode) {
                case 0:
                    // Both casts run before navigating, so a non-List first argument, or a second
                    // argument that is null or not an Integer, throws and nothing is navigated.
                    List list = (List) obj;
                    ((Integer) obj2).getClass();
                    this.service.navigate("player");
                    return Unit.INSTANCE;
                case 1:
                    // Encoding keeps separators out of the path segments; for example "Kids &
                    // Family" and "12" give "category/VOD/Kids+%26+Family/12".
                    String str = "category/VOD/" + URLEncoder.encode((String) obj, "UTF-8") + "/" + URLEncoder.encode((String) obj2, "UTF-8");
                    this.service.navigate(str);
                    return Unit.INSTANCE;
                // Any mode other than 0 and 1, such as 2, lands here and builds a SERIES route.
                default:
                    String str2 = "category/SERIES/" + URLEncoder.encode((String) obj, "UTF-8") + "/" + URLEncoder.encode((String) obj2, "UTF-8");
                    this.service.navigate(str2);
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // UnsupportedEncodingException cannot be declared on invoke, so it is passed on unchecked.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the checked encoding exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
