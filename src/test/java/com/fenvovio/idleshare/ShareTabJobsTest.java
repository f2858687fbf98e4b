/*
 * Robolectric tests for the sharing tab and the catalogue screens reached from it, each opened by
 * its route or hosted as a fragment. Goods are offered through Kit.post by one member, and then
 * the view of another, logged-in member is checked. Outcomes are read both from the views and from
 * the GOODS and BORROWS records in Store. Offering a share needs a degree picked in a dialog and a
 * picture returned from the album, which is fed to the screen by reflection.
 */
package com.fenvovio.idleshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite_new.ui.IdleshareNewFragment;
import com.fenvovio.idleshare.c01_composite.c01_13_share_more.ui.ShareMoreGoodsActivity;
import com.fenvovio.idleshare.c01_composite.c01_14_goods_details.ui.GoodsDetailActivity;
import com.fenvovio.idleshare.c01_composite.c01_15_share_publish.ui.PublishGoodsActivity;
import com.fenvovio.stubserver.IdleShareCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * The sharing tab of the main screen (c01_01 new) and its share catalogue: more shares of a kind
 * (c01_13), a share's detail with the neighbours who offer it (c01_14) and offering one (c01_15).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTabJobsTest {

    /**
     * Id of the member registered in setUp; tests log back in as this member after another member
     * has offered goods.
     */
    private String me;

    @Before
    public void setUp() {
        Kit.reset();
        // Kit.member returns the new member's id, which becomes the acting user for tests that add
        // no one else.
        me = Kit.member("阿邻");
    }

    @Test
    public void sharingTabListsTheCatalogueAndOpensAShare() {
        // Hosts the tab fragment in an activity so its views can be searched by text.
        FragmentActivity host = Host.host(new IdleshareNewFragment());
        Kit.waitForText(host.getWindow().getDecorView(), "工具");
        TextView drill = Kit.withText(host.getWindow().getDecorView(), "电钻");
        assertNotNull(drill);
        ((android.view.View) drill.getParent()).performClick();
        Intent next = Kit.waitForNextScreen();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // 电钻 is the catalogue share with id s101, so the detail screen receives that id.
        assertEquals("s101", next.getStringExtra("goodsId"));
    }

    @Test
    public void moreSharesOfAKind() {
        ShareMoreGoodsActivity more = Kit.openRoute(ShareMoreGoodsActivity.class, ARouter.getInstance()
                .build("/c01/13/ui/ShareMoreGoodsActivity").withString("id", "sk1").withString("title", "工具"));
        Kit.waitForText(more.getWindow().getDecorView(), "梯子");
    }

    @Test
    public void shareDetailListsTheNeighboursWhoOfferIt() {
        String owner = Kit.member("老王");
        // 老王 offers s101 at a rent of 3 and a deposit of 50; the empty goodsId marks it as a new
        // offer.
        Kit.post("cc20_04_01_Area/issueShareGoods", "shareId", "s101", "rent", "3", "deposit", "50",
                "degreeId", "d2", "picUriList", "[\"upload/a.png\"]", "goodsId", "");
        // Logging back in as 阿邻 makes the offer someone else's, which is the case the detail
        // screen lists.
        Host.logIn(me);
        GoodsDetailActivity detail = Kit.openRoute(GoodsDetailActivity.class,
                ARouter.getInstance().build("/c01/14/ui/goodsDetail").withString("goodsId", "s101"));
        Kit.waitForText(detail.getWindow().getDecorView(), "老王");
        assertEquals("电钻", ((TextView) detail.findViewById(R.id.tv_goods_detail_title)).getText().toString());
        // The stored offer belongs to 老王, the member added last before the post.
        assertEquals(owner, Store.list(IdleShareCalls.GOODS).get(0).get("userId"));
    }

    @Test
    public void wantingToBorrowAShareAsksTheNeighbourWhoOffersIt() {
        Kit.member("老王");
        Kit.post("cc20_04_01_Area/issueShareGoods", "shareId", "s101", "rent", "3", "deposit", "50",
                "degreeId", "d2", "picUriList", "[\"upload/a.png\"]", "goodsId", "");
        // The id of the offer itself, which differs from the share id s101; the borrow request
        // must name this one.
        String offered = (String) Store.list(IdleShareCalls.GOODS).get(0).get("id");
        Host.logIn(me);
        GoodsDetailActivity detail = Kit.openRoute(GoodsDetailActivity.class,
                ARouter.getInstance().build("/c01/14/ui/goodsDetail").withString("goodsId", "s101"));
        Kit.waitForText(detail.getWindow().getDecorView(), "老王");
        detail.findViewById(R.id.tv_chat).performClick();
        Host.idleUntil(() -> !Store.list(IdleShareCalls.BORROWS).isEmpty());
        assertEquals(offered, Store.list(IdleShareCalls.BORROWS).get(0).get("goodsId"));
    }

    @Test
    public void aShareNobodyOffersYetShowsItsPictureAndSaysSoToWantingToBorrowIt() {
        GoodsDetailActivity detail = Kit.openRoute(GoodsDetailActivity.class,
                ARouter.getInstance().build("/c01/14/ui/goodsDetail").withString("goodsId", "s201"));
        TextView title = detail.findViewById(R.id.tv_goods_detail_title);
        // The title appearing shows the share was loaded even with no offers.
        Host.idleUntil(() -> "绘本".equals(title.getText().toString()));
        detail.findViewById(R.id.tv_chat).performClick();
        Kit.waitForToast("暂无邻居共享此物品");
        // With no offer to point at, no borrow request is stored.
        assertTrue(Store.list(IdleShareCalls.BORROWS).isEmpty());
    }

    @Test
    public void offeringAShareNeedsADegreeAndAPictureThenIsListed() throws Exception {
        PublishGoodsActivity publish = Kit.openRoute(PublishGoodsActivity.class,
                ARouter.getInstance().build("/c01/15/ui/publishGoods").withString("shareId", "s102"));
        ((TextView) publish.findViewById(R.id.etRentPrice)).setText("2");
        ((TextView) publish.findViewById(R.id.etDepositPrice)).setText("30");
        // The button stays disabled while no degree is chosen, even with both prices filled.
        assertTrue(!publish.findViewById(R.id.btn_share_publish).isEnabled());

        publish.findViewById(R.id.tv_degree_choice).performClick();
        // Finishing the degree dialog accepts its first choice, 全新, and that enables the button.
        Host.tapInDialog(com.fenvovio.baselibrary.R.id.tv_finish);
        assertEquals("全新", ((TextView) publish.findViewById(R.id.tv_degree_choice)).getText().toString());
        assertTrue(publish.findViewById(R.id.btn_share_publish).isEnabled());

        publish.findViewById(R.id.btn_share_publish).performClick();
        // A publish without a picture is refused and stores nothing.
        Kit.waitForToast("共享物品图片不能为空！");
        assertTrue(Store.list(IdleShareCalls.GOODS).isEmpty());

        albumReturns(publish, picture());
        Thread.sleep(3100); // the publish button ignores a second tap within three seconds
        publish.findViewById(R.id.btn_share_publish).performClick();
        // After a picture is chosen the publish goes through; s102 is the catalogue's 梯子, whose
        // name the stored record carries.
        Host.idleUntil(() -> !Store.list(IdleShareCalls.GOODS).isEmpty());
        assertEquals("梯子", Store.list(IdleShareCalls.GOODS).get(0).get("goodsName"));
        assertEquals("全新", Store.list(IdleShareCalls.GOODS).get(0).get("degree"));
    }

    /** The photo album's answer: the pictures chosen, as the album screen returns them. */
    private static void albumReturns(PublishGoodsActivity publish, String path) throws Exception {
        // The request code is a private static field, hence getInt(null).
        Field code = PublishGoodsActivity.class.getDeclaredField("REQUEST_CODE_PICS");
        code.setAccessible(true);
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(path);
        Method result = PublishGoodsActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        // Calls the screen's own onActivityResult as the album would answer, passing RESULT_OK and
        // the chosen paths under selectedList.
        result.invoke(publish, code.getInt(null), android.app.Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectedList", chosen));
    }

    /**
     * Writes a 4×4 PNG to a temporary file and returns its path, giving the album answer a real
     * image file; it is package-private so other tests in the package can use it.
     */
    static String picture() throws Exception {
        File file = File.createTempFile("goods", ".png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
