/*
 * One blocked user row: the id sent to unblock, avatar, nickname and rank.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_03_shield_people.bean;

public class ShieldPeopleBean {

    public String blackUserId;
    public String avatarUri;
    public String nickName;
    public int rank;
}
