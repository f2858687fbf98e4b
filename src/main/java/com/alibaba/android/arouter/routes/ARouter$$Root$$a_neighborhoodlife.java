/*
 * Fills the group index passed in by ARouter: each key is a route group name and each value is the
 * IRouteGroup class whose own loadInto later supplies that group's route entries. Only classes are
 * stored here; no group is instantiated by this method.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$a_neighborhoodlife implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Keys are matched as exact strings, so "a01" through "a17" are seventeen separate groups.
    // Map.put replaces any earlier value for an existing key.
    routes.put("a01", ARouter$$Group$$a01.class);
    routes.put("a02", ARouter$$Group$$a02.class);
    routes.put("a03", ARouter$$Group$$a03.class);
    routes.put("a04", ARouter$$Group$$a04.class);
    routes.put("a05", ARouter$$Group$$a05.class);
    routes.put("a06", ARouter$$Group$$a06.class);
    routes.put("a07", ARouter$$Group$$a07.class);
    routes.put("a08", ARouter$$Group$$a08.class);
    routes.put("a09", ARouter$$Group$$a09.class);
    routes.put("a10", ARouter$$Group$$a10.class);
    routes.put("a11", ARouter$$Group$$a11.class);
    routes.put("a12", ARouter$$Group$$a12.class);
    routes.put("a13", ARouter$$Group$$a13.class);
    routes.put("a14", ARouter$$Group$$a14.class);
    routes.put("a15", ARouter$$Group$$a15.class);
    routes.put("a16", ARouter$$Group$$a16.class);
    routes.put("a17", ARouter$$Group$$a17.class);
  }
}
