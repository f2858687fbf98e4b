package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.common.g11_01_pay_order.ui.PayOrderActivity;

import java.util.Map;

/**
 * The group name "g011" must equal the key's first segment. A path beginning "/g11/" would name a
 * different group and would not reach this class.
 */
public class ARouter$$Group$$g011 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/g011/01/PayOrderActivity", RouteMeta.build(RouteType.ACTIVITY, PayOrderActivity.class, "/g011/01/payorderactivity", "g011", null, -1, Integer.MIN_VALUE));
  }
}
