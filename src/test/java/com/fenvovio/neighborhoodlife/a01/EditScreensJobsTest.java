/*
 * Checks two helper screens of the group-buy publish tab after a reset and a login. The
 * introduction editor must open showing the content of the SpellIntroduceBean it was routed with,
 * and its save must finish with RESULT_OK and a bean under "data" holding the new text. The price
 * editor must fill its two fields from the routed price strings.
 */
package com.fenvovio.neighborhoodlife.a01;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.bean.SpellIntroduceBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.ui.EditInfoActivity;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.ui.PriceEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * The group-buy publish tab's helper screens: the introduction editor returns what was typed, and
 * the price editor opens with the prices being changed.
 */
@RunWith(RobolectricTestRunner.class)
public class EditScreensJobsTest {

    @Before
    public void setUp() {
        Kit.reset();
        Kit.login(Kit.neighbour("阿明"));
    }

    @Test
    public void introductionEditorReturnsTheEditedText() throws Exception {
        SpellIntroduceBean old = new SpellIntroduceBean();
        old.setContent("东北大米");
        EditInfoActivity screen = Kit.openRoute(EditInfoActivity.class, ARouter.getInstance()
                .build("/a01/02/ui/EditInfoActivity").withInt("iType", 2).withSerializable("editInfo", old));
        EditText info = screen.findViewById(R.id.et_info);
        assertEquals("东北大米", info.getText().toString());
        info.setText("东北五常大米，十斤装");
        // btn_save is a private field, read by reflection with setAccessible; renaming it makes
        // getDeclaredField throw NoSuchFieldException.
        Field save = EditInfoActivity.class.getDeclaredField("btn_save");
        save.setAccessible(true);
        ((TextView) save.get(screen)).performClick();

        // The Robolectric shadow keeps the result code and intent the screen set before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        SpellIntroduceBean back = (SpellIntroduceBean) shadowOf(screen).getResultIntent().getSerializableExtra("data");
        assertEquals("东北五常大米，十斤装", back.getContent());
    }

    @Test
    public void priceEditorOpensWithThePricesBeingChanged() {
        PriceEditActivity screen = Kit.openRoute(PriceEditActivity.class, ARouter.getInstance()
                .build("/a01/02/ui/PriceEditActivity").withInt("from", 1).withInt("isType", 1)
                .withString("price", "59").withString("marketPrice", "80"));
        // The routed price goes into et_rent and the market price into et_deposit.
        assertEquals("59", ((EditText) screen.findViewById(R.id.et_rent)).getText().toString());
        assertEquals("80", ((EditText) screen.findViewById(R.id.et_deposit)).getText().toString());
    }
}
