package app.drarovio;

import O.f0_2;

public final class DraroVioUiState {
    public final f0_2 pairingCode = O.c_2.Q(null, O.S_2.i);
    public final f0_2 deviceName = O.c_2.Q(null, O.S_2.i);
    public final f0_2 connecting = O.c_2.Q(Boolean.FALSE, O.S_2.i);

    /**
     * A null code never matches, so attempts fail while no pairing is pending.
     */
    public final boolean matchesPairingCode(String attempt) {
        f0_2 code = this.pairingCode;
        return (String) code.getValue() != null && attempt.equals((String) code.getValue());
    }
}
