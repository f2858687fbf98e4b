package com.fenvovio.idleshare;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchH13Test {
    static void dump(android.app.Activity host, String tag) {
        Kit.layout(host.getWindow().getDecorView());
        StringBuilder sb = new StringBuilder();
        java.util.List<android.view.View> q = new java.util.ArrayList<>(); q.add(host.getWindow().getDecorView());
        while (!q.isEmpty()) { android.view.View v = q.remove(0); if (v instanceof android.widget.TextView) sb.append("[").append(((android.widget.TextView) v).getText()).append(v.isShown() ? "" : "(hidden)").append("]"); if (v instanceof android.support.v7.widget.RecyclerView) sb.append("RV").append(((android.support.v7.widget.RecyclerView) v).getAdapter() == null ? -1 : ((android.support.v7.widget.RecyclerView) v).getAdapter().getItemCount()).append("h").append(v.getHeight()); if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) q.add(((android.view.ViewGroup) v).getChildAt(i)); }
        System.out.println("DBG " + tag + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " " + sb);
    }

    static void settle() {
        try { long end = System.currentTimeMillis() + 3000; Host.idleUntil(() -> System.currentTimeMillis() > end); } catch (AssertionError e) { }
    }

    @Test
    public void dbg() throws Exception {
        Kit.reset();
        Kit.member("老王", "c1001");
        NeighbourShareJobsTest.publish("电钻", "5");
        Kit.member("阿邻", "c1001");
        Kit.post("cc04_02_03_Area/searchGoods", "goodsName", "电钻", "page", "1");
        ARouter.getInstance().build("/c04/01/ui/ShareSearchActivity").navigation(RuntimeEnvironment.getApplication());
        Activity a = Host.open(com.fenvovio.idleshare.c04_search.c04_01_search_page.ui.ShareSearchActivity.class, Host.nextStarted());
        settle();
        dump(a, "search");
        ARouter.getInstance().build("/c04/02/ui/SearchResultActivity").withString("goodsName", "电").navigation(RuntimeEnvironment.getApplication());
        a = Host.open(com.fenvovio.idleshare.c04_search.c04_02_search_result.ui.SearchResultActivity.class, Host.nextStarted());
        settle();
        dump(a, "result");
        ARouter.getInstance().build("/c06/02/ui/WishPublishActivity").navigation(RuntimeEnvironment.getApplication());
        a = Host.open(com.fenvovio.idleshare.c06_wishingwell.c06_02_wish_publish.ui.WishPublishActivity.class, Host.nextStarted());
        a.findViewById(R.id.tv_choice).performClick();
        settle();
        System.out.println("DBG dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog() + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void all() throws Exception {
        Kit.reset();
        Kit.member("阿邻", "c1001");
        String body = Kit.post("cc01_06_04_Area/issueShare", "goodsName", "电钻", "oneKindsId", "sk1", "degreeId", "d1",
                "rent", "5", "deposit", "100", "picUriList", "[\"a.png\"]");
        String gid = body.replaceAll(".*\"goodsId\":\"(\\d+)\".*", "$1");
        String[] paths = {"/c01/02/ui/ShareRankActivity", "/c01/03/ui/TaShareActivity", "/c01/04/goodsDetail",
                "/c01/08/immediateUse", "/c01/06/ui/PriceEditActivity", "/c01/06/ui/SharePublishActivity",
                "/c01/07/goodsDetail", "/c01/09/ui/ShareMoreActivity", "/c01/10/ui/ShareWebActivity",
                "/c01/11/ui/ShareGoodsListActivity", "/c01/12/ui/TaShopShareActivity", "/c01/13/ui/ShareMoreGoodsActivity",
                "/c01/14/ui/goodsDetail", "/c01/15/ui/publishGoods", "/c02/02/TopRankingActivity",
                "/c02/03/StartingOnTheNewActivity", "/c02/04/ui/LifeDetailsActivity", "/c02/05/goodsDetail",
                "/c02/07/ui/LifeMoreActivity", "/c03/01/leasebackIndex", "/c03/02/goodsDetail", "/c03/03/orderDetail",
                "/c04/01/ui/ShareSearchActivity", "/c04/02/ui/SearchResultActivity", "/c06/01/ui/WishWellActivity",
                "/c06/02/ui/WishPublishActivity", "/c10/c10_01/goodsPayRes"};
        StringBuilder sb = new StringBuilder();
        for (String p : paths) {
            try {
                ARouter.getInstance().build(p).withString("goodsId", gid).withString("shareId", "s101")
                        .withString("id", "sk1").withString("kindId", "sk1").withInt("fromType", 1)
                        .navigation(RuntimeEnvironment.getApplication());
                Intent i = Host.nextStarted();
                if (i == null) { sb.append(p).append(" NOT STARTED\n"); continue; }
                @SuppressWarnings("unchecked")
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
                Activity a = Host.open(c, i);
                try { long end = System.currentTimeMillis() + 1500; Host.idleUntil(() -> System.currentTimeMillis() > end); } catch (AssertionError e) { }
                sb.append(p).append(" OK\n");
            } catch (Throwable t) {
                Throwable r = t; while (r.getCause() != null) r = r.getCause();
                StackTraceElement at = null;
                for (StackTraceElement e : r.getStackTrace()) if (e.getClassName().startsWith("com.fenvovio")) { at = e; break; }
                sb.append(p).append(" FAIL ").append(r).append(" at ").append(at).append("\n");
            }
        }
        for (Class<?> fc : new Class<?>[]{com.fenvovio.idleshare.c01_composite.c01_01_share_composite_new.ui.IdleshareNewFragment.class,
                com.fenvovio.idleshare.c01_composite.c01_01_share_composite.ui.IdleshareFragment.class,
                com.fenvovio.idleshare.c01_composite.c01_01_share_composite.ui.NeiborShareFragment.class,
                com.fenvovio.idleshare.c01_composite.c01_01_share_composite.ui.CityShareFragment.class}) {
            try {
                android.support.v4.app.FragmentActivity host = org.robolectric.Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
                host.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
                android.support.v4.app.Fragment f = (android.support.v4.app.Fragment) fc.newInstance();
                host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
                try { long end = System.currentTimeMillis() + 1500; Host.idleUntil(() -> System.currentTimeMillis() > end); } catch (AssertionError e) { }
                sb.append(fc.getSimpleName()).append(" OK\n");
            } catch (Throwable t) {
                Throwable r = t; while (r.getCause() != null) r = r.getCause();
                StackTraceElement at = null;
                for (StackTraceElement e : r.getStackTrace()) if (e.getClassName().startsWith("com.fenvovio")) { at = e; break; }
                sb.append(fc.getSimpleName()).append(" FAIL ").append(r).append(" at ").append(at).append("\n");
            }
        }
        System.out.println("SMOKE\n" + sb);
    }
}
