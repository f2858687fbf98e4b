/*
 * Registers fourteen Activity routes for the c01 group in the supplied map, with one put each.
 * Every RouteMeta has type ACTIVITY, group c01, a null parameter map, priority -1 and extra
 * -2147483648, so routes differ only in key, target class and lowercased path. Two target classes
 * share the simple name GoodsDetailActivity, which decides how one of them is referenced.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.idleshare.c01_composite.c01_02_share_rank.ui.ShareRankActivity;
import com.fenvovio.idleshare.c01_composite.c01_03_ta_share.ui.TaShareActivity;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.ui.GoodsDetailActivity;
import com.fenvovio.idleshare.c01_composite.c01_05_immediate_use.ui.ImmediateUseActivity;
import com.fenvovio.idleshare.c01_composite.c01_06_share_publish.ui.PriceEditActivity;
import com.fenvovio.idleshare.c01_composite.c01_06_share_publish.ui.SharePublishActivity;
import com.fenvovio.idleshare.c01_composite.c01_07_share_will.ui.ShareWillGoodsDetailActivity;
import com.fenvovio.idleshare.c01_composite.c01_09_share_more.ui.ShareMoreActivity;
import com.fenvovio.idleshare.c01_composite.c01_10_share_web.ui.ShareWebActivity;
import com.fenvovio.idleshare.c01_composite.c01_11_share_goods_list.ui.ShareGoodsListActivity;
import com.fenvovio.idleshare.c01_composite.c01_12_ta_shop_share.ui.TaShopShareActivity;
import com.fenvovio.idleshare.c01_composite.c01_13_share_more.ui.ShareMoreGoodsActivity;
import com.fenvovio.idleshare.c01_composite.c01_15_share_publish.ui.PublishGoodsActivity;

import java.util.Map;

public class ARouter$$Group$$c01 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys keep camel case while meta paths are lowercase; for example,
    // /c01/02/ui/ShareRankActivity is stored with the path /c01/02/ui/sharerankactivity.
    atlas.put("/c01/02/ui/ShareRankActivity", RouteMeta.build(RouteType.ACTIVITY, ShareRankActivity.class, "/c01/02/ui/sharerankactivity", "c01", null, -1, -2147483648));
    atlas.put("/c01/03/ui/TaShareActivity", RouteMeta.build(RouteType.ACTIVITY, TaShareActivity.class, "/c01/03/ui/tashareactivity", "c01", null, -1, -2147483648));
    // Three c01 keys end in goodsDetail. Their differing middle segments (04, 07, and 14 with ui)
    // keep them as separate keys; a repeated key would make the later put replace the earlier
    // route.
    atlas.put("/c01/04/goodsDetail", RouteMeta.build(RouteType.ACTIVITY, GoodsDetailActivity.class, "/c01/04/goodsdetail", "c01", null, -1, -2147483648));
    // Both 06 routes share /c01/06/ui and differ only in their final segment.
    atlas.put("/c01/06/ui/PriceEditActivity", RouteMeta.build(RouteType.ACTIVITY, PriceEditActivity.class, "/c01/06/ui/priceeditactivity", "c01", null, -1, -2147483648));
    atlas.put("/c01/06/ui/SharePublishActivity", RouteMeta.build(RouteType.ACTIVITY, SharePublishActivity.class, "/c01/06/ui/sharepublishactivity", "c01", null, -1, -2147483648));
    atlas.put("/c01/07/goodsDetail", RouteMeta.build(RouteType.ACTIVITY, ShareWillGoodsDetailActivity.class, "/c01/07/goodsdetail", "c01", null, -1, -2147483648));
    atlas.put("/c01/08/immediateUse", RouteMeta.build(RouteType.ACTIVITY, ImmediateUseActivity.class, "/c01/08/immediateuse", "c01", null, -1, -2147483648));
    atlas.put("/c01/09/ui/ShareMoreActivity", RouteMeta.build(RouteType.ACTIVITY, ShareMoreActivity.class, "/c01/09/ui/sharemoreactivity", "c01", null, -1, -2147483648));
    atlas.put("/c01/10/ui/ShareWebActivity", RouteMeta.build(RouteType.ACTIVITY, ShareWebActivity.class, "/c01/10/ui/sharewebactivity", "c01", null, -1, -2147483648));
    atlas.put("/c01/11/ui/ShareGoodsListActivity", RouteMeta.build(RouteType.ACTIVITY, ShareGoodsListActivity.class, "/c01/11/ui/sharegoodslistactivity", "c01", null, -1, -2147483648));
    atlas.put("/c01/12/ui/TaShopShareActivity", RouteMeta.build(RouteType.ACTIVITY, TaShopShareActivity.class, "/c01/12/ui/tashopshareactivity", "c01", null, -1, -2147483648));
    atlas.put("/c01/13/ui/ShareMoreGoodsActivity", RouteMeta.build(RouteType.ACTIVITY, ShareMoreGoodsActivity.class, "/c01/13/ui/sharemoregoodsactivity", "c01", null, -1, -2147483648));
    // This GoodsDetailActivity is written with its full package name because the simple name is
    // already bound by the import of the c01_04 class of the same name. Importing both would not
    // compile.
    atlas.put("/c01/14/ui/goodsDetail", RouteMeta.build(RouteType.ACTIVITY, com.fenvovio.idleshare.c01_composite.c01_14_goods_details.ui.GoodsDetailActivity.class, "/c01/14/ui/goodsdetail", "c01", null, -1, -2147483648));
    // The last route's meta path is /c01/15/ui/publishgoods, which is the key with its capital
    // lowered.
    atlas.put("/c01/15/ui/publishGoods", RouteMeta.build(RouteType.ACTIVITY, PublishGoodsActivity.class, "/c01/15/ui/publishgoods", "c01", null, -1, -2147483648));
  }
}
