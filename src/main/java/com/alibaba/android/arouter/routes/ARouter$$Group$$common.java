/*
 * Adds the two activity routes of the common group to the map handed to loadInto; for each entry,
 * the key, stored path and group name agree.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.share.ui.ShareContactGroupActivity;
import com.fenvovio.share.ui.ShareContactSingleActivity;

import java.util.Map;

/**
 *  公共模块 common
 */
public class ARouter$$Group$$common implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
           // The group argument "common" matches the key's first segment, which ARouter by default
           // uses to pick this group for a path.
           atlas.put("/common/share_contact_group", RouteMeta.build(RouteType.ACTIVITY, ShareContactGroupActivity.class, "/common/share_contact_group", "common", null, -1, Integer.MIN_VALUE));
           atlas.put("/common/share_contact_single", RouteMeta.build(RouteType.ACTIVITY, ShareContactSingleActivity.class, "/common/share_contact_single", "common", null, -1, Integer.MIN_VALUE));
      }
}
