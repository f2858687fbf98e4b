package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.common.g04_gallery.g04_01_choose_photo.ui.ChoosePhotoActivity;
import com.fenvovio.common.g04_gallery.g04_02_photo_album.ui.PhotoAlbumActivity;

import java.util.Map;

public class ARouter$$Group$$g04 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/g04/01/ChoosePhotoActivity", RouteMeta.build(RouteType.ACTIVITY, ChoosePhotoActivity.class, "/g04/01/choosephotoactivity", "g04", null, -1, Integer.MIN_VALUE));
    // Each RouteMeta records group "g04", which matches the key's first segment.
    atlas.put("/g04/02/PhotoAlbumActivity", RouteMeta.build(RouteType.ACTIVITY, PhotoAlbumActivity.class, "/g04/02/photoalbumactivity", "g04", null, -1, Integer.MIN_VALUE));
  }
}
