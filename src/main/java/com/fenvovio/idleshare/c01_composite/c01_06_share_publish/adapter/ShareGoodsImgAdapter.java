/*
 * Shows up to six goods photos picked for a new share, followed by an add slot while fewer than
 * six are present. getItemCount decides whether the add slot exists and stores that in isCanAdd,
 * which onBindViewHolder and the cell click handler then read, so the flag is only current after
 * RecyclerView has asked for the count. Taps on a cell go to OnTItemClickListener, and taps on a
 * photo's delete icon go to OnItemBtnClickListener; the adapter itself never edits the list.
 */
package com.fenvovio.idleshare.c01_composite.c01_06_share_publish.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_15_share_publish.bean.ShareGoodsPicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 分享发布，物品信息, 图片排列列表适配器
 */
public class ShareGoodsImgAdapter extends RecyclerView.Adapter<ShareGoodsImgAdapter.GoodsImgViewHolder> {
    private LayoutInflater inflater;
    private Context context;

    private List<ShareGoodsPicBean> mData = new ArrayList<>();
    private static final int MAX_PHOTO = 6;// 照片最大张数

    public ShareGoodsImgAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // With 3 photos, 3 + 1 <= 6 holds, so 4 cells are shown and the last is the add slot; with
        // 6 photos the check fails and exactly 6 photo cells are shown. A longer list still yields
        // 6, so only its first six photos appear.
        isCanAdd = (mData.size() + 1 <= MAX_PHOTO);
        return isCanAdd ? mData.size() + 1 : MAX_PHOTO;
    }

    // 添加上传的照片
    public void setData(List<ShareGoodsPicBean> mData) {
        this.mData = mData;
        this.notifyDataSetChanged();
    }

    // 是否还能添加照片（末尾显示添加按钮）
    private boolean isCanAdd = true;

    @Override
    public void onBindViewHolder(GoodsImgViewHolder holder, final int position) {
        if (isCanAdd) {
            // The add slot sits at index mData.size(), one past the last photo, and shows the
            // sample image with no delete icon.
            if (position == mData.size()) {
                holder.iv_item_goods_pic.setImageResource(R.drawable.im_gridview_sample);
                holder.iv_item_goods_del.setVisibility(View.GONE);
            } else {
                holder.iv_item_goods_del.setVisibility(View.VISIBLE);
                ImageLoader.loadImageView(context, mData.get(position).url, holder.iv_item_goods_pic);
            }
        } else {
            holder.iv_item_goods_del.setVisibility(View.VISIBLE);
            ImageLoader.loadImageView(context, mData.get(position).url, holder.iv_item_goods_pic);
        }

        // The position is the one captured at bind time, so the listener gets the mData index this
        // cell showed when it was last bound.
        holder.iv_item_goods_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btnListener != null) {
                    btnListener.onBtnClick(view, position);
                }
            }
        });
    }

    @Override
    public GoodsImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.idleshare_item_share_publish_goods_pic, parent, false);
        return new GoodsImgViewHolder(view);

    }

    class GoodsImgViewHolder extends BaseViewHolder implements View.OnClickListener {
        RoundedImageView iv_item_goods_pic;
        ImageView iv_item_goods_del;

        public GoodsImgViewHolder(View view) {
            super(view);
            iv_item_goods_pic = (RoundedImageView) view.findViewById(R.id.iv_item_goods_pic);
            iv_item_goods_del = (ImageView) view.findViewById(R.id.iv_item_goods_del);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                int position;
                // While the add slot is shown, the reported position is the layout position minus
                // one; for example, with 3 photos the add slot at layout position 3 reports 2.
                // isCanAdd is passed along so the listener can tell the two modes apart.
                if (isCanAdd) {
                    position = getLayoutPosition() - 1;
                } else {
                    position = getLayoutPosition();
                }
                mItemClickListener.onTItemClick(view, isCanAdd, position);
            }
        }
    }

    /**
     * 定义RecyclerView选项单击事件的回调接口
     */
    public interface OnTItemClickListener {
        void onTItemClick(View view, boolean isCan, int position);
    }

    private OnTItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnTItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * 定义RecyclerView选项中按钮单击事件的回调接口
     */
    public interface OnItemBtnClickListener {
        void onBtnClick(View view, int position);// 第二个参数position 标识要删除的照片位置
    }

    private OnItemBtnClickListener btnListener;

    public void setOnBtnClickListener(OnItemBtnClickListener listener) {
        this.btnListener = listener;
    }

}
