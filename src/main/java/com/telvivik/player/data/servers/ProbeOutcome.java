package com.telvivik.player.data.servers;

/**
 * Desenlace de login de la última verificación de un servidor.
 */
public enum ProbeOutcome {
    /**
     * Online, or login rejected with a code outside the not-found range.
     */
    ACCEPTED,
    /**
     * Login rejected with no error, or with a code inside that range.
     */
    NOT_FOUND
}
