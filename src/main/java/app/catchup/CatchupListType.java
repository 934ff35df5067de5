/*
 * Four constants naming catch-up list kinds: CATS, CHANNELS, DAYS, PROGS.
 */
package app.catchup;

public enum CatchupListType {
   CATS,
   CHANNELS,
   DAYS,
   PROGS;
}
