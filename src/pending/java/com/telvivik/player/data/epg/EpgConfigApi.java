package com.telvivik.player.data.epg;

/**
 * Endpoint path is relative, so it resolves against the base URL of whatever client builds this
 * interface.
 */
public interface EpgConfigApi {

    /**
     * The result comes back through the continuation argument rather than as a direct return type.
     */
    @d5.f_2("api/app/epg-config")
    Object fetchConfig(a4.d_2<? super EpgConfigResponse> continuation);
}
