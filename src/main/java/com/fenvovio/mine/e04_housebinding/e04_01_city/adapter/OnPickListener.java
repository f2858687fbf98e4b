/*
 * Callbacks reporting a picked city with its list position, or a locate request.
 */
package com.fenvovio.mine.e04_housebinding.e04_01_city.adapter;

import com.fenvovio.mine.e04_housebinding.e04_01_city.bean.City;

public interface OnPickListener {

    void onPick(int position, City data);

    void onLocate();

}
