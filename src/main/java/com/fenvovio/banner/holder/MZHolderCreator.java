package com.fenvovio.banner.holder;

/**
 * Banner自定义HolderView创建器接口
 */
public interface MZHolderCreator<VH extends MZViewHolder> {
    /**
     * 创建ViewHolder
     */
    VH createViewHolder();
}
