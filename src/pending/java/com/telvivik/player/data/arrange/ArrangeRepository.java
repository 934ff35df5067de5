package com.telvivik.player.data.arrange;

import com.telvivik.player.data.local.dao.BaseDao;
import com.telvivik.player.data.profile.ProfileStateHolder;
import y4.Flow;

/**
 * Exposes label and order edit streams, both rebuilt whenever the profile id flow emits.
 */
public final class ArrangeRepository {
   public static final int $stable = 8;
   private final Flow labels;
   private final Flow orders;

   public ArrangeRepository(ProfileStateHolder profileHolder, BaseDao dao) {
      z4.n_2 playlistLabels = y4.b0_2.x(profileHolder.getId(), new EditByPlaylistFlow(null, dao));

      // Labels are mapped first, then passed through y4.b0_2.m.
      this.labels = y4.b0_2.m(new UnsafeTransformFlow(playlistLabels));

      Flow distinctOrders = y4.b0_2.m(y4.b0_2.x(profileHolder.getId(),
              new EditListFlow(null, dao)));
      // For orders, y4.b0_2.m runs before the transform, the reverse of labels.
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
