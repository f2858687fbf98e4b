/*
 * Lists vote messages newest first. The constructor copies the given entries into a LinkedList,
 * and addData pushes one new entry onto the head and redraws the list. Each row shows the avatar,
 * a "nickname/floor" line, the formatted time and the content. Tapping the avatar opens the
 * poster's personal page by ext user id.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.bean.RealNameVoteDetailBean;

import java.util.LinkedList;
import java.util.List;

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.ViewHolder> {


    /**
     * A LinkedList makes addFirst constant time, but get(position) in onBindViewHolder walks the
     * nodes, taking up to about n/2 steps per row.
     */
    private LinkedList<RealNameVoteDetailBean.ExtsBean> data = new LinkedList<>();

    public MsgAdapter(List<RealNameVoteDetailBean.ExtsBean> data) {
        this.data.addAll(data);
    }

    public void addData(RealNameVoteDetailBean.ExtsBean item) {
        // The new item lands at position 0, and notifyDataSetChanged rebinds every row instead of
        // animating a single insert.
        data.addFirst(item);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RealNameVoteDetailBean.ExtsBean bean = data.get(position);
        // Avatar URIs that already start with "http" are used as they are. Any other value is
        // treated as relative and gets SERVER_RESOURCE_URL prepended, so "a/b.png" becomes
        // SERVER_RESOURCE_URL + "a/b.png".
        String path = bean.getAvatarUri().startsWith("http") ? bean.getAvatarUri() : AppConfig.SERVER_RESOURCE_URL + bean.getAvatarUri();
        ImageLoader.loadImageView(holder.itemView.getContext(), path, holder.ivPic);
        // The nickname and floor are joined with a slash, so nickname "x" and floor "3-201" show
        // as "x/3-201".
        holder.tvName.setText(String.format("%s/%s",bean.getNickName(),bean.getFloor()));
        holder.tvCreateTime.setText(DateFormatUtil.parse(Long.valueOf(bean.getExtTime())));
        holder.tvContent.setText(bean.getExtContent());
        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonToPersonalIndexUtils.getInstance().go(bean.getExtUserId());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.neighborhoodlife_item_vote_msg, null));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        ImageView ivPic;
        TextView tvCreateTime;
        TextView tvContent;

        public ViewHolder(View view) {
            super(view);
            this.tvName = view.findViewById(R.id.tv_name_build);
            this.ivPic = view.findViewById(R.id.iv_icon);
            this.tvCreateTime = view.findViewById(R.id.tv_time);
            this.tvContent = view.findViewById(R.id.tv_content);
        }


    }


}
