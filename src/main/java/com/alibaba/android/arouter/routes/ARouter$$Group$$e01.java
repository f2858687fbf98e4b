/*
 * Registers six activity routes for the e01 group into the given map. The group follows the first
 * path segment, so an activity from the e02 register package is filed here as
 * "/e01/02/RegisterActivity". Keys come in two shapes, some with a "ui" segment, and one key,
 * "/e01/ui/BindPhoneActivity", has no number segment at all. Callers must therefore use each key
 * exactly as written.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.mine.e01_login.e01_01_login.ui.LoginNewActivity;
import com.fenvovio.mine.e01_login.e01_01_login_code.ui.LoginActivity;
import com.fenvovio.mine.e01_login.e01_02_login_checked.ui.LoginCheckedActivity;
import com.fenvovio.mine.e01_login.e01_02_login_pwd.ui.LoginPasswordActivity;
import com.fenvovio.mine.e01_login.e01_03_third_login.ui.BindPhoneActivity;
import com.fenvovio.mine.e02_register.ui.RegisterActivity;

import java.util.Map;

public class ARouter$$Group$$e01 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/e01/01/ui/LoginNewActivity", RouteMeta.build(RouteType.ACTIVITY, LoginNewActivity.class, "/e01/01/ui/loginnewactivity", "e01", null, -1, Integer.MIN_VALUE));
    // LoginActivity takes "/e01/01/LoginActivity" while LoginNewActivity takes
    // "/e01/01/ui/LoginNewActivity"; the extra "ui" segment keeps the two keys distinct.
    atlas.put("/e01/01/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/e01/01/loginactivity", "e01", null, -1, Integer.MIN_VALUE));
    atlas.put("/e01/02/RegisterActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/e01/02/registeractivity", "e01", null, -1, Integer.MIN_VALUE));
    atlas.put("/e01/02/ui/LoginCheckedActivity", RouteMeta.build(RouteType.ACTIVITY, LoginCheckedActivity.class, "/e01/02/ui/logincheckedactivity", "e01", null, -1, Integer.MIN_VALUE));
    atlas.put("/e01/02/LoginPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, LoginPasswordActivity.class, "/e01/02/loginpasswordactivity", "e01", null, -1, Integer.MIN_VALUE));
    atlas.put("/e01/ui/BindPhoneActivity", RouteMeta.build(RouteType.ACTIVITY, BindPhoneActivity.class, "/e01/ui/bindphoneactivity", "e01", null, -1, Integer.MIN_VALUE));
  }
}
