/*
 * Holds the site-wide sharing statistics that ShareRankModel parses from the census response and
 * ShareRankActivity shows. These are completed deals, participants and item count as integers,
 * plus the defeat-rank value as text. The activity puts that text into HTML just before a percent
 * sign.
 */
package com.fenvovio.idleshare.c01_composite.c01_02_share_rank.bean;

public class ShareCountBean {


    /**
     * dealSum : 已完成交易数
     * defeatRank : 击败百分比   例如:击败全国99.77%小区
     * joinSum : 网站累计参与人数
     * shareSum : 网站有多少物品
     */

    private int dealSum;
    private String defeatRank;
    private int joinSum;
    private int shareSum;

    public int getDealSum() {
        return dealSum;
    }

    public String getDefeatRank() {
        return defeatRank;
    }

    public int getJoinSum() {
        return joinSum;
    }

    public int getShareSum() {
        return shareSum;
    }

    public void setDealSum(int dealSum) {
        this.dealSum = dealSum;
    }

    public void setDefeatRank(String defeatRank) {
        this.defeatRank = defeatRank;
    }

    public void setJoinSum(int joinSum) {
        this.joinSum = joinSum;
    }

    public void setShareSum(int shareSum) {
        this.shareSum = shareSum;
    }
}
