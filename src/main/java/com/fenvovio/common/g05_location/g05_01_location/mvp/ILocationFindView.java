/*
 * Callbacks a location-finding screen receives: the nearby place list, progress show and hide, and
 * errors.
 */
package com.fenvovio.common.g05_location.g05_01_location.mvp;

import com.fenvovio.common.g05_location.g05_01_location.bean.PoiBean;

import java.util.List;

public interface ILocationFindView {

    void finishLocation(List<PoiBean> nearyby);

    void showProgress();

    void finishProgress();

    void error(String message);
}
