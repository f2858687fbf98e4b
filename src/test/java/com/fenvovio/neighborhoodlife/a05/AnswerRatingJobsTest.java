/*
 * Tests adopting and rating an answer on the question details under Robolectric. setUp signs in
 * the asker to publish one question, then signs in a helper to answer it and leaves the helper
 * signed in. Each test logs in whoever must act, and clicks go through the answer's own row in the
 * answer list.
 */
package com.fenvovio.neighborhoodlife.a05;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a05_qa.a05_06_ask_details.ui.AskDetailsActivity;
import com.fenvovio.neighborhoodlife.a06.MoreKit;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Questions and answers (a05), on the details: the asker adopts an answer, which then heads the
 * page; a neighbour marks an answer useful once.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerRatingJobsTest {

    private String asker;
    private String wikiId;

    @Before
    public void setUp() {
        MoreKit.reset();
        asker = MoreKit.login(MoreKit.neighbour("提问的小周"));
        MoreKit.post("a05_07_02_Area/publishWiki", "estateId", "c1001", "title", "附近哪里修自行车", "text", "车胎漏气了", "redFlowerSum", "0");
        // After reset this is the only question, so the first wikis row is it.
        wikiId = String.valueOf(Store.list("wikis").get(0).get("id"));
        MoreKit.login(MoreKit.neighbour("热心的老陈"));
        MoreKit.post("a05_06_03_Area/setWikiReply", "wikiId", wikiId, "content", "北门有个修车铺");
    }

    private static AskDetailsActivity open(String wikiId) {
        // The details route takes the question id under the key qaId.
        return MoreKit.openRoute(AskDetailsActivity.class,
                ARouter.getInstance().build("/a05/06/ask_details_activity").withString("qaId", wikiId));
    }

    /** The answer's row in the list (not the adopted answer's header). */
    private static View answerRow(Activity screen) {
        View v = MoreKit.waitForText(screen.getWindow().getDecorView(), "北门有个修车铺");
        // Stops at the view whose parent is the recAskComment list, that is, the answer's row.
        while (((View) v.getParent()).getId() != R.id.recAskComment) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void askerAdoptsAnAnswer() {
        MoreKit.login(asker);
        AskDetailsActivity screen = open(wikiId);
        Host.pauseAsAUser();
        answerRow(screen).findViewById(R.id.btnAdoptAnswer).performClick();
        // The only answer is now adopted, so the other-answers heading counts 0 and the reply row
        // carries an adopted value.
        MoreKit.waitForText(screen.getWindow().getDecorView(), "其他答案(0)");
        assertNotNull(Store.list("wikiReplies").get(0).get("adopted"));
    }

    @Test
    public void onlyTheAskerAdopts() {
        String replyId = String.valueOf(Store.list("wikiReplies").get(0).get("id"));
        // The helper is still signed in from setUp, so adopting through a direct post returns the
        // asker-only refusal in its response.
        assertTrue(MoreKit.post("a05_06_03_Area/setadUse", "replyId", replyId, "redFlowerSum", "0").contains("只有提问者可以采纳回答"));
    }

    @Test
    public void answerIsMarkedUsefulOnce() {
        MoreKit.login(MoreKit.neighbour("路过的小赵"));
        AskDetailsActivity screen = open(wikiId);
        Host.pauseAsAUser();
        answerRow(screen).findViewById(R.id.tvAnswerUseful).performClick();
        MoreKit.waitForText(screen.getWindow().getDecorView(), "有用(1)");
        Host.pauseAsAUser();
        // Marking the same answer useless after useful is this user's second rating and is
        // refused, leaving one wikiPoints row.
        answerRow(screen).findViewById(R.id.tvAnswerUseless).performClick();
        MoreKit.waitForToast("您已评价过该回答");
        assertEquals(1, Store.list("wikiPoints").size());
    }
}
