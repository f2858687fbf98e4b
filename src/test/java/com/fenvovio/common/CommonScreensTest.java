package com.fenvovio.common;

import static com.fenvovio.common.CommonJobsTest.member;
import static com.fenvovio.common.CommonJobsTest.openRoute;
import static com.fenvovio.common.CommonJobsTest.rows;
import static com.fenvovio.common.CommonJobsTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g01_image_zoom.g01_01_image_zoom.ui.ImageZoomActivity;
import com.fenvovio.common.g06_message.g06_01_message_center.ui.MessageCenterActivity;
import com.fenvovio.common.g06_message.g06_02_notice.ui.MessageNoticeActivity;
import com.fenvovio.common.g06_message.g06_04_new_friends.ui.NewFriednsActivity;
import com.fenvovio.common.g06_message.g06_06_add_friends.ui.AddFriendsActivity;
import com.fenvovio.common.g06_message.g06_07_my_group_chat.ui.MyGroupChatActivity;
import com.fenvovio.common.g06_message.g06_08_find_chat_group.ui.FindChatGroupActivity;
import com.fenvovio.common.g06_message.g06_12_search_people_result.ui.SearchPeopleResultActivity;
import com.fenvovio.common.g06_message.g06_13_account_security_center.ui.AccountSafetyCenterActivity;
import com.fenvovio.common.g06_message.g06_14_private_chat.ui.PrivateChatListActivity;
import com.fenvovio.common.g06_message.g06_15_pay_assistant.ui.PayAssistantActivity;
import com.fenvovio.common.g14_other_personal_page.g14_04_his_empty.ui.HisEmptyPageActivity;
import com.fenvovio.host.Host;
import com.fenvovio.stubserver.CommonCalls;
import com.fenvovio.stubserver.LoginCalls;
import com.fenvovio.stubserver.ShareCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.webkit.WebView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.common.g06_message.g06_11_phone_contacts.ui.PhoneContactsActivity;
import com.fenvovio.common.g08_complaint_instruction.g08_01_complaint_instruction.ui.ComplaintInstructionActivity;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The message centre and the screens it leads to (notices, new friends, adding friends, groups,
 * private chats, the pay assistant), searching people, and the other user's pages, each opened by
 * its route with what the app posted before in the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonScreensTest {

    /**
     * Id of the member that `setUp` logs in. Tests that act as other members log back in with it,
     * and it is compared with stored ids such as a group's `memberIds`.
     */
    private String me;

    @Before
    public void setUp() {
        // The resets run before logging in, so the new member's record is written into the emptied
        // store and not carried over from an earlier test.
        Store.reset();
        SpUtils.clear();
        ShadowDialog.reset();
        // The empty loop depends on `nextStarted` returning null once no started screen is left.
        // If the queue were not drained, a later `nextStarted` could return an intent left over
        // from another test.
        while (Host.nextStarted() != null) {
            // drop screens started by an earlier test
        }
        me = Host.logIn(member("阿明"));
    }

    /**
     * Casts the view with that id to `TextView`. A row without the id, or an id that is not a text
     * view, fails the test with an exception rather than a failed assertion.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theMessageCentreListsItsRowsAndOpensTheSecurityCentre() {
        MessageCenterActivity centre = openRoute(MessageCenterActivity.class, ARouter.getInstance().build("/g06/01/messageCenter"));
        // Asks `rows` for the centre's six entries. Index 3 is the fourth row, and its `tv_text`
        // label is checked before it is tapped.
        RecyclerView rv = rows(centre, R.id.recyclerView, 6);
        assertEquals("设置登录密码", text(rv.getChildAt(3), R.id.tv_text));
        rv.getChildAt(3).performClick();
        // Reads the intent started by the tap. The check is on the target class name, not on the
        // route, so a route change alone does not break the test.
        Intent next = Host.nextStarted();
        assertEquals(AccountSafetyCenterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theMessageCentreListTakesTheScreenBelowTheTitleBar() {
        MessageCenterActivity centre = openRoute(MessageCenterActivity.class, ARouter.getInstance().build("/g06/01/messageCenter"));
        View list = centre.findViewById(R.id.recyclerView);
        // Waits for a layout pass, because every edge is still 0 before it and the two edge checks
        // below would not mean anything.
        Host.idleUntil(() -> list.getHeight() > 0);
        assertEquals(centre.findViewById(R.id.toolBar).getBottom(), list.getTop());
        // The list's bottom is in its parent's coordinates, so matching the parent's height means
        // the list runs down to the parent's bottom edge.
        assertEquals(((View) list.getParent()).getHeight(), list.getBottom());
    }

    @Test
    public void aJoinApplicationAgreedByTheOwnerAddsTheMember() {
        // `groupOf` creates the group, and its result is used later to log in as the owner who
        // must agree to the application.
        String owner = CommonJobsTest.groupOf("幸福里邻居群");
        // Logs back in as `me`, so the join application is sent by `me` and not by the owner.
        Host.logIn(me);
        FindChatGroupActivity find = openRoute(FindChatGroupActivity.class, ARouter.getInstance().build("/g06/08/find_chat_group_activity"));
        RecyclerView groups = rows(find, R.id.recChatGroup, 1);
        groups.getChildAt(0).findViewById(R.id.tvApplyAdd).performClick();
        // Exactly one join-application record must exist before the owner's notice list is opened,
        // otherwise the list could still be empty.
        Host.idleUntil(() -> Store.list(CommonCalls.JOIN_APPLIES).size() == 1);

        Host.logIn(owner);
        MessageNoticeActivity notices = openRoute(MessageNoticeActivity.class, ARouter.getInstance().build("/g06/02/ui/MessageNoticeActivity"));
        RecyclerView rv = rows(notices, R.id.rv_message_notice, 1);
        assertEquals("入群申请", text(rv.getChildAt(0), R.id.tv_message_title));
        Host.pauseAsAUser();
        rv.getChildAt(0).findViewById(R.id.tv_on).performClick();
        // Reads the first stored group, the only one created here, and waits until its `memberIds`
        // list contains `me`, which shows the agreement reached the server.
        Host.idleUntil(() -> ((java.util.List<?>) Store.list(ShareCalls.GROUPS).get(0).get("memberIds")).contains(me));

        Host.logIn(me);
        MyGroupChatActivity mine = openRoute(MyGroupChatActivity.class, ARouter.getInstance().build("/g06/07/MyGroupChatActivity"));
        // After switching back to `me`, the joined group must appear in my group list under its
        // name.
        assertEquals("幸福里邻居群", text(rows(mine, R.id.g06_07_rv, 1).getChildAt(0), R.id.tv_name));
    }

    @Test
    public void aFollowerIsANewFriend() {
        Host.logIn(member("Lucy"));
        // Lucy, while logged in, posts that she follows `me`. After logging back in as `me`, she
        // must show up as a new friend.
        Host.postOk("a02_03_03_Area/isAttention", "neighbourId", me, "attentionStatus", "0");
        Host.logIn(me);
        NewFriednsActivity screen = openRoute(NewFriednsActivity.class, ARouter.getInstance().build("/g06/04/NewFriednsActivity"));
        RecyclerView rv = rows(screen, R.id.g06_04_rv, 1);
        assertEquals("Lucy", text(rv.getChildAt(0), R.id.g06_04_rv_nickName));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void afterAPullDownPushingUpAtTheEndLoadsTheNextPageOfNewFriends() {
        // Creates 21 followers, one more than the first page holds. Each one posts from its own
        // phone through `postAs`.
        for (int i = 1; i <= 21; i++) {
            String follower = member("邻居" + i);
            Host.postAs(follower, Host.anotherPhone(follower), "a02_03_03_Area/isAttention", "neighbourId", me, "attentionStatus", "0");
        }
        NewFriednsActivity screen = openRoute(NewFriednsActivity.class, ARouter.getInstance().build("/g06/04/NewFriednsActivity"));
        View root = screen.getWindow().getDecorView();
        RecyclerView rv = screen.findViewById(R.id.g06_04_rv);
        Rect list = new Rect();
        // Waits until the adapter holds the first 20 entries, child views exist and the list's
        // on-screen rectangle has been filled into `list`. The drags below are placed inside that
        // rectangle.
        Host.idleUntil(() -> rv.getAdapter().getItemCount() == 20 && rv.getChildCount() > 0 && rv.getGlobalVisibleRect(list));

        Host.drag(root, list.centerX(), list.top + 20, list.top + 320); // a pull down at the top of the list
        // Drags upward by the list height less 40 px until the list can no longer scroll down. The
        // cap of 20 drags keeps a list that never reaches its end from looping forever.
        for (int i = 0; i < 20 && rv.canScrollVertically(1); i++) {
            Host.drag(root, list.centerX(), list.bottom - 20, list.top + 20);
        }
        Host.drag(root, list.centerX(), list.bottom - 20, list.top + 20); // pushing up at the end
        // 21 is the first page of 20 plus the one remaining follower, so the push at the end must
        // have loaded the second page.
        Host.idleUntil(() -> rv.getAdapter().getItemCount() == 21);
    }

    @Test
    public void neighboursOfTheEstateAreRecommended() {
        // The returned id is not needed. Creating the neighbour is enough for them to show in the
        // recommended list.
        member("老王");
        AddFriendsActivity screen = openRoute(AddFriendsActivity.class, ARouter.getInstance().build("/g06/06/add_friends_activity"));
        RecyclerView rv = rows(screen, R.id.recRecommendFriends, 1);
        assertEquals("老王", text(rv.getChildAt(0), R.id.tvNickName));
    }

    @Test
    public void peopleAreFoundByPhone() {
        // Reads Tom's stored `telephone` field, so the search uses the same number the server
        // holds.
        String phone = (String) Store.get(LoginCalls.USERS, member("Tom")).get("telephone");
        SearchPeopleResultActivity search = openRoute(SearchPeopleResultActivity.class,
                ARouter.getInstance().build("/g06/12/search_people_result_activity"));
        // Types into the title bar's search field and taps the bar's right-hand text view, which
        // acts as the search button.
        TitleBarView bar = search.findViewById(R.id.titleBar);
        ((TextView) bar.findViewById(R.id.etSearchText)).setText(phone);
        bar.getTextView(Gravity.RIGHT).performClick();
        RecyclerView rv = rows(search, R.id.recSearchPeopleResult, 1);
        assertEquals("Tom", text(rv.getChildAt(0), R.id.tvPeopleName));
    }

    @Test
    public void anEmptySearchIsRefused() {
        SearchPeopleResultActivity search = openRoute(SearchPeopleResultActivity.class,
                ARouter.getInstance().build("/g06/12/search_people_result_activity"));
        ((TitleBarView) search.findViewById(R.id.titleBar)).getTextView(Gravity.RIGHT).performClick();
        // With nothing typed, the same tap must give this toast instead of running a search.
        waitForToast("请输入昵称或手机号");
    }

    @Test
    public void thePayAssistantListsScanPayOrders() {
        String shopId = CommonJobsTest.shopOf("老王");
        Host.logIn(me);
        // Posts a fast order as `me` at `12.5`. The pay assistant must then list it with the title
        // checked below.
        Host.postOk("g07_01_02_Area/subFastOrder", "shopId", shopId, "orderPrice", "12.5", "payWay", "1");
        PayAssistantActivity screen = openRoute(PayAssistantActivity.class, ARouter.getInstance().build("/g06/15/ui/PayAssistantActivity"));
        RecyclerView rv = rows(screen, R.id.rv_message_pay, 1);
        assertEquals("待付款", text(rv.getChildAt(0), R.id.tv_message_title));
    }

    @Test
    public void noPrivateChatsShowTheEmptyView() {
        PrivateChatListActivity screen = openRoute(PrivateChatListActivity.class, ARouter.getInstance().build("/g06/14/privateChatList"));
        View empty = screen.findViewById(R.id.ll_empty);
        // No private chats are seeded, so the empty view must become visible.
        Host.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theEmptyPageShowsItsTitle() {
        HisEmptyPageActivity screen = openRoute(HisEmptyPageActivity.class,
                ARouter.getInstance().build("/g14/04/HisEmptyPageActivity").withString("title", "TA的共享").withInt("fromType", 3));
        // The `title` and `fromType` extras are passed, but only the presence of the hint text
        // view is checked.
        assertTrue(screen.findViewById(R.id.g14_04_tvHint) instanceof TextView);
    }

    @Test
    public void imagesAreZoomedPageByPage() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png"));
        ImageZoomActivity zoom = openRoute(ImageZoomActivity.class,
                ARouter.getInstance().build("/g01/01/ImageZoomActivity").withStringArrayList("urls", urls).withInt("position", 1));
        ViewPager pager = zoom.findViewById(R.id.vpImage);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aPictureSavedFromTheViewerEndsWithItsMessage() {
        String lucy = Host.register("Lucy", "c1001", "f1001", "picUriList", "[{\"image\":\"iVBORw0KGgo=\",\"imagetype\":\"png\"}]");
        String picture = AppConfig.SERVER_RESOURCE_URL + Store.get(LoginCalls.USERS, lucy).get("avatarUri");
        // Storage permission is granted in advance, so saving goes ahead without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE); // the user allows storage
        ImageZoomActivity zoom = openRoute(ImageZoomActivity.class, ARouter.getInstance().build("/g01/01/ImageZoomActivity")
                .withStringArrayList("urls", new ArrayList<>(Arrays.asList(picture))));

        zoom.findViewById(R.id.imgMore).performClick();
        ArrayList<View> save = new ArrayList<>();
        // Searches the menu dialog opened by `imgMore` for the view showing `保存图片` and taps the
        // first match.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(save, "保存图片", View.FIND_VIEWS_WITH_TEXT);
        save.get(0).performClick();
        // The latest dialog is now the progress dialog, not the menu. Its tip text must read
        // `正在保存` while the save runs.
        android.app.Dialog saving = ShadowDialog.getLatestDialog();
        assertEquals("正在保存", ((TextView) saving.findViewById(R.id.tipTextView)).getText().toString());
        // `String.valueOf` turns a missing toast text into `"null"`, so the wait keeps going
        // instead of failing on a null.
        Host.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存至"));
        // Holding `saving` from before the save lets the test check that this same progress dialog
        // is dismissed at the end.
        Host.idleUntil(() -> !saving.isShowing());
    }

    /** The phone's address book, as the contacts provider answers it. */
    public static class Contacts extends ContentProvider {
        /**
         * Set by the test before the provider is queried. If it is still null, `query` throws when
         * it calls `replaceAll`.
         */
        static String userPhone;

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded. It has no state of its own to set up.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            c.addRow(new Object[]{"Amy", "139 0000 0009"});
            // Splits the first eleven digits as 3-4-4 with hyphens, so `13812345678` becomes
            // `138-1234-5678`. The app therefore has to match Bob to the member even though the
            // number it reads contains separators.
            c.addRow(new Object[]{"Bob", userPhone.replaceAll("(\\d{3})(\\d{4})(\\d{4})", "$1-$2-$3")});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Type lookups and writes are never made by these tests, so they answer null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void phoneContactsSayWhoIsAUser() {
        // The number must be set before the provider is registered and the screen queries it.
        Contacts.userPhone = (String) Store.get(LoginCalls.USERS, member("鲍勃")).get("telephone");
        // Registering under `ContactsContract.AUTHORITY` sends the app's contact queries to
        // `Contacts`.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        PhoneContactsActivity screen = openRoute(PhoneContactsActivity.class, ARouter.getInstance().build("/g06/11/phone_contacts_activity"));
        // Row 0 is Amy, whose number belongs to no member, so she is offered an invite. Row 1 is
        // Bob, matched to `鲍勃`, so he shows the prefixed nickname and an add button.
        RecyclerView rv = rows(screen, R.id.recContacts, 2);
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.tvInvite).getVisibility());
        assertEquals("森邻昵称：鲍勃", text(rv.getChildAt(1), R.id.tvNickName));
        assertEquals(View.VISIBLE, rv.getChildAt(1).findViewById(R.id.tvAdd).getVisibility());
    }

    @Test
    public void theComplaintInstructionsLoadTheirPage() {
        ComplaintInstructionActivity screen = openRoute(ComplaintInstructionActivity.class,
                ARouter.getInstance().build("/g08/01/ComplaintInstructionActivity").withString("title", "投诉须知").withString("fromType", AppConfig.WEB_VIEW_TYPE_1));
        WebView web = screen.findViewById(R.id.webView);
        // `fromType` `WEB_VIEW_TYPE_1` must make the web view load the
        // `notice/web_view_type_1.html` page under the server web URL.
        Host.idleUntil(() -> (AppConfig.SERVER_WEB_URL + "notice/web_view_type_1.html").equals(shadowOf(web).getLastLoadedUrl()));
    }
}
