/*
 * Two integer counts, ng and ok, that the search-result model fills by parsing the reply to
 * setMyView with Gson.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_11_search_result.bean;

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
