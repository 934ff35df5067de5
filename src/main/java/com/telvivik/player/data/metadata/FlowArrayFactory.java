/*
 * Gives combine a fresh Map array with one slot per source flow, so three flows produce a Map[3].
 */
package com.telvivik.player.data.metadata;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.Flow;

import java.util.Map;

public final class FlowArrayFactory implements Function0 {
   final Flow[] flowArray;

   public FlowArrayFactory(Flow[] flows) {
      this.flowArray = flows;
   }

   @Override
   public final Object invoke() {
      return new Map[this.flowArray.length];
   }
}
