/*
 * Tests the question-and-answer screens under Robolectric. setUp resets the stub server, signs in
 * the asker to publish one question, and creates a helper without signing them in. answer() lets
 * the helper reply and then signs the asker back in. Each test opens one screen by its route and
 * waits for text, a toast, a loaded row count or the end of background threads.
 */
package com.fenvovio.neighborhoodlife.a05;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.host.Host;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a06.MoreKit;
import com.fenvovio.neighborhoodlife.a05_qa.a05_01_home.ui.QAHomeActivity;
import com.fenvovio.neighborhoodlife.a05_qa.a05_02_search.ui.SearchQAActivity;
import com.fenvovio.neighborhoodlife.a05_qa.a05_03_search_result.ui.SearchResultActivity;
import com.fenvovio.neighborhoodlife.a05_qa.a05_04_my_ask.ui.MyAskActivity;
import com.fenvovio.neighborhoodlife.a05_qa.a05_05_my_answer.ui.MyAnswerActivity;
import com.fenvovio.neighborhoodlife.a05_qa.a05_06_ask_details.ui.AskDetailsActivity;
import com.fenvovio.neighborhoodlife.a05_qa.a05_07_publish.ui.PublishAskActivity;
import com.fenvovio.neighborhoodlife.a05_qa.a05_08_yellow_pages.ui.YellowPagesActivity;
import com.fenvovio.stubserver.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Questions and answers (a05): asked questions are listed, searchable and mine; answers and the
 * questions asked on an answer show on the details; the yellow pages come from reference data.
 */
@RunWith(RobolectricTestRunner.class)
public class QaJobsTest {

    private String wikiId;
    private String helper;

    @Before
    public void setUp() {
        MoreKit.reset();
        MoreKit.login(MoreKit.neighbour("提问的小周"));
        MoreKit.post("a05_07_02_Area/publishWiki", "estateId", "c1001", "title", "附近哪里修自行车", "text", "车胎漏气了", "redFlowerSum", "0");
        wikiId = String.valueOf(Store.find("wikis", r -> "附近哪里修自行车".equals(r.get("title"))).get(0).get("id"));
        // The helper is only created here; the asker stays signed in.
        helper = MoreKit.neighbour("热心的老陈");
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private void answer() {
        // Keeps the current user's id from SpUtils, so the asker can be signed in again after the
        // helper has replied.
        String asker = (String) com.fenvovio.baselibrary.util.SpUtils.get("userId", "");
        MoreKit.login(helper);
        MoreKit.post("a05_06_03_Area/setWikiReply", "wikiId", wikiId, "content", "北门有个修车铺");
        MoreKit.login(asker);
    }

    @Test
    public void homeListsAskedQuestions() {
        Activity screen = MoreKit.openRoute(QAHomeActivity.class, ARouter.getInstance().build("/a05/01/qa_home_activity"));
        MoreKit.waitForText(root(screen), "附近哪里修自行车");
    }

    @Test
    public void searchFindsQuestion() {
        Activity screen = MoreKit.openRoute(SearchResultActivity.class,
                ARouter.getInstance().build("/a05/03/search_result_activity").withString("searchInfo", "自行车"));
        MoreKit.waitForText(root(screen), "附近哪里修自行车");
    }

    @Test
    public void aNewSearchAfterAShortOneLoadsItsNextPage() {
        // Adds 21 questions that match the second search but not the first.
        for (int i = 1; i <= 21; i++) {
            MoreKit.post("a05_07_02_Area/publishWiki", "estateId", "c1001", "title", "小区停车位" + i, "text", "哪里有空位", "redFlowerSum", "0");
        }
        SearchResultActivity screen = MoreKit.openRoute(SearchResultActivity.class,
                ARouter.getInstance().build("/a05/03/search_result_activity").withString("searchInfo", "自行车"));
        MoreKit.waitForText(root(screen), "附近哪里修自行车");
        ((EditText) screen.findViewById(R.id.etSearchText)).setText("停车位");
        ((TitleBarView) screen.findViewById(R.id.titleBar)).getTextView(5).performClick();
        // The first search matches only the original question. Clicking the title bar's text view
        // 5 runs the new search, and the list is first taken at 20 rows, so the 21st row must come
        // from a next page.
        RecyclerView list = Host.rows(screen, R.id.recSearchResult, 20);
        Rect area = new Rect();
        // Polls until the list has a visible area; the drags below use it for their start and end
        // points.
        Host.idleUntil(() -> list.getGlobalVisibleRect(area));

        // At most 10 drags from near the bottom to near the top of that area, stopping once 21
        // rows are loaded. If the next page never arrives, the test fails at the wait below.
        for (int i = 0; i < 10 && list.getAdapter().getItemCount() < 21; i++) {
            Host.drag(root(screen), area.centerX(), area.bottom - 20, area.top + 20); // pushing up to the end
        }
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 21);
        // The refresh layout must be back in the None state once the next page has arrived.
        assertEquals(RefreshState.None, ((SmartRefreshLayout) screen.findViewById(R.id.refreshSearchResult)).getState());
    }

    @Test
    public void myQuestionsListOwnQuestion() {
        Activity screen = MoreKit.openRoute(MyAskActivity.class, ARouter.getInstance().build("/a05/04/my_ask_activity"));
        MoreKit.waitForText(root(screen), "附近哪里修自行车");
        // The row also shows the asker's name and a building label, joined by a slash.
        MoreKit.waitForText(root(screen), "提问的小周/1号楼");
    }

    @Test
    public void myAnswersListAnsweredQuestion() {
        answer();
        // answer() ends signed in as the asker, so the helper logs in again to see their own
        // answers.
        MoreKit.login(helper);
        Activity screen = MoreKit.openRoute(MyAnswerActivity.class, ARouter.getInstance().build("/a05/05/my_answer_activity"));
        MoreKit.waitForText(root(screen), "附近哪里修自行车");
    }

    @Test
    public void detailsShowAnswers() {
        answer();
        Activity screen = MoreKit.openRoute(AskDetailsActivity.class,
                ARouter.getInstance().build("/a05/06/ask_details_activity").withString("qaId", wikiId));
        MoreKit.waitForText(root(screen), "北门有个修车铺");
    }

    @Test
    public void publishWithoutTitleIsRefused() {
        Activity screen = MoreKit.openRoute(PublishAskActivity.class, ARouter.getInstance().build("/a05/07/publish_ask_activity"));
        // With no title entered, this click brings up the empty-title toast.
        screen.findViewById(R.id.tvPhotoCount).performClick();
        MoreKit.waitForToast("标题不能为空！");
    }

    @Test
    public void yellowPagesShowReferenceKinds() {
        Activity screen = MoreKit.openRoute(YellowPagesActivity.class, ARouter.getInstance().build("/a05/08/yellow_pages_activity"));
        MoreKit.waitForText(root(screen), "便民维修");
    }

    @Test
    public void theYellowPagesMapStopsWithTheScreen() {
        // Threads alive before the screen opens, so the ones started by the map can be told apart.
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        Activity screen = MoreKit.openRoute(YellowPagesActivity.class, ARouter.getInstance().build("/a05/08/yellow_pages_activity"));
        MoreKit.waitForText(root(screen), "物业服务中心"); // the first entry, opened with its map
        java.util.List<Thread> map = new java.util.ArrayList<>();
        // The condition itself collects every new thread whose name starts with TaskRun, across
        // all polls, and ends once at least one is found.
        Host.idleUntil(() -> { // the map's tile loaders
            Thread.getAllStackTraces().keySet().stream()
                    .filter(t -> !before.contains(t) && !map.contains(t) && t.getName().startsWith("TaskRun")).forEach(map::add);
            return !map.isEmpty();
        });
        // After leaving the screen, every collected thread must have ended.
        Host.leave(screen);
        Host.idleUntil(() -> map.stream().noneMatch(Thread::isAlive));
    }

    @Test
    public void searchScreenOffersTopSearches() {
        // The searched word is posted first so that the search screen can show it among its
        // offered searches.
        MoreKit.post("a05_03_02_Area/searchWiki", "searchInfo", "修车", "estateId", "c1001", "page", "1");
        Activity screen = MoreKit.openRoute(SearchQAActivity.class, ARouter.getInstance().build("/a05/02/ui/search_qa_activity"));
        MoreKit.waitForText(root(screen), "修车");
    }
}
