package com.fenvovio.mine.e04_housebinding.e04_02_village.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The estate list's letter bar: the city list's bar under this screen's name.
 */
public class SideIndexBar extends com.fenvovio.mine.e04_housebinding.e04_01_city.view.SideIndexBar {

    public SideIndexBar(Context context) {
        super(context);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
