/*
 * Declares the empty view and presenter interfaces for the choose prof screen.
 */
package com.fenvovio.mine.e06_main.e06_08_choose_prof.mvp;

/**
 * @description 契约类
 */
public class ChooseProfContract {

    public interface ChooseProfView {

    }

    public interface ChooseProfPresenter {

    }
}
