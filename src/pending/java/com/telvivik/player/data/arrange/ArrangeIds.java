/*
 * Each method passes the list and an object built from helper classes to another helper, then
 * copies an id or a name from each row that helper returns, in that order, into a new ArrayList.
 */
package com.telvivik.player.data.arrange;

import com.telvivik.player.data.local.dao.CategoryStatRow;
import com.telvivik.player.data.local.dao.ChannelSummary;
import java.util.ArrayList;
import java.util.List;

public final class ArrangeIds {

   public static ArrayList collectItemIds(List all) {
      Iterable sorted = X3.l_2.X0(all, new H3.f_2(13));
      ArrayList ids = new ArrayList(X3.n_2.w0(sorted, 10));
      for (ChannelSummary item : (Iterable<ChannelSummary>) sorted) {
         ids.add(item.getId());
      }

      return ids;
   }

   public static ArrayList collectGroupIds(List all) {
      // Unlike collectItemIds, this keeps each category row's name rather than an id.
      Iterable sorted = X3.l_2.X0(all, P.I_2.j(new R3.G_2(15), new R3.G_2(16)));
      ArrayList names = new ArrayList(X3.n_2.w0(sorted, 10));
      for (CategoryStatRow row : (Iterable<CategoryStatRow>) sorted) {
         names.add(row.getName());
      }

      return names;
   }
}
