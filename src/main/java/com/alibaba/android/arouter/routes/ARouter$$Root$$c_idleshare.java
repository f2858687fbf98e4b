/*
 * Maps six route group names, "c01" to "c10" with gaps, to their IRouteGroup classes in the
 * caller's group index.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$c_idleshare implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // If a group name is missing from this map, paths in that group cannot be resolved through
    // this root.
    routes.put("c01", ARouter$$Group$$c01.class);
    routes.put("c02", ARouter$$Group$$c02.class);
    routes.put("c03", ARouter$$Group$$c03.class);
    routes.put("c04", ARouter$$Group$$c04.class);
    routes.put("c06", ARouter$$Group$$c06.class);
    routes.put("c10", ARouter$$Group$$c10.class);
  }
}
