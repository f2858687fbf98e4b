/*
 * Types one key at the end of existing text through each money InputFilter, and checks how
 * fixPrice tidies a finished price. A null answer keeps the key and "" drops it, so each assertion
 * states whether the resulting text is allowed.
 */
package com.fenvovio.baselibrary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.InputFilter;
import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The money fields' filters: a key typed at the end of the text is kept (null) or dropped ("").
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyInputFilterTest {

    /**
     * Destination start and end are both the text length, so the key is appended and nothing is
     * replaced.
     */
    private static CharSequence type(InputFilter f, String text, String key) {
        return f.filter(key, 0, key.length(), new SpannedString(text), text.length(), text.length());
    }

    @Test
    public void commonFilterKeepsTwoDecimalsUnderItsLimit() {
        InputFilter f = new CommonInputFilterMoney();
        assertNull(type(f, "12.3", "4"));
        assertEquals("", type(f, "12.34", "5"));
        assertEquals("", type(f, "", "."));
        // With the default limit 99990 is refused, but a limit of 99999 given to the constructor
        // accepts it.
        assertEquals("", type(f, "9999", "0"));
        assertNull(type(new CommonInputFilterMoney(99999), "9999", "0"));
    }

    @Test
    public void filterXAllowsUpToNineHundredThousand() {
        InputFilter f = new InputFilterMoneyX();
        assertNull(type(f, "99999", "9"));
        // 999999 is accepted and a seventh digit is not. A third decimal and a second point are
        // also refused.
        assertEquals("", type(f, "999999", "9"));
        assertEquals("", type(f, "1.25", "1"));
        assertEquals("", type(f, "1.2", "."));
    }

    @Test
    public void filterX1AllowsOneDecimalUpToNinePointNine() {
        InputFilter f = new InputFilterMoneyX1();
        // 9.9 is accepted, 99 is not, and a second decimal digit is refused.
        assertNull(type(f, "9.", "9"));
        assertEquals("", type(f, "9", "9"));
        assertEquals("", type(f, "1.2", "5"));
    }

    @Test
    public void priceFieldTrimsToTwoDecimals() {
        // Extra decimals are cut off, a leading point gains a zero, and a leading zero before a
        // digit is dropped.
        assertEquals("12.34", EditTextUtils.fixPrice("12.345"));
        assertEquals("0.5", EditTextUtils.fixPrice(".5"));
        assertEquals("5", EditTextUtils.fixPrice("05"));
    }
}
