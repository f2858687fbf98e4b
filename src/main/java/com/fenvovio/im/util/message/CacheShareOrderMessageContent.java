/*
 * Carries three identifier strings for a shared-goods order card, next to the inherited
 * conversation fields. All three are stored unchecked, and any that are unset remain null.
 */
package com.fenvovio.im.util.message;

/**
 * 共享物品订单卡片。
 */
public class CacheShareOrderMessageContent extends IDevoteMessageContent {

    /**
     * id is this card's own field and is separate from the inherited targetId.
     */
    private String id;
    private String cacheId;
    private String goodsId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCacheId() {
        return cacheId;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
