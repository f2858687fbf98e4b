/*
 * Registers six activity routes of group "g14" in the caller's map. Four point at screens from the
 * other-personal-page packages, numbered 01 to 04 in their paths. The dialog and shared web
 * screens come from a separate common package but still sit under the "/g14/01/ui/" prefix. Every
 * entry is keyed by its mixed-case path and stores that same path in lower case.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.common.g014_common.ui.DialogActivity;
import com.fenvovio.common.g014_common.ui.WebCommonActivity;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.ui.OtherPersonalHomePageActivity;
import com.fenvovio.common.g14_other_personal_page.g14_02_his_circle.ui.HeCreatedCircleActivity;
import com.fenvovio.common.g14_other_personal_page.g14_03_his_skills.ui.HisSkillsActivity;
import com.fenvovio.common.g14_other_personal_page.g14_04_his_empty.ui.HisEmptyPageActivity;

import java.util.Map;

public class ARouter$$Group$$g14 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/g14/01/OtherPersonalHomePageActivity", RouteMeta.build(RouteType.ACTIVITY, OtherPersonalHomePageActivity.class, "/g14/01/otherpersonalhomepageactivity", "g14", null, -1, Integer.MIN_VALUE));
    // This key and the next share the "01" segment with the home-page route and differ only in
    // their "ui/..." tail, so any renaming must keep all three keys distinct or Map.put overwrites
    // one of them.
    atlas.put("/g14/01/ui/DialogActivity", RouteMeta.build(RouteType.ACTIVITY, DialogActivity.class, "/g14/01/ui/dialogactivity", "g14", null, -1, Integer.MIN_VALUE));
    atlas.put("/g14/01/ui/WebCommonActivity", RouteMeta.build(RouteType.ACTIVITY, WebCommonActivity.class, "/g14/01/ui/webcommonactivity", "g14", null, -1, Integer.MIN_VALUE));
    atlas.put("/g14/02/HeCreatedCircleActivity", RouteMeta.build(RouteType.ACTIVITY, HeCreatedCircleActivity.class, "/g14/02/hecreatedcircleactivity", "g14", null, -1, Integer.MIN_VALUE));
    atlas.put("/g14/03/HisSkillsActivity", RouteMeta.build(RouteType.ACTIVITY, HisSkillsActivity.class, "/g14/03/hisskillsactivity", "g14", null, -1, Integer.MIN_VALUE));
    atlas.put("/g14/04/HisEmptyPageActivity", RouteMeta.build(RouteType.ACTIVITY, HisEmptyPageActivity.class, "/g14/04/hisemptypageactivity", "g14", null, -1, Integer.MIN_VALUE));
  }
}
