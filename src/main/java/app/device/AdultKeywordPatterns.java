/*
 * Shared case-sensitive regex that matches adult-content markers such as XXX, ADULTS, PORN, +18
 * and 18+.
 */
package app.device;

import kotlin.text.Regex;

public abstract class AdultKeywordPatterns {
    public static final Regex adultPattern = new Regex("\\bXXX\\b|\\bADULTE?S?\\b|FOR ADULTS|\\+\\s?18(?!\\d)|(?<![\\d+])18\\s?\\+|\\bPORN|\\bEROTI[CK]|\u0644\u0644\u0643\u0628\u0627\u0631");
}
