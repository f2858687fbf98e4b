/*
 * Fills the c09 group's route table with two activity routes, each keyed by a snake_case path that
 * is also passed unchanged as the RouteMeta path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.ui.LeasebackOrderActivity;
import com.fenvovio.mine.c09_leaseback.c09_02_apply_returns.ui.ApplyReturnsActivity;

import java.util.Map;

/**
 *  租回订单 c09
 */
public class ARouter$$Group$$c09 implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
           // Both routes sit under "/c09/01/" and differ only in their last segment, so each put
           // adds a new entry rather than replacing one.
           atlas.put("/c09/01/apply_returns_activity", RouteMeta.build(RouteType.ACTIVITY, ApplyReturnsActivity.class, "/c09/01/apply_returns_activity", "c09", null, -1, Integer.MIN_VALUE));
           atlas.put("/c09/01/leaseback_order_activity", RouteMeta.build(RouteType.ACTIVITY, LeasebackOrderActivity.class, "/c09/01/leaseback_order_activity", "c09", null, -1, Integer.MIN_VALUE));
      }
}
