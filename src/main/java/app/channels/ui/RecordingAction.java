/*
 * Nine recording menu actions, each carrying a fixed English display text in its label field;
 * declaration order sets each ordinal.
 */
package app.channels.ui;

public enum RecordingAction {
    PLAY("Play Recording"),
    STOP("Stop Recording"),
    EDIT("Edit Recording Time"),
    CANCEL("Cancel Scheduled Recording"),
    RETRY("Retry Recording"),
    RENAME("Rename"),
    DETAILS("View Details"),
    DELETE("Delete"),
    CLOSE("Close");

    public final String label;

    RecordingAction(String str) {
        this.label = str;
    }
}
