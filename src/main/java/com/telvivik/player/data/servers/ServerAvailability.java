package com.telvivik.player.data.servers;

/**
 * Disponibilidad reciente de un servidor guardado.
 */
public enum ServerAvailability {
    /** Aún sin verificar. */
    UNKNOWN,
    /** Verificando ahora mismo. */
    CHECKING,
    /**
     * Constant order fixes ordinal(); reordering changes any ordinal that is stored or compared.
     */
    ONLINE,
    BLOCKED,
    NOT_REACHABLE,
    OFFLINE,
    LOGIN_REJECTED,
    NEEDS_STREAMING,
    /** Sin conexión con la VPN activa. */
    OFF_ON_VPN
}
