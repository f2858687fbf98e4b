/*
 * One picked picture; isServer makes the adapter prefix the server address.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_18_release_skill.bean;

public class ShopPicBean {
    public boolean isServer = false;
    public String url;
}
