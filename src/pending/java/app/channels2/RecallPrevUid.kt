package app.channels2

import app.data.model.Subtask

private class RecallPrevUid(
    private val settings: ChannelListViewModel,
    private val uid: Subtask,
) {
    suspend operator fun invoke() {
        val target = settings.settingsStore
        // Stored as "uid:id", e.g. uid 7 and id 3 give "7:3".
        val enabled = "${uid.uid}:${uid.id}"
        target.putString("recall_prev_uid", enabled)
    }
}
