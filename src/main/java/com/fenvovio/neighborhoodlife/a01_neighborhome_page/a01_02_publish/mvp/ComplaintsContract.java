/*
 * Pairs a view that learns the outcome of a post carrying a title, text, image paths and an int
 * flag with the presenter entry point that starts that post.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.mvp;

import com.fenvovio.baselibrary.mvp.IView;

import java.util.LinkedList;

@Deprecated
public class ComplaintsContract {
    public interface ComplaintsView extends IView {
        void releaseExposure();

        void releaseExposureError(int code, String msg);
    }

    public interface ComplaintsPresenter {
        void releaseExposure(String title, String text, LinkedList<String> bitmapList, int isNiming);
    }
}
