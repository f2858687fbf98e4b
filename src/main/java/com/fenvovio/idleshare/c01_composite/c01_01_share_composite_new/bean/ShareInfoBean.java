/*
 * Holds one category row as IdleshareCategoryAdapter reads it: name, id, colour, icon, a flag for
 * appending a "更多" cell, and its goods list. The nested ShareListBean is one goods cell. Nothing
 * here validates values, and unset fields stay null or zero.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite_new.bean;

import java.util.List;

public class ShareInfoBean {

    private String kindId;
    private String kindName;
    /**
     * The category adapter passes this string to Color.parseColor to colour the category name.
     */
    private String bgColor;
    /**
     * This is a path relative to the server resource prefix; when empty, the adapter shows the
     * default picture.
     */
    private String ico;
    /**
     * The category adapter appends the placeholder cell for any value other than 0.
     */
    private int isExt;
    /**
     * This may be null or empty, in which case the adapter shows no grid. The adapter copies the
     * list before appending, so binding leaves this list unchanged.
     */
    private List<ShareListBean> shareList;


    public String getBgColor() {
        return bgColor;
    }

    public String getIco() {
        return ico;
    }

    public int getIsExt() {
        return isExt;
    }

    public String getKindId() {
        return kindId;
    }

    public String getKindName() {
        return kindName;
    }

    public List<ShareListBean> getShareList() {
        return shareList;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public void setIsExt(int isExt) {
        this.isExt = isExt;
    }

    public void setKindId(String kindId) {
        this.kindId = kindId;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
    }

    public void setShareList(List<ShareListBean> shareList) {
        this.shareList = shareList;
    }

    public static class ShareListBean {

        private String goodsName;
        /**
         * This holds either a relative image path or the literal "更多" that marks the placeholder
         * cell.
         */
        private String pic;
        private String shareId;

        public ShareListBean() {
        }

        /**
         * The parameter order is shareId, pic, goodsName, which differs from the field order
         * above; the category adapter calls it this way for the placeholder.
         */
        public ShareListBean(String shareId, String pic, String goodsName) {
            this.shareId = shareId;
            this.pic = pic;
            this.goodsName = goodsName;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getPic() {
            return pic;
        }

        public String getShareId() {
            return shareId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setShareId(String shareId) {
            this.shareId = shareId;
        }
    }
}
