/*
 * Defines two kinds of content, channels and categories, as enum constants.
 */
package app.player3;

public enum ContentType {
    CHANNELS,
    CATEGORIES
}
