/*
 * Creates LocalBackCallbackOwner through O.c_2.C, passing NO_CALLBACK_OWNER as its value.
 */
package app.sync;

import O.y_2;

public abstract class BackDispatcherHolder {

    public static final y_2 LocalBackCallbackOwner = O.c_2.C(UuidProvider.NO_CALLBACK_OWNER);

}
