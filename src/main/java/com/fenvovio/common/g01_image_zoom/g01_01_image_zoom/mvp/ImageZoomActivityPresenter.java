/*
 * Empty Presenter role for the image viewer; it adds no behavior.
 */
package com.fenvovio.common.g01_image_zoom.g01_01_image_zoom.mvp;

public class ImageZoomActivityPresenter implements  ImageZoomActivityContract.Presenter {
}
