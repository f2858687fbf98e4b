/*
 * Adds the two e03 activity routes to the map passed in, numbered 01 and 02 after their
 * subpackages. Each key is mixed case, and its lowered form is stored as the route path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.mine.e03_forgotpassword.e03_01_identity_phone.ui.ForgetPasswordActivity;
import com.fenvovio.mine.e03_forgotpassword.e03_02_reset_pwd.ui.ForgetPasswordNextActivity;

import java.util.Map;

public class ARouter$$Group$$e03 implements IRouteGroup {
  /**
   * As elsewhere, null parameter types and priority -1 are passed for both routes.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/e03/01/ForgetPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, ForgetPasswordActivity.class, "/e03/01/forgetpasswordactivity", "e03", null, -1, Integer.MIN_VALUE));
    atlas.put("/e03/02/ForgetPasswordNextActivity", RouteMeta.build(RouteType.ACTIVITY, ForgetPasswordNextActivity.class, "/e03/02/forgetpasswordnextactivity", "e03", null, -1, Integer.MIN_VALUE));
  }
}
