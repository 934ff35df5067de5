/*
 * Appends a long and a suffix to a caller's StringBuilder and returns the whole builder's text;
 * the class holds no state and cannot be instantiated.
 */
package app.ui.badge;

/** String-building helpers that R8 merged out of the callers' toString code. */
public final class ComposerStringHelpers {
    private ComposerStringHelpers() {
    }

    /** Appends the value and the suffix to the builder and returns its string. */
    public static String finishWith(long value, String suffix, StringBuilder sb) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
