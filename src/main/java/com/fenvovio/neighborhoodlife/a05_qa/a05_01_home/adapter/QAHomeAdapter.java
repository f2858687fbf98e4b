/*
 * Feeds a RecyclerView of question-and-answer entries, preceded by one fixed header view that the
 * caller supplies. Position 0 is always the header, so every data lookup subtracts one. Every
 * position passed in or out, for clicks or updates, is converted between adapter and data indexes.
 * setData replaces the list as a whole, and clicks go to a single listener with the data index.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_01_home.adapter;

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
import com.fenvovio.neighborhoodlife.a05_qa.a05_01_home.bean.AskListBean;

import java.util.ArrayList;
import java.util.List;

public class QAHomeAdapter extends RecyclerView.Adapter<QAHomeAdapter.QAHomeViewHolder> {

    private List<AskListBean.AskBean> mDatas = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Used as it is for the header row; the adapter never inflates it.
     */
    private View headerView;


    public QAHomeAdapter(Context context, View headerView) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.headerView = headerView;
    }

    @Override
    public void onBindViewHolder(QAHomeViewHolder holder, int position) {
        // The header's content belongs to whoever built headerView, so nothing is bound here.
        if (position == 0)
            return;
        // Adapter position 3, for example, reads mDatas.get(2).
        AskListBean.AskBean bean = mDatas.get(position - 1);
        holder.tvQATitle.setText(bean.title);
        holder.tvQAFlowerNum.setText(bean.redFlowerSum + "");
        holder.tvQAUsefulNum.setText(bean.okNum + "人觉得有用");
        holder.tvQAAnswerNum.setText(bean.replyNum + "人回答");
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + bean.avatarUri, holder.imgQAHeader);
        holder.tvUserInfo.setText(bean.nickName + "/" + bean.building);
        // TextUtils.isEmpty covers both null and empty, so either case shows the 等你来答 prompt
        // instead of an answer.
        String answer = TextUtils.isEmpty(bean.bestText) ? "等你来答" : bean.bestText;
        holder.tvQAAnswerContent.setText("最佳答案：" + answer);
        holder.tvQATime.setText(DateFormatUtil.parse(bean.createTime));
    }

    @Override
    public QAHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AppConfig.TYPE_HEADER) {
            return new QAHomeViewHolder(headerView);
        }
        View view = inflater.inflate(R.layout.neighborhoodlife_item_qa_home, parent, false);
        return new QAHomeViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return AppConfig.TYPE_HEADER;
        } else {
            return AppConfig.TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty list still shows the header alone.
        return mDatas.size() + 1;
    }

    public void setData(List<AskListBean.AskBean> datas) {
        // Keeps the caller's list rather than a copy, so later changes to it appear after the next
        // notify.
        mDatas = datas;
        notifyDataSetChanged();
    }

    class QAHomeViewHolder extends BaseViewHolder implements View.OnClickListener {
        TextView tvQATitle;
        TextView tvQAFlowerNum;
        TextView tvQAUsefulNum;
        TextView tvQAAnswerNum;
        TextView tvQAAnswerContent;
        RoundedImageView imgQAHeader;
        TextView tvUserInfo;
        TextView tvQATime;

        public QAHomeViewHolder(View itemView) {
            super(itemView);
            tvQATitle = (TextView) itemView.findViewById(R.id.tvQATitle);
            tvQAFlowerNum = (TextView) itemView.findViewById(R.id.tvQAFlowerNum);
            tvQAUsefulNum = (TextView) itemView.findViewById(R.id.tvQAUsefulNum);
            tvQAAnswerNum = (TextView) itemView.findViewById(R.id.tvQAAnswerNum);
            tvQAAnswerContent = (TextView) itemView.findViewById(R.id.tvQAAnswerContent);
            imgQAHeader = (RoundedImageView) itemView.findViewById(R.id.imgQAHeader);
            tvUserInfo = (TextView) itemView.findViewById(R.id.tvUserInfo);
            tvQATime = (TextView) itemView.findViewById(R.id.tvQATime);
            // The header holder also gets this listener, so a tap on the header reports position
            // -1.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // getLayoutPosition() counts the header, so layout position 1 becomes data index
                // 0.
                mItemClickListener.onItemClick(v, getLayoutPosition() - 1);
            }
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    public void updateItem(int pos) {
        // Shifts a data index to an adapter position, so data index 0 refreshes row 1; the same
        // number is also sent as the change payload.
        pos += 1;
        notifyItemChanged(pos, pos);
    }
}
