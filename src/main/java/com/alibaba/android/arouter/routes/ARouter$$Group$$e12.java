package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.mine.e12_near.e12_02_near_red_packet.ui.RedpacketActivity;

import java.util.Map;

public class ARouter$$Group$$e12 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The "ui" segment is part of the key, so callers must include it. The stored path is the
    // lowercased form of the key.
    atlas.put("/e12/02/ui/RedpacketActivity", RouteMeta.build(RouteType.ACTIVITY, RedpacketActivity.class, "/e12/02/ui/redpacketactivity", "e12", null, -1, Integer.MIN_VALUE));
  }
}
