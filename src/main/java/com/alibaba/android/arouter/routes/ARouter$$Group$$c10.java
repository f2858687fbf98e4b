/*
 * Puts the single route of group "c10" into the router's table, keyed by the mixed-case path that
 * callers use.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.idleshare.c10_pay_res.c10_01_payres.ui.ShareGoodsPayResActivity;

import java.util.Map;

/**
 * Registers the routes of group "c10": the pay result of shared goods.
 */
public class ARouter$$Group$$c10 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // -2147483648 is the literal value of Integer.MIN_VALUE, so this entry ends like the other
    // groups' entries.
    atlas.put("/c10/c10_01/goodsPayRes", RouteMeta.build(RouteType.ACTIVITY, ShareGoodsPayResActivity.class, "/c10/c10_01/goodspayres", "c10", null, -1, -2147483648));
  }
}
