/*
 * Declares the view callbacks for the outcome of a map-based submission, and the presenter method
 * that starts it.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.mvp;

import com.fenvovio.baselibrary.mvp.IView;

import java.util.Map;

public class SpellContract {
    public interface SpellView extends IView {
        void releasePutOrder();
        void releasePutOrderError(int code,String msg);
    }

    public interface SpellPresenter {
        void releasePutOrder(Map<String,Object> map);
    }
}
