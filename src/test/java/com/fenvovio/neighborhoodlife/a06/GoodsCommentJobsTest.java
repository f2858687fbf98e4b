/*
 * Robolectric tests for the goods details and edit screens. Each test starts from a reset store
 * and one goods item that the seller publishes in setUp. The tests mix calls posted directly
 * through MoreKit with taps on real views, then check either the text laid out on screen or the
 * records left in Store. Every MoreKit.post runs as the user who logged in last, so the order of
 * login and post calls decides who writes each comment, like, want or edit.
 */
package com.fenvovio.neighborhoodlife.a06;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_04_goods_details.ui.GoodsDetailsActivity;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_05_publish.ui.PublishGoodsActivity;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** Small goods (a06): comments with likes and replies, wanting a goods, and the seller's edit. */
@RunWith(RobolectricTestRunner.class)
public class GoodsCommentJobsTest {

    /**
     * Id returned when the seller logs in; tests log back in with it to act as the goods' owner.
     */
    private String seller;
    /**
     * Store id of the goods published in setUp, read back by title because the publish answer is
     * not parsed.
     */
    private String goodsId;

    @Before
    public void setUp() {
        // Clears records, ids, preferences, dialogs, toasts and queued intents left by an earlier
        // test, so lookups such as get(0) see only this test's data.
        MoreKit.reset();
        seller = MoreKit.login(MoreKit.neighbour("卖家老张"));
        // Published with exactly one picture, so sellerEditsTheGoods can check that an edit keeps
        // the picture list.
        MoreKit.post("a06_05_02_Area/setTopicBusiness", "title", "手工绿豆糕", "price", "25", "text", "自家做的",
                "businessPicList", "[{\"image\":\"aGVsbG8=\",\"imagetype\":\"PNG\"}]");
        // get(0) relies on the title being unique in the freshly reset store.
        goodsId = String.valueOf(Store.find("neighborNews", r -> "手工绿豆糕".equals(r.get("title"))).get(0).get("id"));
    }

    private GoodsDetailsActivity openDetails() {
        // openRoute asserts that the ARouter path, with the goods id extra, resolves to
        // GoodsDetailsActivity.
        GoodsDetailsActivity screen = MoreKit.openRoute(GoodsDetailsActivity.class,
                ARouter.getInstance().build("/a06/04/goods_details_activity").withString("simpleGoodsId", goodsId));
        // Waiting for the description shows the details answer has arrived and been laid out
        // before any test taps a view.
        MoreKit.waitForText(screen.getWindow().getDecorView(), "自家做的");
        return screen;
    }

    private static String commentId() {
        // Takes the first comment record; each test calls this right after posting a single
        // comment, so it is that comment's id.
        return String.valueOf(Store.list("goodsComments").get(0).get("id"));
    }

    @Test
    public void commentsAndRepliesShow() {
        MoreKit.login(MoreKit.neighbour("买家小陈"));
        // Switching login between the two posts makes the comment come from the buyer and the
        // reply from the seller.
        MoreKit.post("a06_04_05_Area/setBusinessReply", "businessId", goodsId, "text", "还有吗");
        MoreKit.login(seller);
        MoreKit.post("a06_04_05_Area/responsePost", "replyId", commentId(), "retUserId", "", "text", "还有三盒");
        View root = openDetails().getWindow().getDecorView();
        MoreKit.waitForText(root, "还有吗");
        MoreKit.waitForText(root, "还有三盒");
        // The reply is not counted as a second message: one comment plus its reply still reads
        // 共1条留言.
        MoreKit.waitForText(root, "共1条留言");
    }

    @Test
    public void leavingACommentShowsIt() {
        MoreKit.login(MoreKit.neighbour("买家小陈"));
        GoodsDetailsActivity screen = openDetails();
        screen.findViewById(R.id.btnLeaveMessage).performClick();
        // The dialog appears only after the click is handled, so wait until Robolectric records it
        // as showing before reading its views.
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etDialogEditText)).setText("能便宜点吗");
        dialog.findViewById(R.id.tvSureEdit).performClick();
        MoreKit.waitForText(screen.getWindow().getDecorView(), "能便宜点吗");
    }

    @Test
    public void likingACommentCountsIt() {
        // Posted as the seller, who is still logged in from setUp; the buyer then likes it.
        MoreKit.post("a06_04_05_Area/setBusinessReply", "businessId", goodsId, "text", "欢迎来买");
        MoreKit.login(MoreKit.neighbour("买家小陈"));
        GoodsDetailsActivity screen = openDetails();
        MoreKit.waitForText(screen.getWindow().getDecorView(), "欢迎来买");
        // findViewById returns the first llFavour in the tree, which is the like button of the
        // only comment here.
        screen.getWindow().getDecorView().findViewById(R.id.llFavour).performClick();
        // The like is stored after the click is handled, so poll until the comment's likes list
        // holds one entry.
        Host.idleUntil(() -> ((List<?>) Store.get("goodsComments", commentId()).get("likes")).size() == 1);
        // A second like from the same buyer is refused with an already-liked message.
        assertTrue(MoreKit.post("a06_04_04_Area/setLikeComment", "replyId", commentId()).contains("您已经赞过了"));
    }

    @Test
    public void wantIsRecordedAndCounted() {
        MoreKit.login(MoreKit.neighbour("买家小陈"));
        GoodsDetailsActivity screen = openDetails();
        screen.findViewById(R.id.btnStatisticsWant).performClick();
        MoreKit.waitForText(screen.getWindow().getDecorView(), "1人想要");
        // Posting the same want again as the same buyer must not add an entry, so wants stays at
        // size 1.
        MoreKit.post("a06_04_05_Area/setWantUserId", "businessId", goodsId);
        assertEquals(1, ((List<?>) Store.get("neighborNews", goodsId).get("wants")).size());
    }

    @Test
    public void sellerEditsTheGoods() {
        // No login switch: the seller from setUp is still logged in, and only the seller may edit.
        PublishGoodsActivity screen = MoreKit.openRoute(PublishGoodsActivity.class,
                ARouter.getInstance().build("/a06/05/publish_goods_activity").withString("simpleGoodsId", goodsId));
        EditText title = screen.findViewById(R.id.etGoodsTitle);
        // The form is filled after the goods load; overwriting the title before that could let the
        // loaded value replace the edit.
        Host.idleUntil(() -> "手工绿豆糕".equals(title.getText().toString()));
        title.setText("手工桂花糕");
        // Clicking tvPhotoCount submits the form on this screen.
        screen.getWindow().getDecorView().findViewById(R.id.tvPhotoCount).performClick();
        Host.idleUntil(() -> "手工桂花糕".equals(Store.get("neighborNews", goodsId).get("title")));
        Map<String, Object> goods = Store.get("neighborNews", goodsId);
        // Only the title changed, so the one picture and the description from setUp must be kept.
        assertEquals(1, ((List<?>) goods.get("pics")).size());
        assertEquals("自家做的", goods.get("text"));
    }

    @Test
    public void onlyTheSellerMayEditAndEmptyCommentsAreRefused() {
        MoreKit.login(MoreKit.neighbour("买家小陈"));
        // A buyer asking for the goods in order to edit them gets the own-goods-only refusal.
        assertTrue(MoreKit.post("a06_05_02_Area/getBusiness", "businessId", goodsId).contains("只能编辑自己发布的商品"));
        // A text of one space is treated as missing, and the last line confirms no comment was
        // stored.
        assertTrue(MoreKit.post("a06_04_05_Area/setBusinessReply", "businessId", goodsId, "text", " ").contains("缺少参数 text"));
        assertTrue(Store.list("goodsComments").isEmpty());
    }
}
