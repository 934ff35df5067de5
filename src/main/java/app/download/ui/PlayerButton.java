/*
 * Gives each of six player buttons a fixed int, readable through labelRes or getLabelRes.
 */
package app.download.ui;

public enum PlayerButton {

    PLAY(2131689672),

    PAUSE(2131689671),

    RESUME(2131689673),

    RETRY(2131689674),

    DELETE(2131689670),

    CLOSE(2131689669);


    public final int labelRes;


    PlayerButton(int i) {

        this.labelRes = i;

    }


    public final int getLabelRes() {

        return this.labelRes;

    }

}
