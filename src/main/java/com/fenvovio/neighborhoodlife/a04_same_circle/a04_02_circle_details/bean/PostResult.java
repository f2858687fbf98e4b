/*
 * Holds two integer counts, ng and ok, parsed from the setMyView reply and passed to the view.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean;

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
