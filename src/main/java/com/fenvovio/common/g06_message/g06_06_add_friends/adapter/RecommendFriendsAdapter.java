/*
 * Renders recommended friends in a RecyclerView. Each row shows an avatar loaded from the server
 * resource prefix joined with the bean's avatar path, the nickname, and a rank image picked by
 * RankUtils. A row click goes to one optional listener along with the row's layout position.
 * setData swaps in a new list and redraws every row.
 */
package com.fenvovio.common.g06_message.g06_06_add_friends.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.RankUtils;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.common.g06_message.g06_06_add_friends.bean.RecommendFriendsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐好友列表
 */
public class RecommendFriendsAdapter extends RecyclerView.Adapter<RecommendFriendsAdapter.RecommendFriendsViewHolder> {

    /**
     * Starts empty so getItemCount is 0 before setData. setData then stores the caller's list
     * object itself, so later changes to it appear only after another notify.
     */
    private List<RecommendFriendsBean> mDatas = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private LayoutInflater inflater;
    /**
     * Kept for the ImageLoader call in onBindViewHolder.
     */
    private Context context;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class RecommendFriendsViewHolder extends BaseViewHolder implements View.OnClickListener {

        TextView tvNickName;
        RoundedImageView imgHeader;
        ImageView imgRank;

        public RecommendFriendsViewHolder(View itemView) {
            super(itemView);
            tvNickName = itemView.findViewById(R.id.tvNickName);
            imgHeader = itemView.findViewById(R.id.imgHeader);
            imgRank = itemView.findViewById(R.id.imgRank);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener is optional; clicks before setOnItemClickListener are dropped.
            if (mItemClickListener != null) {
                // getLayoutPosition is passed on unchecked. It can be RecyclerView.NO_POSITION
                // (-1) while a row is being removed, so the listener must handle that.
                mItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    public RecommendFriendsAdapter(Context con) {
        this.context = con;
        inflater = LayoutInflater.from(con);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setData(List<RecommendFriendsBean> dataList) {
        mDatas = dataList;
        // notifyDataSetChanged rebinds all rows, since no per-item change is computed.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
    }

    @Override
    public void onBindViewHolder(RecommendFriendsViewHolder holder, int i) {
        RecommendFriendsBean bean = mDatas.get(i);
        // The URL is plain string concatenation, so the avatar path must already match the format
        // the configured prefix expects.
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + bean.getAvatarUri(), holder.imgHeader);
        holder.tvNickName.setText(bean.getNickName());
        holder.imgRank.setImageResource(RankUtils.getInstance().getImage(bean.getRank()));
    }

    @Override
    public RecommendFriendsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params while leaving attachment to RecyclerView.
        View itemView = inflater.inflate(R.layout.item_g06_06_recommend_friends, viewGroup, false);
        return new RecommendFriendsViewHolder(itemView);
    }
}
