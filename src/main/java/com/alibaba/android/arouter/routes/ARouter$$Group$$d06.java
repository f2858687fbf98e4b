/*
 * Adds the one d06 route to the caller's map: the key "/d06/01/HelpTextActivity" opens
 * HelpTxetActivity, and the RouteMeta records the lowercased "/d06/01/helptextactivity" as its
 * path, so callers must keep the capitals.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.mine.d06_help_text.d06_01_help_text.ui.HelpTxetActivity;

import java.util.Map;

/**
 *  帮助文本 d06
 */
public class ARouter$$Group$$d06 implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
           atlas.put("/d06/01/HelpTextActivity", RouteMeta.build(RouteType.ACTIVITY, HelpTxetActivity.class, "/d06/01/helptextactivity", "d06", null, -1, Integer.MIN_VALUE));
      }
}
