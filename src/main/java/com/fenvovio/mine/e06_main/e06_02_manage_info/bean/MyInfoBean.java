package com.fenvovio.mine.e06_main.e06_02_manage_info.bean;

/**
 * Gson target for the profile response; gender is used as an index into the two-item sex list, so
 * it must be 0 or 1.
 */
public class MyInfoBean {

    /**
     * avatarUri : string
     * nickname : string
     * gender : 0
     * rank : 0
     * signingMessages : string
     * communityName : string
     * birthday : string
     * family : string
     * attestStatus : 0
     * attestStatusName : string
     * employment : string
     * employmentName : string
     * familyName : string
     * telephone : string
     */

    public String avatarUri;
    public String nickname;
    public int gender;
    public int rank;
    public String signingMessages;
    public String communityName;
    public String birthday;
    public String family;
    public int attestStatus;
    public String attestStatusName;
    public String employment;
    public String employmentName;
    public String familyName;
    public String telephone;
}
