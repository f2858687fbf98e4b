/*
 * Exercises the house-binding pickers and the identity questions, each through its route with
 * MineJobs helpers, and checks the results the screens hand back and the user record in the Store.
 * The picker tests open one screen alone and read its result Intent. bindHouseThenAnswerQuestions
 * chains the pickers through pick(), which delivers each picker's result to BindingHouseActivity
 * as the system would. It then answers the questions wrongly once and correctly once. setUp resets
 * MineJobs before each test.
 */
package com.fenvovio.mine.e04_housebinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.host.Host;
import com.fenvovio.mine.MineJobs;
import com.fenvovio.mine.e04_housebinding.e04_01_city.ui.ChoiceCityActivity;
import com.fenvovio.mine.e04_housebinding.e04_02_village.ui.ChoiceVillageActivity;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.ui.BindingHouseActivity;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.ui.EditHouseInfoActivity;
import com.fenvovio.mine.e05_identity.e05_03_problem.ui.IdentityProblemActicity;
import com.fenvovio.mine.e05_identity.e05_04_success.ui.IdentitySuccessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * House binding (e04): choosing a city and an estate from the server's reference data, the
 * identity and the building, then the identity questions (e05_03) about what the user told at
 * registration, which verify the user.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseBindingJobsTest {

    @Before
    public void setUp() {
        MineJobs.reset();
    }

    /** Taps the named row of a picker screen and hands its result back to the caller. */
    private static <T extends Activity> void pick(Class<T> cls, String name, Activity caller) {
        Intent started = MineJobs.nextScreen();
        T picker = Host.open(cls, started);
        MineJobs.waitForText(picker, name).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void cityListSearchAndPick() {
        ChoiceCityActivity city = MineJobs.open(ChoiceCityActivity.class, ARouter.getInstance().build("/e04/01/ChoiceCityActivity"));
        MineJobs.waitForText(city, "深圳市");
        // The pinyin text "shang" must narrow the list so that 上海市 appears. The result is read
        // from the Bundle under the "to" extra.
        MineJobs.type(city, com.fenvovio.mine.R.id.cp_search_box, "shang");
        MineJobs.click(city, com.fenvovio.mine.R.id.cp_search);
        MineJobs.waitForText(city, "上海市").performClick();
        Bundle to = shadowOf(city).getResultIntent().getBundleExtra("to");
        assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());
        assertEquals("310100", to.getString("cityId"));
        assertEquals("上海市", to.getString("city"));
    }

    @Test
    public void hotCitiesShowInTheirRow() {
        MineJobs.registered("阿邻"); // lives in 北京
        ChoiceCityActivity city = MineJobs.open(ChoiceCityActivity.class, ARouter.getInstance().build("/e04/01/ChoiceCityActivity"));
        RecyclerView list = city.findViewById(com.fenvovio.mine.R.id.cp_city_recyclerview);
        // Waits until the list has loaded and its first row has children. The click below searches
        // only inside that first row, so it taps the hot-city entry for 北京市 and not the one in the
        // full list.
        Host.idleUntil(() -> MineJobs.waitForText(city, "深圳市") != null && ((ViewGroup) list.getChildAt(0)).getChildCount() > 0);
        MineJobs.waitForText(list.getChildAt(0), "北京市").performClick();
        assertEquals("110100", shadowOf(city).getResultIntent().getBundleExtra("to").getString("cityId"));
    }

    @Test
    public void estateListOfTheCity() {
        ChoiceVillageActivity village = MineJobs.open(ChoiceVillageActivity.class, ARouter.getInstance()
                .build("/e04/02/ChoiceVillageActivity").withString("cityId", "110100").withString("city", "北京市"));
        MineJobs.waitForText(village, "翠湖小区");
        MineJobs.waitForText(village, "阳光花园").performClick();
        assertEquals("c1001", shadowOf(village).getResultIntent().getBundleExtra("to").getString("communityId"));
    }

    @Test
    public void houseInfoFieldIsHandedBack() {
        EditHouseInfoActivity edit = MineJobs.open(EditHouseInfoActivity.class, ARouter.getInstance()
                .build("/e04/03/EditHouseInfoActivity").withString("from", "门牌号"));
        MineJobs.type(edit, com.fenvovio.mine.R.id.et_bind_house, "3单元502");
        MineJobs.click(edit, com.fenvovio.mine.R.id.btn_save);
        assertTrue(edit.isFinishing());
        assertEquals("3单元502", shadowOf(edit).getResultIntent().getStringExtra("to"));
    }

    @Test
    public void bindHouseThenAnswerQuestions() {
        String id = MineJobs.loggedIn("阿邻");
        BindingHouseActivity bind = MineJobs.open(BindingHouseActivity.class, ARouter.getInstance().build("/e04/03/BindingHouseActivity"));
        MineJobs.click(bind, com.fenvovio.mine.R.id.rl_neibor);
        // Tapping the estate row before a city is chosen must only show the "choose a city first"
        // toast, with no picker started.
        MineJobs.waitForToast("请先选择城市");

        MineJobs.click(bind, com.fenvovio.mine.R.id.rl_city);
        pick(ChoiceCityActivity.class, "上海市", bind);
        MineJobs.click(bind, com.fenvovio.mine.R.id.rl_neibor);
        pick(ChoiceVillageActivity.class, "滨江公寓", bind);
        MineJobs.click(bind, com.fenvovio.mine.R.id.ll_shenfen);
        // Each dialog is confirmed with tv_finish without changing the selection, so the default
        // role and building are bound. That is why floorId is expected to be f2001 below.
        MineJobs.tapInDialog(R.id.tv_finish);
        MineJobs.click(bind, com.fenvovio.mine.R.id.ll_buildNum);
        MineJobs.tapInDialog(R.id.tv_finish);
        MineJobs.click(bind, com.fenvovio.mine.R.id.btn_bind);

        Intent next = MineJobs.nextScreen();
        assertEquals("滨江公寓", next.getStringExtra("communityName"));
        IdentityProblemActicity questions = Host.open(IdentityProblemActicity.class, next);
        MineJobs.waitForText(questions, "您要绑定的楼栋是？");
        MineJobs.type(questions, com.fenvovio.mine.R.id.et_problem_one, "阿邻");
        MineJobs.type(questions, com.fenvovio.mine.R.id.et_problem_two, "9999");
        MineJobs.type(questions, com.fenvovio.mine.R.id.et_problem_three, "1号楼");
        MineJobs.click(questions, com.fenvovio.mine.R.id.btn_submit);
        // A wrong second answer must show the error toast and leave the state at 4.
        MineJobs.waitForToast("回答错误，请重新作答");
        assertEquals(4, ((Number) MineJobs.user(id).get("state")).intValue());

        // The correct second answer is the user's phone from index 7 to the end; for "13900000001"
        // that is "0001".
        MineJobs.type(questions, com.fenvovio.mine.R.id.et_problem_two, MineJobs.phone(id).substring(7));
        MineJobs.click(questions, com.fenvovio.mine.R.id.btn_submit);
        assertEquals(IdentitySuccessActivity.class.getName(), MineJobs.nextScreen().getComponent().getClassName());
        Map<String, Object> user = MineJobs.user(id);
        assertEquals(9, ((Number) user.get("state")).intValue());
        assertEquals("c2001", user.get("estateId"));
        assertEquals("f2001", user.get("floorId"));
    }
}
