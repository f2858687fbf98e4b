/*
 * Lists a circle's featured users in a RecyclerView, each row with an avatar, a nickname, a
 * signature text and a follow-state button. The adapter keeps its own copy of the rows. setData
 * refills that copy, and setFouce changes one row's follow state once the caller's follow request
 * is done. Button taps go to the listener registered with setOnBtnClickListener, together with the
 * row position and the user id. A tap anywhere else on the row opens that user's personal page
 * directly.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.CirclePost;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子详情 大咖部分 Adapter
 */

public class BigShotAdapter extends RecyclerView.Adapter<BigShotAdapter.BigShotViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private BigShotClickListener mBtnClickListener;

    /**
     * This list is owned by the adapter: setData copies the caller's items into it instead of
     * keeping the caller's list, so later changes to that list are not seen here.
     */
    private List<CirclePost.PostListBean.DakaListBean> mData = new ArrayList<>();

    public BigShotAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<CirclePost.PostListBean.DakaListBean> data) {
        // The old rows are cleared before copying, so a null argument makes addAll throw after the
        // list is already empty.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public List<CirclePost.PostListBean.DakaListBean> getData() {
        return mData;
    }

    @Override
    public BigShotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_a04_01_item_layout, parent, false);
        return new BigShotViewHolder(view);

    }

    @Override
    public void onBindViewHolder(BigShotViewHolder holder, final int position) {
        final CirclePost.PostListBean.DakaListBean item = mData.get(position);

        // An empty or null avatar path falls back to the bundled default image. Otherwise the path
        // is treated as relative and prefixed with the server resource base URL.
        if (TextUtils.isEmpty(item.getDakaAvatarUri())) {
            holder.iv_head_img.setImageResource(R.drawable.neighborhoodlife_default_minerva);
        } else {
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + item.getDakaAvatarUri(), holder.iv_head_img);
        }

        //昵称
        holder.tv_name.setText(item.getDakaNickName());
        //文字描述
        holder.tv_same.setText(item.getDakasignText());

        //关注按钮
        int link = item.getDakalink();
        // Visibility is reset on every bind because holders are recycled. Without this, a row that
        // once had link 9 would keep its button hidden when reused for a row in another state.
        holder.tv_circle_btn.setVisibility(View.VISIBLE);
        // Follow-state codes: 0 shows a white-text follow button, 1 and 2 share the orange-text
        // style with different labels, and 9 hides the button. Any other value leaves the text and
        // style as the recycled holder last had them.
        if (link == 0) {//关注
            holder.tv_circle_btn.setText("关注");
            holder.tv_circle_btn.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_circle_btn.setBackgroundResource(R.drawable.neighborhoodlife_a04_01_item_tv_shape_2);
            holder.tv_circle_btn.setEnabled(true);
        } else if (link == 1) {//已关注
            holder.tv_circle_btn.setText("已关注");
            holder.tv_circle_btn.setTextColor(Color.parseColor("#ff8900"));
            holder.tv_circle_btn.setBackgroundResource(R.drawable.neighborhoodlife_a04_01_item_tv_shape);
            holder.tv_circle_btn.setEnabled(true);
        } else if (link == 2) {//相互关注
            holder.tv_circle_btn.setText("相互关注");
            holder.tv_circle_btn.setTextColor(Color.parseColor("#ff8900"));
            holder.tv_circle_btn.setBackgroundResource(R.drawable.neighborhoodlife_a04_01_item_tv_shape);
            holder.tv_circle_btn.setEnabled(true);
        } else if (link == 9) {
            holder.tv_circle_btn.setVisibility(View.GONE);
        }

        // The listener field is read at click time, so a listener set after binding still receives
        // taps. The position and item are the values captured when this row was bound.
        holder.tv_circle_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBtnClickListener != null) {
                    mBtnClickListener.onBtnItemClick(v, position, item.getDakaId());
                }
            }
        });


        // Row taps bypass the registered listener and go straight to the personal-page helper with
        // the user's id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonToPersonalIndexUtils.getInstance().go(item.getDakaId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnBtnClickListener(BigShotClickListener listener) {
        this.mBtnClickListener = listener;
    }

    /**
     * 关注后改变数据
     *
     * @param position 位置
     * @param status   状态
     */
    public void setFouce(int position, int status) {
        // Updates the model first and then asks RecyclerView to rebind only that row, so
        // onBindViewHolder redraws the button from the new code. For example, setFouce(3, 1)
        // switches row 3 to the followed style. position must lie within the current list.
        mData.get(position).setDakalink(status);
        notifyItemChanged(position);
    }

    public class BigShotViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_head_img;
        TextView tv_name, tv_same;
        TextView tv_circle_btn;

        public BigShotViewHolder(View itemView) {
            super(itemView);
            iv_head_img = (CircleImageView) itemView.findViewById(R.id.iv_head_img);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_same = (TextView) itemView.findViewById(R.id.tv_same);
            tv_circle_btn = (TextView) itemView.findViewById(R.id.tv_circle_btn);
        }
    }


    /**
     * userId is the row's dakaId, passed along with the tapped button and its bind-time position.
     */
    public interface BigShotClickListener {
        void onBtnItemClick(View v, int pos, String userId);
    }
}
