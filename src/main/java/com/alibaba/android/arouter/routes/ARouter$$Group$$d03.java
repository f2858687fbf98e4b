/*
 * Fills the d03 group's route table with fifteen activity routes, each put into the caller's map
 * under a capitalised key whose stored RouteMeta path is the same text lowercased. The second path
 * segment runs from 01 to 13, and two of those numbers carry two screens each, so such keys are
 * told apart by their last segment. All entries pass the same null parameter map, priority and
 * extra values, and none depends on another.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.ui.CardPackageActivity;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.ui.NearByConcessionActivity;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.ui.ScanCodeActivity;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_03_vip_card.ui.VipCardActivity;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_04_voucher.ui.VoucherActivity;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.ui.VipCardDetailsActivity;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.ui.VipProjectActivity;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_06_voucher_details.ui.VoucherDetailsActivity;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_07_lose_card.ui.LoseCardActivity;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_08_lose_vaucher.ui.LoseVoucherActivity;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_09_nearbyconcession_details.ui.NearByDetailsActivity;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_10_membership_rights.ui.MemberShipRightsActivity;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_11_card_project_details.ui.CardProjectDetailsActivity;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_12_application_store.ui.ApplicationStoreActivity;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_13_scan.ui.ScanNewActivity;

import java.util.Map;

/**
 *  邻里市场 d03
 */
public class ARouter$$Group$$d03 implements IRouteGroup {
    /**
     * Puts all fifteen entries in one pass and reads nothing from atlas. Calling it twice replaces
     * each entry with a freshly built RouteMeta for the same class.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
           atlas.put("/d03/01/ui/CardPackageActivity", RouteMeta.build(RouteType.ACTIVITY, CardPackageActivity.class, "/d03/01/ui/cardpackageactivity", "d03", null, -1, Integer.MIN_VALUE));
           // Both 02 routes share the "/d03/02/ui/" prefix, but NearByConcessionActivity and
           // ScanCodeActivity are distinct keys, so neither put overwrites the other.
           atlas.put("/d03/02/ui/NearByConcessionActivity", RouteMeta.build(RouteType.ACTIVITY, NearByConcessionActivity.class, "/d03/02/ui/nearbyconcessionactivity", "d03", null, -1, Integer.MIN_VALUE));
           atlas.put("/d03/02/ui/ScanCodeActivity", RouteMeta.build(RouteType.ACTIVITY, ScanCodeActivity.class, "/d03/02/ui/scancodeactivity", "d03", null, -1, Integer.MIN_VALUE));
           atlas.put("/d03/03/ui/VipCardActivity", RouteMeta.build(RouteType.ACTIVITY, VipCardActivity.class, "/d03/03/ui/vipcardactivity", "d03", null, -1, Integer.MIN_VALUE));
           atlas.put("/d03/04/ui/VoucherActivity", RouteMeta.build(RouteType.ACTIVITY, VoucherActivity.class, "/d03/04/ui/voucheractivity", "d03", null, -1, Integer.MIN_VALUE));
           atlas.put("/d03/05/ui/VipCardDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, VipCardDetailsActivity.class, "/d03/05/ui/vipcarddetailsactivity", "d03", null, -1, Integer.MIN_VALUE));
           // This is the one key whose last segment starts lowercase and lacks the Activity
           // suffix. Callers pass "/d03/05/ui/vipProject", while the stored path is
           // "/d03/05/ui/vipproject".
           atlas.put("/d03/05/ui/vipProject", RouteMeta.build(RouteType.ACTIVITY, VipProjectActivity.class, "/d03/05/ui/vipproject", "d03", null, -1, Integer.MIN_VALUE));
           atlas.put("/d03/06/ui/VoucherDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, VoucherDetailsActivity.class, "/d03/06/ui/voucherdetailsactivity", "d03", null, -1, Integer.MIN_VALUE));
           atlas.put("/d03/07/ui/LoseCardActivity", RouteMeta.build(RouteType.ACTIVITY, LoseCardActivity.class, "/d03/07/ui/losecardactivity", "d03", null, -1, Integer.MIN_VALUE));
           atlas.put("/d03/08/ui/LoseVoucherActivity", RouteMeta.build(RouteType.ACTIVITY, LoseVoucherActivity.class, "/d03/08/ui/losevoucheractivity", "d03", null, -1, Integer.MIN_VALUE));
           atlas.put("/d03/09/ui/NearByDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, NearByDetailsActivity.class, "/d03/09/ui/nearbydetailsactivity", "d03", null, -1, Integer.MIN_VALUE));
           // Keys are compared by String equality, so "/d03/10/ui/membershiprightsactivity" finds
           // nothing in this map; only the mixed-case key reaches MemberShipRightsActivity.
           atlas.put("/d03/10/ui/MemberShipRightsActivity", RouteMeta.build(RouteType.ACTIVITY, MemberShipRightsActivity.class, "/d03/10/ui/membershiprightsactivity", "d03", null, -1, Integer.MIN_VALUE));
           atlas.put("/d03/11/ui/CardProjectDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, CardProjectDetailsActivity.class, "/d03/11/ui/cardprojectdetailsactivity", "d03", null, -1, Integer.MIN_VALUE));
           atlas.put("/d03/12/ui/ApplicationStoreActivity", RouteMeta.build(RouteType.ACTIVITY, ApplicationStoreActivity.class, "/d03/12/ui/applicationstoreactivity", "d03", null, -1, Integer.MIN_VALUE));
           // This is the last entry, with the highest number, 13. A new d03 screen must keep the
           // "/d03/" prefix so that ARouter's default grouping by first segment still loads it
           // from this table.
           atlas.put("/d03/13/ui/ScanNewActivity", RouteMeta.build(RouteType.ACTIVITY, ScanNewActivity.class, "/d03/13/ui/scannewactivity", "d03", null, -1, Integer.MIN_VALUE));
      }
}
