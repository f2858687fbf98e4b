/*
 * Adds the single d02 route, an activity, to the caller's route map; its key, stored path and
 * group name all agree, so the one entry is found by that exact string.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.mine.d02_order.d02_01_my_order.ui.MyOrderActivity;

import java.util.Map;

/**
 *  我的订单 d02
 */
public class ARouter$$Group$$d02 implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
           atlas.put("/d02/01/my_order_activity", RouteMeta.build(RouteType.ACTIVITY, MyOrderActivity.class, "/d02/01/my_order_activity", "d02", null, -1, Integer.MIN_VALUE));
      }
}
