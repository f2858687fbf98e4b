/*
 * Lists the circles the user has joined in a RecyclerView, using the same row layout as the
 * created-circles list. setData replaces the MyJoinCircleBean list and rebinds all rows. Each bind
 * loads the avatar from the server resource base and writes the name and a fans/topics/views
 * summary. Row taps reach the JoinCircleItemClickListener with the tapped position and that
 * circle's id.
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
 * Description: 我加入的圈子列表适配
 */
public class JoinCircleAdapter extends RecyclerView.Adapter<JoinCircleAdapter.JoinCircleViewHolder> {

    private LayoutInflater inflater;
    /**
     * Non-null at start so getItemCount and binding work before setData is called; a null passed
     * to setData yields zero rows.
     */
    private List<MyCircle.MyJoinCircleBean> mData = new ArrayList<>();
    private JoinCircleItemClickListener mItemClickListener;
    private Context context;

    public JoinCircleAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 设置数据
     *
     * @param data 数据源
     */
    public void setData(List<MyCircle.MyJoinCircleBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public JoinCircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_my_circle, parent, false);
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // gives the row its layout params.
        return new JoinCircleViewHolder(view);
    }


    @Override
    public void onBindViewHolder(JoinCircleViewHolder holder, int position) {
        if (mData.size() > 0) {
            MyCircle.MyJoinCircleBean joinCircleBean = mData.get(position);
            // Builds the image URL by prefixing the stored avatar path with
            // AppConfig.SERVER_RESOURCE_URL.
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + joinCircleBean.getCircleAvatarUri(), holder.iv_head_img);
            holder.tv_nickname.setText(joinCircleBean.getCircleName());
            // For 5 fans, 0 topics and 7 views the line becomes "粉丝 5   |   话题 0   |   观点 7".
            holder.tv_total.setText("粉丝 " + joinCircleBean.getCircleFans() + "   |   话题 " + joinCircleBean.getTopicNum() + "   |   观点 " + joinCircleBean.getViewNum());
        }

    }


    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(JoinCircleItemClickListener listener) {
        mItemClickListener = listener;
    }

    public class JoinCircleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CircleImageView iv_head_img;
        TextView tv_nickname;
        TextView tv_total;

        public JoinCircleViewHolder(View itemView) {
            super(itemView);
            iv_head_img = (CircleImageView) itemView.findViewById(R.id.iv_head_img);
            tv_nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            tv_total = (TextView) itemView.findViewById(R.id.tv_total);

            // The whole row is clickable, and taps are handled by onClick below.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored while no listener is registered.
            if (mItemClickListener != null)
                mItemClickListener.onItemClick(v, getLayoutPosition(), mData.get(getLayoutPosition()).getCircleId());
        }
    }

    public interface JoinCircleItemClickListener {
        void onItemClick(View view, int position, String circleId);
    }
}
