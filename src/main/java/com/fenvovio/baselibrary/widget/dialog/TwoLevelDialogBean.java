/*
 * Data holder for TwoLevelDialog: a first-level entry's ID and name, plus its list of second-level
 * entries.
 */
package com.fenvovio.baselibrary.widget.dialog;

import java.util.List;

/**
 * 类的作用：两级弹框数据源
 */
public class TwoLevelDialogBean {

    public String firstId;  // 一级ID
    public String firstName; // 一级名字

    public List<SecondLevel> secondLevel;

    /**
     * A non-static inner class, so each instance needs an enclosing TwoLevelDialogBean to be
     * created.
     */
    public class SecondLevel {

        public String secondId; // 二级ID
        public String secondName; // 二级名字
    }
}
