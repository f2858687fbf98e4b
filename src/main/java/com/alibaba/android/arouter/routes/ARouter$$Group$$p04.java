/*
 * Adds three activity routes of group "p04", covering transfers, to the supplied map. The transfer
 * screen and the transfer-success screen both come from the p04_01 package and share the
 * "/p04/01/ui/" prefix.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.pay.p04_transfer_account.p04_01_transfer_money.ui.TransferMoneyActivity;
import com.fenvovio.pay.p04_transfer_account.p04_01_transfer_money.ui.TransferSuccessActivity;
import com.fenvovio.pay.p04_transfer_account.p04_02_transfer_details.ui.TransferDetailsActivity;

import java.util.Map;

public class ARouter$$Group$$p04 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/p04/01/ui/TransferMoneyActivity", RouteMeta.build(RouteType.ACTIVITY, TransferMoneyActivity.class, "/p04/01/ui/transfermoneyactivity", "p04", null, -1, Integer.MIN_VALUE));
    // This key shares "/p04/01/ui/" with the route above, so only the class-name tail keeps the
    // two keys apart in the map.
    atlas.put("/p04/01/ui/TransferSuccessActivity", RouteMeta.build(RouteType.ACTIVITY, TransferSuccessActivity.class, "/p04/01/ui/transfersuccessactivity", "p04", null, -1, Integer.MIN_VALUE));
    atlas.put("/p04/02/ui/TransferDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, TransferDetailsActivity.class, "/p04/02/ui/transferdetailsactivity", "p04", null, -1, Integer.MIN_VALUE));
  }
}
