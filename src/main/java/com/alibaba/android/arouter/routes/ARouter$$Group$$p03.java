/*
 * Registers seven activity routes of group "p03", covering the red-envelope and bonus screens, in
 * the caller's map. Keys are numbered 01 to 06 and then 08, matching the numbered packages their
 * classes come from.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.pay.p03_red_envelopes.p03_01_group_send_red_package.ui.SendGroupRedPackageActivity;
import com.fenvovio.pay.p03_red_envelopes.p03_02_group_red_package_detail.ui.GroupRedPackageDetailActivity;
import com.fenvovio.pay.p03_red_envelopes.p03_03_received_red_envelopes.ui.ReceivedRedEnvelopesActivity;
import com.fenvovio.pay.p03_red_envelopes.p03_04_issued_red_envelopes.ui.IssuedRedEnvelopesActivity;
import com.fenvovio.pay.p03_red_envelopes.p03_05_simple_bonus.ui.SimpleBonusActivity;
import com.fenvovio.pay.p03_red_envelopes.p03_06_bonus_details_send.ui.BonusDetailsSendActivity;
import com.fenvovio.pay.p03_red_envelopes.p03_08_bonus_details_received.ui.BonusDetailsReceivedActivity;

import java.util.Map;

public class ARouter$$Group$$p03 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The first two keys use camel-case names, the next two use the class name, and the last three
    // use snake case ending in "_activity".
    atlas.put("/p03/01/SendGroupRedPackage", RouteMeta.build(RouteType.ACTIVITY, SendGroupRedPackageActivity.class, "/p03/01/sendgroupredpackage", "p03", null, -1, Integer.MIN_VALUE));
    atlas.put("/p03/02/groupRedPackageDetail", RouteMeta.build(RouteType.ACTIVITY, GroupRedPackageDetailActivity.class, "/p03/02/groupredpackagedetail", "p03", null, -1, Integer.MIN_VALUE));
    // "/p03/03/ReceivedRedEnvelopesActivity" is stored with the path
    // "/p03/03/receivedredenvelopesactivity"; only the lower-cased form goes into RouteMeta.
    atlas.put("/p03/03/ReceivedRedEnvelopesActivity", RouteMeta.build(RouteType.ACTIVITY, ReceivedRedEnvelopesActivity.class, "/p03/03/receivedredenvelopesactivity", "p03", null, -1, Integer.MIN_VALUE));
    atlas.put("/p03/04/IssuedRedEnvelopesActivity", RouteMeta.build(RouteType.ACTIVITY, IssuedRedEnvelopesActivity.class, "/p03/04/issuedredenvelopesactivity", "p03", null, -1, Integer.MIN_VALUE));
    // Snake-case keys have no capitals, so for this entry and the two after it the key and the
    // stored path are the same string.
    atlas.put("/p03/05/simple_bonus_activity", RouteMeta.build(RouteType.ACTIVITY, SimpleBonusActivity.class, "/p03/05/simple_bonus_activity", "p03", null, -1, Integer.MIN_VALUE));
    atlas.put("/p03/06/bonus_details_send_activity", RouteMeta.build(RouteType.ACTIVITY, BonusDetailsSendActivity.class, "/p03/06/bonus_details_send_activity", "p03", null, -1, Integer.MIN_VALUE));
    // The "08" key pairs with BonusDetailsReceivedActivity from the p03_08 package, keeping the
    // key number and the package number the same.
    atlas.put("/p03/08/bonus_details_received_activity", RouteMeta.build(RouteType.ACTIVITY, BonusDetailsReceivedActivity.class, "/p03/08/bonus_details_received_activity", "p03", null, -1, Integer.MIN_VALUE));
  }
}
