/*
 * Model for the choose prof screen, adding no behavior to BaseModel.
 */
package com.fenvovio.mine.e06_main.e06_08_choose_prof.mvp;

import com.fenvovio.baselibrary.base.BaseModel;

public class ChooseProfModel extends BaseModel{

}
