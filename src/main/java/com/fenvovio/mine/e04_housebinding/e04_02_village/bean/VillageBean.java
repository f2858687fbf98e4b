/*
 * Holds one community entry (an id, a display name and a spelling string) and derives from the
 * spelling the section heading it is grouped under. The setters can change fields after
 * construction, and getSection reads the current spelling on each call.
 */
package com.fenvovio.mine.e04_housebinding.e04_02_village.bean;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VillageBean {

    private String communityId;
    private String communityName;
    private String fullPy;

    public VillageBean(String communityId, String communityName, String fullPy) {
        this.communityId = communityId;
        this.communityName = communityName;
        this.fullPy = fullPy;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getFullPy() {
        return fullPy;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setFullPy(String fullPy) {
        this.fullPy = fullPy;
    }


    /**
     * Only the first character decides the section. An ASCII letter gives its upper-case form, so
     * "zhongshan" gives "Z". Either of the two listed characters returns the whole spelling
     * unchanged. Anything else, or a null or empty spelling, gives "#".
     */
    public String getSection() {
        if (TextUtils.isEmpty(fullPy)) {
            return "#";
        }
        String firstChar = fullPy.substring(0, 1);
        Pattern pattern = Pattern.compile("[a-zA-Z]");
        Matcher matcher = pattern.matcher(firstChar);
        if (matcher.matches()) {
            return firstChar.toUpperCase();
        } else if (TextUtils.equals(firstChar, "定") || TextUtils.equals(firstChar, "热")) {
            return fullPy;
        } else {
            return "#";
        }
    }

}
