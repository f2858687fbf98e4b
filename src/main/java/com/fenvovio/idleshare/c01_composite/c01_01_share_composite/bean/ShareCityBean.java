/*
 * Holds two lists, marketSet and lifeSet. Their entries have the same seven text fields but are
 * separate types, so an entry of one list cannot go into the other without copying. Every class
 * here is a plain holder: setters store the given value or reference, and getters return it
 * unchanged.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean;

import java.util.List;

/**
 * Parsed from the server's answer with GsonUtils.
 */
public class ShareCityBean {
    /**
     * Null until setMarketSet is called; each entry is a MarketSetBean.
     */
    private List<MarketSetBean> marketSet;
    /**
     * Null until setLifeSet is called; each entry is a LifeSetBean, which has the same fields as
     * MarketSetBean.
     */
    private List<LifeSetBean> lifeSet;

    public List<MarketSetBean> getMarketSet() {
        return marketSet;
    }

    public void setMarketSet(List<MarketSetBean> marketSet) {
        this.marketSet = marketSet;
    }

    public List<LifeSetBean> getLifeSet() {
        return lifeSet;
    }

    public void setLifeSet(List<LifeSetBean> lifeSet) {
        this.lifeSet = lifeSet;
    }

    /** One entry of the list above. */
    public static class LifeSetBean {
        /**
         * A colour kept as a raw string; nothing in this class parses or validates it.
         */
        private String bgColor;
        private String labelBgColor;
        /**
         * Kept apart from name and text; all three strings are stored unchanged.
         */
        private String labelName;
        private String name;
        private String text;
        /**
         * An icon reference held as text; it is not loaded or checked here.
         */
        private String icon;
        /**
         * The id is a String, so comparisons need equals rather than ==.
         */
        private String id;

        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public String getLabelBgColor() {
            return labelBgColor;
        }

        public void setLabelBgColor(String labelBgColor) {
            this.labelBgColor = labelBgColor;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /** One entry of the list above. */
    public static class MarketSetBean {
        /**
         * Has the same field set and order as LifeSetBean, but the two classes are separate, so a
         * change to one is not reflected in the other.
         */
        private String bgColor;
        private String labelBgColor;
        private String labelName;
        private String name;
        private String text;
        /**
         * An icon reference stored as text and left unchecked, as in LifeSetBean.
         */
        private String icon;
        /**
         * A String id; compare it with equals.
         */
        private String id;

        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public String getLabelBgColor() {
            return labelBgColor;
        }

        public void setLabelBgColor(String labelBgColor) {
            this.labelBgColor = labelBgColor;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
