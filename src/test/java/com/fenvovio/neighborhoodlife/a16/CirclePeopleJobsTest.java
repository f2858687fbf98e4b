/*
 * Robolectric tests for the members lists of a hot chat circle and of a folks circle, against the
 * stub server. Users are registered with a hometown id through folk, so setUp's logged-in user me
 * belongs to hometown h01. followRoom posts the same follow call a circle page makes. Each test
 * builds followers or neighbours, logs back in as me, opens the list screen by its ARouter path,
 * and finds a row's follow button by climbing from the name's text view.
 */
package com.fenvovio.neighborhoodlife.a16;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a06.MoreKit;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_03_neighbor_people_list.ui.NeighborPeopleActivity;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_06_villager_people.ui.VillagerPeopleActivity;
import com.fenvovio.stubserver.MineCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * The members lists of a hot chat circle (its followers, a12 getActiveUsers) and of a folks
 * circle (the users of that hometown, a13 getJoinFolksUsers), with the viewer's follow state.
 */
@RunWith(RobolectricTestRunner.class)
public class CirclePeopleJobsTest {

    private String me;

    @Before
    public void setUp() {
        MoreKit.reset();
        me = MoreKit.login(folk("追剧人", "h01"));
    }

    private static String folk(String name, String hometownId) {
        // This registers a user in c1001 with hometownId set and returns the id that login and
        // store rows use.
        return Host.register(name, "c1001", "f1001", "hometownId", hometownId);
    }

    /** The logged-in user follows the circle, as its page's 关注 does. */
    private static void followRoom(String roomId) {
        // Here groupId is the plain room id with idType 0, unlike the JSON list with idType 1 that
        // the home page call takes.
        Host.postOk("a14_02_02_Area/changeInterestGroup", "groupId", roomId, "executeType", "0", "groupType", "9", "idType", "0");
    }

    private static View followButton(TextView name) {
        View v = name;
        // The loop climbs from the name until an ancestor contains a follow button, which is that
        // row's own button; the name must sit in a row that has one.
        while (v.findViewById(R.id.tv_common_btn) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(R.id.tv_common_btn);
    }

    private static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    @Test
    public void aHotChatCircleListsItsFollowersAndOneIsFollowedFromTheList() {
        String roomId = "r102"; // 美剧同好, a room of the reference data
        followRoom(roomId);
        // 老周 is a second follower; 路人 is made without following, so the list must leave them out.
        String fan = MoreKit.login(MoreKit.neighbour("老周"));
        followRoom(roomId);
        MoreKit.neighbour("路人");
        // Back as me, who also follows, the list must show both me and 老周.
        MoreKit.login(me);

        NeighborPeopleActivity screen = MoreKit.openRoute(NeighborPeopleActivity.class,
                ARouter.getInstance().build("/a16/02/ui/NeighborPeopleActivity").withString("circleId", roomId));
        TextView row = MoreKit.waitForText(root(screen), "老周");
        MoreKit.waitForText(root(screen), "1号楼");
        MoreKit.waitForText(root(screen), "追剧人");
        assertNull(MoreKit.withText(root(screen), "路人"));

        MoreKit.waitForText(root(screen), "关注TA");
        // me does not yet follow 老周, so the row offers 关注TA, and the tap must store a follow from
        // me to 老周.
        followButton(row).performClick();
        Host.idleUntil(() -> !Store.find(MineCalls.FOLLOWS, f -> me.equals(f.get("fromId")) && fan.equals(f.get("toId"))).isEmpty());
        // The layout is redone on every check because the list rebinds its rows after the follow;
        // the wait ends once no row shows 关注TA.
        Host.idleUntil(() -> {
            MoreKit.layout(root(screen));
            return MoreKit.withText(root(screen), "关注TA") == null;
        });
    }

    @Test
    public void aFolksCircleListsTheUsersOfItsHometownWithTheViewersFollowState() {
        String folk = folk("老乡甲", "h01");
        folk("上海人", "h02");
        // me follows 老乡甲 before the list opens, so that row's button must read 已关注.
        Host.postOk("a02_03_03_Area/isAttention", "neighbourId", folk);

        VillagerPeopleActivity screen = MoreKit.openRoute(VillagerPeopleActivity.class,
                ARouter.getInstance().build("/a17/06/ui/VillagerPeopleActivity").withString("folksId", "h01"));
        TextView row = MoreKit.waitForText(root(screen), "老乡甲");
        // The viewer's own row is listed but its follow button is hidden.
        assertTrue(!followButton(MoreKit.waitForText(root(screen), "追剧人")).isShown());
        assertTrue("已关注".contentEquals(((TextView) followButton(row)).getText()));
        // 上海人 has hometown h02 and so is not listed in h01.
        assertNull(MoreKit.withText(root(screen), "上海人"));
    }

    @Test
    public void anUnknownCircleHasNoMembersList() {
        assertTrue(MoreKit.post("a12_03_01_Area/getActiveUsers", "circleId", "gone").contains("圈子不存在"));
        assertTrue(MoreKit.post("a13_01_01_Area/getJoinFolksUsers", "folksId", "h99").contains("老乡圈不存在"));
    }
}
