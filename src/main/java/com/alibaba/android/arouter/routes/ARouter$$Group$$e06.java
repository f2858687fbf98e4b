/*
 * Registers fifteen screens of the "e06" group with ARouter: loadInto fills the router's shared
 * path-to-route map, so navigating to any of these paths resolves to the Activity class stored
 * beside it. Every entry is an ACTIVITY route with no typed parameter map (null). Each also uses
 * priority -1 and extra Integer.MIN_VALUE, which are the defaults of ARouter's @Route annotation.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.mine.e06_main.e06_02_manage_info.ui.ManageInfoActivity;
import com.fenvovio.mine.e06_main.e06_03_amend_nick.ui.AmendNickActivity;
import com.fenvovio.mine.e06_main.e06_04_family_status.ui.FamilyStatusActivity;
import com.fenvovio.mine.e06_main.e06_05_amend_sign.ui.AmendSignActivity;
import com.fenvovio.mine.e06_main.e06_06_bind_phone.ui.ChangePhoneActivity;
import com.fenvovio.mine.e06_main.e06_06_bind_phone.ui.CurrentPhoneActivity;
import com.fenvovio.mine.e06_main.e06_07_house_certificate.ui.HouseCertificateActivity;
import com.fenvovio.mine.e06_main.e06_08_choose_prof.ui.ChooseProfActivity;
import com.fenvovio.mine.e06_main.e06_09_system_setting.ui.SystemSettingActivity;
import com.fenvovio.mine.e06_main.e06_10_my_qr.ui.MyQRActivity;
import com.fenvovio.mine.e06_main.e06_11_amend_pwd.ui.AmendPwdActivity;
import com.fenvovio.mine.e06_main.e06_12_feedback.ui.FeedbackActivity;
import com.fenvovio.mine.e06_main.e06_20_my_attention.ui.MyAttentionActivity;
import com.fenvovio.mine.e06_main.e06_21_my_fans.ui.MyFansActivity;
import com.fenvovio.mine.e06_main.e06_22_my_flower.ui.MyFlowerActivity;

import java.util.Map;

/**
 * Implementing IRouteGroup lets the router load these routes as one unit, under the group name
 * "e06" that each key's first segment also carries.
 */
public class ARouter$$Group$$e06 implements IRouteGroup {
  /**
   * Each put replaces any earlier entry with the same key, so a path registered twice in the
   * shared map keeps only the value loaded last. The keys within this method are all distinct, so
   * their order does not matter.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps its mixed case while the path stored in the RouteMeta is lowercased. Code
    // reading the key and code reading the route's path therefore see different strings:
    // "/e06/02/ManageInfoActivity" versus "/e06/02/manageinfoactivity".
    atlas.put("/e06/02/ManageInfoActivity", RouteMeta.build(RouteType.ACTIVITY, ManageInfoActivity.class, "/e06/02/manageinfoactivity", "e06", null, -1, Integer.MIN_VALUE));
    atlas.put("/e06/03/BorrowManageActivity", RouteMeta.build(RouteType.ACTIVITY, AmendNickActivity.class, "/e06/03/borrowmanageactivity", "e06", null, -1, Integer.MIN_VALUE));
    atlas.put("/e06/04/FamilyStatusActivity", RouteMeta.build(RouteType.ACTIVITY, FamilyStatusActivity.class, "/e06/04/familystatusactivity", "e06", null, -1, Integer.MIN_VALUE));
    atlas.put("/e06/05/AmendSignActivity", RouteMeta.build(RouteType.ACTIVITY, AmendSignActivity.class, "/e06/05/amendsignactivity", "e06", null, -1, Integer.MIN_VALUE));
    // For snake_case keys such as this one, the key and the stored path are the same string,
    // because lowercasing leaves them unchanged.
    atlas.put("/e06/06/change_phone_activity", RouteMeta.build(RouteType.ACTIVITY, ChangePhoneActivity.class, "/e06/06/change_phone_activity", "e06", null, -1, Integer.MIN_VALUE));
    // This key shares the 06 segment with the entry above but is a separate key, so both routes
    // stay registered.
    atlas.put("/e06/06/current_phone_activity", RouteMeta.build(RouteType.ACTIVITY, CurrentPhoneActivity.class, "/e06/06/current_phone_activity", "e06", null, -1, Integer.MIN_VALUE));
    atlas.put("/e06/07/house_certificate_activity", RouteMeta.build(RouteType.ACTIVITY, HouseCertificateActivity.class, "/e06/07/house_certificate_activity", "e06", null, -1, Integer.MIN_VALUE));
    atlas.put("/e06/08/choose_prof_activity", RouteMeta.build(RouteType.ACTIVITY, ChooseProfActivity.class, "/e06/08/choose_prof_activity", "e06", null, -1, Integer.MIN_VALUE));
    atlas.put("/e06/09/system_setting_activity", RouteMeta.build(RouteType.ACTIVITY, SystemSettingActivity.class, "/e06/09/system_setting_activity", "e06", null, -1, Integer.MIN_VALUE));
    atlas.put("/e06/10/my_qr_activity", RouteMeta.build(RouteType.ACTIVITY, MyQRActivity.class, "/e06/10/my_qr_activity", "e06", null, -1, Integer.MIN_VALUE));
    atlas.put("/e06/11/AmendPwdActivity", RouteMeta.build(RouteType.ACTIVITY, AmendPwdActivity.class, "/e06/11/amendpwdactivity", "e06", null, -1, Integer.MIN_VALUE));
    atlas.put("/e06/12/FeedbackActivity", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/e06/12/feedbackactivity", "e06", null, -1, Integer.MIN_VALUE));
    // The number segment jumps from 12 to 20. Lookups use the whole string, so gaps in the
    // numbering have no effect on the router.
    atlas.put("/e06/20/my_attention_activity", RouteMeta.build(RouteType.ACTIVITY, MyAttentionActivity.class, "/e06/20/my_attention_activity", "e06", null, -1, Integer.MIN_VALUE));
    atlas.put("/e06/21/my_fans_activity", RouteMeta.build(RouteType.ACTIVITY, MyFansActivity.class, "/e06/21/my_fans_activity", "e06", null, -1, Integer.MIN_VALUE));
    atlas.put("/e06/22/my_flower_activity", RouteMeta.build(RouteType.ACTIVITY, MyFlowerActivity.class, "/e06/22/my_flower_activity", "e06", null, -1, Integer.MIN_VALUE));
  }
}
