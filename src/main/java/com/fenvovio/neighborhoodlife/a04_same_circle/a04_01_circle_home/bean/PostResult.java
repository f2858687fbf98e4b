/*
 * Holds two integer counters, ng and ok, which CircleHomeModel.setMyView parses from the success
 * JSON and forwards to its listener.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean;

/**
 * @public: 话题浏览结果
 */
public class PostResult {

    private int ng;
    private int ok;

    public int getNg() {
        return ng;
    }

    public void setNg(int ng) {
        this.ng = ng;
    }

    public int getOk() {
        return ok;
    }

    public void setOk(int ok) {
        this.ok = ok;
    }
}
