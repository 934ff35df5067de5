package com.telvivik.player.data.local.dao;

/**
 * Declares no queries of its own.
 */
public interface FavoriteDao {}
