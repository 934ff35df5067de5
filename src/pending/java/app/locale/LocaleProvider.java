/*
 * Chooses one LocaleResolver when the class initialises: PairingManager on API 24 and above,
 * LegacyLocaleResolver below that.
 */
package app.locale;

import app.compat.LegacyLocaleResolver;
import app.multi.PairingManager;

import android.os.Build;

public abstract class LocaleProvider {
    public static final LocaleResolver PROVIDER = Build.VERSION.SDK_INT >= 24
            ? new PairingManager(6)
            : new LegacyLocaleResolver(10);
}
