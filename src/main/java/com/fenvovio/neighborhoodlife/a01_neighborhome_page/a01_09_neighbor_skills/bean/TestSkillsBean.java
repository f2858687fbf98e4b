/*
 * Result of a skill test, which HomeSkillsModel.reckonSkill parses with GsonUtils and
 * HomeSkillsPresenter hands to the view's reckonSkill method. It is Serializable with a fixed
 * serialVersionUID.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_09_neighbor_skills.bean;

import java.io.Serializable;

public class TestSkillsBean implements Serializable {

    /**
     * A fixed id keeps serialized instances readable after compatible edits to this class;
     * changing it makes earlier serialized data fail to deserialize.
     */
    private static final long serialVersionUID = -6351383126850967332L;

    private String skillValue;
    private String skillCall;
    /**
     * Primitive int, so Gson leaves it at 0 when the key is absent.
     */
    private int isDraw;

    private String skillPic;

    public String getSkillValue() {
        return skillValue;
    }

    public void setSkillValue(String skillValue) {
        this.skillValue = skillValue;
    }

    public String getSkillCall() {
        return skillCall;
    }

    public void setSkillCall(String skillCall) {
        this.skillCall = skillCall;
    }

    public int getIsDraw() {
        return isDraw;
    }

    public void setIsDraw(int isDraw) {
        this.isDraw = isDraw;
    }

    public String getSkillPic() {
        return skillPic;
    }

    public void setSkillPic(String skillPic) {
        this.skillPic = skillPic;
    }
}
