package app.navigation;

import java.net.URLEncoder;
import java.util.List;

/**
 * Two-argument callback that sends the navigation service to a route; mode 0 goes to the player, 1
 * to a VOD category, and others to a series category.
 */
public final class CategoryRequestFunction implements j4.e_2 {
    public final int mode;
    public final G1.E_2 service;

    public CategoryRequestFunction(G1.E_2 apiClient, int i) {
        this.mode = i;
        this.service = apiClient;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        try {
            switch (this.mode) {
                case 0:
                    List list = (List) obj;
                    ((Integer) obj2).getClass();
                    G1.E_2.m(this.service, "player", null, 6);
                    return W3.B_2.a;
                case 1:
                    // Both path segments are URL-encoded, so slashes or spaces in names cannot
                    // split or corrupt the route.
                    String str = "category/VOD/" + URLEncoder.encode((String) obj, "UTF-8") + "/" + URLEncoder.encode((String) obj2, "UTF-8");
                    G1.E_2.m(this.service, str, null, 6);
                    return W3.B_2.a;
                default:
                    String str2 = "category/SERIES/" + URLEncoder.encode((String) obj, "UTF-8") + "/" + URLEncoder.encode((String) obj2, "UTF-8");
                    G1.E_2.m(this.service, str2, null, 6);
                    return W3.B_2.a;
            }
        } catch (Throwable thrown) {
            // UnsupportedEncodingException cannot be declared on h, so it is passed on unchecked.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the checked encoding exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
