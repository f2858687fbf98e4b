/*
 * Registers the routes of group a01 by putting one RouteMeta per screen into the map handed to
 * loadInto, keyed by route path. Each entry pairs a path with its destination class and its kind
 * (two fragments, eight activities). It also records the lower-cased path, the group name and
 * fixed priority and extra values. The method keeps no state and only writes into the given map,
 * so calling it again puts equal entries under the same keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.ui.NeiborhoodLifeHomeFragment;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.ui.NeiborhoodLifeHomeNewFragment;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.ui.EditInfoActivity;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.ui.HomePulishActivity;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.ui.PriceEditActivity;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_07_second_hand_deatils.ui.SecondDetailsActivity;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_08_neighbor_spell.ui.SpellActivity;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_09_neighbor_skills.ui.HomeSkillsActivity;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_10_neighbor_skills_result.ui.SkillsResultActivity;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_11_neighbor_skills_decla.ui.SkillsDeclaActivity;

import java.util.Map;

/**
 * Every key here starts with /a01/ and every entry passes "a01" as its group, so a route added to
 * this class needs both the same prefix and the same group string.
 */
public class ARouter$$Group$$a01 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its mixed case while the third argument holds the same path in lower case.
    // String keys compare case-sensitively, so a lookup must use exactly
    // "/a01/01/ui/NeiborhoodLifeHomeNewFragment". RouteType.FRAGMENT marks a destination that is
    // instantiated rather than started as an activity.
    atlas.put("/a01/01/ui/NeiborhoodLifeHomeNewFragment", RouteMeta.build(RouteType.FRAGMENT, NeiborhoodLifeHomeNewFragment.class, "/a01/01/ui/neiborhoodlifehomenewfragment", "a01", null, -1, Integer.MIN_VALUE));
    atlas.put("/a01/02/ui/EditInfoActivity", RouteMeta.build(RouteType.ACTIVITY, EditInfoActivity.class, "/a01/02/ui/editinfoactivity", "a01", null, -1, Integer.MIN_VALUE));
    atlas.put("/a01/02/ui/HomePulishActivity", RouteMeta.build(RouteType.ACTIVITY, HomePulishActivity.class, "/a01/02/ui/homepulishactivity", "a01", null, -1, Integer.MIN_VALUE));
    atlas.put("/a01/02/ui/PriceEditActivity", RouteMeta.build(RouteType.ACTIVITY, PriceEditActivity.class, "/a01/02/ui/priceeditactivity", "a01", null, -1, Integer.MIN_VALUE));
    atlas.put("/a01/07/ui/SecondDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, SecondDetailsActivity.class, "/a01/07/ui/seconddetailsactivity", "a01", null, -1, Integer.MIN_VALUE));
    atlas.put("/a01/08/ui/SpellActivity", RouteMeta.build(RouteType.ACTIVITY, SpellActivity.class, "/a01/08/ui/spellactivity", "a01", null, -1, Integer.MIN_VALUE));
    // The screens below carry @Route in their sources; their entries follow the same form.
    atlas.put("/a01/01/ui/NeiborhoodLifeHomeFragment", RouteMeta.build(RouteType.FRAGMENT, NeiborhoodLifeHomeFragment.class, "/a01/01/ui/neiborhoodlifehomefragment", "a01", null, -1, Integer.MIN_VALUE));
    // Map.put replaces any earlier value under an equal key, so two screens sharing one path would
    // leave only the later one; every key in this method is distinct, so all ten entries survive.
    atlas.put("/a01/09/ui/HomeSkillsActivity", RouteMeta.build(RouteType.ACTIVITY, HomeSkillsActivity.class, "/a01/09/ui/homeskillsactivity", "a01", null, -1, Integer.MIN_VALUE));
    atlas.put("/a01/10/ui/SkillsResultActivity", RouteMeta.build(RouteType.ACTIVITY, SkillsResultActivity.class, "/a01/10/ui/skillsresultactivity", "a01", null, -1, Integer.MIN_VALUE));
    atlas.put("/a01/11/ui/SkillsDeclaActivity", RouteMeta.build(RouteType.ACTIVITY, SkillsDeclaActivity.class, "/a01/11/ui/skillsdeclaactivity", "a01", null, -1, Integer.MIN_VALUE));
  }
}
