package com.fenvovio.mine.e04_housebinding.e04_02_village.adapter.decoration;

import android.content.Context;

/**
 * The estate list's row divider: the city list's under this screen's name.
 */
public class DividerItemDecoration extends com.fenvovio.mine.e04_housebinding.e04_01_city.adapter.decoration.DividerItemDecoration {

    public DividerItemDecoration(Context context) {
        super(context);
    }
}
