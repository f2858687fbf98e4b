/*
 * Holds the level data for the my-level screen after a rank-info request: the current and next
 * rank, the prestige points, the prestige still needed for the next rank, and a relative web page
 * path. Points and gap are long here, and MyLevelActivity appends the path to its server web base
 * URL before loading it.
 */
package com.fenvovio.common.g15_user_level.bean;

public class MyLevelBean {
    /**
     * 当前等级
     */
    private int rank;
    /**
     * 下一等级
     */
    private int nextRank;
    /**
     * 威望值
     */
    private long bonusPoints;
    /**
     * 差值威望总和
     */
    private long gapSum;
    /**
     * 网页路径
     */
    private String webViewUrl;

    public long getBonusPoints() {
        return bonusPoints;
    }

    public long getGapSum() {
        return gapSum;
    }

    public int getNextRank() {
        return nextRank;
    }

    public int getRank() {
        return rank;
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }

    public void setBonusPoints(long bonusPoints) {
        this.bonusPoints = bonusPoints;
    }

    public void setGapSum(long gapSum) {
        this.gapSum = gapSum;
    }

    public void setNextRank(int nextRank) {
        this.nextRank = nextRank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setWebViewUrl(String webViewUrl) {
        this.webViewUrl = webViewUrl;
    }
}
