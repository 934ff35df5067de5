/*
 * Decides whether an InetAddress is publicly routable. Wildcard, loopback, link-local, site-local
 * and multicast addresses return false at once. Any other address counts as public unless its raw
 * bytes fall in one of the two reserved ranges checked below.
 */
package com.telvivik.player.data.servers;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;

public final class AddressClassifier {
   public static final boolean isPublicAddress(InetAddress address) {
      boolean anyLocal = address.isAnyLocalAddress();
      boolean isPublic = true;
      if (!anyLocal && !address.isLoopbackAddress() && !address.isLinkLocalAddress() && !address.isSiteLocalAddress() && !address.isMulticastAddress()) {
         if (address instanceof Inet4Address) {
            byte[] bytes = ((Inet4Address)address).getAddress();
            // 100.64.0.0/10, carrier-grade NAT
            if ((bytes[0] & 255) == 100 && (bytes[1] & 192) == 64) {
               isPublic = false;
            }
         }

         if (address instanceof Inet6Address) {
            byte[] bytes = ((Inet6Address)address).getAddress();
            // fc00::/7, unique local addresses
            if ((bytes[0] & 254) == 252) {
               isPublic = false;
            }
         }

         return isPublic;
      } else {
         return false;
      }
   }
}
