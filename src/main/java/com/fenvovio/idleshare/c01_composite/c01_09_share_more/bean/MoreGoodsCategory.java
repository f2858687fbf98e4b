package com.fenvovio.idleshare.c01_composite.c01_09_share_more.bean;

/**
 * Parsed from the server's answer with GsonUtils.
 */
public class MoreGoodsCategory {
}
