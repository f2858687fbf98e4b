/*
 * Declares an empty view and presenter pair; neither interface adds any method to what it extends.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.mvp;

import com.fenvovio.baselibrary.mvp.IView;

public class HomePulishContract {
    public interface HomePulishView extends IView {

    }
    public interface HomePulishPresenter {

    }
}
