/*
 * Shows a list of payment records, one row per PayRecordListBean, each row holding an icon, a
 * description, a formatted time, a signed money amount and a signed coin amount. Callers fill the
 * backing list through setData, which replaces it, or addData, which appends to it. Both call
 * notifyDataSetChanged, so every visible row is rebound. onCreateViewHolder inflates the row
 * layout and MyViewHolder looks up its five views once. onBindViewHolder then reads the record at
 * the given position and writes to those cached views.
 */
package com.fenvovio.pay.p02_wallet.p02_02_transaction_records.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.pay.p02_wallet.p02_02_transaction_records.bean.PayRecordsBean;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordsAdapter extends RecyclerView.Adapter<TransactionRecordsAdapter.MyViewHolder> {

    /**
     * Owned by the adapter: setData and addData copy the given records into it rather than keeping
     * the caller's list, and getItemCount reports its size.
     */
    private List<PayRecordsBean.PayRecordListBean> mDatas = new ArrayList<>();

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_p02_02_rv, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PayRecordsBean.PayRecordListBean payRecordListBean = mDatas.get(position);

        holder.payName.setText(payRecordListBean.getText());
        // payTime is a long handed to DateFormatUtil together with a year-month-day, hour:minute
        // pattern.
        holder.payTime.setText(DateFormatUtil.getDateFormat("yyyy-MM-dd HH:mm", payRecordListBean.getPayTime()));

        // Only inOutFlag 1 gets a plus sign; any other value, including 0, is shown as a minus.
        // For amount "12.50" and coin "30", flag 1 gives "+¥12.50" and "+30", while flag 2 gives
        // "-¥12.50" and "-30".
        if (payRecordListBean.getInOutFlag() == 1) {
            holder.payMoneyDetail.setText("+¥" + payRecordListBean.getPayAmount());
            holder.payIntegralDetail.setText("+" + payRecordListBean.getPayCoin());
        } else {
            holder.payMoneyDetail.setText("-¥" + payRecordListBean.getPayAmount());
            holder.payIntegralDetail.setText("-" + payRecordListBean.getPayCoin());
        }

        // 按支付类型选择图标，其他类型加载封面图
        if (payRecordListBean.getPayType() == 73) {
            holder.payView.setImageResource(R.drawable.return_lease);
        } else if (payRecordListBean.getPayType() == 72) {
            holder.payView.setImageResource(R.drawable.bargain);
        } else if (payRecordListBean.getPayType() == 71) {
            holder.payView.setImageResource(R.drawable.vip);
        } else if (payRecordListBean.getPayType() == 79) {
            holder.payView.setImageResource(R.drawable.vip);
        } else if (payRecordListBean.getPayType() == 81) {
            holder.payView.setImageResource(R.drawable.vip);
        } else if (payRecordListBean.getPayType() == 51) {
            holder.payView.setImageResource(R.drawable.share);
        } else if (payRecordListBean.getPayType() == 52) {
            holder.payView.setImageResource(R.drawable.share);
        } else if (payRecordListBean.getPayType() == 53) {
            holder.payView.setImageResource(R.drawable.share);
        } else if (payRecordListBean.getPayType() == 54) {
            holder.payView.setImageResource(R.drawable.share);
        }  else if (payRecordListBean.getPayType() == 59) {
            holder.payView.setImageResource(R.drawable.share);
        } else {
            // Types not matched above fall back to the default header icon when there is no cover
            // picture. Otherwise the cover path is appended to AppConfig.SERVER_RESOURCE_URL and
            // loaded by ImageLoader into the row's icon.
            if (payRecordListBean.getConverPic() == null) {
                holder.payView.setImageResource(R.drawable.icon_header_default);
            } else {
                if (payRecordListBean.getPayType() == 61) {
                    ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + payRecordListBean.getConverPic(), holder.payView);
                } else if (payRecordListBean.getPayType() == 62) {
                    ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + payRecordListBean.getConverPic(), holder.payView);
                } else {
                    ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + payRecordListBean.getConverPic(), holder.payView);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Replaces the whole list; the argument must not be null, since ArrayList.addAll throws
     * NullPointerException on a null collection.
     */
    public void setData(List<PayRecordsBean.PayRecordListBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends a further page after the existing rows, keeping the earlier rows in place.
     */
    public void addData(List<PayRecordsBean.PayRecordListBean> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views once per holder, so binding a reused row does not search the view
     * tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView payView;
        TextView payName, payTime, payMoneyDetail, payIntegralDetail;

        public MyViewHolder(View itemView) {
            super(itemView);

            payView = (CircleImageView) itemView.findViewById(R.id.p02_02_payView);
            payName = (TextView) itemView.findViewById(R.id.p02_02_payName);
            payTime = (TextView) itemView.findViewById(R.id.p02_02_payTime);
            payMoneyDetail = (TextView) itemView.findViewById(R.id.p02_02_payMoneyDetail);
            payIntegralDetail = (TextView) itemView.findViewById(R.id.p02_02_payIntegralDetail);
        }
    }

}
