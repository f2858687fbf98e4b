/*
 * Fills the supplied map with two activity routes in group "g10", one for the address manager
 * screen and one for adding an address, each keyed by its path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.common.g10_address.g10_01_address_manager.ui.AddressManagerActivity;
import com.fenvovio.common.g10_address.g10_02_address_add.ui.AddAddressActivity;

import java.util.Map;

public class ARouter$$Group$$g10 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps "addressList" in camel case while the stored path is all lower case, so a map
    // lookup must use the exact key string.
    atlas.put("/g10/01/addressList", RouteMeta.build(RouteType.ACTIVITY, AddressManagerActivity.class, "/g10/01/addresslist", "g10", null, -1, Integer.MIN_VALUE));
    atlas.put("/g10/02/addAddress", RouteMeta.build(RouteType.ACTIVITY, AddAddressActivity.class, "/g10/02/addaddress", "g10", null, -1, Integer.MIN_VALUE));
  }
}
