/*
 * A fixed catalogue of ten night-sky wallpapers. Each entry pairs a short id with a display title
 * and a remote image location.
 */
package app.device;

import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class StarryWallpapers {
    /**
     * The list is built once when the class loads and is read-only, and its order matches the
     * array. The ids are all distinct. The list is raw-typed, so callers must cast its elements to
     * Wallpaper.
     */
    public static final List starryWallpapers = CollectionsKt.listOf(new Wallpaper[]{
            new Wallpaper("stars", "Starry Night", "https://images.unsplash.com/photo-1419242902214-272b3f66ee7a"),
            new Wallpaper("nebula", "Nebula", "https://images.unsplash.com/photo-1462331940025-496dfbfc7564"),
            new Wallpaper("earth", "Earth Orbit", "https://images.unsplash.com/photo-1446776811953-b23d57bd21aa"),
            new Wallpaper("deepblue", "Deep Blue", "https://images.unsplash.com/photo-1470813740244-df37b8c1edcb"),
            new Wallpaper("milkyway", "Milky Way", "https://images.unsplash.com/photo-1475274047050-1d0c0975c63e"),
            new Wallpaper("galaxy", "Galaxy", "https://images.unsplash.com/photo-1444703686981-a3abbc4d4fe3"),
            new Wallpaper("peaks", "Night Peaks", "https://images.unsplash.com/photo-1519681393784-d120267933ba"),
            new Wallpaper("aurora", "Aurora", "https://images.unsplash.com/photo-1483347756197-71ef80e95f73"),
            new Wallpaper("dunes", "Dark Dunes", "https://images.unsplash.com/photo-1477346611705-65d1883cee1e"),
            new Wallpaper("ocean", "Midnight Ocean", "https://images.unsplash.com/photo-1439405326854-014607f694d7")
    });
}
