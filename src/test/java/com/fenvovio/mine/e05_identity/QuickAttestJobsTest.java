/*
 * Opens the quick attestation screen with an estate's id and name, as after a scan, and confirms
 * the default role and building. It then checks the user record and the locally saved estateId.
 */
package com.fenvovio.mine.e05_identity;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.host.Host;
import com.fenvovio.mine.MineJobs;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a11_scan_code.ui.FastAuthActivity;
import com.fenvovio.stubserver.LoginCalls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Quick attestation from an estate's scanned code (a11 FastAuth): role and building, then the user lives there. */
@RunWith(RobolectricTestRunner.class)
public class QuickAttestJobsTest {

    @Test
    public void scannedEstateBecomesTheUsersHome() {
        MineJobs.reset();
        String me = MineJobs.loggedIn("新住户");
        FastAuthActivity screen = MineJobs.open(FastAuthActivity.class, ARouter.getInstance().build("/a11/ui/FastAuthActivity")
                .withString("estateId", "c1002").withString("estateName", "翠湖小区"));
        MineJobs.click(screen, R.id.ll_shenfen);
        MineJobs.tapInDialog(com.fenvovio.baselibrary.R.id.tv_finish); // the first role: 业主
        MineJobs.click(screen, R.id.ll_buildNum);
        MineJobs.tapInDialog(com.fenvovio.baselibrary.R.id.tv_finish); // the first building: A栋
        MineJobs.click(screen, R.id.btn_bind);
        MineJobs.waitForToast("认证成功");
        Map<String, Object> user = MineJobs.user(me);
        assertEquals("c1002", user.get("estateId"));
        assertEquals("f1003", user.get("floorId"));
        assertEquals("1", user.get("stationId"));
        assertEquals(LoginCalls.STATE_MEMBER, ((Number) user.get("state")).intValue());
        // The server record is checked at once, but the estateId preference is polled because it
        // is only expected once the success answer has been handled on the main thread.
        Host.idleUntil(() -> "c1002".equals(SpUtils.get("estateId", "")));
    }
}
