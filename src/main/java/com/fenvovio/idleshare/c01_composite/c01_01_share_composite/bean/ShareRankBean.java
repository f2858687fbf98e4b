/*
 * Carries two integer counts, actorCount and articleCount, each 0 until its setter runs; there is
 * no other logic.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean;

public class ShareRankBean {

    private int actorCount;
    private int articleCount;

    public void setActorCount(int actorCount) {
        this.actorCount = actorCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public int getActorCount() {
        return actorCount;
    }

    public int getArticleCount() {
        return articleCount;
    }
}
