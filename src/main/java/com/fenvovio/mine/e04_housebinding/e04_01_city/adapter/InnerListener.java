/*
 * Adapter-to-host callbacks for a chosen city and for a locate request.
 */
package com.fenvovio.mine.e04_housebinding.e04_01_city.adapter;

import com.fenvovio.mine.e04_housebinding.e04_01_city.bean.City;

public interface InnerListener {

    void dismiss(int position, City city);

    void locate();

}
