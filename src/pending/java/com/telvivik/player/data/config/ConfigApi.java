package com.telvivik.player.data.config;

import d5.t_2;

/**
 * Retrofit-style service that fetches the app configuration for one platform and device id.
 */
public interface ConfigApi {
   @d5.f_2("api/app/configuration")
   Object fetchConfiguration(@t_2("platform") String platform, @t_2("deviceId") String deviceId, a4.d_2<? super AppConfigDto> $completion);
}
