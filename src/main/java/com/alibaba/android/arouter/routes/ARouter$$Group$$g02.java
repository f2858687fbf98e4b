package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.common.g02_complaint.g02_01complaint.ui.ComplaintActivity;

import java.util.Map;

public class ARouter$$Group$$g02 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // As with the other mixed-case keys, the stored path is the lowercased copy of the key.
    atlas.put("/g02/01/ComplaintActivity", RouteMeta.build(RouteType.ACTIVITY, ComplaintActivity.class, "/g02/01/complaintactivity", "g02", null, -1, Integer.MIN_VALUE));
  }
}
