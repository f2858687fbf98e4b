/*
 * Adds a single activity route to the caller's map, keyed by its mixed-case path, with metadata
 * holding ComplaintInstructionActivity, group "g08" and the path in lower case.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.common.g08_complaint_instruction.g08_01_complaint_instruction.ui.ComplaintInstructionActivity;

import java.util.Map;

public class ARouter$$Group$$g08 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // If the map already holds an entry under the same key, Map.put replaces it.
    atlas.put("/g08/01/ComplaintInstructionActivity", RouteMeta.build(RouteType.ACTIVITY, ComplaintInstructionActivity.class, "/g08/01/complaintinstructionactivity", "g08", null, -1, Integer.MIN_VALUE));
  }
}
