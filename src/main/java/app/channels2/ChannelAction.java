/*
 * Enumerates seven channel actions, WATCH_NOW through CLOSE, in declaration order.
 */
package app.channels2;

public enum ChannelAction {
   WATCH_NOW,
   SET_REMINDER,
   REMOVE_REMINDER,
   RECORD,
   CANCEL_RECORDING,
   FAVORITE,
   CLOSE;
}
