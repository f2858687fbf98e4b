/*
 * Registers three Activity routes, /c03/01/leasebackIndex, /c03/02/goodsDetail and
 * /c03/03/orderDetail. Each is built with group c03, a null parameter map, priority -1 and extra
 * -2147483648.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.idleshare.c03_leaseback.c03_01_leaseback_index.ui.LeasebackIndexActivity;
import com.fenvovio.idleshare.c03_leaseback.c03_02_goods_detail.ui.LeasebackGoodsDetailActivity;
import com.fenvovio.idleshare.c03_leaseback.c03_03_order_detail.ui.LeasebackOrderDetailActivity;

import java.util.Map;

public class ARouter$$Group$$c03 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // These keys are short camel-case names without a ui segment. The meta path lowercases them;
    // for example, /c03/03/orderDetail becomes /c03/03/orderdetail.
    atlas.put("/c03/01/leasebackIndex", RouteMeta.build(RouteType.ACTIVITY, LeasebackIndexActivity.class, "/c03/01/leasebackindex", "c03", null, -1, -2147483648));
    atlas.put("/c03/02/goodsDetail", RouteMeta.build(RouteType.ACTIVITY, LeasebackGoodsDetailActivity.class, "/c03/02/goodsdetail", "c03", null, -1, -2147483648));
    atlas.put("/c03/03/orderDetail", RouteMeta.build(RouteType.ACTIVITY, LeasebackOrderDetailActivity.class, "/c03/03/orderdetail", "c03", null, -1, -2147483648));
  }
}
