/*
 * Drives the property evaluation screen and the face door screens through their routes as
 * logged-in neighbours, then checks what the screens show and what the server's Store recorded.
 * Each test registers and logs in its users through Kit, opens screens with Kit.openRoute or
 * Host.open, and taps views. It waits with Host.idleUntil, which runs the main looper until a
 * condition holds, because answers arrive asynchronously. Kit.reset runs before each test, so
 * every test starts with an empty Store and no session.
 */
package com.fenvovio.communityservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.ui.PropertyEvaluationActivity;
import com.fenvovio.communityservice.b01_composite.b01_11_face_door.ui.AddFaceActivity;
import com.fenvovio.communityservice.b01_composite.b01_11_face_door.ui.FaceDoorActivity;
import com.fenvovio.host.Host;
import com.fenvovio.stubserver.CommunityServiceCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/**
 * Property evaluation (b01_10: what neighbours commented, likes and replies) and face door access
 * (b11: adding, editing and deleting faces, and the add form's checks), by route, against the
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PropertyAndFaceJobsTest {

    /**
     * An ID number the add form accepts: faceIsAddedThenListedThenDeleted gets past the form's ID
     * check with it, while "123" in the last test is refused.
     */
    private static final String ID_CARD = "11010519491231002X";

    @Before
    public void setUp() {
        Kit.reset();
    }

    /**
     * Returns a row's view once the list has bound it. A RecyclerView creates view holders only
     * during layout, so each pass of the wait lays the list out on a phone-sized screen before
     * asking for the holder.
     */
    private static View row(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        Host.idleUntil(() -> {
            Kit.layout(list);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // The holder is looked up again because the wait keeps no result; it is non-null here,
        // since the condition has just held.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Two neighbours of estate c1001 take part: 阿花 writes the comment, and 阿邻 likes it and
     * replies, so the like and the reply come from a user other than the author.
     */
    @Test
    public void evaluationShowsTheNeighboursCommentsAndTakesALikeAndAReply() {
        Kit.member("阿花", "c1001");
        Kit.post("b01_09_02_Area/putPropertyComment", "starLevel", "5", "content", "物业很好",
                "commentTab", "t1", "definedTab", "");
        String me = Kit.member("阿邻", "c1001");
        PropertyEvaluationActivity screen = Kit.openRoute(PropertyEvaluationActivity.class,
                ARouter.getInstance().build("/b01/10/propertyEvaluation"));
        // The count comes from the server's comment list, which holds only 阿花's comment.
        Host.idleUntil(() -> "共1条评价".contentEquals(((TextView) screen.findViewById(R.id.tv_count)).getText()));
        Host.idleUntil(() -> Kit.rows(screen, R.id.rv_evaluation) == 1);
        View comment = row(screen, R.id.rv_evaluation, 0);
        assertEquals("物业很好", ((TextView) comment.findViewById(R.id.tv_content)).getText().toString());

        comment.findViewById(R.id.tv_like).performClick();
        // The like counts as recorded once the stored comment's praise list contains the liker's
        // user id.
        Host.idleUntil(() -> ((List<?>) Store.list(CommunityServiceCalls.COMMENTS).get(0).get("praise")).contains(me));

        // Tapping tv_msg on the row opens the reply input, which edt_content and tv_submit_reply
        // then fill and send.
        row(screen, R.id.rv_evaluation, 0).findViewById(R.id.tv_msg).performClick();
        type(screen, R.id.edt_content, "谢谢反馈");
        screen.findViewById(R.id.tv_submit_reply).performClick();
        Host.idleUntil(() -> !((List<?>) Store.list(CommunityServiceCalls.COMMENTS).get(0).get("retList")).isEmpty());
        // The list shows a reply as nickname, a full-width colon, and then the text.
        Kit.waitForText(screen.findViewById(R.id.rv_evaluation), "阿邻：谢谢反馈");
    }

    @Test
    public void faceIsAddedThenListedThenDeleted() {
        String me = Kit.member("阿邻", "c1001");
        FaceDoorActivity faces = Kit.openRoute(FaceDoorActivity.class, ARouter.getInstance().build("/b11/01/ui/FaceDoor"));
        // A new user has no faces, so the screen shows its empty view rather than a list.
        Host.idleUntil(() -> faces.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE);
        faces.findViewById(R.id.tvAdd).performClick();
        Intent toAdd = Kit.waitForNextScreen();
        // The add screen is opened for a new main face: an empty faceId and isMain "Y".
        assertEquals("", toAdd.getStringExtra("faceId"));
        assertEquals("Y", toAdd.getStringExtra("isMain"));

        AddFaceActivity add = Host.open(AddFaceActivity.class, toAdd);
        type(add, R.id.etName, "张三");
        type(add, R.id.etIdCard, ID_CARD);
        type(add, R.id.etTel, "13912345678");
        // The tap on tvType is repeated inside the wait, because one tap may not yet show the
        // picker; the wait ends once the latest dialog is showing and holds tv_finish.
        Host.idleUntil(() -> {
            add.findViewById(R.id.tvType).performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            return picker != null && picker.isShowing()
                    && picker.findViewById(com.fenvovio.baselibrary.R.id.tv_finish) != null;
        });
        // Finishing the picker without moving it selects 业主, as the next assertion checks.
        ShadowDialog.getLatestDialog().findViewById(com.fenvovio.baselibrary.R.id.tv_finish).performClick();
        assertEquals("业主", ((TextView) add.findViewById(R.id.tvType)).getText().toString());
        // Tapping tvPhotoCount sends the form; once the screen finishes, the face is in Store with
        // the user's id, name and type.
        add.findViewById(R.id.tvPhotoCount).performClick();
        Host.idleUntil(add::isFinishing);
        Map<String, Object> saved = Store.list(CommunityServiceCalls.FACES).get(0);
        assertEquals(me, saved.get("userId"));
        assertEquals("张三", saved.get("name"));
        assertEquals("业主", saved.get("sfType"));

        // The face screen is opened again so that its list loads the saved face.
        FaceDoorActivity again = Kit.openRoute(FaceDoorActivity.class, ARouter.getInstance().build("/b11/01/ui/FaceDoor"));
        Host.idleUntil(() -> Kit.rows(again, R.id.recFace) == 1);
        row(again, R.id.recFace, 0).findViewById(R.id.ivDel).performClick();
        Kit.confirmDialog();
        Kit.waitForToast("删除成功");
        // The delete must be confirmed in the dialog, and only then is the stored face gone.
        assertTrue(Store.list(CommunityServiceCalls.FACES).isEmpty());
    }

    /**
     * The form checks the ID number when tvPhotoCount is tapped, and checks for a photo when
     * tvCheck is tapped; neither check sends anything.
     */
    @Test
    public void addFormRefusesAWrongIdCardAndACheckWithoutAPhoto() {
        Kit.member("阿邻", "c1001");
        // Opened directly with the same extras the face screen passes, and with room f1001, the
        // floor that Kit.member gives a neighbour of c1001.
        AddFaceActivity add = Kit.openRoute(AddFaceActivity.class, ARouter.getInstance().build("/b11/02/ui/AddFace")
                .withString("faceId", "").withString("isMain", "Y").withString("roomId", "f1001"));
        type(add, R.id.etName, "张三");
        type(add, R.id.etIdCard, "123");
        type(add, R.id.etTel, "13912345678");
        add.findViewById(R.id.tvPhotoCount).performClick();
        Kit.waitForToast("请输入正确的身份证号");
        add.findViewById(R.id.tvCheck).performClick();
        Kit.waitForToast("请上传图片");
        assertTrue(Store.list(CommunityServiceCalls.FACES).isEmpty());
    }
}
