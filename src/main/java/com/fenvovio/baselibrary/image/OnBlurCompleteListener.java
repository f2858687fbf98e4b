/*
 * Callback with no arguments that is run when a blur finishes.
 */
package com.fenvovio.baselibrary.image;

public interface OnBlurCompleteListener {

    void onBlurComplete();
}
