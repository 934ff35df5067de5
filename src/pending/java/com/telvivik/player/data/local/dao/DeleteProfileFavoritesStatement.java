package com.telvivik.player.data.local.dao;

import androidx.room.I_2;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

/**
 * Statement that deletes every favorite row for the profile bound at its single placeholder.
 */
public final class DeleteProfileFavoritesStatement extends I_2 {
    final ProfileFavoritesDaoImpl this$0;

    public DeleteProfileFavoritesStatement(ProfileFavoritesDaoImpl this$0, TelviVikDatabase_Impl database) {
        super(database);
        this.this$0 = this$0;
    }

    @Override // androidx.room.I_2
    public String c() {
        // The delete is filtered by profileId alone, so every favorite of that profile is removed.
        return "DELETE FROM profile_favorites WHERE profileId = ?";
    }
}
