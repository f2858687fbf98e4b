package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.mine.e07_share.e07_01_my_share.ui.MyShareActivity;
import com.fenvovio.mine.e07_share.e07_01_my_share.ui.MyShareNewActivity;
import com.fenvovio.mine.e07_share.e07_02_cooperation_goods.ui.CooperationGoodsActivity;
import com.fenvovio.mine.e07_share.e07_03_share_record.ui.ShareRecordActivity;

import java.util.Map;

/**
 * The router loads these routes as one unit for group "e07", the first segment of every key below.
 */
public class ARouter$$Group$$e07 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/e07/01/my_share_activity", RouteMeta.build(RouteType.ACTIVITY, MyShareActivity.class, "/e07/01/my_share_activity", "e07", null, -1, Integer.MIN_VALUE));
    // This key shares the 01 segment with the entry above; only the full string tells the two
    // apart.
    atlas.put("/e07/01/my_share_new_activity", RouteMeta.build(RouteType.ACTIVITY, MyShareNewActivity.class, "/e07/01/my_share_new_activity", "e07", null, -1, Integer.MIN_VALUE));
    atlas.put("/e07/02/cooperation_goods_activity", RouteMeta.build(RouteType.ACTIVITY, CooperationGoodsActivity.class, "/e07/02/cooperation_goods_activity", "e07", null, -1, Integer.MIN_VALUE));
    atlas.put("/e07/03/share_record_activity", RouteMeta.build(RouteType.ACTIVITY, ShareRecordActivity.class, "/e07/03/share_record_activity", "e07", null, -1, Integer.MIN_VALUE));
  }
}
