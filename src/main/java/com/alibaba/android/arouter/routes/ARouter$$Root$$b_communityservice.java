/*
 * Adds two route groups, "b01" and "b11", to the caller's group index, each mapped to the
 * IRouteGroup class that holds its routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$b_communityservice implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("b01", ARouter$$Group$$b01.class);
    routes.put("b11", ARouter$$Group$$b11.class);
  }
}
