/*
 * Fills a route table for the c06 group: loadInto puts two path keys into the caller's map, and
 * each key is bound to a RouteMeta describing an activity to open.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.ui.WishWellActivity;
import com.fenvovio.idleshare.c06_wishingwell.c06_02_wish_publish.ui.WishPublishActivity;

import java.util.Map;

/**
 *  许愿池 c06
 */
public class ARouter$$Group$$c06 implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
           // The key keeps its capitals, while the path stored in the RouteMeta is lowercased.
           // Under String equality, a get with "/c06/01/ui/wishwellactivity" finds nothing, so
           // callers must use the exact key.
           atlas.put("/c06/01/ui/WishWellActivity", RouteMeta.build(RouteType.ACTIVITY, WishWellActivity.class, "/c06/01/ui/wishwellactivity", "c06", null, -1, Integer.MIN_VALUE));
           atlas.put("/c06/02/ui/WishPublishActivity", RouteMeta.build(RouteType.ACTIVITY, WishPublishActivity.class, "/c06/02/ui/wishpublishactivity", "c06", null, -1, Integer.MIN_VALUE));
      }
}
