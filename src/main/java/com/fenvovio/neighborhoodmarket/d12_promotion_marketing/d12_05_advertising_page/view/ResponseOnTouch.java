/*
 * Callback contract that reports a touched item by its int position.
 */
package com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_05_advertising_page.view;

public interface ResponseOnTouch {
    void onTouchResponse(int position);
}
