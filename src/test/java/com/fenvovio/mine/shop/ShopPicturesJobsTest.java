/*
 * Runs the shop form's picture flow end to end: an owner's shop gets its basic info with one cover
 * posted directly, the form is opened by its route, and a click on the grid's add cell leads to a
 * sheet and then the gallery. The gallery answers with two generated files, and saving must store
 * exactly two entries in the shop's picList. A customer's store page must then show them in pick
 * order, checked by centre colour and by being wider than high. The owner reopens and re-saves the
 * form, and the same check is made again. Helpers lay views out at a fixed 1080x1920 size and
 * search the view tree for visible text.
 */
package com.fenvovio.mine.shop;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedDrawable;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.host.Host;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.ui.ShopManageActivity;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.ui.StoreInexActivity;
import com.fenvovio.stubserver.MarketCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shop basic information (d07_01): pictures added through the gallery are saved and shown to a customer as the
 * pictures picked, and a re-save of the form keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopPicturesJobsTest {

    @Test
    public void picturesAddedFromTheGalleryAreSavedAndShownOnTheStorePage() throws Exception {
        // Reset comes first so the shop, members and records checked below are created by this
        // test.
        ShopKit.reset();
        String owner = ShopKit.member("店主");
        String shopId = ShopKit.ownShop();
        // Posting the basic info directly gives the form a name to load. The wait below uses that
        // name as its sign that loading finished.
        ShopKit.post("d07_01_01_Area/setShopInfo", "shopId", shopId, "shopName", "楼下面馆", "address", "1号楼底商",
                "openTime", "08:00", "closeTime", "20:00",
                "shopPicList", "[{\"imagetype\":\"JPEG\",\"image\":\"iVBORw0KGgo=\"}]"); // the cover, as the form sends it
        // The form is reached by its ARouter path, as the app navigates to it, and not by starting
        // the class directly.
        ShopManageActivity manage = ShopKit.openRoute(ShopManageActivity.class,
                ARouter.getInstance().build("/d07/01/shop_manage_activity"));
        // A RecyclerView creates and binds child views only when laid out, so the grid is measured
        // before its rows are counted or clicked.
        RecyclerView grid = manage.findViewById(R.id.recShopImgShow);
        // One row here is the add cell alone, because child 0 is clicked as the add cell below;
        // the posted cover is not one of the grid's rows.
        Host.idleUntil(() -> "楼下面馆".equals(((TextView) manage.findViewById(R.id.etShopName)).getText().toString())
                && ShopKit.rows(grid, R.id.recShopImgShow) == 1);

        // the add cell opens 从相册选择, and the gallery answers two pictures
        layout(grid);
        Host.pauseAsAUser();
        grid.getChildAt(0).performClick();
        // A one-element array lets the lambda store the dialog it finds, since a lambda may only
        // capture effectively final locals.
        Dialog[] sheet = new Dialog[1];
        Host.idleUntil(() -> (sheet[0] = ShadowDialog.getLatestDialog()) != null && sheet[0].isShowing());
        // The sheet's views are laid out before withText searches them, and withText only matches
        // views for which isShown is true.
        layout(sheet[0].getWindow().getDecorView());
        withText(sheet[0].getWindow().getDecorView(), "从相册选择").performClick();
        // The shadow records the intent and request code the form used to ask for a result, and
        // receiveResult answers that same intent, so the form's result handler gets its own
        // request code.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(manage).getNextStartedActivityForResult();
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture(Color.RED));
        chosen.add(picture(Color.BLUE));
        // The result carries the two file paths under "selectedList", in the order red then blue.
        Shadows.shadowOf(manage).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectedList", chosen));

        // both pictures show from their files before the add cell
        Host.idleUntil(() -> {
            // The grid is laid out again on each poll because rows for new pictures bind only on
            // layout. Three children means two pictures followed by the add cell.
            layout(grid);
            return grid.getChildCount() == 3 && shown(grid.getChildAt(0)) && shown(grid.getChildAt(1));
        });

        Host.pauseAsAUser();
        withText(manage.getWindow().getDecorView(), "保存").performClick();
        ShopKit.waitForToast("保存成功！");
        // The stored shop record must now hold exactly the two added pictures in picList.
        List<?> kept = (List<?>) Store.get(MarketCalls.SHOPS, shopId).get("picList");
        assertEquals(2, kept.size());

        String customer = ShopKit.member("顾客");
        // Colours are given in pick order, so the store page must keep that order as well as the
        // pictures.
        storeShows(shopId, Color.RED, Color.BLUE);

        // the owner reopens the form, which shows the kept pictures, and saves it again
        Host.logIn(owner);
        ShopManageActivity again = ShopKit.openRoute(ShopManageActivity.class,
                ARouter.getInstance().build("/d07/01/shop_manage_activity"));
        RecyclerView shown = again.findViewById(R.id.recShopImgShow);
        // The reopened grid must load the saved pictures back from the server, again as two
        // picture rows before the add cell.
        Host.idleUntil(() -> {
            layout(shown);
            return shown.getChildCount() == 3 && shown(shown.getChildAt(0)) && shown(shown.getChildAt(1));
        });
        Host.pauseAsAUser();
        // A second save with no changes must keep both pictures, which the store page check after
        // it confirms.
        withText(again.getWindow().getDecorView(), "保存").performClick();
        ShopKit.waitForToast("保存成功！");
        Host.logIn(customer);
        storeShows(shopId, Color.RED, Color.BLUE);
    }

    /** The customer's store page shows the shop's pictures in these colours, wider than high, as picked. */
    private static void storeShows(String shopId, int... colours) {
        // The store page is opened with StoreOpenGoodsManager 1 and the shopId, as its route
        // expects.
        StoreInexActivity store = ShopKit.openRoute(StoreInexActivity.class,
                ARouter.getInstance().build("/d04/01/storeShowIndex").withInt("StoreOpenGoodsManager", 1).withString("shopId", shopId));
        RecyclerView pics = store.findViewById(com.fenvovio.neighborhoodmarket.R.id.rv_store_show);
        Host.idleUntil(() -> {
            // The whole window is laid out on each poll so the picture list binds its rows.
            layout(store.getWindow().getDecorView());
            for (int i = 0; i < colours.length; i++) {
                // Rows are read only when the list holds exactly as many as there are colours;
                // otherwise pic stays null and the poll returns false to try again.
                View pic = pics.getChildCount() == colours.length ? pics.getChildAt(i).findViewById(com.fenvovio.neighborhoodmarket.R.id.iv_pic) : null;
                Bitmap shown = pic != null && ((ImageView) pic).getDrawable() instanceof BitmapDrawable
                        ? ((BitmapDrawable) ((ImageView) pic).getDrawable()).getBitmap() : null;
                // Each picture must be a loaded bitmap, wider than high like the 100x60 source,
                // with its centre pixel near the expected colour. Any failure makes this poll fail
                // so the wait repeats.
                if (shown == null || shown.getWidth() <= shown.getHeight() || !near(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2), colours[i])) {
                    return false;
                }
            }
            return true;
        });
        Host.leave(store);
    }

    /**
     * Sums the absolute red, green and blue differences and ignores alpha, so a small shift from
     * scaling or decoding still matches. For example, 255,0,0 against 250,5,3 gives 5+5+3=13,
     * which is under 24.
     */
    private static boolean near(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 24;
    }

    /** A 100x60 picture file of one colour, as the gallery hands over a path. */
    private static String picture(int colour) throws Exception {
        // Temporary files give each picture its own real path on disk, as a gallery hands back.
        File file = File.createTempFile("shop", ".png");
        // The 100x60 shape is wider than high, which tells a loaded picture apart from a square
        // placeholder.
        Bitmap bitmap = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        // Try-with-resources closes the stream before the path is returned, so the file is
        // complete when the form reads it. PNG is lossless, so the quality argument of 100 has no
        // effect.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The row shows the picked file (wider than high), not Glide's square placeholder. */
    private static boolean shown(View row) {
        RoundedImageView img = row.findViewById(R.id.imgShopImgShow);
        // A null drawable, or any drawable that is not a RoundedDrawable, counts as not yet
        // loaded, so callers keep waiting.
        if (!(img.getDrawable() instanceof RoundedDrawable)) {
            return false;
        }
        // The source bitmap is checked rather than the drawn bounds, since the rounded view may
        // scale the drawing.
        Bitmap shown = ((RoundedDrawable) img.getDrawable()).getSourceBitmap();
        return shown.getWidth() > shown.getHeight();
    }

    /**
     * Fixed exact specs of 1080x1920 give every layout pass the same screen size.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Searches depth first and returns the first visible TextView whose whole text equals the
     * given text, or null when none matches.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
