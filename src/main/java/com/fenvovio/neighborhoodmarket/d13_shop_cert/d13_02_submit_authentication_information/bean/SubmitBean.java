/*
 * Holds the server's reply to an authentication submission, which the model's postInfo builds from
 * the JSON response. It carries the apply id and code, the pass flag, and the planned review
 * length and date.
 */
package com.fenvovio.neighborhoodmarket.d13_shop_cert.d13_02_submit_authentication_information.bean;

public class SubmitBean {
    //提交申请id
    private String applyId;

    //申请编号
    private String applyCode;

    //是否已资格认证
    private int  isPass;

    /**
     * Only a stored value of exactly 1 counts as passed, so the default 0 and any other number
     * read as not passed.
     */
    public boolean isPass(){
        return isPass == 1;
    }
    //预计审核时间（天）
    private int planDay;

    //预计审核日期
    private String planTime;

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getApplyCode() {
        return applyCode;
    }

    public void setApplyCode(String applyCode) {
        this.applyCode = applyCode;
    }

    public int getIsPass() {
        return isPass;
    }

    /**
     * The setter writes the int field itself, so isPass() above reflects whatever number is given
     * here.
     */
    public void setIsPass(int pass) {
        isPass = pass;
    }

    public int getPlanDay() {
        return planDay;
    }

    public void setPlanDay(int planDay) {
        this.planDay = planDay;
    }

    public String getPlanTime() {
        return planTime;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }
}
