/*
 * Feeds the change-detail list: it holds the rows shown, replaced by setData or appended by
 * addData, and binds each row's icon, title, time and signed amount, with the icon chosen by type
 * code and the amount built as HTML with a larger integer part.
 */
package com.fenvovio.pay.p02_wallet.p02_11_change_in_detail.adapter;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.pay.p02_wallet.p02_11_change_in_detail.bean.ChangeInDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description： 零钱明细适配器
 */
public class ChangeInDetailAdapter extends RecyclerView.Adapter<ChangeInDetailAdapter.ViewHolder> {

    /**
     * 正在展示的数据
     */
    private List<ChangeInDetailBean.MyBalanceListBean> mDatas = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent for layout params but without attaching, since the RecyclerView
        // adds the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_p02_11_rv, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * 加载更多
     *
     * @param datas
     */
    public void addData(List<ChangeInDetailBean.MyBalanceListBean> datas) {
        // Appends after the rows already shown, as used for later pages; notifyDataSetChanged then
        // rebinds every visible row.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 重置数据
     *
     * @param datas
     */
    public void setData(List<ChangeInDetailBean.MyBalanceListBean> datas) {
        // Clears first so that a first page replaces everything shown rather than adding to it.
        this.mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        ChangeInDetailBean.MyBalanceListBean mData = mDatas.get(i);
        //判断是否是红包 和 零钱
        if (mData.getType() == 11 || mData.getType() == 12) {
            // Types 11 and 12 share one icon and types 31 to 33 another; any other type falls
            // through to the row's own picture.
            viewHolder.payView.setImageResource(R.drawable.change);
        } else if (mData.getType() == 31 || mData.getType() == 32 || mData.getType() == 33) {
            viewHolder.payView.setImageResource(R.drawable.red_envelopes);
        } else {
            // With no picture the default header is set as the image, replacing any image from
            // an earlier bind.
            if (TextUtils.isEmpty(mData.getConverPic())) {
                viewHolder.payView.setImageResource(R.drawable.icon_header_default);
            } else {
                // The picture value is a path appended to the server resource base URL.
                ImageLoader.loadImageView(viewHolder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + mData.getConverPic(), viewHolder.payView);
            }
        }
        viewHolder.payName.setText(mData.getText());
        //格式化时间yyyy-MM-dd HH:mm
        String date = DateFormatUtil.getDateFormat("yyyy-MM-dd HH:mm", mData.getTime());
        viewHolder.payTime.setText(date);
        String money;
        // The formatted amount is split at the dot and str[1] is read below, so the formatted text
        // must contain a dot.
        String[] str = ConfirmMoneyView.formatMoney(Double.valueOf(mData.getMoney())).split("\\.");
        // Flag 1 prefixes "+¥" and any other value prefixes "-¥". If the amount formats as
        // "12.50", str is ["12", "50"]; "12." gets two big tags while the sign and "50" get one,
        // so the integer part shows largest.
        if (mData.getInOutFlag() == 1) {
            money = "<font color='#333333'><big>" + "+¥" + "</big></font><font color='#333333'><big><big>" + str[0] + "." + "</big></big></font><font color='#333333'><big>" +
                    str[1] + "</big></font>";
        } else {
            money = "<font color='#333333'>" + "<big>" + "-¥" + "</font></big>" + "<font color='#333333'><big><big>" + str[0] +
                    "." + "</big></big></font>" + "<font color='#333333'><big>" + str[1] + "</big></font>";
        }
        Spanned payDetail;
        // Html.fromHtml with a flags argument exists from API 24, where flag 0 gives the legacy
        // mode; older devices use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            payDetail = Html.fromHtml(money, 0);
        } else {
            payDetail = Html.fromHtml(money);
        }
        viewHolder.payDetail.setText(payDetail);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView payView;
        TextView payName;
        TextView payTime;
        TextView payDetail;

        public ViewHolder(View v) {
            super(v);
            payView = v.findViewById(R.id.p02_11_payView);
            payName = v.findViewById(R.id.p02_11_payName);
            payTime = v.findViewById(R.id.p02_11_payTime);
            payDetail = v.findViewById(R.id.p02_11_payDetail);
        }
    }
}
