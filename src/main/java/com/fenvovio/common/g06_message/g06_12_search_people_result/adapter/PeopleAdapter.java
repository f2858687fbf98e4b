/*
 * Binds a list of searched people to rows that show an avatar, a nickname, a phone number and one
 * of three follow-state labels, and passes clicks on to two listeners set by the host. The host
 * hands over its list with setData, which keeps that same list object rather than a copy, so
 * changes the host later makes to those beans appear on the next bind. updateItem then asks for
 * one row to be bound again. A tap on any of the three labels goes to the button listener with the
 * position from bind time, while a tap on the row itself goes to the item listener with the
 * holder's layout position.
 */
package com.fenvovio.common.g06_message.g06_12_search_people_result.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.common.g06_message.g06_12_search_people_result.bean.PeopleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc    搜索人的结果界面
 *
 */
public class PeopleAdapter extends RecyclerView.Adapter<PeopleAdapter.ChatGroupViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /** 存放的是PeopleBean*/
    private List<PeopleBean> mDatas = new ArrayList<>();
    /**
     * Either listener may stay null; every click handler checks for null before calling.
     */
    private OnItemClickListener mItemClickListener;
    private OnItemBtnClickListener mItemBtnClickListener;

    public PeopleAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 刷新界面
     */
    public void setData(List<PeopleBean> mDatas) {
        // From here on, getItemCount and onBindViewHolder read the caller's own list, and
        // notifyDataSetChanged rebinds every visible row.
        this.mDatas = mDatas;
        this.notifyDataSetChanged();
    }

    public void setOnItemBtnClickListener(OnItemBtnClickListener mItemBtnClickListener) {
        this.mItemBtnClickListener = mItemBtnClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * This is called after the bean at doPosition has changed. Only the two-argument
     * onBindViewHolder is overridden, so the payload is ignored and the whole row is bound again
     * from mDatas.
     */
    public void updateItem(int doPosition) {
        /**
         * 局部更新界面，notifyItemChanged 第二个参数为 payload
         */
        notifyItemChanged(doPosition, doPosition);
    }

    @Override
    public void onBindViewHolder(final ChatGroupViewHolder holder, final int position) {
        // The avatar path is joined onto the server resource base URL before it is loaded.
        PeopleBean peopleBean = mDatas.get(position);
        //加载头像
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + peopleBean.getAvatarUri(), holder.imgPeopleHeader);
        //加载名字
        holder.tvPeopleName.setText(peopleBean.getNickName());
        //手机号码
        holder.tvPeoplePhone.setText("手机号：" + peopleBean.getTel());
        // Values 0, 1 and 2 each show exactly one of the three labels, and 9 shows none. Any other
        // value matches no branch and leaves the labels as this recycled holder last had them.
        if (peopleBean.getFocusType() == 0) {
            //int FocusType  是否关注 0:未互相关注 1:已关注 2:互相关注 9:本人
            holder.tvFollow.setVisibility(View.VISIBLE);
            holder.tvFollowed.setVisibility(View.GONE);
            holder.tvFollowedEach.setVisibility(View.GONE);
        } else if (peopleBean.getFocusType() == 1) {
            holder.tvFollow.setVisibility(View.GONE);
            holder.tvFollowed.setVisibility(View.VISIBLE);
            holder.tvFollowedEach.setVisibility(View.GONE);
        } else if (peopleBean.getFocusType() == 2) {
            holder.tvFollow.setVisibility(View.GONE);
            holder.tvFollowed.setVisibility(View.GONE);
            holder.tvFollowedEach.setVisibility(View.VISIBLE);
        } else if (peopleBean.getFocusType() == 9) {
            //是自己，什么都不显示
            holder.tvFollow.setVisibility(View.GONE);
            holder.tvFollowed.setVisibility(View.GONE);
            holder.tvFollowedEach.setVisibility(View.GONE);
        }

        // All three labels report to the same listener, and the host tells them apart by the view
        // id. The position passed is the one captured when this row was bound.
        holder.tvFollow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mItemBtnClickListener != null) {
                    mItemBtnClickListener.onItemBtnClick(v, position);
                }
            }
        });

        holder.tvFollowed.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mItemBtnClickListener != null) {
                    mItemBtnClickListener.onItemBtnClick(v, position);
                }
            }
        });

        holder.tvFollowedEach.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mItemBtnClickListener != null) {
                    mItemBtnClickListener.onItemBtnClick(v, position);
                }
            }
        });
    }

    @Override
    public ChatGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView can add the view itself while the parent
        // still supplies the layout params.
        View view = inflater.inflate(R.layout.item_g06_12_people, parent, false);
        return new ChatGroupViewHolder(view);
    }

    /**
     * 事件回调监听
     */
    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    /**
     * 操作回调监听
     */
    public interface OnItemBtnClickListener {

        void onItemBtnClick(View view, int doPosition);
    }

    /**
     * Looks up the row's views once for each inflated row and sends taps on the whole row to the
     * item listener.
     */
    class ChatGroupViewHolder extends BaseViewHolder implements View.OnClickListener {

        TextView tvPeopleName;
        TextView tvPeoplePhone;
        TextView tvFollow;
        TextView tvFollowedEach;
        TextView tvFollowed;
        RoundedImageView imgPeopleHeader;

        public ChatGroupViewHolder(View itemView) {
            super(itemView);
            tvPeopleName = (TextView) itemView.findViewById(R.id.tvPeopleName);
            tvPeoplePhone = (TextView) itemView.findViewById(R.id.tvPeoplePhone);
            tvFollow = (TextView) itemView.findViewById(R.id.tvFollow);
            tvFollowedEach = (TextView) itemView.findViewById(R.id.tvFollowedEach);
            tvFollowed = (TextView) itemView.findViewById(R.id.tvFollowed);
            imgPeopleHeader = (RoundedImageView) itemView.findViewById(R.id.imgPeopleHeader);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // getLayoutPosition is read at tap time, unlike the label handlers, which pass the
                // position from bind time.
                mItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }

    }

}
