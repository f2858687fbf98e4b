/*
 * Registers the nineteen activity routes of group a03 into the map handed to loadInto, one
 * RouteMeta per path. Two simple class names, MySkillsActivity and SkillDetailsActivity, each
 * exist in two packages. The imports bind each name to one package, and the other two entries
 * spell out their classes in full. Most keys mirror the class name and a few use snake_case; each
 * RouteMeta stores its key lower-cased as the path. No state is kept; the method only adds to the
 * caller's map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_01_neighborhood_skills_mutual_assistance.ui.NeighborhoodSkillsMutualAssistanceCompositeActivity;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_02_search.ui.SkillSearchActivity;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_03_skills_search_result.ui.SkillsSearchResultActivity;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_05_my_mutual_assistance.ui.MyMutualAssistanceActivity;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_07_skillsList.ui.MoreSKillsActivity;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_08_release_skills.ui.ReleaseSkillsActivity;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_09_mutual_assistance_details.ui.MutualAssistanceDetailsActivity;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_10_release_mutual_assistance.ui.ReleaseMutualAssistanceActivity;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.ui.NHPJActivity;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_16_reward_list.ui.RewardListActivity;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_17_skill_type_list.ui.SkillTypeListActivity;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_18_release_skill.ui.ReleaseSkillActivity;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_19_release_reward.ui.ReleaseRewardActivity;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_20_skill_details.ui.SkillDetailsActivity;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_21_reward_details.ui.RewardDetailsActivity;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_22_my_skills.ui.MySkillsActivity;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_23_my_rewards.ui.MyRewardsActivity;

import java.util.Map;

/**
 * Every key starts with /a03/ and every entry passes group "a03". The numeric segment usually
 * follows the section number in the class's package, but not always: the reward list lives in
 * a03_16 yet sits under /a03/15.
 */
public class ARouter$$Group$$a03 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys are case-sensitive strings, so callers must use the mixed-case form shown here, not the
    // lower-cased copy held inside the RouteMeta.
    atlas.put("/a03/01/NeighborhoodSkillsMutualAssistanceCompositeActivity", RouteMeta.build(RouteType.ACTIVITY, NeighborhoodSkillsMutualAssistanceCompositeActivity.class, "/a03/01/neighborhoodskillsmutualassistancecompositeactivity", "a03", null, -1, Integer.MIN_VALUE));
    atlas.put("/a03/02/SkillSearchActivity", RouteMeta.build(RouteType.ACTIVITY, SkillSearchActivity.class, "/a03/02/skillsearchactivity", "a03", null, -1, Integer.MIN_VALUE));
    atlas.put("/a03/03/SkillsSearchResultActivity", RouteMeta.build(RouteType.ACTIVITY, SkillsSearchResultActivity.class, "/a03/03/skillssearchresultactivity", "a03", null, -1, Integer.MIN_VALUE));
    // The full package name is needed because the imported MySkillsActivity is the a03_22 class
    // used at /a03/22. This entry points at the distinct class in a03_04_my_skills; writing the
    // simple name instead would send /a03/04 to the a03_22 screen.
    atlas.put("/a03/04/MySkillsActivity", RouteMeta.build(RouteType.ACTIVITY, com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_04_my_skills.ui.MySkillsActivity.class, "/a03/04/myskillsactivity", "a03", null, -1, Integer.MIN_VALUE));
    atlas.put("/a03/05/MyMutualAssistanceActivity", RouteMeta.build(RouteType.ACTIVITY, MyMutualAssistanceActivity.class, "/a03/05/mymutualassistanceactivity", "a03", null, -1, Integer.MIN_VALUE));
    // Written in full for the same reason: the imported SkillDetailsActivity is the a03_20 class,
    // and this route must reach the separate class in a03_06_skill_details.
    atlas.put("/a03/06/SkillDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_06_skill_details.ui.SkillDetailsActivity.class, "/a03/06/skilldetailsactivity", "a03", null, -1, Integer.MIN_VALUE));
    atlas.put("/a03/07/MoreSKillsActivity", RouteMeta.build(RouteType.ACTIVITY, MoreSKillsActivity.class, "/a03/07/moreskillsactivity", "a03", null, -1, Integer.MIN_VALUE));
    atlas.put("/a03/08/ReleaseSkillsActivity", RouteMeta.build(RouteType.ACTIVITY, ReleaseSkillsActivity.class, "/a03/08/releaseskillsactivity", "a03", null, -1, Integer.MIN_VALUE));
    atlas.put("/a03/09/MutualAssistanceDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, MutualAssistanceDetailsActivity.class, "/a03/09/mutualassistancedetailsactivity", "a03", null, -1, Integer.MIN_VALUE));
    atlas.put("/a03/10/ReleaseMutualAssistanceActivity", RouteMeta.build(RouteType.ACTIVITY, ReleaseMutualAssistanceActivity.class, "/a03/10/releasemutualassistanceactivity", "a03", null, -1, Integer.MIN_VALUE));
    // /a03/15/NHPJActivity and the next key share the number 15 but differ after it, so Map.put
    // keeps both entries.
    atlas.put("/a03/15/NHPJActivity", RouteMeta.build(RouteType.ACTIVITY, NHPJActivity.class, "/a03/15/nhpjactivity", "a03", null, -1, Integer.MIN_VALUE));
    // A snake_case key has no capitals, so the stored path is identical to the key.
    atlas.put("/a03/15/reward_list_activity", RouteMeta.build(RouteType.ACTIVITY, RewardListActivity.class, "/a03/15/reward_list_activity", "a03", null, -1, Integer.MIN_VALUE));
    atlas.put("/a03/17/skill_type_list_activity", RouteMeta.build(RouteType.ACTIVITY, SkillTypeListActivity.class, "/a03/17/skill_type_list_activity", "a03", null, -1, Integer.MIN_VALUE));
    atlas.put("/a03/18/ReleaseSkillActivity", RouteMeta.build(RouteType.ACTIVITY, ReleaseSkillActivity.class, "/a03/18/releaseskillactivity", "a03", null, -1, Integer.MIN_VALUE));
    atlas.put("/a03/19/ReleaseRewardActivity", RouteMeta.build(RouteType.ACTIVITY, ReleaseRewardActivity.class, "/a03/19/releaserewardactivity", "a03", null, -1, Integer.MIN_VALUE));
    // The simple name resolves through the import to the a03_20 package, a different class from
    // the one registered at /a03/06.
    atlas.put("/a03/20/SkillDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, SkillDetailsActivity.class, "/a03/20/skilldetailsactivity", "a03", null, -1, Integer.MIN_VALUE));
    atlas.put("/a03/21/RewardDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, RewardDetailsActivity.class, "/a03/21/rewarddetailsactivity", "a03", null, -1, Integer.MIN_VALUE));
    // This also resolves through the import, to the a03_22 class, which is distinct from the
    // /a03/04 entry; the two screens share a simple name but not a route.
    atlas.put("/a03/22/MySkillsActivity", RouteMeta.build(RouteType.ACTIVITY, MySkillsActivity.class, "/a03/22/myskillsactivity", "a03", null, -1, Integer.MIN_VALUE));
    atlas.put("/a03/23/MyRewardsActivity", RouteMeta.build(RouteType.ACTIVITY, MyRewardsActivity.class, "/a03/23/myrewardsactivity", "a03", null, -1, Integer.MIN_VALUE));
  }
}
