/*
 * Holds one answer: a header of isDefine, vipName and vipPic, and a list of items, each with an
 * id, a name and two counts. Every value stays as parsed except an item's checked flag, the one
 * field here with a setter, which lets a screen mark items as picked.
 */
package com.fenvovio.neighborhoodlife.a11_scan_code.bean;

import java.util.List;

/**
 * CanVIPProjectBean: parsed from the server's answer with GsonUtils.
 */
public class CanVIPProjectBean {
    private int isDefine;
    private String vipName;
    private String vipPic;
    private List<ItemListBean> itemList;

    public int getIsDefine() {
        return isDefine;
    }

    public String getVipName() {
        return vipName;
    }

    public String getVipPic() {
        return vipPic;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }


    public static class ItemListBean {
        private String itemId;
        private String itemName;
        private int surplusNum;
        private int canUseNum;
        /**
         * Starts false unless the parsed answer sets it; setChecked is the only way it changes
         * afterwards.
         */
        private boolean checked;

        public String getItemId() {
            return itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public int getSurplusNum() {
            return surplusNum;
        }

        public int getCanUseNum() {
            return canUseNum;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isChecked() {
            return checked;
        }

    }
}
