/*
 * Holds the result of a rank recalculation: the current and next rank, the prestige points, and
 * the gap to the next rank. Unlike MyLevelBean it has no web page path, and it stores points and
 * gap as int, which MyLevelActivity widens to long.
 */
package com.fenvovio.common.g15_user_level.bean;

public class NewLevelBean {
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
    private int bonusPoints;
    /**
     * 差值威望总和
     */
    private int gapSum;

    public int getBonusPoints() {
        return bonusPoints;
    }

    public int getGapSum() {
        return gapSum;
    }

    public int getNextRank() {
        return nextRank;
    }

    public int getRank() {
        return rank;
    }

    public void setBonusPoints(int bonusPoints) {
        this.bonusPoints = bonusPoints;
    }

    public void setGapSum(int gapSum) {
        this.gapSum = gapSum;
    }

    public void setNextRank(int nextRank) {
        this.nextRank = nextRank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
