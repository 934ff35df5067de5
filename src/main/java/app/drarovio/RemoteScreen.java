/*
 * Names the two screens of the remote feature: home and guide.
 */
package app.drarovio;

public enum RemoteScreen {
	HOME,
	GUIDE
}
