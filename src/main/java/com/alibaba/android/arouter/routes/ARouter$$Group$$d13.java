/*
 * Adds two activity routes for the d13 group to the given map. Both keys are mixed case under the
 * numbers 02 and 03, and each is stored with its lowered path and the group "d13".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.neighborhoodmarket.d13_shop_cert.d13_02_submit_authentication_information.ui.SubmitAuthInformationActivity;
import com.fenvovio.neighborhoodmarket.d13_shop_cert.d13_03_submit_success.ui.SubmitVerifySuccessActivity;

import java.util.Map;

public class ARouter$$Group$$d13 implements IRouteGroup {
  /**
   * Like the other group loaders, it only adds entries, and entries already in the map under other
   * keys stay untouched.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/d13/02/SubmitAuthInformationActivity", RouteMeta.build(RouteType.ACTIVITY, SubmitAuthInformationActivity.class, "/d13/02/submitauthinformationactivity", "d13", null, -1, Integer.MIN_VALUE));
    atlas.put("/d13/03/SubmitVerifySuccessActivity", RouteMeta.build(RouteType.ACTIVITY, SubmitVerifySuccessActivity.class, "/d13/03/submitverifysuccessactivity", "d13", null, -1, Integer.MIN_VALUE));
  }
}
