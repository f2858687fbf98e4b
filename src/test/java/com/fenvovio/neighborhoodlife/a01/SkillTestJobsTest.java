/*
 * Tests that open the skill test, result and declaration screens by route, reading the skill list
 * by reflection and the kept skill from the stub Store. The result test gets a rating from the
 * server with Kit.post, cuts the data object out of the raw JSON answer, and hands it to the
 * result screen. From there it opens the declaration, checks that the declaration was kept for me
 * with the typed text, and checks that drawing the same skill again is refused.
 */
package com.fenvovio.neighborhoodlife.a01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.host.Host;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_09_neighbor_skills.bean.TestSkillsBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_09_neighbor_skills.ui.HomeSkillsActivity;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_10_neighbor_skills_result.ui.SkillsResultActivity;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_11_neighbor_skills_decla.ui.SkillsDeclaActivity;
import com.fenvovio.stubserver.NeighborhoodHomeCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * The neighbour skill test (a01_09 to a01_11): the test offers the skills, extents and working
 * times; the result shows the rating; declaring the skill keeps it, once.
 */
@RunWith(RobolectricTestRunner.class)
public class SkillTestJobsTest {

    private String me;

    @Before
    public void setUp() {
        Kit.reset();
        me = Kit.login(Kit.neighbour("阿明"));
    }

    @Test
    public void skillTestOffersTheSkillsToChooseFrom() throws Exception {
        HomeSkillsActivity screen = Kit.openRoute(HomeSkillsActivity.class,
                ARouter.getInstance().build("/a01/09/ui/HomeSkillsActivity"));
        // skillsLists is read by reflection inside the poll. The access error is rethrown
        // unchecked because the lambda cannot throw it.
        Field f = HomeSkillsActivity.class.getDeclaredField("skillsLists");
        f.setAccessible(true);
        Host.idleUntil(() -> {
            try {
                return ((List<?>) f.get(screen)).size() == 3;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void theResultShowsTheRatingAndDeclaringKeepsTheSkill() throws InterruptedException {
        String answer = Kit.post("a03_01_08_Area/reckonSkill", "skillId", "s1", "extentId", "e3", "workTimeId", "w3");
        // Cuts out the data value: it starts right after the 7 characters of "data": and stops
        // before the answer's last character, the outer closing brace. For example,
        // {"code":0,"data":{…}} gives {…}, which only works when data is the last member of the
        // answer.
        TestSkillsBean rated = GsonUtils.parserJsonToObject(answer.substring(answer.indexOf("\"data\":") + 7, answer.length() - 1), TestSkillsBean.class);

        SkillsResultActivity result = Kit.openRoute(SkillsResultActivity.class,
                ARouter.getInstance().build("/a01/10/ui/SkillsResultActivity").withSerializable("testSkillsBean", rated)
                        .withString("skillsId", "s1").withString("extentId", "e3").withString("workId", "w3").withString("skillsName", "木工"));
        Kit.waitForText(result.getWindow().getDecorView(), "木工大师");
        result.findViewById(R.id.skills_open_btn).performClick();

        // The next screen is checked by class name before it is opened from that same Intent.
        Intent next = Kit.waitForNextScreen();
        assertEquals(SkillsDeclaActivity.class.getName(), next.getComponent().getClassName());
        SkillsDeclaActivity decla = Host.open(SkillsDeclaActivity.class, next);
        ((EditText) decla.findViewById(R.id.skills_decla_dialog_edit)).setText("家具修补都会");
        Thread.sleep(600); // taps within 500 ms of the last one (the result screen's) are dropped
        decla.findViewById(R.id.skills_dical_dialog_tv_confirm).performClick();

        Host.idleUntil(() -> !Store.list(NeighborhoodHomeCalls.SKILLS).isEmpty());
        Map<String, Object> kept = Store.list(NeighborhoodHomeCalls.SKILLS).get(0);
        assertEquals(me, kept.get("userId"));
        assertEquals("家具修补都会", kept.get("decla"));
        // A second draw of the same skill, extent and working time is refused with the
        // already-drawn message.
        assertTrue(Kit.post("a03_07_05_Area/drawSkill", "skillId", "s1", "extentId", "e3", "workTimeId", "w3").contains("该技能已领取"));
    }
}
