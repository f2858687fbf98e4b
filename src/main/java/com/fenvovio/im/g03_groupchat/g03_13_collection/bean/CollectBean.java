/*
 * Mutable holder for one page of collected entries: an int total, an int page size and a list of
 * CollectListBean rows. Each row has many independent fields covering times, prices, counts and
 * ids, plus an isCheck flag. Every accessor just stores or returns its field, so the list and
 * picUri are shared by reference and unset fields keep Java defaults.
 */
package com.fenvovio.im.g03_groupchat.g03_13_collection.bean;

import java.util.List;

public class CollectBean {

  /**
   * Both counts start at 0, so an unset total or page size reads as 0.
   */
  private int totalCount;
  private int pageSize;
  /**
   * Returned as stored; it may be null, and caller edits change this bean.
   */
  private List<CollectListBean> collectList;

  public List<CollectListBean> getCollectList() {
    return collectList;
  }

  public int getPageSize() {
    return pageSize;
  }

  public int getTotalCount() {
    return totalCount;
  }

  public void setCollectList(List<CollectListBean> collectList) {
    this.collectList = collectList;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public void setTotalCount(int totalCount) {
    this.totalCount = totalCount;
  }

  public static class CollectListBean {

    private String floor;
    /**
     * opentype, isHaveGoods and collectType are int codes whose meaning this class does not
     * define; 0 is both a possible code and the unset value.
     */
    private int opentype;
    /**
     * Prices are doubles, so values such as 0.1 are held only approximately; round or format them
     * before showing or comparing.
     */
    private double prePrice;
    /**
     * Times here are longs, unlike createTime in ActivityInfoBean.DataBean, which is a String.
     */
    private long createTime;
    private long endTime;
    private String title;
    private int isHaveGoods;
    private String place;
    private int collectType;
    private String text;
    private String indexId;
    private long startTime;
    /**
     * surplusNum and needSum are plain ints with no range checks, so negative values are kept as
     * given.
     */
    private int surplusNum;
    private String from;
    private double marketPrice;
    private int needSum;
    private String shopId;
    private String newsId;
    private List<String> picUri;

    /**
     * Initialised false explicitly; its accessors isCheck and setCheck make it the JavaBeans
     * property check, and no other field depends on it.
     */
    private boolean isCheck = false;

    public boolean isCheck() {
      return isCheck;
    }

    public void setCheck(boolean check) {
      isCheck = check;
    }

    public String getFloor() {
      return floor;
    }

    public int getOpentype() {
      return opentype;
    }

    public double getPrePrice() {
      return prePrice;
    }

    public long getCreateTime() {
      return createTime;
    }

    public long getEndTime() {
      return endTime;
    }

    public String getTitle() {
      return title;
    }

    public int getIsHaveGoods() {
      return isHaveGoods;
    }

    public String getPlace() {
      return place;
    }

    public int getCollectType() {
      return collectType;
    }

    public String getText() {
      return text;
    }

    public String getIndexId() {
      return indexId;
    }

    public long getStartTime() {
      return startTime;
    }

    public int getSurplusNum() {
      return surplusNum;
    }

    public String getFrom() {
      return from;
    }

    public List<String> getPicUri() {
      return picUri;
    }

    public double getMarketPrice() {
      return marketPrice;
    }

    public int getNeedSum() {
      return needSum;
    }

    public String getShopId() {
      return shopId;
    }

    public String getNewsId() {
      return newsId;
    }

    public void setFloor(String floor) {
      this.floor = floor;
    }

    public void setOpentype(int opentype) {
      this.opentype = opentype;
    }

    public void setPrePrice(double prePrice) {
      this.prePrice = prePrice;
    }

    public void setCreateTime(long createTime) {
      this.createTime = createTime;
    }

    public void setEndTime(long endTime) {
      this.endTime = endTime;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public void setIsHaveGoods(int isHaveGoods) {
      this.isHaveGoods = isHaveGoods;
    }

    public void setPlace(String place) {
      this.place = place;
    }

    public void setCollectType(int collectType) {
      this.collectType = collectType;
    }

    public void setText(String text) {
      this.text = text;
    }

    public void setIndexId(String indexId) {
      this.indexId = indexId;
    }

    public void setStartTime(long startTime) {
      this.startTime = startTime;
    }

    public void setSurplusNum(int surplusNum) {
      this.surplusNum = surplusNum;
    }

    public void setFrom(String from) {
      this.from = from;
    }

    public void setMarketPrice(double marketPrice) {
      this.marketPrice = marketPrice;
    }

    public void setNeedSum(int needSum) {
      this.needSum = needSum;
    }

    public void setShopId(String shopId) {
      this.shopId = shopId;
    }

    public void setNewsId(String newsId) {
      this.newsId = newsId;
    }

    public void setPicUri(List<String> picUri) {
      this.picUri = picUri;
    }
  }
}
