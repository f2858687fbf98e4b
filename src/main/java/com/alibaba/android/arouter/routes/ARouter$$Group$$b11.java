/*
 * Adds two Activity routes, /b11/01/ui/FaceDoor and /b11/02/ui/AddFace, to the supplied map. Each
 * is built with group b11, no parameter types, priority -1 and extra -2147483648.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.communityservice.b01_composite.b01_11_face_door.ui.AddFaceActivity;
import com.fenvovio.communityservice.b01_composite.b01_11_face_door.ui.FaceDoorActivity;

import java.util.Map;

public class ARouter$$Group$$b11 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Meta paths are the lowercased keys, for example /b11/01/ui/facedoor.
    atlas.put("/b11/01/ui/FaceDoor", RouteMeta.build(RouteType.ACTIVITY, FaceDoorActivity.class, "/b11/01/ui/facedoor", "b11", null, -1, -2147483648));
    atlas.put("/b11/02/ui/AddFace", RouteMeta.build(RouteType.ACTIVITY, AddFaceActivity.class, "/b11/02/ui/addface", "b11", null, -1, -2147483648));
  }
}
