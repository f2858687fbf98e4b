package com.fenvovio.common;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.host.Host;
import com.fenvovio.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchH14Test {
    @Test
    public void openAll() throws Exception {
        Store.reset();
        String me = CommonJobsTest.member("阿明", "13900000001");
        SpUtils.put("userId", me);
        SpUtils.put("tokenId", Store.login(me));
        String[] routes = {"/g14/01/ui/WebCommonActivity", "/g01/01/ImageZoomActivity", "/g04/01/ChoosePhotoActivity", "/g04/02/PhotoAlbumActivity", "/g05/01/locationFind",
                "/g06/01/messageCenter", "/g06/02/ui/MessageGoodsOrderActivity", "/g06/02/ui/MessageNoticeActivity", "/g06/02/ui/MessageShareOrderActivity", "/g06/02/ui/MessageShareOrderTaActivity",
                "/g06/03/commentsAndLike", "/g06/04/NewFriednsActivity", "/g06/06/add_friends_activity", "/g06/07/MyGroupChatActivity", "/g06/08/find_chat_group_activity",
                "/g06/10/createGroup", "/g06/11/phone_contacts_activity", "/g06/12/search_people_result_activity", "/g06/14/privateChatList", "/g06/14/search_chat_group_result_activity",
                "/g06/15/ui/PayAssistantActivity", "/g07/01/InformationEditActivity", "/g08/01/ComplaintInstructionActivity", "/g011/01/PayOrderActivity", "/g12/01/scanPayment",
                "/g13/01/liveAllScreen", "/g14/01/OtherPersonalHomePageActivity", "/g14/02/HeCreatedCircleActivity", "/g14/03/HisSkillsActivity", "/g14/04/HisEmptyPageActivity",
                "/g15/01/ui/MyLevelActivity", "/g16/01/ui/bannerWeb"};
        for (String r : routes) {
            while (Host.nextStarted() != null) { }
            try {
                ARouter.getInstance().build(r).navigation(RuntimeEnvironment.getApplication());
                Intent i = Host.nextStarted();
                if (i == null) { System.out.println("H14 NOROUTE " + r); continue; }
                Class c = Class.forName(i.getComponent().getClassName());
                Host.open(c, i);
                Host.idleUntil(() -> true);
                System.out.println("H14 OK " + r);
            } catch (Throwable t) {
                System.out.println("H14 FAIL " + r + " " + t);
                StackTraceElement[] st = t.getStackTrace();
                for (int k = 0; k < Math.min(6, st.length); k++) System.out.println("H14    at " + st[k]);
                if (t.getCause() != null) System.out.println("H14    cause " + t.getCause());
            }
        }
    }
}
