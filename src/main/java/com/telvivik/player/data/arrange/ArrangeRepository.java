/*
 * Exposes two flows, labels and orders, that restart from the dao whenever the profile id emits,
 * because transformLatest cancels the previous inner flow. Labels pass through CustomNameMapFlow
 * and then drop consecutive equal values. Orders drop consecutive equal values first and then pass
 * through ContentEditGroupCollector.
 */
package com.telvivik.player.data.arrange;

import com.telvivik.player.data.local.dao.ContentEditDao;
import com.telvivik.player.data.profile.ProfileStateHolder;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class ArrangeRepository {
   public static final int $stable = 8;
   private final Flow labels;
   private final Flow orders;

   public ArrangeRepository(ProfileStateHolder profileHolder, ContentEditDao dao) {
      Flow playlistLabels = FlowKt.transformLatest(profileHolder.getId(), new EditByPlaylistFlow(dao));

      this.labels = FlowKt.distinctUntilChanged(new UnsafeTransformFlow(playlistLabels));

      Flow distinctOrders = FlowKt.distinctUntilChanged(FlowKt.transformLatest(profileHolder.getId(),
              new EditListFlow(dao)));
      TransformFlow orderFlow = new TransformFlow(distinctOrders);
      this.orders = orderFlow;
   }

   public final Flow getLabels() {
      return this.labels;
   }

   public final Flow getOrders() {
      return this.orders;
   }
}
