/*
 * Renders a list of comments as colored HTML text rows in a RecyclerView and reports taps on a row
 * to a registered listener. Callers fill the list with setData, which appends, and empty it with
 * clearData, and both redraw the whole list. onBindViewHolder builds each row from a
 * CommentListBean in one of two forms, either a plain "name:content" line or a reply line naming a
 * target, and attaches a fresh click handler on every bind.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.widget.AutoTextView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.bean.VillagerPost.NoteListBean.CommentListBean;

import java.util.ArrayList;
import java.util.List;

public class VillagerCommentAdapter extends RecyclerView.Adapter<VillagerCommentAdapter.VillagerCommentViewHolder> {


    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts as an empty list and is only appended to or cleared, never reassigned, so the adapter
     * always owns this list object.
     */
    private List<CommentListBean> mData = new ArrayList<>();
    private VillagerCommentAdapter.OnItemClickListener mItemClickListener;

    public VillagerCommentAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public List<CommentListBean> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Appends the given items after the current ones instead of replacing them, so call clearData
     * first to show a fresh set.
     */
    public void setData(List<CommentListBean> mData) {
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(VillagerCommentViewHolder holder, final int position) {
        if (mData.size() > 0) {
            final CommentListBean commentListBean = mData.get(position);
            String subUserName = commentListBean.getSubUserName();
            String subUserId = commentListBean.getSubUserId();
            // Without both a target name and a target id the row uses the plain form: nickName "A"
            // and content "hi" show an orange "A:" followed by a grey "hi".
            if(TextUtils.isEmpty(subUserName) || TextUtils.isEmpty(subUserId)){
                String string = "<font color='#FF8900'>" + commentListBean.getNickName() + ":" + "</font>" + "<font color='#333333'>" + commentListBean.getContent() + "</font>";
                Spanned source;
                // FROM_HTML_MODE_LEGACY on API 24 and later parses the same way as the
                // one-argument fromHtml used on older versions, so both branches give the same
                // spans.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    source = Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    source = Html.fromHtml(string);
                }
                holder.tv_comment.setText(source);
            }else {
                //判断自身评论是否是自己的评论还是用户评论
                String string;
                // If the author and the target share a name the row also uses the plain form.
                // Otherwise author "A", target "B" and content "hi" read as an orange "A", a grey
                // 回复, an orange "B:" and a grey "hi", with no spaces added between the parts.
                if (commentListBean.getNickName().equals(subUserName)) {
                    string = "<font color='#FF8900'>" + commentListBean.getNickName() + ":" + "</font>" + "<font color='#333333'>" + commentListBean.getContent() + "</font>";
                } else {
                    string = "<font color='#FF8900'>" + commentListBean.getNickName() + "</font>" + "<font color='#333333'>" + "回复" + "</font>" + "<font color='#FF8900'>" + subUserName + ":" + "</font>" + "<font color='#333333'>" + commentListBean.getContent() + "</font>";
                }
                Spanned source;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    source = Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    source = Html.fromHtml(string);
                }
                holder.tv_comment.setText(source);
            }
            // A new listener is set on every bind because recycled row views are reused for other
            // items. The captured position and bean therefore belong to the row's current item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps for which MultiClickUtil.isMultiClick returns true are dropped before
                    // they reach the listener.
                    if(MultiClickUtil.isMultiClick()){
                        return;
                    }
                    if (mItemClickListener != null) {
                        // The comment author's userId and nickName are passed as the likerId and
                        // likerName arguments.
                        mItemClickListener.onItemClick(v, position,commentListBean.getUserId(),commentListBean.getNickName());
                    }
                }
            });
        }
    }


    @Override
    public VillagerCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.neighborhoodlife_item_home_comment, parent, false);
        return new VillagerCommentViewHolder(inflate);
    }

    public class VillagerCommentViewHolder extends RecyclerView.ViewHolder {


        AutoTextView tv_comment;

        public VillagerCommentViewHolder(View view) {
            super(view);
            tv_comment = (AutoTextView) view.findViewById(R.id.tv_comment);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String likerId,String likerName);
    }
}
