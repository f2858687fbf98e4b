/*
 * Plain fields of one skill as Gson reads them from the detail request, including the desPic
 * picture strings.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_18_release_skill.bean;

import java.util.List;

public class SkillBean {

    public String name;
    public String price;
    public String picUri;
    public String defaultText;
    public String text;
    public List<String> desPic;
}
