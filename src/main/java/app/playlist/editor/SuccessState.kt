package app.playlist.editor

import com.telvivik.player.data.playlist.edit.RelinkOutcome

/** A successful submit with its [relink] outcome. */
internal data class SuccessState(val relink: RelinkOutcome) : SubmitState {
    /**
     * Printed as Success(relink=…).
     */
    override fun toString(): String = "Success(relink=" + relink + ")"
}
