/*
 * Collects app settings and switches the enricher's metadata enrichment on or off for each emitted
 * settings value.
 */
package com.telvivik.player.data.metadata;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.data.model.AppSettings;
import app.data.model.NetworkProfile;

public final class VisibilityCollector implements FlowCollector {
   final MovieMetadataEnricher owner;

   @Override
   public final Object emit(Object value, Continuation continuation) {
      AppSettings settings = (AppSettings)value;
      MovieMetadataEnricher enricher = this.owner;
      boolean enabled;
      // Enrichment is on only when metadataEnrichment is set and the network profile has neither
      // disableMetadataPrefetch nor lowRamNetwork set; every other combination falls through to
      // false.
      label21: {
         if(settings.metadataEnrichment) {
            NetworkProfile network = settings.network;
            if(!network.disableMetadataPrefetch && !network.lowRamNetwork) {
               enabled = true;
               break label21;
            }
         }

         enabled = false;
      }

      MovieMetadataEnricher.setEnrichmentEnabled(enricher, enabled);
      Unit unit = Unit.INSTANCE;
      return unit;
   }

   public VisibilityCollector(MovieMetadataEnricher owner) {
      this.owner = owner;
   }
}
