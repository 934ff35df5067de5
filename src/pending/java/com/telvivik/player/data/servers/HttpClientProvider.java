/*
 * Builds a client on demand according to variant each time a() is called. Variant 0 and every
 * value outside 1 to 3 use ServerHealthChecker factory methods. Variants 1 and 2 copy the
 * checker's probe client through its a() builder, and variant 3 copies its reach client. Each of
 * these three changes the copy and wraps it in a new L4.z_2.
 */
package com.telvivik.player.data.servers;

import java.net.Proxy;

public final class HttpClientProvider implements j4.a_2 {
   public final int variant;
   public final ServerHealthChecker checker;

   public HttpClientProvider(ServerHealthChecker checker, int variant) {
      this.variant = variant;
      this.checker = checker;
   }

   @Override
   public final Object a() {
      switch(this.variant) {
      case 0:
         return ServerHealthChecker.createProbeClient(this.checker);
      case 1:
         L4.y_2 directBuilder = this.checker.getProbeClient().a();
         directBuilder.c(Proxy.NO_PROXY);
         return new L4.z_2(directBuilder);
      case 2:
         L4.y_2 noRedirectBuilder = this.checker.getProbeClient().a();
         noRedirectBuilder.h = false;
         noRedirectBuilder.i = false;
         return new L4.z_2(noRedirectBuilder);
      case 3:
         L4.y_2 reachBuilder = this.checker.getReachClient().a();
         reachBuilder.c(Proxy.NO_PROXY);
         return new L4.z_2(reachBuilder);
      default:
         // Reached by 4, -1 or any other unlisted variant.
         return ServerHealthChecker.createDnsCheckClient(this.checker);
      }
   }
}
