/*
 * Robolectric tests that open the publish screen and the second-hand and group-buy detail screens
 * through their routes, then check what the stub server's Store kept and which toasts or texts
 * appeared. Each test logs in a neighbour in setUp and keeps the returned id in me, which is later
 * compared with stored userId and wants values. Form buttons held in fields are reached by
 * reflection through field. Answers from screens the publish screen starts (album, crop, price
 * editor) are fed back with receiveResult, in the order the screen started them. Detail tests seed
 * records with Kit.publish or Kit.post, sometimes as another neighbour, and log back in as me
 * before opening the screen.
 */
package com.fenvovio.neighborhoodlife.a01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.LoopView;
import com.fenvovio.baselibrary.widget.keyboard.CommonKeyBoardView;
import com.fenvovio.host.Host;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.ui.HomePulishActivity;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.ui.PriceEditActivity;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.ui.SecondPublishFragment;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.ui.SpellPublishFragment;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_07_second_hand_deatils.ui.SecondDetailsActivity;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_08_neighbor_spell.ui.SpellActivity;
import com.fenvovio.stubserver.NeighborhoodHomeCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Publishing from the home tab's publish screen, and the second-hand and group-buy details that
 * show what was published: wanting an item, joining a group buy, and the refusals they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishAndDetailJobsTest {

    /**
     * The id Kit.login returned in setUp. Tests that publish as another neighbour pass it back to
     * Kit.login so the detail screen is used as this neighbour.
     */
    private String me;

    @Before
    public void setUp() {
        Kit.reset();
        me = Kit.login(Kit.neighbour("阿明"));
    }

    /**
     * Reads a field by name from the target's own runtime class. getDeclaredField does not search
     * superclasses, so a field declared in a parent class ends in NoSuchFieldException, rethrown
     * here as IllegalStateException.
     */
    private static Object field(Object target, String name) {
        try {
            Field f = target.getClass().getDeclaredField(name);
            // Without this, reading a private field throws IllegalAccessException.
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            // The checked reflection failure is rethrown unchecked so test methods and idleUntil
            // lambdas can call field without a throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** The album's answer: a picture in the phone's shared storage, where the album's pictures are. */
    private static Intent albumPicture() throws IOException {
        // The picture is placed under DCIM in external storage, where an album would find it, and
        // its path is what the album answer carries.
        File png = new File(Environment.getExternalStorageDirectory(), "DCIM/rice.png");
        // mkdirs returns false when DCIM already exists. The result is ignored because the copy
        // only needs the folder to be there.
        png.getParentFile().mkdirs();
        // REPLACE_EXISTING lets a second call in the same run overwrite the file instead of
        // failing with FileAlreadyExistsException. The source path is relative to the working
        // directory the tests run from.
        Files.copy(Paths.get("src/main/res/drawable/bargain.png"), png.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // One path under "selectedList", the same extra key the second-hand test uses when it
        // hands the screen a picked picture.
        return new Intent().putStringArrayListExtra("selectedList", new ArrayList<>(Collections.singletonList(png.getPath())));
    }

    /**
     * Takes the first fragment as the plain post page. Tests that call selectTab read the page
     * they chose at index 1 instead.
     */
    private static Fragment sendTab(HomePulishActivity screen) {
        return screen.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Fills the post text, taps the page's save button and expects exactly one stored news record
     * carrying that text and me as its userId.
     */
    @Test
    public void publishScreenSendsAPostThatTheFeedKeeps() {
        HomePulishActivity screen = Kit.openRoute(HomePulishActivity.class,
                ARouter.getInstance().build("/a01/02/ui/HomePulishActivity"));
        Fragment send = sendTab(screen);
        ((EditText) send.getView().findViewById(R.id.edit_send_info)).setText("小区门口新开了面包店");
        ((TextView) field(send, "btn_save")).performClick();

        // The Store is read only after the success toast has been awaited, so the checks below run
        // after the send has gone through.
        Kit.waitForToast("发布成功");
        List<Map<String, Object>> news = Store.list(NeighborhoodHomeCalls.NEWS);
        assertEquals(1, news.size());
        assertEquals("小区门口新开了面包店", news.get(0).get("text"));
        assertEquals(me, news.get(0).get("userId"));
    }

    /**
     * Save with no text typed: the empty-content toast is expected and nothing may reach the
     * Store.
     */
    @Test
    public void anEmptyPostIsNotSent() {
        HomePulishActivity screen = Kit.openRoute(HomePulishActivity.class,
                ARouter.getInstance().build("/a01/02/ui/HomePulishActivity"));
        ((TextView) field(sendTab(screen), "btn_save")).performClick();

        Kit.waitForToast("随手发发内容不能为空");
        assertTrue(Store.list(NeighborhoodHomeCalls.NEWS).isEmpty());
    }

    @Test
    public void aTurnedPhoneShowsOnePublishPage() {
        // Navigating only starts the screen. Host.nextStarted then supplies that started Intent,
        // so the controller builds the activity exactly as the route asked.
        ARouter.getInstance().build("/a01/02/ui/HomePulishActivity").navigation(RuntimeEnvironment.getApplication());
        ActivityController<HomePulishActivity> turned = Robolectric.buildActivity(HomePulishActivity.class, Host.nextStarted()).setup();
        // recreate stands in for turning the phone: the activity is torn down and rebuilt with its
        // fragment manager restored.
        turned.recreate();

        // Counts pages that are not hidden. For example, a rebuild that restores two pages and
        // hides one gives 1, while two visible pages give 2 and fail.
        int shown = 0;
        for (Fragment page : turned.get().getSupportFragmentManager().getFragments()) {
            shown += page.isHidden() ? 0 : 1;
        }
        assertEquals(1, shown);
    }

    @Test
    public void secondHandTabWantsAPriceBeforeSending() {
        HomePulishActivity screen = Kit.openRoute(HomePulishActivity.class,
                ARouter.getInstance().build("/a01/02/ui/HomePulishActivity"));
        // After selectTab(2) the chosen page sits at index 1, behind the post page at index 0, and
        // the next check confirms it is the second-hand page.
        screen.selectTab(2);
        Fragment second = screen.getSupportFragmentManager().getFragments().get(1);
        assertEquals(SecondPublishFragment.class, second.getClass());

        ((EditText) second.getView().findViewById(R.id.et_second_view)).setText("旧自行车");
        ((TextView) field(second, "btn_save")).performClick();
        // A title without a price is refused with the price toast before anything is sent.
        Kit.waitForToast("价格不能为空");
        assertTrue(Store.list(NeighborhoodHomeCalls.NEWS).isEmpty());
    }

    @Test
    public void secondHandIsPublishedWithAPriceTypedOnTheKeyboard() throws Exception {
        HomePulishActivity screen = Kit.openRoute(HomePulishActivity.class,
                ARouter.getInstance().build("/a01/02/ui/HomePulishActivity"));
        screen.selectTab(2);
        View second = screen.getSupportFragmentManager().getFragments().get(1).getView();
        ((EditText) second.findViewById(R.id.et_second_view)).setText("旧自行车");
        ((EditText) second.findViewById(R.id.edit_second_info)).setText("骑了两年，车况良好");

        // Tapping the price starts the price editor. waitForNextScreen returns its Intent, which
        // both opens PriceEditActivity and is passed back in receiveResult so the answer matches
        // the request.
        second.findViewById(R.id.tv_second_price).performClick();
        Intent asked = Kit.waitForNextScreen();
        PriceEditActivity price = Host.open(PriceEditActivity.class, asked);
        CommonKeyBoardView keys = price.findViewById(R.id.keyboard_view);
        // The first two keys go to the field that takes input when the editor opens, giving 30.
        // The touch on et_deposit moves input there, so the next two keys give 50.
        keys.findKey("3").performClick();
        keys.findKey("0").performClick();
        // Only an ACTION_DOWN at (1,1) is dispatched, which is enough to move keyboard input to
        // et_deposit.
        price.findViewById(R.id.et_deposit).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        keys.findKey("5").performClick();
        keys.findKey("0").performClick();
        // KEY_OK ends the editor. Its result code and Intent are then copied by hand to the
        // publish screen as the answer to the asked Intent.
        keys.findKey(CommonKeyBoardView.KEY_OK).performClick();
        shadowOf(screen).receiveResult(asked, shadowOf(price).getResultCode(), shadowOf(price).getResultIntent());
        // The label shows both prices with two decimals: typed 30 becomes "30.00" as the current
        // price and 50 becomes "50.00" as the original.
        assertEquals("现价30.00  原价50.00", ((TextView) second.findViewById(R.id.tv_second_price)).getText().toString());

        Host.pauseAsAUser();
        // Each picker dialog is closed with its finish button without turning a wheel, so degree
        // and year take whatever the dialog starts on.
        second.findViewById(R.id.tv_second_degree).performClick();
        Host.tapInDialog(com.fenvovio.baselibrary.R.id.tv_finish);
        Host.pauseAsAUser();
        second.findViewById(R.id.tv_second_year).performClick();
        Host.tapInDialog(com.fenvovio.baselibrary.R.id.tv_finish);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(new File("src/main/res/drawable/level.png").getAbsolutePath());
        // onActivityResult is protected in Activity, so it is called by reflection. Method.invoke
        // still dispatches to the screen's own override, which gets the picked path as if a picker
        // had answered.
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(screen, 0x32, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectedList", picked));
        ((TextView) field(screen.getSupportFragmentManager().getFragments().get(1), "btn_save")).performClick();

        Kit.waitForToast("发布成功");
        // The first stored record is the one just published, with the title typed and the prices
        // traced above.
        Map<String, Object> sold = Store.list(NeighborhoodHomeCalls.NEWS).get(0);
        assertEquals("旧自行车", sold.get("title"));
        // The stored prices are read through Number.doubleValue, so an integer or a double stored
        // for 30 both pass. The 0.001 delta absorbs rounding.
        assertEquals(30.0, ((Number) sold.get("price")).doubleValue(), 0.001);
        assertEquals(50.0, ((Number) sold.get("marketPrice")).doubleValue(), 0.001);
    }

    @Test
    public void groupBuyTabWantsAPictureBeforeSending() {
        HomePulishActivity screen = Kit.openRoute(HomePulishActivity.class,
                ARouter.getInstance().build("/a01/02/ui/HomePulishActivity"));
        // selectTab(1) puts the group-buy page at index 1, as the class check confirms.
        screen.selectTab(1);
        Fragment spell = screen.getSupportFragmentManager().getFragments().get(1);
        assertEquals(SpellPublishFragment.class, spell.getClass());
        ((EditText) spell.getView().findViewById(R.id.et_spell_view)).setText("团购大米");
        ((TextView) field(spell, "btn_save")).performClick();

        // A title without a picture is refused with the picture toast and nothing is stored.
        Kit.waitForToast("拼单图片不能为空");
        assertTrue(Store.list(NeighborhoodHomeCalls.NEWS).isEmpty());
    }

    @Test
    public void aCancelledCropLeavesTheGroupBuyWithoutAPicture() throws Exception {
        HomePulishActivity screen = Kit.openRoute(HomePulishActivity.class,
                ARouter.getInstance().build("/a01/02/ui/HomePulishActivity"));
        screen.selectTab(1);
        Fragment spell = screen.getSupportFragmentManager().getFragments().get(1);
        View form = spell.getView();
        ((EditText) form.findViewById(R.id.et_spell_view)).setText("团购大米");
        // Tapping the sample area opens a dialog. Its album option is found by text and tapped,
        // which starts the album.
        form.findViewById(R.id.rl_home_spell_sample).performClick();
        Kit.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择").performClick();
        // The first started Intent is the album, answered with one picture. The next started
        // Intent, taken on the following line, is the crop.
        shadowOf(screen).receiveResult(Host.nextStarted(), Activity.RESULT_OK, albumPicture());
        // the crop screen is left with back: no picture comes out of it
        shadowOf(screen).receiveResult(Host.nextStarted(), Activity.RESULT_CANCELED, null);
        ((TextView) field(spell, "btn_save")).performClick();

        Kit.waitForToast("拼单图片不能为空");
        assertTrue(Store.list(NeighborhoodHomeCalls.NEWS).isEmpty());
    }

    /** The picker's wheels (day, hour, minute), in order. */
    private static List<LoopView> wheels(View view, List<LoopView> out) {
        if (view instanceof LoopView) {
            out.add((LoopView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void aGroupBuyIsPublishedWithTheEndTimePicked() throws Exception {
        HomePulishActivity screen = Kit.openRoute(HomePulishActivity.class,
                ARouter.getInstance().build("/a01/02/ui/HomePulishActivity"));
        screen.selectTab(1);
        Fragment spell = screen.getSupportFragmentManager().getFragments().get(1);
        View form = spell.getView();
        // the picture: chosen from the album, then cropped by another app, which reads and writes
        // only the content Uris granted to it (Android 7 refuses to hand file Uris to it)
        form.findViewById(R.id.rl_home_spell_sample).performClick();
        Kit.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择").performClick();
        shadowOf(screen).receiveResult(Host.nextStarted(), Activity.RESULT_OK, albumPicture());
        // The crop request started after the album answer. Its data must be a content Uri, and the
        // EXTRA_OUTPUT Uri must also be in ClipData with the write grant set, so that the cropping
        // app can write there.
        Intent crop = Host.nextStarted();
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", crop.getData().getScheme());
        assertEquals(output, crop.getClipData().getItemAt(0).getUri());
        assertEquals(Intent.FLAG_GRANT_WRITE_URI_PERMISSION, crop.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The test acts as the cropping app: it copies the input content to the output Uri through
        // the screen's resolver. InputStream.transferTo needs Java 9 or later.
        try (InputStream in = screen.getContentResolver().openInputStream(crop.getData());
             OutputStream out = screen.getContentResolver().openOutputStream(output)) {
            in.transferTo(out);
        }
        // The crop answers with an empty Intent because the picture is already written to the
        // output Uri.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent());
        ((EditText) form.findViewById(R.id.et_spell_view)).setText("团购大米");
        ((EditText) form.findViewById(R.id.edit_spell_num)).setText("3");
        form.findViewById(R.id.tv_spell_price).performClick();
        // The price screen's answer carries the prices as strings, "59" and "80", under the
        // request code the screen is given here.
        shadowOf(screen).receiveResult(Host.nextStarted(), 0x1001,
                new Intent().putExtra("price", "59").putExtra("marketPrice", "80"));
        // the end time: tomorrow 18:30 on the picker's wheels
        Host.idleUntil(() -> (boolean) field(spell, "mFinishData"));
        Host.pauseAsAUser();
        form.findViewById(R.id.tv_spell_time).performClick();
        List<LoopView> wheels = wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>());
        // Wheel items are indexed from their first entry: item 1 on the day wheel, 18 on the hour
        // wheel and 30 on the minute wheel are expected to mean tomorrow at 18:30, the time
        // computed below.
        wheels.get(0).setCurrentItem(1);
        wheels.get(1).setCurrentItem(18);
        wheels.get(2).setCurrentItem(30);
        ShadowDialog.getLatestDialog().findViewById(com.fenvovio.baselibrary.R.id.tv_finish).performClick();
        // The expected end is tomorrow at 18:30:00.000 in the default time zone. Seconds and
        // milliseconds are zeroed because the stored endTime is compared to the exact millisecond.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 1);
        end.set(Calendar.HOUR_OF_DAY, 18);
        end.set(Calendar.MINUTE, 30);
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.MILLISECOND, 0);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(end.getTime()),
                ((TextView) form.findViewById(R.id.tv_spell_time)).getText().toString());

        ((TextView) field(spell, "btn_save")).performClick();
        Kit.waitForToast("发布成功");
        Map<String, Object> groupBuy = Store.list(NeighborhoodHomeCalls.NEWS).get(0);
        assertEquals("团购大米", groupBuy.get("title"));
        assertEquals(end.getTimeInMillis(), ((Number) groupBuy.get("endTime")).longValue());
    }

    @Test
    public void secondHandDetailShowsTheItemAndTakesAWant() {
        // The item is published as another neighbour, because wanting your own item is refused by
        // the server.
        Kit.login(Kit.neighbour("小李"));
        String id = Kit.publish("a01_04_02_Area/releaseUnused", "title", "九成新婴儿车", "text", "自提",
                "price", "120", "marketPrice", "600", "degree", "d2", "ageLimit", "y1",
                "picUriList", "[{\"image\":\"aGVsbG8=\",\"imagetype\":\"png\"}]");
        Kit.login(me);

        SecondDetailsActivity screen = Kit.openRoute(SecondDetailsActivity.class,
                ARouter.getInstance().build("/a01/07/ui/SecondDetailsActivity").withString("newsId", id));
        Kit.waitForText(screen.getWindow().getDecorView(), "九成新婴儿车");
        Kit.waitForText(screen.getWindow().getDecorView(), "九成新");
        screen.findViewById(R.id.tv_btn_want).performClick();

        // The want is sent after the tap, so the check polls until the stored record has a wants
        // list at all.
        Host.idleUntil(() -> ((List<?>) Store.get(NeighborhoodHomeCalls.NEWS, id).get("wants")) != null);
        assertEquals(me, ((List<?>) Store.get(NeighborhoodHomeCalls.NEWS, id).get("wants")).get(0));
    }

    @Test
    public void anItemWithoutPicturesTakesAWant() {
        Kit.login(Kit.neighbour("小李"));
        String id = Kit.publish("a01_04_02_Area/releaseUnused", "title", "旧书架", "text", "自提",
                "price", "30", "marketPrice", "100", "degree", "d1", "ageLimit", "y1", "picUriList", "[]");
        Kit.login(me);

        SecondDetailsActivity screen = Kit.openRoute(SecondDetailsActivity.class,
                ARouter.getInstance().build("/a01/07/ui/SecondDetailsActivity").withString("newsId", id));
        Kit.waitForText(screen.getWindow().getDecorView(), "旧书架");
        screen.findViewById(R.id.tv_btn_want).performClick();

        Host.idleUntil(() -> ((List<?>) Store.get(NeighborhoodHomeCalls.NEWS, id).get("wants")) != null);
        assertEquals(me, ((List<?>) Store.get(NeighborhoodHomeCalls.NEWS, id).get("wants")).get(0));
    }

    @Test
    public void groupBuyDetailShowsTheOrderAndItsMembers() {
        String seller = Kit.neighbour("王阿姨");
        Kit.login(seller);
        // The end time is formatted with seconds and set 86,400,000 ms (one day) after now, so the
        // group buy is still open.
        String id = Kit.publish("a01_03_02_Area/releasePutOrder", "title", "拼车库团购大米", "text", "五常大米",
                "price", "59", "marketPrice", "80", "minSum", "3",
                "endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                        .format(new java.util.Date(System.currentTimeMillis() + 86_400_000L)), "picUriList", "[]", "minorUriList", "[]");
        Kit.login(me);
        // As me, joins the seller's group buy with a quantity of 2. The detail screen must then
        // list the name me was created with in setUp.
        Kit.publish("a01_08_06_Area/joinUnion", "unionId", id, "num", "2");

        SpellActivity screen = Kit.openRoute(SpellActivity.class,
                ARouter.getInstance().build("/a01/08/ui/SpellActivity").withString("newsId", id));
        Kit.waitForText(screen.getWindow().getDecorView(), "拼车库团购大米");
        Kit.waitForText(screen.getWindow().getDecorView(), "阿明");
    }

    @Test
    public void theGroupBuyCountdownGoesDownEachSecond() {
        // Published as me, ending one day from now, so the countdown label has time left to count.
        String id = Kit.publish("a01_03_02_Area/releasePutOrder", "title", "团购大米", "text", "五常大米",
                "price", "59", "marketPrice", "80", "minSum", "3",
                "endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                        .format(new java.util.Date(System.currentTimeMillis() + 86_400_000L)), "picUriList", "[]", "minorUriList", "[]");

        SpellActivity screen = Kit.openRoute(SpellActivity.class,
                ARouter.getInstance().build("/a01/08/ui/SpellActivity").withString("newsId", id));
        // waitForText returns the label whose text contains the countdown wording, so the same
        // view can be read again after time passes.
        TextView left = Kit.waitForText(screen.getWindow().getDecorView(), "距离结束");
        String before = left.getText().toString();
        // Runs the main looper two seconds ahead, letting the countdown's scheduled updates fire.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

        // A later countdown sorts lower when the two texts have the same layout, for example
        // "…23:59:57" is lower than "…23:59:59". The message shows both texts if the check fails.
        assertTrue(before + " -> " + left.getText(), left.getText().toString().compareTo(before) < 0);
    }

    @Test
    public void onlyThePublisherDeletesAndNoOneWantsTheirOwnItem() {
        // Published as me, so asking for it as me is refused. Deleting it as another neighbour is
        // also refused, and the Store still holds the one record.
        String id = Kit.publish("a01_04_02_Area/releaseUnused", "title", "旧书架", "price", "30",
                "degree", "d1", "picUriList", "[]");
        assertTrue(Kit.post("a01_07_06_Area/setIWant", "unusedId", id).contains("不能想要自己发布的闲置"));
        Kit.login(Kit.neighbour("路人"));
        assertTrue(Kit.post("a01_07_01_Area/delUnused", "unusedId", id).contains("只能删除自己发布的内容"));
        assertEquals(1, Store.list(NeighborhoodHomeCalls.NEWS).size());
    }

    @Test
    public void friendsOnlyPostIsSentForFriends() {
        HomePulishActivity screen = Kit.openRoute(HomePulishActivity.class,
                ARouter.getInstance().build("/a01/02/ui/HomePulishActivity"));
        Fragment send = sendTab(screen);
        ((EditText) send.getView().findViewById(R.id.edit_send_info)).setText("只给好友看");
        // Picking the friends radio button makes the stored showRange the string "2", where the
        // feed posts seeded elsewhere use "0".
        send.getView().findViewById(R.id.rb_friend).performClick();
        ((TextView) field(send, "btn_save")).performClick();

        Kit.waitForToast("发布成功");
        assertEquals("2", Store.list(NeighborhoodHomeCalls.NEWS).get(0).get("showRange"));
    }

    @Test
    public void deletedItemsShowTheyAreGone() {
        String unused = Kit.publish("a01_04_02_Area/releaseUnused", "title", "旧书架", "price", "30",
                "degree", "d1", "picUriList", "[]");
        String union = Kit.publish("a01_03_02_Area/releasePutOrder", "title", "团购大米", "price", "59",
                "marketPrice", "80", "minSum", "3", "endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                        .format(new java.util.Date(System.currentTimeMillis() + 86_400_000L)), "picUriList", "[]", "minorUriList", "[]");
        // Both records are deleted through the server calls before their detail screens open. Each
        // screen then shows its own deleted wording.
        Kit.post("a01_07_01_Area/delUnused", "unusedId", unused);
        Kit.post("a01_08_06_Area/delUnion", "unionId", union);

        SecondDetailsActivity second = Kit.openRoute(SecondDetailsActivity.class,
                ARouter.getInstance().build("/a01/07/ui/SecondDetailsActivity").withString("newsId", unused));
        Kit.waitForText(second.getWindow().getDecorView(), "该内容已被发布者删除");
        SpellActivity spell = Kit.openRoute(SpellActivity.class,
                ARouter.getInstance().build("/a01/08/ui/SpellActivity").withString("newsId", union));
        Kit.waitForText(spell.getWindow().getDecorView(), "内容不存在或已删除");
    }
}
