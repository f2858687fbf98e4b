package com.fenvovio.baselibrary.widget;

/**
 * 流式布局 LayoutManager（搜索标签用），排列方式同 FlowLayoutManager。
 */
public class FlowLayoutManager1 extends FlowLayoutManager {
}
