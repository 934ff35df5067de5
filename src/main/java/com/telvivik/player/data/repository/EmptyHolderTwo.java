/*
 * Declares a second final class with no members of any kind.
 */
package com.telvivik.player.data.repository;

public final class EmptyHolderTwo {}
