/*
 * Fills each row of a comment list from its bean: the author's avatar, nickname, level badge,
 * building, star rating, formatted time, text, reply count, like count and a nested list of
 * replies. Reply, like and complaint taps are passed to the single ItemClickListener the host
 * sets, and avatar taps open the author's personal page. Replies are drawn by a ReplyAdapter that
 * shows only the first two until the comment's ext flag is set. Tapping the reply footer sets that
 * flag and rebinds the whole list.
 */
package com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenvovio.baselibrary.util.CommUserLevelUtils;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.communityservice.R;
import com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.bean.EvaluationBean;
import com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.view.BaseHolder;

import java.util.ArrayList;
import java.util.List;

public class PropertyEvaluationAdapter extends RecyclerView.Adapter<BaseHolder> {
    private static final String TAG = "PropertyEvaluationAdapt";
    /**
     * Owned by the adapter; getData hands out this same instance, so any change made through it
     * shows only after a notify call.
     */
    private List<EvaluationBean.CommentListBena> mData = new ArrayList<>();
    private ItemClickListener mListener;

    public List<EvaluationBean.CommentListBena> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Appends to the current rows rather than replacing them, then redraws every row; a null list
     * throws from addAll.
     */
    public void setData(List<EvaluationBean.CommentListBena> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onBindViewHolder(final BaseHolder holder, int position) {

        final EvaluationBean.CommentListBena commonBean = mData.get(position);

        holder.setText(R.id.tv_user_nickName, commonBean.getNickName());
        holder.setImages(R.id.iv_user_icon, commonBean.getAvatarUri());
        CommUserLevelUtils.getInstance().init(holder.getView(R.id.iv_user_level), commonBean.getRank());
        holder.setText(R.id.tv_user_build_no, commonBean.getBuilding());
        ((RatingBar) holder.getView(R.id.rating_evalucation)).setRating(commonBean.getStarLevel());
        holder.setText(R.id.tv_create_time, DateFormatUtil.parse(commonBean.getCommentTime()));
        holder.setText(R.id.tv_content, commonBean.getContent());
        // The reply-count view also opens a reply to the comment itself; "0" and
        // String.valueOf(size) give the same text for an empty list.
        holder.setText(R.id.tv_msg, commonBean.getRetList().isEmpty() ? "0" : String.valueOf(commonBean.getRetList().size()))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Type 1 means the reply targets the comment author, so touName and
                        // parentName are both that author's nickname; the position is read at
                        // click time, not at bind time.
                        if (mListener != null)
                            mListener.inputMsg(commonBean.getUserId(), commonBean.getNickName(), commonBean.getCommentId(), holder.getAdapterPosition(), mData.get(holder.getAdapterPosition()).getNickName(), 1) ;
                    }
                });
        final TextView tvLike = holder.setText(R.id.tv_like, String.valueOf(commonBean.getPraiseNum()));
        Drawable drawable ;
        // isPraise 1 means already liked: the view is disabled so a listener left on a recycled
        // row cannot fire. Any other value gets the normal icon and a click listener, which fires
        // only while isPraise is 0 when tapped.
        if (commonBean.getIsPraise() == 1){
            tvLike.setEnabled(false);
            drawable   = tvLike.getResources().getDrawable(R.drawable.communityservice_ic_b01_10_like);
        }else {
             drawable  = tvLike.getResources().getDrawable(R.drawable.communityservice_ic_b01_10_like_nomal);
            tvLike.setEnabled(true);
            tvLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null && commonBean.getIsPraise() == 0){
                        mListener.giveLike(commonBean.getCommentId(),holder.getAdapterPosition());
                    }
                }
            });
        }
        // setCompoundDrawables uses the drawable's current bounds, unlike the intrinsic-bounds
        // variant, so without this line the icon would draw at zero size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tvLike.setCompoundDrawables(drawable, null, null, null);

        // setVisible returns the view; the nested list is hidden when there are no replies, and it
        // gets a fresh one-column layout on every bind.
        RecyclerView replyRV = (RecyclerView) holder.setVisible(R.id.rv_reply, !commonBean.getRetList().isEmpty());
        replyRV.setLayoutManager(new GridLayoutManager(replyRV.getContext(), 1));
        ReplyAdapter replyAdapter ;
        // With 5 replies and ext false, the first two are shown through a subList view with a
        // footer reading a total of 5; with ext true, or with 2 or fewer replies, every reply is
        // shown and there is no footer.
        if (commonBean.getRetList().size() > 2 && !commonBean.isExt()) {
            replyAdapter = new ReplyAdapter(commonBean.getRetList().subList(0, 2), false, commonBean.getRetList().size());
        } else {
            replyAdapter = new ReplyAdapter(commonBean.getRetList(), true, commonBean.getRetList().size());
        }

        replyRV.setFocusableInTouchMode(false);
        replyRV.requestFocus();
        replyRV.setAdapter(replyAdapter);

        // The adapter position at bind time is captured by the reply callbacks, so they point at
        // the row as it was when last bound.
        setReplyItemClick(replyAdapter, holder.getAdapterPosition());

        //投诉
        holder.getView(R.id.tv_complaints).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.complaints(commonBean.getCommentId());
            }
        });

        holder.setClickListener(R.id.iv_user_icon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonToPersonalIndexUtils.getInstance().go(commonBean.getUserId());
            }
        });

        // The complaint button is hidden on the user's own comments by comparing with the stored
        // "userId" preference, which defaults to empty. Both branches set visibility because
        // holders are reused for other comments.
        if (commonBean.getUserId().equals(SpUtils.get("userId",""))){
            holder.getView(R.id.tv_complaints).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.tv_complaints).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the item layout's own layout_* attributes are not
        // applied.
        View itemView = View.inflate(parent.getContext(), R.layout.communityservice_item_b01_10_property_evaluation, null);
        return new ItemHolder(itemView);
    }

    private void setReplyItemClick(ReplyAdapter replyAdapter, final int position) {
        replyAdapter.setOnItemClickListener(new ReplyAdapter.OnItemClickListener() {
            @Override
            public void itemNotify() {
                // Setting ext and rebinding everything makes onBindViewHolder take the full-list
                // branch for this comment, which removes the footer.
                mData.get(position).setExt(true);
                notifyDataSetChanged();
            }

            @Override
            public void onClick(String userId, String userName, ReplyAdapter replyAdapter) {
                // Type 2 targets the author of a tapped reply, while commentId and parentName
                // still come from the parent comment.
                if (mListener!=null)
                    mListener.inputMsg(userId,userName,mData.get(position).getCommentId(),position,mData.get(position).getNickName(),2);
            }
        });
    }

    //点赞 显示   回复
    public interface ItemClickListener {

        /**
         * touUid and touName name the person being replied to; type is 1 for the comment author
         * and 2 for a reply's author.
         */
        void inputMsg(String touUid, String touName, String commentId, int position, String parentName, int type);

        void complaints(String commentId);

        void giveLike(String commentId, int position);
    }

    private static class ItemHolder extends BaseHolder {

        public ItemHolder(View itemView) {
            super(itemView);
        }
    }


}
