/*
 * Holds a pair of image paths, one small and one big.
 */
package com.fenvovio.mine.util;

/**
 * @desc : 大图和小图
 */
public class ImageBean {

    public String smallImage;
    public String bigImage;

}
