/*
 * One set of strings serves three roles: the label keys the server fills in, the buttons' data-k
 * ids, and the error codes the page looks up among its labels.
 */
package app.drarovio

/** Labels of the phone remote page; [defaultName] is the JSON key the page reads. */
enum class MessageKey(@JvmField val defaultName: String) {
    /**
     * Each defaultName must stay equal to the page's data-k value or element id, or that button
     * loses its label and its command.
     */
    TITLE("title"), PLACEHOLDER("placeholder"), SEND("send"), HINT_SEARCH("hintSearch"),
    HINT_NO_SEARCH("hintNoSearch"), UP("up"), DOWN("down"), LEFT("left"), RIGHT("right"), OK("ok"),
    BACK("back"), HOME("home"), GUIDE("guide"), CHANNEL_DOWN("channelDown"), PLAY_PAUSE("playPause"),
    CHANNEL_UP("channelUp"), VOLUME_DOWN("volumeDown"), MUTE("mute"), VOLUME_UP("volumeUp"), SENT("sent"),
    NEED_SEARCH("needSearch"), NOT_IN_FRONT("notInFront"), OFFLINE("offline"), NOT_CONNECTED("notConnected"),
    DISCONNECTED("disconnected"), CODE_TITLE("codeTitle"), CODE_BODY("codeBody"), CODE_LABEL("codeLabel"),
    CONNECT("connect"), WRONG_CODE("wrongCode"), CLOSED("closed"), FULL("full"), WAIT("wait"),
}
