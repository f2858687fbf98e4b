/*
 * Holds one filter choice, and FilterAdapter shows kind1Name as its row label.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.bean;

/**
 * 过滤条件
 */
public class Kind1 {

    public String kind1Id;
    public String kind1Name;
}
