/*
 * Attaches money-input behaviour to edit texts: an `InputMoney` filter on each, and on focus loss
 * it pads the text to two decimals, so "12" and "12." both become "12.00".
 */
package com.fenvovio.common.g12_scanpay.g12_01_payment.view;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

public class MoneyInputHelper {

    public static void attached(EditText... editTexts) {
        for (final EditText editText:
                editTexts) {
            // Replaces any filters the field already had with this single filter.
            editText.setFilters(new InputFilter[]{new InputMoney(editText)});
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        String money = editText.getText().toString().trim();
                        // A trailing dot gets "00", and the string then contains '.', so the next
                        // check leaves it alone; "12.5" matches neither check.
                        if (!money.isEmpty() && money.substring(money.length() - 1, money.length())
                                .contains(".")) {
                            money += "00";
                        }
                        if (!money.isEmpty() && !money.contains(".")) {
                                money += ".00";
                        }
                        editText.setText(money);
                    } else {
                        // On gaining focus, the cursor moves to the end of the text.
                        editText.setSelection(editText.getText().length());
                    }
                }
            });
        }
    }

}
