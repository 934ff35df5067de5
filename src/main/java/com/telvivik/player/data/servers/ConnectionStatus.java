package com.telvivik.player.data.servers;

/**
 * Estado de conexión de un servidor tras la última verificación.
 */
public enum ConnectionStatus {
    /** Respondió correctamente. */
    ONLINE,
    /** Respondió, pero el login fue rechazado. */
    LOGIN_REJECTED,
    /** No alcanzó el host. */
    UNREACHABLE,
    /**
     * Constant order fixes ordinal(); add new values at the end if ordinals are stored.
     */
    HTTP_ERROR,
    /** 403/429: el host rechaza/limita. */
    REFUSED,
    /** Otro error HTTP del servidor. */
    SERVER_ERROR,
    /** Bloqueado por DNS. */
    DNS_BLOCKED,
    /** La respuesta fue interceptada. */
    INTERCEPTED
}
