/*
 * Robolectric tests of chat as the app drives it through IMClient, with the SDK's own chat screens
 * and list underneath. setUp only resets, so each test registers and signs in its own members.
 * card builds a private share card, conversations collects IMClient's conversation list, and
 * openChat starts a private chat through IMClient.single() and opens the screen named by the
 * started intent. sentRow types and sends text once the SDK knows the signed-in user, then builds
 * the first row, and rowText flattens a row's texts. Messages that no chat server could deliver
 * are injected with RongIMClient.insertIncomingMessage, and the tests poll with Host.idleUntil or
 * by idling the main looper.
 */
package com.fenvovio.imlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.common.g06_message.g06_14_private_chat.ui.PrivateChatListActivity;
import com.fenvovio.host.Host;
import com.fenvovio.idleshare.c01_composite.c01_05_immediate_use.ui.ImmediateUseActivity;
import com.fenvovio.im.ImKit;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.CacheShareOrderMessageContent;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.im.util.message.ImageMessageContent;
import com.fenvovio.im.util.message.ShareMessageContent;
import com.fenvovio.imlibrary.conversation.normalgroupchat.ui.NormalGroupChatActivity;
import com.fenvovio.imlibrary.conversation.normalprivatechat.ui.NormalPrivateChatActivity;
import com.fenvovio.imlibrary.message.CacheShareOrderMessage;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Chat from the program's side: a card sent through IMClient is kept, shows in the conversation
 * list and in the private chat that the app opens by IMClient.single(); text typed in the chat is
 * sent, and a picture sent shows in its row; without a login no chat opens and a card without a
 * target is refused. After a login on the login screen the first chat names the user's own
 * messages with their building, and their own rows show their avatar; an order card opens the
 * order screen at this month's calendar. A sender's info that arrives after the chat was left
 * raises nothing, and so does forwarding an order card from its long-press menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    @Before
    public void setUp() {
        ImKit.reset();
    }

    /**
     * Thin wrappers over ImKit, so the tests read as member and signIn.
     */
    private static String member(String nickName) {
        return ImKit.member(nickName);
    }

    private static void signIn(String userId) {
        ImKit.signIn(userId);
    }

    /**
     * A PRIVATE share card with a fixed id "g1", an empty image and sender name, and the unit "天";
     * passing an empty targetId gives the card that cardWithoutTargetIsRefused expects to be
     * refused.
     */
    private static ShareMessageContent card(String targetId, String title) {
        ShareMessageContent content = new ShareMessageContent();
        content.setType(IDevoteMessageContent.Type.PRIVATE);
        content.setTargetId(targetId);
        content.setId("g1");
        content.setTitle(title);
        content.setImageUrl("");
        content.setUnit("天");
        content.setFromTargetName("");
        return content;
    }

    private static List<IMClient.ConversationListCallBack.ConversationBean> conversations() {
        List<IMClient.ConversationListCallBack.ConversationBean> out = new ArrayList<>();
        // The list is read straight after the call, so it holds only what the callback handed over
        // before getConversationList returned.
        IMClient.getInstance().getConversationList(out::addAll);
        return out;
    }

    private static NormalPrivateChatActivity openChat(String targetId, String title) {
        IMClient.single().start(targetId, title);
        // Fails unless the started screen is the normal private chat.
        Intent intent = Host.nextStarted();
        assertEquals(NormalPrivateChatActivity.class.getName(), intent.getComponent().getClassName());
        return Host.open(NormalPrivateChatActivity.class, intent);
    }

    /** Sends text once the chat knows the signed-in user (an earlier test's user may linger) and answers its row. */
    private static View sentRow(String me, Activity chat, String text) {
        Host.idleUntil(() -> RongIM.getInstance().getCurrentUserInfo() != null
                && me.equals(RongIM.getInstance().getCurrentUserInfo().getUserId()));
        ((TextView) chat.findViewById(R.id.rc_edit_text)).setText(text);
        chat.findViewById(R.id.rc_send_toggle).performClick();
        ListView list = chat.findViewById(R.id.rc_list);
        // Waits until the list holds exactly the one sent message, then builds row 0 through the
        // adapter with no recycled view.
        Host.idleUntil(() -> list.getAdapter().getCount() == 1);
        return list.getAdapter().getView(0, null, list);
    }

    /** 老王 sends 阿邻, logged in here, a red envelope through the server; answers 老王's id. */
    private static String envelopeFromAFriend() {
        String friend = member("老王");
        // Both members must exist before 阿邻 signs in and the envelope is addressed to 阿邻's id.
        String me = member("阿邻");
        signIn(me);
        IMClient.single();
        // The fields are the ones the send screen posts: type "1", a sum of "5", the recipient,
        // and an empty text.
        ImKit.envelope(friend, "p03_05_03_Area/setRedBag", "type", "1", "redBagsum", "5", "toUserId", me, "text", "");
        return friend;
    }

    private static String rowText(Activity chat, int position) {
        ListView list = chat.findViewById(R.id.rc_list);
        // ImKit.texts joins every text with '|', so contains() matches within the row's texts.
        return ImKit.texts(list.getAdapter().getView(position, null, list));
    }

    @Test
    public void cardSentShowsInListAndChat() {
        String me = member("阿邻");
        String friend = member("老王");
        signIn(me);
        // An array, so the anonymous callback can set it; the assertTrue right after sendMessage
        // requires next() to have run before sendMessage returned.
        boolean[] sent = new boolean[1];
        IMClient.single();
        IMClient.getInstance().sendMessage(MessageEvent.MessageType.MESSAGE_SHARE, card(friend, "旧书一套"),
                new IMClient.SendMessageCallBack() {
                    @Override
                    public void next() {
                        sent[0] = true;
                    }

                    @Override
                    public void failure(String message) {
                        // Any send failure fails the test with the SDK's message.
                        throw new AssertionError(message);
                    }
                });
        assertTrue(sent[0]);
        List<IMClient.ConversationListCallBack.ConversationBean> list = conversations();
        // A single conversation, with the friend, of private type.
        assertEquals(1, list.size());
        assertEquals(friend, list.get(0).targetId);
        assertEquals(IDevoteMessageContent.Type.PRIVATE, list.get(0).conversationType);

        NormalPrivateChatActivity chat = openChat(friend, "老王");
        assertEquals("老王", ((TextView) chat.findViewById(R.id.im_normal_private_chat_title)).getText().toString());
        // The chat opens on the stored card, so its only row must carry the card's title; the row
        // text is also the assertion message.
        assertEquals(1, ((ListView) chat.findViewById(R.id.rc_list)).getAdapter().getCount());
        assertTrue(rowText(chat, 0), rowText(chat, 0).contains("旧书一套"));
    }

    @Test
    public void typedTextIsSent() {
        String friend = member("老王");
        signIn(member("阿邻"));
        NormalPrivateChatActivity chat = openChat(friend, "老王");
        ((TextView) chat.findViewById(R.id.rc_edit_text)).setText("明天见");
        chat.findViewById(R.id.rc_send_toggle).performClick();
        Host.idleUntil(() -> ((ListView) chat.findViewById(R.id.rc_list)).getAdapter().getCount() == 1);
        assertTrue(rowText(chat, 0).contains("明天见"));
        // Sending clears the input box, and the conversation list's latest message becomes the
        // sent text.
        assertEquals("", ((TextView) chat.findViewById(R.id.rc_edit_text)).getText().toString());
        assertEquals("明天见", conversations().get(0).msg);
    }

    @Test
    public void pictureSentShowsInItsRow() throws Exception {
        String friend = member("老王");
        signIn(member("阿邻"));
        NormalPrivateChatActivity chat = openChat(friend, "老王");
        File file = File.createTempFile("chat", ".png");
        // A 30×20 bitmap filled red and saved as a PNG in a temp file, which the image content
        // points at as a local path.
        Bitmap red = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageMessageContent content = new ImageMessageContent(); // as the chat's picture plugin sends it
        content.setLocal(true);
        content.setPath(file.getPath());
        content.setTargetId(friend);
        content.setType(IDevoteMessageContent.Type.PRIVATE);
        // A null callback: the test checks the row on screen rather than the send result.
        IMClient.getInstance().sendMessage(MessageEvent.MessageType.MESSAGE_IMAGE, content, null);
        ListView list = chat.findViewById(R.id.rc_list);
        Host.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); // a frame: the row is laid out and drawn
            // The picture view is the first child of the only row's content area; while the row is
            // missing, shown stays null.
            View shown = list.getChildCount() == 1 ? ((ViewGroup) list.getChildAt(0).findViewById(R.id.rc_content)).getChildAt(0) : null;
            // When no bitmap is shown yet, pixel stays 0, so red is 0 and the check fails and
            // polling goes on; a pure red (255, 0, 0) pixel passes.
            int pixel = shown instanceof ImageView && ((ImageView) shown).getDrawable() instanceof BitmapDrawable
                    ? ((BitmapDrawable) ((ImageView) shown).getDrawable()).getBitmap().getPixel(1, 1) : 0;
            return Color.red(pixel) > 240 && Color.green(pixel) + Color.blue(pixel) < 16; // red, as sent (the upload is a JPEG)
        });
    }

    @Test
    public void ownNameShowsInTheFirstChatAfterLogin() {
        String me = member("阿邻");
        String friend = member("老王");
        signIn(me);
        // A group is made with the friend, so the first chat is a group chat where rows carry a
        // sender title.
        String groupId = ImKit.group("三号楼邻居", me, friend);
        IMClient.group().start(groupId, "");
        NormalGroupChatActivity chat = ImKit.started(NormalGroupChatActivity.class);
        TextView name = sentRow(me, chat, "大家好").findViewById(R.id.rc_title);
        // The own name is shown with the building given at registration: "阿邻" plus "/1号楼".
        assertEquals("阿邻/1号楼", name.getText().toString());
    }

    @Test
    public void ownMessageShowsOwnAvatar() {
        // An 8×8 red PNG, Base64-encoded into the picUriList image field at registration, becomes
        // 阿邻's avatar.
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        String me = Host.register("阿邻", "c1001", "f1001", "picUriList",
                "[{\"image\":\"" + java.util.Base64.getEncoder().encodeToString(png.toByteArray()) + "\"}]");
        String friend = member("老王");
        signIn(me);
        NormalPrivateChatActivity chat = openChat(friend, "老王");
        // rc_right is the avatar on the own-message side; the loop waits until the loaded avatar
        // is red at pixel (1, 1).
        ImageView avatar = sentRow(me, chat, "明天见").findViewById(R.id.rc_right);
        Host.idleUntil(() -> avatar.getDrawable() instanceof BitmapDrawable
                && Color.red(((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(1, 1)) > 240);
    }

    @Test
    public void orderCardOpensTheOrderScreen() {
        String friend = member("老王");
        signIn(friend);
        // The friend publishes a goods item first; the goodsId of the reply, digits only, goes
        // into the order card.
        String goods = Host.postOk("cc01_06_04_Area/issueShare", "goodsName", "电钻", "content", "九成新", "oneKindsId", "sk1",
                "degreeId", "d2", "rent", "5", "deposit", "100", "place", "1号楼", "deliverType", "0",
                "picUriList", "[\"upload/a.png\"]");
        CacheShareOrderMessageContent order = new CacheShareOrderMessageContent();
        order.setCacheId("t1");
        order.setGoodsId(goods.replaceAll(".*\"goodsId\":\"(\\d+)\".*", "$1"));
        // 阿邻 signs in only after the friend's goods exist and the card is built, so the chat is
        // seen from 阿邻's side.
        signIn(member("阿邻"));
        IMClient.single();
        // no chat server here carries the friend's card: it comes in as the chat SDK's incoming message
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, friend, friend,
                CacheShareOrderMessage.obtain(order));

        ListView list = openChat(friend, "老王").findViewById(R.id.rc_list);
        // Clicking position 0, which is the injected order card.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the first non-null started intent for the
        // asserts below.
        Host.idleUntil(() -> (next[0] = Host.nextStarted()) != null);
        assertEquals(ImmediateUseActivity.class.getName(), next[0].getComponent().getClassName());
        ImmediateUseActivity use = Host.open(ImmediateUseActivity.class, next[0]);
        assertFalse(use.isFinishing());
        // the rental calendar starts at this month
        Calendar today = Calendar.getInstance();
        View screen = use.getWindow().getDecorView();
        // Lays the screen out at a fixed 720×1280 before its texts are read.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        // Non-breaking spaces are dropped before matching; Calendar.MONTH counts from 0, so
        // January gives "1月".
        assertTrue(ImKit.texts(screen).replace("\u00a0", "").contains(today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月"));
    }

    @Test
    public void envelopeReadsAsRedEnvelopeInThePrivateChatList() {
        envelopeFromAFriend();
        RecyclerView rows = Host.rows(ImKit.open(PrivateChatListActivity.class,
                ARouter.getInstance().build("/g06/14/privateChatList")), R.id.recyclerView, 1);
        // The private chat list shows the envelope as "[红包]" rather than its content.
        assertEquals("[红包]", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_text)).getText().toString());
    }

    @Test
    public void leavingAChatBeforeTheSendersInfoArrivesRaisesNothing() {
        String friend = envelopeFromAFriend();
        NormalPrivateChatActivity chat = openChat(friend, "老王");
        ListView list = chat.findViewById(R.id.rc_list);
        Host.idleUntil(() -> list.getAdapter().getCount() == 1);
        // Building the row triggers the sender's info request, whose answer is left queued on the
        // main looper.
        list.getAdapter().getView(0, null, list); // the row is bound: the sender's info is asked for
        // The chat is left and the app paused before that answer is delivered.
        Host.leave(chat);
        Host.pauseAsAUser();
        List<Throwable> raised = new ArrayList<>();
        Thread.UncaughtExceptionHandler crash = Thread.currentThread().getUncaughtExceptionHandler();
        // Catches what the main looper throws while idling, instead of letting it crash the test
        // thread.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> raised.add(e)); // where the app would crash
        try {
            shadowOf(Looper.getMainLooper()).idle(); // the late answer reaches the row of a screen that has gone
        } finally {
            // The original handler is put back even if idling throws.
            Thread.currentThread().setUncaughtExceptionHandler(crash);
        }
        // "[]" is the printed form of an empty list: nothing was raised.
        assertEquals("[]", raised.toString());
    }

    @Test
    public void noChatWithoutLogin() {
        // No one is signed in after reset, so no chat starts and a toast says the chat component
        // is initializing.
        IMClient.single().start("someone", "老王");
        assertNull(Host.nextStarted());
        assertEquals("正在初始化聊天组件...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardWithoutTargetIsRefused() {
        signIn(member("阿邻"));
        String[] failure = new String[1];
        // An empty targetId must be refused through failure(), never next().
        IMClient.getInstance().sendMessage(MessageEvent.MessageType.MESSAGE_SHARE, card("", "旧书"),
                new IMClient.SendMessageCallBack() {
                    @Override
                    public void next() {
                        throw new AssertionError("sent");
                    }

                    @Override
                    public void failure(String message) {
                        failure[0] = message;
                    }
                });
        assertEquals("会话对象为空", failure[0]);
        // A refused card leaves no conversation behind.
        assertTrue(conversations().isEmpty());
    }

    @Test
    public void collectPluginOpensCollectionsForThisChat() {
        String friend = member("老王");
        signIn(member("阿邻"));
        NormalPrivateChatActivity chat = openChat(friend, "老王");
        // Opens the plugin panel, then taps its "收藏" entry.
        chat.findViewById(R.id.rc_plugin_toggle).performClick();
        ImKit.withText(chat, "收藏").performClick();
        Intent intent = Host.nextStarted();
        assertEquals(com.fenvovio.im.g03_groupchat.g03_13_collection.ui.CollectionActivity.class.getName(),
                intent.getComponent().getClassName());
        // The collections screen gets the chat's target as targetId and type 1.
        assertEquals(friend, intent.getStringExtra("targetId"));
        assertEquals(1, intent.getIntExtra("type", 0));
    }

    @Test
    public void forwardingAnOrderCardClosesTheMenu() {
        String friend = member("老王");
        signIn(member("阿邻"));
        IMClient.single();
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, friend, friend,
                CacheShareOrderMessage.obtain(new CacheShareOrderMessageContent()));
        NormalPrivateChatActivity chat = openChat(friend, "老王");
        ListView list = chat.findViewById(R.id.rc_list);
        // Waits until the row is laid out with a height, so that its window position lies on the
        // card.
        Host.idleUntil(() -> list.getChildCount() == 1 && list.getChildAt(0).getHeight() > 0);
        int[] at = new int[2];
        list.getChildAt(0).getLocationInWindow(at);
        // a finger held on the card until the list takes it as a long press
        Host.touch(chat.getWindow().getDecorView(), android.view.MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10);
        // Holds the finger down with no ACTION_UP for 1000 ms of main-looper time, long enough for
        // the list to see a long press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        android.widget.PopupWindow menu = shadowOf(chat.getApplication()).getLatestPopupWindow();
        ImKit.withText(menu.getContentView(), "转发").performClick();
        // Tapping "转发" must close the long-press popup.
        assertFalse(menu.isShowing());
    }
}
