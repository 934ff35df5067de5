/*
 * Two panel modes, FILTERS and LIST, carrying no data of their own.
 */
package announcement.actions;

public enum PanelMode {
    FILTERS,
    LIST;

    PanelMode() {
    }
}
