/*
 * Adds the single activity route of group a09 to the router's map. Its key has no section number,
 * only /a09/ui/, and the RouteMeta keeps the path lower-cased.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.neighborhoodlife.a09_invite_info.ui.InviteInfoActivity;

import java.util.Map;

public class ARouter$$Group$$a09 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/a09/ui/InviteInfoActivity", RouteMeta.build(RouteType.ACTIVITY, InviteInfoActivity.class, "/a09/ui/inviteinfoactivity", "a09", null, -1, Integer.MIN_VALUE));
  }
}
