/*
 * Adapter for the new-followers list, where each row shows an avatar, nickname, follow time and a
 * follow-state button. Rows live in mDatas: setData(List) replaces them and addData appends, and
 * both redraw the whole list. Each bind reads the row's own focusType to choose the button label,
 * colour and click behaviour. Values 1 and 2 route the click through a CancelFocusDialog callback,
 * and any other value calls the listener directly. The listener always receives the row position
 * and user id, and tapping the avatar opens that user's profile page.
 */
package com.fenvovio.common.g06_message.g06_04_new_friends.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.common.g06_message.g06_04_new_friends.bean.AttentionStatusBean;
import com.fenvovio.common.g06_message.g06_04_new_friends.bean.NewFriendsBean;
import com.fenvovio.im.g03_groupchat.g03_03_groupmember.view.CancelFocusDialog;

import java.util.ArrayList;
import java.util.List;

public class NewFriendsAdapter extends RecyclerView.Adapter<NewFriendsAdapter.MyViewHolder> {
    /**
     * Rows in display order. getData returns this same list object, so callers who change it alter
     * the adapter's contents without any notify call.
     */
    private List<NewFriendsBean.ListBean> mDatas = new ArrayList<>();

    /**
     * Starts at -1 and is set by setData(AttentionStatusBean). Every bind then overwrites it with
     * the bound row's value, so afterwards it holds the state of the last row bound.
     */
    private int focusType = -1;

    public void addData(List<NewFriendsBean.ListBean> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public List<NewFriendsBean.ListBean> getData() {
        return mDatas;
    }

    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Only stores the status; it neither changes rows nor triggers a redraw.
     */
    public void setData(AttentionStatusBean bean) {
        this.focusType = bean.getAttentionStatus();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Captured as finals so the click listeners created below can use them.
        final String userId = mDatas.get(position).getUserId();
        final String nickName = mDatas.get(position).getNickName();
        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + mDatas.get(position).getAvatarUri(), holder.ivHead);
        holder.nickName.setText(mDatas.get(position).getNickName());
        // The time is parsed with Long.valueOf, so a non-numeric or null time string throws during
        // binding.
        holder.attionTime.setText(DateFormatUtil.parse(Long.valueOf(mDatas.get(position).getTime())));
        focusType = mDatas.get(position).getFocusType();
        // State 1 shows "already followed" in grey with no background.
        if (focusType == 1) {
            holder.tvAttion.setText("已关注");
            holder.tvAttion.setTextColor(Color.parseColor("#666666"));
            holder.tvAttion.setBackgroundColor(0);
            holder.tvAttion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // For followed rows the listener is reached only through the dialog's
                        // next() callback, and a dialog is built only when a listener has been
                        // set.
                        new CancelFocusDialog()
                                .setContext(holder.itemView.getContext())
                                .setUserName(nickName)
                                .setCallBack(new CancelFocusDialog.CancelFocusCallBack() {
                                    @Override
                                    public void next() {
                                        if (onItemClickListener != null) {
                                            onItemClickListener.onClick(position,userId);
                                        }
                                    }
                                });
                    }
                }
            });
        } else if (focusType == 2) {
            // State 2 shows "mutual follow" in orange with no background, handled the same way as
            // state 1.
            holder.tvAttion.setText("相互关注");
            holder.tvAttion.setTextColor(Color.parseColor("#ff8900"));
            holder.tvAttion.setBackgroundColor(0);
            holder.tvAttion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        new CancelFocusDialog()
                                .setContext(holder.itemView.getContext())
                                .setUserName(nickName)
                                .setCallBack(new CancelFocusDialog.CancelFocusCallBack() {
                                    @Override
                                    public void next() {
                                        if (onItemClickListener != null) {
                                            onItemClickListener.onClick(position,userId);
                                        }
                                    }
                                });
                    }
                }
            });
        } else {
            // Any other value, including 0 or the initial -1, shows the "follow" button on its
            // drawable background.
            holder.tvAttion.setText("关注TA");
            holder.tvAttion.setTextColor(Color.parseColor("#ff8900"));
            holder.tvAttion.setBackgroundResource(R.drawable.common_btn_selector_n);
            holder.tvAttion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Passes the position captured when this row was bound, together with its
                        // user id.
                        onItemClickListener.onClick(position,userId);
                    }
                }
            });
        }
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated quick taps are dropped, so only one profile page opens.
                if (MultiClickUtil.isMultiClick()) {
                    return;
                }
                CommonToPersonalIndexUtils.getInstance().go(userId);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false applies the parent's layout params, and RecyclerView
        // then attaches the view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_g06_04_new_friends_rv, parent, false);
        return new MyViewHolder(inflate);
    }

    /**
     * Replaces every row rather than appending, unlike addData.
     */
    public void setData(List<NewFriendsBean.ListBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Called for both the follow and cancel-follow actions with the bound position and user id.
     * The receiver has to work out which action was meant.
     */
    public interface OnItemClickListener {
        void onClick(int pos,String userId);

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        RoundImageView ivHead;
        TextView nickName;
        TextView attionTime;
        TextView tv;
        TextView tvAttion;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivHead = (RoundImageView) itemView.findViewById(R.id.g06_04_rv_ivHead);
            nickName = (TextView) itemView.findViewById(R.id.g06_04_rv_nickName);
            attionTime = (TextView) itemView.findViewById(R.id.g06_04_rv_attionTime);
            tv = (TextView) itemView.findViewById(R.id.g06_04_rv_tv);
            tvAttion = (TextView) itemView.findViewById(R.id.g06_04_rv_tvAttion);
        }
    }
}
