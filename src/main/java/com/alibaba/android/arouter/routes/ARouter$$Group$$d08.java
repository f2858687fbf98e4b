/*
 * Registers a single route in the d08 group, mapping its path key to one activity with no declared
 * parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.ui.EvaluationManagementActivity;

import java.util.Map;

public class ARouter$$Group$$d08 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps the mixed-case class name while the stored path is all lowercase. String map
    // keys compare by exact case, so a lookup must use the key as written here.
    atlas.put("/d08/01/EvaluationManagementActivity", RouteMeta.build(RouteType.ACTIVITY, EvaluationManagementActivity.class, "/d08/01/evaluationmanagementactivity", "d08", null, -1, Integer.MIN_VALUE));
  }
}
