/*
 * Caches the views of the row that shows the lender's profile together with the goods address and
 * a map. The constructor looks up every view once by id and exposes it as a public field, so an
 * adapter can set text, images, visibility and clicks on them at bind time. The fields fall into
 * two groups: the lender profile views with their dividers, and the address text, map and mask.
 */
package com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.idleshare.R;

/**
 * @描述 物品出借人信息和地址和地图
 */

public class GoodsManagerAndAddressHolder extends RecyclerView.ViewHolder {

    /**
     * 顶部的 View 分割线
     */
    public View viewLineTop;
    /* ************************* 物品出借人信息详情 **********************/
    /**
     * 物品详情点击区域
     */
    public RelativeLayout rlManagerInfo;
    /**
     * 分割线
     */
    public View viewLine;
    /**
     * 管理员头像
     */
    public RoundImageView managerIcon;
    /**
     * 管理员等级
     */
    public RoundImageView managerLevel;
    /**
     * 管理员昵称
     */
    public TextView managerNickName;
    /**
     * 所在楼栋号
     */
    public TextView managerBuildNo;
    /**
     * 信用分
     */
    public TextView managerStatus;
    /**
     * 入住时间
     */
    public TextView createTime;
    /**
     * 共享的物品
     */
    public TextView managerShareGoods;

    /* ************************* 地址和地图 ************************************/

    /**
     * 商品地址
     */
    public TextView tvAddress;
    /**
     * 地图
     */
    public MapView mapView;
    /**
     * 遮罩
     */
    public View mask;

    /**
     * Each view cast here must match its type in the layout, and any id missing from the inflated
     * layout leaves its field null.
     */
    public GoodsManagerAndAddressHolder(View v) {
        super(v);
        viewLineTop = v.findViewById(R.id.view_goods_detail_driver);// 顶部的 ItemView 分割线
        rlManagerInfo = (RelativeLayout) v.findViewById(R.id.rl_goods_detail_manager_info);
        viewLine = v.findViewById(R.id.view_goods_detail_driver_below_manager);
        managerIcon = (RoundImageView) v.findViewById(R.id.iv_goods_detail_managerIcon);
        managerLevel = (RoundImageView) v.findViewById(R.id.iv_goods_detail_manager_level);
        managerNickName = (TextView) v.findViewById(R.id.tv_goods_detail_manager_nickName);
        managerBuildNo = (TextView) v.findViewById(R.id.tv_goods_detail_manager_build_no);
        managerStatus = (TextView) v.findViewById(R.id.tv_goods_detail_manager_status);
        createTime = (TextView) v.findViewById(R.id.tv_goods_detail_manager_create_time);
        managerShareGoods = (TextView) v.findViewById(R.id.tv_goods_detail_manager_share_goods);

        tvAddress = (TextView) v.findViewById(R.id.tv_goods_detail_address);
        // The holder only finds the AMap 2D MapView and calls none of the map's lifecycle methods,
        // so these are left to the code that owns the row.
        mapView = (MapView) v.findViewById(R.id.map_goods_detail);
        mask = v.findViewById(R.id.mask);
    }
}
