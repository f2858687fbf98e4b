package com.fenvovio.communityservice.b01_composite.b01_02_search.bean;

/**
 * 热门搜索
 */
@Deprecated
public class HotSearchBean {

}
