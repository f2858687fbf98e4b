/*
 * Shows a PayFragment with a title and an amount, taps its keypad through findKey, and watches
 * both the password view and the callback given to setPaySuccessCallBack. One key sequence covers
 * typing, delete, the six-digit cap, a single callback and clearResult.
 */
package com.fenvovio.baselibrary.widget;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.widget.paypop.PayFragment;
import com.fenvovio.baselibrary.widget.paypop.PayPwdView;
import com.fenvovio.baselibrary.widget.paypop.PwdInputMethodView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay dialog's password entry: digits from its keypad fill six places, the delete key takes
 * the last one back, and only a full six-digit password is handed on, once.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPwdViewTest {

    @Test
    public void sixDigitsFromTheKeypadAreHandedOnOnce() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        final List<String> entered = new ArrayList<>();
        PayFragment payFragment = new PayFragment();
        Bundle args = new Bundle();
        args.putString(PayFragment.EXTRA_TITLE, "物业费");
        args.putString(PayFragment.EXTRA_MONEY, "12.5");
        payFragment.setArguments(args);
        payFragment.setPaySuccessCallBack(new PayPwdView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                entered.add(result);
            }
        });
        // Idling the main looper commits the show, so the dialog and its views exist before they
        // are looked up.
        payFragment.show(activity.getSupportFragmentManager(), "pay");
        ShadowLooper.idleMainLooper();

        PayPwdView pwd = payFragment.getDialog().findViewById(R.id.pay_pwd_view);
        PwdInputMethodView keypad = payFragment.getDialog().findViewById(R.id.input_method_view);
        // 1, 2, 9 and then delete removes the 9, and 3, 4, 5 give 12345. That is five digits, so
        // no callback yet.
        for (String key : new String[]{"1", "2", "9", PwdInputMethodView.KEY_DELETE, "3", "4", "5"}) {
            keypad.findKey(key).performClick();
        }
        assertEquals("12345", pwd.getInputText());
        assertEquals(0, entered.size());

        keypad.findKey("6").performClick();
        keypad.findKey("7").performClick();     // a seventh digit is not taken
        assertEquals("123456", pwd.getInputText());
        // The sixth digit fires the callback once with the full text. The seventh changes nothing
        // and does not fire it again.
        assertEquals(1, entered.size());
        assertEquals("123456", entered.get(0));

        // clearResult empties the entry for another try.
        pwd.clearResult();
        assertEquals("", pwd.getInputText());
    }
}
