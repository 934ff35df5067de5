/*
 * Interface that supplies LocaleData and turns a tag string into a Locale.
 */
package app.locale;

import java.util.Locale;

public interface LocaleResolver {
    LocaleData getLocaleData();

    Locale parseLocale(String tag);
}
