/*
 * Registers this module's route groups, each name mapped to the IRouteGroup class that loads its
 * routes, in the caller's group index.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$d_neighborhoodmarket implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("d01", ARouter$$Group$$d01.class);
    routes.put("d03", ARouter$$Group$$d03.class);
    routes.put("d04", ARouter$$Group$$d04.class);
    routes.put("d11", ARouter$$Group$$d11.class);
    routes.put("d13", ARouter$$Group$$d13.class);
    // "dd12" is a separate key from the "d12" group that the e_mine root registers, so the two can
    // sit in one map together.
    routes.put("dd12", ARouter$$Group$$dd12.class);
  }
}
