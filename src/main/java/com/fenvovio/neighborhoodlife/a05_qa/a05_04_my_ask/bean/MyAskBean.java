/*
 * Holds one question as parsed from the server's JSON; the adapter and activity read its public
 * fields directly.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_04_my_ask.bean;

public class MyAskBean {

    public String title;
    public String wikiId;
    public String bestText;
    public int replyNum;
    public int redFlowerSum;
    public int okNum;
    public String userId;
    public String nickName;
    public String avatarUri;
    public long createTime;
    public String building;
}
