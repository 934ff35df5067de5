/*
 * Lazily creates one shared ImageLoader and keeps it in a static field. getService first reads the
 * field without a lock, then checks it again while holding the INSTANCE lock, so only one caller
 * builds the loader. If the application context implements ComponentProvider, it supplies the
 * loader; otherwise a ComponentBuilder on the given context builds one.
 */
package app.player4;

import android.content.Context;

import C0.ComponentBuilder;

import com.telvivik.player.TelviVikApp;

public final class AppServiceHolder {

    public static ImageLoader cachedService;
    public static final AppServiceHolder INSTANCE = new AppServiceHolder();

    public static final ImageLoader getService(Context context) {
        ImageLoader imageLoader = cachedService;
        if (imageLoader == null) {
            synchronized (INSTANCE) {
                imageLoader = cachedService;
                if (imageLoader == null) {
                    Context applicationContext = context.getApplicationContext();
                    ComponentProvider componentProvider = applicationContext instanceof ComponentProvider ? (ComponentProvider) applicationContext : null;
                    if (componentProvider != null) {
                        // A ComponentProvider is cast to the application class so that its
                        // newImageLoader can be called.
                        imageLoader = ((TelviVikApp) componentProvider).newImageLoader();
                    } else {
                        imageLoader = new ComponentBuilder(context).build();
                    }
                    cachedService = imageLoader;
                }
            }
        }
        return imageLoader;
    }
}
