/*
 * Builds the metadata API base URL once at class load: a blank host falls back to a local default,
 * a missing trailing slash is added, and api/app/metadata/ is appended.
 */
package com.telvivik.player.data.metadata;

import kotlin.text.StringsKt;

public final class MetadataEndpoints {
   static final MetadataEndpoints INSTANCE = new MetadataEndpoints();
   private static final String BASE_URL;

   static {
      String baseUrl = "http://203.0.113.10/media/";
      if (StringsKt.isBlank("http://203.0.113.10/media/")) {
         baseUrl = "https://127.0.0.1/";
      }

      if (!StringsKt.endsWith(baseUrl, "/", false)) {
         baseUrl = baseUrl.concat("/");
      }

      BASE_URL = baseUrl + "api/app/metadata/";
   }

   public static String getBaseUrl() {
      return BASE_URL;
   }
}
