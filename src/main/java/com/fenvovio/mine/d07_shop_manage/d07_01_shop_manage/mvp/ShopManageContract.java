/*
 * Declares empty view and presenter interfaces for the shop management screen.
 */
package com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.mvp;

/**
 * 管理界面,接口
 */
public class ShopManageContract {
    public interface ShopManageView {

    }

    public interface ShopManagePresenter {

    }
}
