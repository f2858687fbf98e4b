/*
 * Shows the user's own questions in a RecyclerView, one row per MyAskBean, and reports row taps by
 * position. setData swaps in the backing list and triggers a full rebind. onCreateViewHolder
 * inflates each row; the holder looks up its views once and registers itself as the row's click
 * listener. onBindViewHolder then fills those views from the bean at that position. A tap goes to
 * the listener given to setOnItemClickListener, if any, with the holder's layout position, so the
 * caller can index the same list it passed to setData.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_04_my_ask.adapter;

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
import com.fenvovio.neighborhoodlife.a05_qa.a05_04_my_ask.bean.MyAskBean;

import java.util.ArrayList;
import java.util.List;

public class MyAskAdapter extends RecyclerView.Adapter<MyAskAdapter.MyAskViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts as an empty list so getItemCount returns 0 before the first setData call.
     */
    private List<MyAskBean> mDatas = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public MyAskAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setData(List<MyAskBean> datas) {
        // Keeps the caller's list reference rather than a copy, so later changes the caller makes
        // to that list appear on the next bind; notifyDataSetChanged rebinds every visible row.
        this.mDatas = datas;
        notifyDataSetChanged();

    }

    /**
     * 设置item监听
     *
     * @param itemClickListener item监听
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(final MyAskViewHolder holder, final int position) {
        MyAskBean bean = mDatas.get(position);
        holder.tvQATitle.setText(bean.title);
        // Appending "" turns the int count into text; passing the bare int to setText would be
        // read as a string resource id.
        holder.tvQAFlowerNum.setText(bean.redFlowerSum+"");
        holder.tvQAUsefulNum.setText(bean.okNum+"人觉得有用");
        holder.tvQAAnswerNum.setText(bean.replyNum+"人回答");
        // The avatar path from the bean is appended to AppConfig.SERVER_RESOURCE_URL to form the
        // full image URL.
        ImageLoader.loadImageView(context,AppConfig.SERVER_RESOURCE_URL+bean.avatarUri,holder.imgQAHeader);
        // Shows the nickname and the building joined by a slash.
        holder.tvUserInfo.setText(bean.nickName+"/"+bean.building);
        // A null or empty bestText falls back to a fixed placeholder, so the best-answer line is
        // never left blank.
        String bestAnswer=TextUtils.isEmpty(bean.bestText)?"还未产生":bean.bestText;
        holder.tvQAAnswerContent.setText("最佳答案："+bestAnswer);
        // createTime is boxed with Long.valueOf and turned into display text by
        // DateFormatUtil.parse.
        holder.tvQATime.setText(DateFormatUtil.parse(Long.valueOf(bean.createTime)));
    }

    @Override
    public MyAskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it to the parent; RecyclerView adds it itself.
        View view = inflater.inflate(R.layout.neighborhoodlife_item_my_ask, parent, false);
        return new MyAskViewHolder(view);
    }

    class MyAskViewHolder extends BaseViewHolder implements View.OnClickListener {

        TextView tvQATitle;
        TextView tvQAFlowerNum;
        TextView tvQAUsefulNum;
        TextView tvQAAnswerNum;
        TextView tvQAAnswerContent;
        RoundedImageView imgQAHeader;
        TextView tvUserInfo;
        TextView tvQATime;

        public MyAskViewHolder(View convertView) {
            super(convertView);
            tvQATitle = (TextView) convertView.findViewById(R.id.tvQATitle);
            tvQAFlowerNum = (TextView) convertView.findViewById(R.id.tvQAFlowerNum);
            tvQAUsefulNum = (TextView) convertView.findViewById(R.id.tvQAUsefulNum);
            tvQAAnswerNum = (TextView) convertView.findViewById(R.id.tvQAAnswerNum);
            tvQAAnswerContent = (TextView) convertView.findViewById(R.id.tvQAAnswerContent);
            imgQAHeader = (RoundedImageView) convertView.findViewById(R.id.imgQAHeader);
            tvUserInfo = (TextView) convertView.findViewById(R.id.tvUserInfo);
            tvQATime = (TextView) convertView.findViewById(R.id.tvQATime);
            // The whole row, not a single child view, is the click target.
            convertView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // getLayoutPosition is the row's position as currently laid out. With no listener
                // set, the tap is ignored.
                mItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
