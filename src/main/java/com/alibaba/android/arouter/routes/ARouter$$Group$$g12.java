/*
 * Puts two activity routes of group "g12" into the given map: the scan-payment screen under
 * "/g12/01/scanPayment" and its result screen under "/g12/02/ScanPayResActivity".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.common.g12_scanpay.g12_01_payment.ui.ScanPaymentActivity;
import com.fenvovio.common.g12_scanpay.g12_02_payres.ui.ScanPayResActivity;

import java.util.Map;

public class ARouter$$Group$$g12 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both entries pass the same trailing arguments, null, -1 and Integer.MIN_VALUE; only the
    // class, the path and the key differ.
    atlas.put("/g12/01/scanPayment", RouteMeta.build(RouteType.ACTIVITY, ScanPaymentActivity.class, "/g12/01/scanpayment", "g12", null, -1, Integer.MIN_VALUE));
    atlas.put("/g12/02/ScanPayResActivity", RouteMeta.build(RouteType.ACTIVITY, ScanPayResActivity.class, "/g12/02/scanpayresactivity", "g12", null, -1, Integer.MIN_VALUE));
  }
}
