/*
 * Shows the circles the user created as RecyclerView rows, one per MyCreateCircleBean, each with
 * an avatar, a name and a fans/topics/views line. setData swaps in the list and refreshes every
 * row. onCreateViewHolder inflates the row layout and onBindViewHolder fills it by position. A tap
 * on a row goes through the holder's onClick to the listener set with setOnItemClickListener,
 * carrying the row's position and circle id.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_07_my_circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_07_my_circle.bean.MyCircle;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 我创建的圈子列表适配
 */
public class CreateCircleAdapter extends RecyclerView.Adapter<CreateCircleAdapter.CreateCircleViewHolder> {

    private LayoutInflater inflater;
    /**
     * Starts empty so the adapter can be bound before any data arrives; setData may later replace
     * it with null, which getItemCount reports as zero rows.
     */
    private List<MyCircle.MyCreateCircleBean> mData = new ArrayList<>();
    private CreateCircleItemClickListener mItemClickListener;
    private Context context;

    public CreateCircleAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 设置数据
     *
     * @param data 数据源
     */
    public void setData(List<MyCircle.MyCreateCircleBean> data) {
        // Keeps the caller's list object itself rather than a copy, then makes the RecyclerView
        // rebind every row.
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public CreateCircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_my_circle, parent, false);
        return new CreateCircleViewHolder(view);
    }


    @Override
    public void onBindViewHolder(CreateCircleViewHolder holder, int position) {
        if (mData.size() > 0) {

            MyCircle.MyCreateCircleBean myCircleBean = mData.get(position);
            // The avatar value is appended to the server resource base, so an avatar of
            // "img/a.png" loads SERVER_RESOURCE_URL + "img/a.png".
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + myCircleBean.getCircleAvatarUri(), holder.iv_head_img);
            holder.tv_nickname.setText(myCircleBean.getCircleName());
            // With 12 fans, 3 topics and 40 views this reads "粉丝 12   |   话题 3   |   观点 40".
            holder.tv_total.setText("粉丝 " + myCircleBean.getCircleFans() + "   |   话题 " + myCircleBean.getTopicNum() + "   |   观点 " + myCircleBean.getViewNum());
        }

    }


    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(CreateCircleItemClickListener listener) {
        mItemClickListener = listener;
    }

    public class CreateCircleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CircleImageView iv_head_img;
        TextView tv_nickname;
        TextView tv_total;

        public CreateCircleViewHolder(View itemView) {
            super(itemView);
            iv_head_img = (CircleImageView) itemView.findViewById(R.id.iv_head_img);
            tv_nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            tv_total = (TextView) itemView.findViewById(R.id.tv_total);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Does nothing until a listener is set; otherwise looks up the tapped row's bean by
            // its layout position and passes that circle's id.
            if (mItemClickListener != null)
                mItemClickListener.onItemClick(v, getLayoutPosition(), mData.get(getLayoutPosition()).getCircleId());
        }
    }

    public interface CreateCircleItemClickListener {
        void onItemClick(View view, int position, String circleId);
    }
}
