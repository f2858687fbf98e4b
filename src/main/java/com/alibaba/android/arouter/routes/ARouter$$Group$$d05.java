/*
 * Puts the eight d05 activity routes into the caller's map. Most keys are snake_case and equal
 * their stored path; the stock record key is the exception, being mixed case with a lowercased
 * stored path. Every entry names d05 as its group, matching the first key segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.mine.d05_my_shop.d05_01_my_shop.ui.MyShopActivity;
import com.fenvovio.mine.d05_my_shop.d05_02_scan_4_verify.ui.InputCodeActivity;
import com.fenvovio.mine.d05_my_shop.d05_02_scan_4_verify.ui.ScanAndVerityActivity;
import com.fenvovio.mine.d05_my_shop.d05_03_check_stock_record.ui.CheckStockRecordActivity;
import com.fenvovio.mine.d05_my_shop.d05_04_order_manage.ui.OrderManageActivity;
import com.fenvovio.mine.d05_my_shop.d05_05_customer_details.ui.CustomerDetailsActivity;
import com.fenvovio.mine.d05_my_shop.d05_05_customer_details.ui.PreferentialPushActivity;
import com.fenvovio.mine.d05_my_shop.d05_06_contend_ad.ui.ContendADActivity;

import java.util.Map;

/**
 *  我的店铺 d05
 */
public class ARouter$$Group$$d05 implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
           // All routes here are RouteType.ACTIVITY with a null parameter map, so each path
           // resolves to the named activity with no declared typed arguments.
           atlas.put("/d05/01/my_shop_activity", RouteMeta.build(RouteType.ACTIVITY, MyShopActivity.class, "/d05/01/my_shop_activity", "d05", null, -1, Integer.MIN_VALUE));
           atlas.put("/d05/02/input_code_activity", RouteMeta.build(RouteType.ACTIVITY, InputCodeActivity.class, "/d05/02/input_code_activity", "d05", null, -1, Integer.MIN_VALUE));
           // Two routes share 02 and two share 05. Their keys differ in the last segment, as
           // input_code_activity and scan_and_verity_activity do here, so both entries survive in
           // the map.
           atlas.put("/d05/02/scan_and_verity_activity", RouteMeta.build(RouteType.ACTIVITY, ScanAndVerityActivity.class, "/d05/02/scan_and_verity_activity", "d05", null, -1, Integer.MIN_VALUE));
           // Here the key keeps capitals: "/d05/03/CheckStockRecordActivity" is the lookup string,
           // while "/d05/03/checkstockrecordactivity" is only the recorded path.
           atlas.put("/d05/03/CheckStockRecordActivity", RouteMeta.build(RouteType.ACTIVITY, CheckStockRecordActivity.class, "/d05/03/checkstockrecordactivity", "d05", null, -1, Integer.MIN_VALUE));
           atlas.put("/d05/04/order_manage_activity", RouteMeta.build(RouteType.ACTIVITY, OrderManageActivity.class, "/d05/04/order_manage_activity", "d05", null, -1, Integer.MIN_VALUE));
           atlas.put("/d05/05/customer_details_activity", RouteMeta.build(RouteType.ACTIVITY, CustomerDetailsActivity.class, "/d05/05/customer_details_activity", "d05", null, -1, Integer.MIN_VALUE));
           atlas.put("/d05/05/preferential_push_activity", RouteMeta.build(RouteType.ACTIVITY, PreferentialPushActivity.class, "/d05/05/preferential_push_activity", "d05", null, -1, Integer.MIN_VALUE));
           atlas.put("/d05/06/contend_ad_activity", RouteMeta.build(RouteType.ACTIVITY, ContendADActivity.class, "/d05/06/contend_ad_activity", "d05", null, -1, Integer.MIN_VALUE));
      }
}
