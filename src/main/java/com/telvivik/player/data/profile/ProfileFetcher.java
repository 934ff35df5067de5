/*
 * Suspending lookup contract that fetches a value for a long id.
 */
package com.telvivik.player.data.profile;

import kotlin.coroutines.Continuation;

public interface ProfileFetcher {

    Object fetch(long id, Continuation p1);
}
