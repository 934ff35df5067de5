/*
 * Declares no methods or constants, so implementing it adds no behavior.
 */
package com.telvivik.player.data.local.dao;

public interface DaoMarker {
}
