/*
 * Three distinct int codes for location progress, plus a source-retained @IntDef annotation so
 * lint can flag ints outside those three.
 */
package com.fenvovio.mine.e04_housebinding.e04_01_city.bean;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LocateState {

    public static final int LOCATING = 123;
    public static final int SUCCESS = 132;
    public static final int FAILURE = 321;

    @IntDef({LOCATING, SUCCESS, FAILURE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {}
}
