/*
 * Puts this module's route group names into the caller's group index, each mapped to the
 * IRouteGroup class that supplies that group's routes. Several names here use the "c" and "d"
 * prefixes that other roots also use.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$e_mine implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // If all roots write into one shared map, a name that two roots register keeps only the value
    // from the last put. The "c" and "d" names here do not overlap with those in c_idleshare or
    // d_neighborhoodmarket.
    routes.put("c09", ARouter$$Group$$c09.class);
    routes.put("d02", ARouter$$Group$$d02.class);
    routes.put("d05", ARouter$$Group$$d05.class);
    routes.put("d06", ARouter$$Group$$d06.class);
    routes.put("d07", ARouter$$Group$$d07.class);
    routes.put("d08", ARouter$$Group$$d08.class);
    routes.put("d09", ARouter$$Group$$d09.class);
    routes.put("d10", ARouter$$Group$$d10.class);
    routes.put("d12", ARouter$$Group$$d12.class);
    routes.put("e01", ARouter$$Group$$e01.class);
    routes.put("e03", ARouter$$Group$$e03.class);
    routes.put("e04", ARouter$$Group$$e04.class);
    routes.put("e05", ARouter$$Group$$e05.class);
    routes.put("e06", ARouter$$Group$$e06.class);
    routes.put("e07", ARouter$$Group$$e07.class);
    routes.put("e08", ARouter$$Group$$e08.class);
    routes.put("e10", ARouter$$Group$$e10.class);
    routes.put("e12", ARouter$$Group$$e12.class);
    routes.put("mine", ARouter$$Group$$mine.class);
  }
}
