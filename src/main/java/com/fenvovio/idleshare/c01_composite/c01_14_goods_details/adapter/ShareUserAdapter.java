/*
 * Binds the users who share one goods item to list rows showing avatar, nickname, rank icon, the
 * getFloor and getAlloy values and the daily rent, and routes two taps: the avatar opens that
 * user's personal page and the details button calls the registered OnBtnClickListener. Rows are
 * filled from mData, which setData replaces and clearData empties, each with a full refresh. While
 * binding, the userId stored in SpUtils is compared with the row's gUserId to decide whether that
 * row's details button is shown.
 */
package com.fenvovio.idleshare.c01_composite.c01_14_goods_details.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.util.RankUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_14_goods_details.bean.ShareGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class ShareUserAdapter extends RecyclerView.Adapter<ShareUserAdapter.IdleshareGoodsViewHolder> {

    /**
     * Empty until setData, so getItemCount returns 0 and nothing is bound.
     */
    private List<ShareGoodsBean.UserBean> mData = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private ShareUserAdapter.OnBtnClickListener mOnBtnClickListener;

    public ShareUserAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 清除数据
     */
    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取所有的data
     */
    public List<ShareGoodsBean.UserBean> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<ShareGoodsBean.UserBean> data) {
        // Keeps the given list object, so getData returns that same instance.
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * 设置点击事件监听
     */
    public void setBtnClickListener(ShareUserAdapter.OnBtnClickListener listener) {
        mOnBtnClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final IdleshareGoodsViewHolder viewHolder, final int position) {
        final ShareGoodsBean.UserBean imageItem = mData.get(position);

        // A null or empty avatar path falls back to the default drawable; any other path is
        // prefixed with the server resource base.
        if (TextUtils.isEmpty(imageItem.getAvatarUri())) {
            viewHolder.iv_head_img.setImageResource(R.drawable.common_default_pic);
        } else {
            ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + imageItem.getAvatarUri(),
                    viewHolder.iv_head_img);
        }
        viewHolder.tv_nickname.setText(imageItem.getNickName());
        // RankUtils maps the row's rank to a drawable resource for the level icon.
        viewHolder.iv_level.setImageResource(RankUtils.getInstance().getImage(imageItem.getRank()));
        viewHolder.tv_build_num.setText(imageItem.getFloor());
        viewHolder.tv_degree.setText(imageItem.getAlloy());
        // The rental is formatted to two decimals inside the per-day price text, so a rental of
        // 12.5 becomes "¥12.50/天".
        viewHolder.tv_rent_price.setText(String.format("¥%s/天", String.format("%.2f", Double.valueOf(imageItem.getRental()))));

        // The stored userId defaults to an empty string, so when nothing is stored the check below
        // fails for any non-empty gUserId and the button shows.
        String userId = (String) SpUtils.get("userId", "");
        // A match hides the button with INVISIBLE rather than GONE, which keeps its space so that
        // row lines up with the others.
        if (userId.equals(imageItem.getgUserId())) {
            //隐藏
            viewHolder.tv_btn_details.setVisibility(View.INVISIBLE);
        } else {
            //显示
            viewHolder.tv_btn_details.setVisibility(View.VISIBLE);
        }

        // The avatar opens the row user's personal page whether or not a button listener was set.
        viewHolder.iv_head_img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CommonToPersonalIndexUtils.getInstance().go(imageItem.getgUserId());
            }
        });
        viewHolder.tv_btn_details.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Button taps are dropped when no listener was set.
                if (mOnBtnClickListener != null) {
                    mOnBtnClickListener.onItemClick(v, position, imageItem);
                }
            }
        });
    }

    @Override
    public ShareUserAdapter.IdleshareGoodsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each row inflates the share-user item layout without attaching it to the parent, and the
        // holder looks up its seven views once.
        View view = inflater.inflate(R.layout.idleshare_item_c01_14_share_user, viewGroup, false);
        return new ShareUserAdapter.IdleshareGoodsViewHolder(view);
    }

    /**
     * ViewHolder 点击事件
     */
    public interface OnBtnClickListener {

        void onItemClick(View view, int position, ShareGoodsBean.UserBean shareGoods);

    }

    /**
     * 优化ViewHolder
     */
    class IdleshareGoodsViewHolder extends BaseViewHolder {
        CircleImageView iv_head_img;
        ImageView iv_level;
        TextView tv_nickname;
        TextView tv_build_num;
        TextView tv_degree;
        TextView tv_rent_price;
        TextView tv_btn_details;

        public IdleshareGoodsViewHolder(View itemView) {
            super(itemView);
            iv_head_img = (CircleImageView) itemView.findViewById(R.id.iv_head_img);
            iv_level = (ImageView) itemView.findViewById(R.id.iv_level);
            tv_nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            tv_build_num = (TextView) itemView.findViewById(R.id.tv_build_num);
            tv_degree = (TextView) itemView.findViewById(R.id.tv_degree);
            tv_rent_price = (TextView) itemView.findViewById(R.id.tv_rent_price);
            tv_btn_details = (TextView) itemView.findViewById(R.id.tv_btn_details);
        }
    }

}
