package com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.bean.ShopPicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺图片 adapter：服务器图片带删除按钮；不是服务器图片的条目（列表最后）显示为添加图标。
 */
public class ShopImgShowAdapter extends RecyclerView.Adapter<ShopImgShowAdapter.ShopImgViewHolder> {

    private List<ShopPicBean> mDatas = new ArrayList<>();
    private OnTItemClickListener mItemClickListener;
    private OnItemBtnClickListener btnListener;
    private final LayoutInflater inflater;
    private final Context context;

    public ShopImgShowAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setData(List<ShopPicBean> list) {
        this.mDatas = list;
        notifyDataSetChanged();
    }

    public void setOnBtnClickListener(OnItemBtnClickListener listener) {
        this.btnListener = listener;
    }

    public void setOnItemClickListener(OnTItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final ShopImgViewHolder holder, final int position) {
        ShopPicBean bean = mDatas.get(position);
        if (bean.isServer) {
            holder.imgDel.setVisibility(View.VISIBLE);
            ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + bean.url, holder.imgShow);
        } else {
            holder.imgShow.setImageResource(R.drawable.im_gridview_sample);
            holder.imgDel.setVisibility(View.GONE);
        }
        holder.imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btnListener != null) {
                    btnListener.onBtnClick(view, position);
                }
            }
        });
    }

    @Override
    public ShopImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopImgViewHolder(inflater.inflate(R.layout.item_release_img, parent, false));
    }

    class ShopImgViewHolder extends BaseViewHolder implements View.OnClickListener {
        RoundedImageView imgShow;
        ImageView imgDel;

        ShopImgViewHolder(View view) {
            super(view);
            imgShow = (RoundedImageView) view.findViewById(R.id.imgShow);
            imgDel = (ImageView) view.findViewById(R.id.imgDel);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getLayoutPosition();
            if (mItemClickListener != null && position >= 0 && position < mDatas.size()) {
                mItemClickListener.onTItemClick(view, !mDatas.get(position).isServer, position);
            }
        }
    }

    /** 图片条目点击：isAdd 为添加图标 */
    public interface OnTItemClickListener {
        void onTItemClick(View view, boolean isAdd, int position);
    }

    /** 图片删除 */
    public interface OnItemBtnClickListener {
        void onBtnClick(View view, int position);
    }
}
