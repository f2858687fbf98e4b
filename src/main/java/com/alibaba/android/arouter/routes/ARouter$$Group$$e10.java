/*
 * Puts the one route of group "e10" into the router's table when the router loads this group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.mine.e10_evaluation.e10_01_order_evaluation.ui.EvaluationActivity;

import java.util.Map;

/**
 * Single-route "e10" group: the order evaluation screen (annotated /e10/01/orderEvaluation).
 */
public class ARouter$$Group$$e10 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps the capital E of orderEvaluation while the stored path is all lower case.
    // Callers look up by the key.
    atlas.put("/e10/01/orderEvaluation", RouteMeta.build(RouteType.ACTIVITY, EvaluationActivity.class, "/e10/01/orderevaluation", "e10", null, -1, Integer.MIN_VALUE));
  }
}
