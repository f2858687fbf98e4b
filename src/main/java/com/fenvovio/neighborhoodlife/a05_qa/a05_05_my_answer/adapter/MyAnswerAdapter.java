/*
 * Binds a list of the user's answers to RecyclerView rows. The activity hands the list over
 * through setData, onCreateViewHolder inflates one row layout per holder, and onBindViewHolder
 * fills each row from the item at its position. The answer's responseType picks the status label,
 * its color, whether the flower icon shows and the flower count text. A row click goes through its
 * holder to the single listener, which receives the clicked view and its layout position.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_05_my_answer.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a05_qa.a05_05_my_answer.bean.MyAnswerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的回答
 */

public class MyAnswerAdapter extends RecyclerView.Adapter<MyAnswerAdapter.MyAnswerViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until setData is called; setData then stores the
     * caller's list reference in place of this one.
     */
    private List<MyAnswerBean> mDatas = new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener mItemClickListener;

    public MyAnswerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Replaces the whole list and redraws every row, so there is no per-item animation or partial
     * refresh.
     */
    public void setData(List<MyAnswerBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        //item点击
        void onItemClick(View view, int position);
    }


    @Override
    public void onBindViewHolder(MyAnswerViewHolder holder, int position) {
        MyAnswerBean bean = mDatas.get(position);
        // Status codes: 0 means waiting for acceptance, hides the flower and shows a placeholder
        // count; 1 means not accepted, shows the flower with +0; 2 means best answer and shows the
        // real flower count, e.g. redFlowersNum 5 shows "+5".
        if (bean.responseType == 0) {
            holder.tvAnswerFlag.setText("【待采纳】");
            holder.tvAnswerFlag.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            holder.imgFlower.setVisibility(View.GONE);
            holder.tvAnswerFlowerNum.setText("暂无");
        } else if (bean.responseType == 1) {
            holder.tvAnswerFlag.setText("【未被采纳】");
            holder.tvAnswerFlag.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            holder.imgFlower.setVisibility(View.VISIBLE);
            holder.tvAnswerFlowerNum.setText("+0");
        } else if (bean.responseType == 2) {
            holder.tvAnswerFlag.setText("【最佳答案】");
            holder.tvAnswerFlag.setTextColor(ContextCompat.getColor(context, R.color.color_ff8900));
            holder.imgFlower.setVisibility(View.VISIBLE);
            holder.tvAnswerFlowerNum.setText("+" + bean.redFlowersNum);
        }
        holder.tvAnswer4Ask.setText(bean.title);
        // Counts are wrapped in fixed labels, e.g. okNum 3 shows 有用(3) and ngNum 0 shows 无用(0).
        holder.tvAnswerUseful.setText("有用(" + bean.okNum + ")");
        holder.tvAnswerUseless.setText("无用(" + bean.ngNum + ")");
        holder.tvAnswerTime.setText(DateFormatUtil.parse(bean.time));
    }

    @Override
    public MyAnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_my_answer, parent, false);
        return new MyAnswerViewHolder(view);
    }

    /**
     * Looks up the row's views once when the holder is created and registers itself as the click
     * handler for the whole row.
     */
    class MyAnswerViewHolder extends BaseViewHolder implements View.OnClickListener {

        TextView tvAnswerFlag, tvAnswerFlowerNum, tvAnswer4Ask, tvAnswerUseful,
                tvAnswerUseless, tvAnswerTime;
        ImageView imgFlower;

        public MyAnswerViewHolder(View view) {
            super(view);
            tvAnswerFlag = (TextView) view.findViewById(R.id.tvAnswerFlag);
            tvAnswerFlowerNum = (TextView) view.findViewById(R.id.tvAnswerFlowerNum);
            imgFlower = (ImageView) view.findViewById(R.id.imgFlower);
            tvAnswer4Ask = (TextView) view.findViewById(R.id.tvAnswer4Ask);
            tvAnswerUseless = (TextView) view.findViewById(R.id.tvAnswerUseless);
            tvAnswerUseful = (TextView) view.findViewById(R.id.tvAnswerUseful);
            tvAnswerTime = (TextView) view.findViewById(R.id.tvAnswerTime);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clicks that arrive before a listener is set are ignored. The position is read at
            // click time, so it is the row's current layout position.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

}
