/*
 * Shows a post's comments as one colored HTML line per row and reports row taps to an optional
 * listener. Callers add rows with setData, which appends to the held list, and empty it with
 * clearData. Each of these calls refreshes every row. onBindViewHolder picks one of two text
 * layouts from the sub-user fields, builds a font-tagged string and parses it with Html.fromHtml,
 * choosing the overload by SDK level. A tap passes a repeat-click check before the listener gets
 * the position and the commenter's id and nickname.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.adapter;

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
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean.NewsBean;

import java.util.ArrayList;
import java.util.List;

public class HomeCommentAdapter extends RecyclerView.Adapter<HomeCommentAdapter.HomeCommentViewHolder> {

    /**
     * Created empty and only changed in place, never reassigned, so it is never null and getData
     * hands callers the live list.
     */
    private List<NewsBean.NewsListBean.CommentListBean> mData = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private Context context;
    private LayoutInflater inflater;

    public HomeCommentAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public List<NewsBean.NewsListBean.CommentListBean> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Appends rather than replaces: calling it twice with two items each leaves four rows, so call
     * clearData first to swap content.
     */
    public void setData(List<NewsBean.NewsListBean.CommentListBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(HomeCommentViewHolder holder, final int position) {

        if (mData.size() > 0) {
            final NewsBean.NewsListBean.CommentListBean bean = mData.get(position);

            String sub_user_name = bean.getSubUserName();
            String sub_user_id = bean.getSubUserId();


            // A null or empty value in either sub-user field means a plain comment, shown as
            // nickname, colon, content.
            if (TextUtils.isEmpty(sub_user_name) || TextUtils.isEmpty(sub_user_id)){
                //直接评论
                //   单独评论

                String ss = "<font color='#FF8900'>" + bean.getNickName()
                        + ":" + "</font><font color='#333333'>" + bean.getContent() + "</font>";


                Spanned htmlString = null;
                // API 24 added the flags overload, and FROM_HTML_MODE_LEGACY keeps the older
                // parsing rules; older devices fall back to the single-argument form.
                if (Build.VERSION.SDK_INT >= 24) {
                    htmlString = Html.fromHtml(ss, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    htmlString = Html.fromHtml(ss);
                }

                holder.tv_comment.setText(htmlString);

            }else {
                //评论的评论，（A回复B)

                if (bean.getNickName().equals(sub_user_name)) {
                    //   单独评论

                    String ss = "<font color='#FF8900'>" + bean.getNickName()
                            + ":" + "</font><font color='#333333'>" + bean.getContent() + "</font>";


                    // Reached when the sub-user name equals the commenter's own nickname; such a
                    // row is rendered exactly like a plain comment.
                    Spanned htmlString = null;
                    if (Build.VERSION.SDK_INT >= 24) {
                        htmlString = Html.fromHtml(ss, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        htmlString = Html.fromHtml(ss);
                    }

                    holder.tv_comment.setText(htmlString);

                } else {
                    //   评论的评论，（A回复B)

                    String ss = "<font color='#FF8900'>" + bean.getNickName()
                            + "</font>" + "<font color='#333333'>回复</font>" + "<font color='#FF8900'>"
                            + sub_user_name + ":" + "</font><font color='#333333'>" + bean.getContent() + "</font>";

                    // Reply layout: for nickname A, sub-user B and content hi the text reads
                    // A回复B:hi, with A and "B:" orange and the 回复 word and content gray.
                    Spanned htmlString = null;
                    if (Build.VERSION.SDK_INT >= 24) {
                        htmlString = Html.fromHtml(ss, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        htmlString = Html.fromHtml(ss);
                    }

                    holder.tv_comment.setText(htmlString);
                }

            }



            // Set again on every bind, replacing the handler left from the row's previous item;
            // position and bean are captured from this bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap that MultiClickUtil.isMultiClick() flags is dropped before it reaches
                    // the listener.
                    if (MultiClickUtil.isMultiClick()){
                        return;
                    }
                    if (mItemClickListener != null) {
                        // Passes the commenter's id and nickname, never the sub-user's.
                        mItemClickListener.onItemClick(view, position, bean.getUserId(), bean.getNickName());
                    }
                }
            });
        }
    }


    @Override
    public HomeCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_home_comment, parent, false);
        return new HomeCommentViewHolder(view);
    }

    public class HomeCommentViewHolder extends RecyclerView.ViewHolder {

        AutoTextView tv_comment;


        public HomeCommentViewHolder(View itemView) {
            super(itemView);
            tv_comment = itemView.findViewById(R.id.tv_comment);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position, String mUserId, String mNickName);
    }
}
