/*
 * Registers this module's route groups in the caller's group index, mapping each group name to the
 * IRouteGroup class that later loads that group's paths. The names here mix numbered groups with
 * named ones such as "common", "updateversion" and "zingcode".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$baselibrary implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("common", ARouter$$Group$$common.class);
    routes.put("g01", ARouter$$Group$$g01.class);
    // "g011" is a key separate from "g01", because lookups match whole strings and not prefixes.
    // Renaming either key moves every route path that uses that group name.
    routes.put("g011", ARouter$$Group$$g011.class);
    routes.put("g02", ARouter$$Group$$g02.class);
    routes.put("g03", ARouter$$Group$$g03.class);
    routes.put("g04", ARouter$$Group$$g04.class);
    routes.put("g05", ARouter$$Group$$g05.class);
    routes.put("g06", ARouter$$Group$$g06.class);
    routes.put("g07", ARouter$$Group$$g07.class);
    routes.put("g08", ARouter$$Group$$g08.class);
    routes.put("g10", ARouter$$Group$$g10.class);
    routes.put("g12", ARouter$$Group$$g12.class);
    routes.put("g13", ARouter$$Group$$g13.class);
    routes.put("g14", ARouter$$Group$$g14.class);
    routes.put("g15", ARouter$$Group$$g15.class);
    routes.put("g16", ARouter$$Group$$g16.class);
    routes.put("p01", ARouter$$Group$$p01.class);
    routes.put("p02", ARouter$$Group$$p02.class);
    routes.put("p03", ARouter$$Group$$p03.class);
    routes.put("p04", ARouter$$Group$$p04.class);
    routes.put("updateversion", ARouter$$Group$$updateversion.class);
    routes.put("zingcode", ARouter$$Group$$zingcode.class);
  }
}
