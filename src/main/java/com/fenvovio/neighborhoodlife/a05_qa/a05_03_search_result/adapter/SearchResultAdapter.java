/*
 * Shows question search results in a RecyclerView, one row per AskBean. The activity passes in its
 * own result list through setData, which redraws every row. onBindViewHolder fills each row's
 * title, counts, avatar, author, best answer and time. A tap on a row is sent with its position to
 * the listener set through setOnItemClickListener, and taps are dropped while no listener is set.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_03_search_result.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a05_qa.a05_03_search_result.bean.SearchResultListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答搜索结果适配器
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.SearchResultViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before the first setData call.
     */
    private List<SearchResultListBean.AskBean> mDatas = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public SearchResultAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setData(List<SearchResultListBean.AskBean> data) {
        // Keeps the passed list itself, not a copy, so the activity's later clear and addAll calls
        // change what this adapter shows; notifyDataSetChanged then rebinds all visible rows.
        this.mDatas = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Looks up the row's views once when the row is created and makes the whole row the click
     * target.
     */
    class SearchResultViewHolder extends BaseViewHolder implements View.OnClickListener{

        TextView tvQATitle;
        TextView tvQAFlowerNum;
        TextView tvQAUsefulNum;
        TextView tvQAAnswerNum;
        TextView tvQAAnswerContent;
        RoundedImageView imgQAHeader;
        TextView tvUserInfo;
        TextView tvQATime;

        public SearchResultViewHolder(View itemView) {
            super(itemView);
            tvQATitle = (TextView) itemView.findViewById(R.id.tvQATitle);
            tvQAFlowerNum = (TextView) itemView.findViewById(R.id.tvQAFlowerNum);
            tvQAUsefulNum = (TextView)itemView. findViewById(R.id.tvQAUsefulNum);
            tvQAAnswerNum = (TextView) itemView.findViewById(R.id.tvQAAnswerNum);
            tvQAAnswerContent = (TextView) itemView.findViewById(R.id.tvQAAnswerContent);
            imgQAHeader = (RoundedImageView) itemView.findViewById(R.id.imgQAHeader);
            tvUserInfo = (TextView) itemView.findViewById(R.id.tvUserInfo);
            tvQATime = (TextView) itemView.findViewById(R.id.tvQATime);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // getLayoutPosition can be RecyclerView.NO_POSITION (-1) when the holder has no
                // current position, so the receiver must check it before using it as an index.
                mItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        SearchResultListBean.AskBean askBean = mDatas.get(position);
        holder.tvQATitle.setText(askBean.title);
        // Appending "" turns the int into text; setText with a bare int would be read as a string
        // resource id.
        holder.tvQAFlowerNum.setText(askBean.redFlowerSum+"");
        holder.tvQAUsefulNum.setText(askBean.okNum+"人觉得有用");
        holder.tvQAAnswerNum.setText(askBean.replyNum+"人回答");
        // avatarUri is appended to the server resource prefix to form the image address.
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + askBean.avatarUri, holder.imgQAHeader);
        // Joins nickname and building with a slash, e.g. nickName "abc" and building "3" show
        // "abc/3".
        holder.tvUserInfo.setText(askBean.nickName + "/" +askBean.building);
        // A null or empty best answer shows the "waiting for your answer" prompt instead, so the
        // label never ends blank.
        String bestText = TextUtils.isEmpty(askBean.bestText) ? "等你来答" : askBean.bestText;
        holder.tvQAAnswerContent.setText("最佳答案：" + bestText);
        holder.tvQATime.setText(DateFormatUtil.parse(askBean.createTime));
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches rows itself; parent is still passed
        // so the row's layout params are built for it.
        View view = inflater.inflate(R.layout.neighborhoodlife_item_my_ask, parent, false);
        return new SearchResultViewHolder(view);
    }

}
