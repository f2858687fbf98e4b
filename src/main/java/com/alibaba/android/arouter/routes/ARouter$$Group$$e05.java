/*
 * Adds five activity routes for the e05 group to the map passed in, one per subpackage, numbered
 * 01 to 05.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.mine.e05_identity.e05_01_identity.ui.IdentityAuthActivity;
import com.fenvovio.mine.e05_identity.e05_02_upload_documents.ui.UploadDocumentsActivity;
import com.fenvovio.mine.e05_identity.e05_03_problem.ui.IdentityProblemActicity;
import com.fenvovio.mine.e05_identity.e05_04_success.ui.IdentitySuccessActivity;
import com.fenvovio.mine.e05_identity.e05_05_information.ui.InformationActivity;

import java.util.Map;

public class ARouter$$Group$$e05 implements IRouteGroup {
  /**
   * Each put hands RouteMeta.build the type ACTIVITY, the class, the lowered path, group "e05",
   * null parameter types, priority -1 and extra Integer.MIN_VALUE.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/e05/01/IdentityAuthActivity", RouteMeta.build(RouteType.ACTIVITY, IdentityAuthActivity.class, "/e05/01/identityauthactivity", "e05", null, -1, Integer.MIN_VALUE));
    atlas.put("/e05/02/UploadDocumentsActivity", RouteMeta.build(RouteType.ACTIVITY, UploadDocumentsActivity.class, "/e05/02/uploaddocumentsactivity", "e05", null, -1, Integer.MIN_VALUE));
    atlas.put("/e05/03/IdentityProblemActicity", RouteMeta.build(RouteType.ACTIVITY, IdentityProblemActicity.class, "/e05/03/identityproblemacticity", "e05", null, -1, Integer.MIN_VALUE));
    atlas.put("/e05/04/IdentitySuccessActivity", RouteMeta.build(RouteType.ACTIVITY, IdentitySuccessActivity.class, "/e05/04/identitysuccessactivity", "e05", null, -1, Integer.MIN_VALUE));
    // This key does not end in the class name: "/e05/05/identityInformation" maps to
    // InformationActivity and is stored with path "/e05/05/identityinformation", so callers must
    // use the key, not the class name.
    atlas.put("/e05/05/identityInformation", RouteMeta.build(RouteType.ACTIVITY, InformationActivity.class, "/e05/05/identityinformation", "e05", null, -1, Integer.MIN_VALUE));
  }
}
