/*
 * Declares no methods; DirectProfileSelection and PickerProfileSelection implement it.
 */
package com.telvivik.player.data.profile;

public interface ProfileSelection {
}
