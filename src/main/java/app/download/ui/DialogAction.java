/*
 * Names five dialog actions; nothing here maps them to behaviour.
 */
package app.download.ui;

public enum DialogAction {

    CHIPS,

    DELETE_ALL,

    LIST,

    POPUP,

    CONFIRM
}
