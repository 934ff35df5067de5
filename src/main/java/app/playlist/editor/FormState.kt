/*
 * Immutable snapshot of the playlist edit form: FormStateJob seeds it from storage, SubmitFormJob
 * reads it to build the edit.
 */
package app.playlist.editor

import app.data.model.PlaylistType

/** The seeded/typed Edit form state. */
internal data class FormState(
    val loaded: Boolean,
    val type: PlaylistType,
    val name: String,
    val url: String,
    val isOneClick: Boolean,
    val username: String,
    val password: String,
    val hasExistingPassword: Boolean,
    val epgUrl: String,
    val userAgent: String,
) {
    /**
     * Lists every field in declaration order under the name Form.
     */
    override fun toString(): String =
        "Form(loaded=" + loaded + ", type=" + type + ", name=" + name + ", url=" + url +
            ", isOneClick=" + isOneClick + ", username=" + username + ", password=" + password +
            ", hasExistingPassword=" + hasExistingPassword + ", epgUrl=" + epgUrl +
            ", userAgent=" + userAgent + ")"
}
