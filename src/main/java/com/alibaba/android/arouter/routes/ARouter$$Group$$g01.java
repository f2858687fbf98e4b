package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.common.g01_image_zoom.g01_01_image_zoom.ui.ImageZoomActivity;

import java.util.Map;

public class ARouter$$Group$$g01 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Callers navigate by the mixed-case key, while the RouteMeta carries
    // "/g01/01/imagezoomactivity" as its path.
    atlas.put("/g01/01/ImageZoomActivity", RouteMeta.build(RouteType.ACTIVITY, ImageZoomActivity.class, "/g01/01/imagezoomactivity", "g01", null, -1, Integer.MIN_VALUE));
  }
}
