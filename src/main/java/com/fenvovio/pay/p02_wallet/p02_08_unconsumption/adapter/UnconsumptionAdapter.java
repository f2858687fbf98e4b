/*
 * Binds a list of UnconsumptionBean.IceCoinList entries into rows. Each row shows an icon, a
 * title, an amount with a plus sign, a progress bar of remaining versus total count, and a date.
 * setData replaces the backing list, addData appends to it, and both redraw the whole list with
 * notifyDataSetChanged. Rows are inflated from item_p02_08_unconsumption, and their views are
 * cached in UnconsumptionViewHolder, so binding only sets values.
 */
package com.fenvovio.pay.p02_wallet.p02_08_unconsumption.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.DateUtil;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.pay.p02_wallet.p02_08_unconsumption.bean.UnconsumptionBean;
import com.fenvovio.pay.p02_wallet.p02_08_unconsumption.view.HorizontalProgressBar;

import java.util.ArrayList;
import java.util.List;

public class UnconsumptionAdapter extends RecyclerView.Adapter<UnconsumptionAdapter.UnconsumptionViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts as an empty list, but setData stores the caller's list in its place. After that,
     * addData appends to the caller's list, and getItemCount treats a null list as empty.
     */
    private List<UnconsumptionBean.IceCoinList> mData = new ArrayList<>();

    public UnconsumptionAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void addData(List<UnconsumptionBean.IceCoinList> mData) {
        // Appending is skipped while the adapter's own list is null or empty, so the first entries
        // have to arrive through setData.
        if (this.mData == null || this.mData.size() <= 0) {
            return;
        }
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<UnconsumptionBean.IceCoinList> mData) {
        // The current list is cleared before the reference is swapped, so a list passed to an
        // earlier setData call is emptied as well.
        this.mData.clear();
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(UnconsumptionViewHolder holder, int position) {
        UnconsumptionBean.IceCoinList dataBean = mData.get(position);

        // Types 1 to 3 use bundled icons, and type 4 loads the cover picture from
        // SERVER_RESOURCE_URL plus the bean's path. Any other type sets no image, so a recycled
        // row keeps the icon it showed before.
        int flag= dataBean.getIceCoinType();//1:租房赠送金额，2:传福生意赠送金额，3:用卡赠送金额，4:其他
        if (flag==1) {//租房赠送金额
            holder.iv_head_img.setImageResource(R.drawable.common_icon_back_rent);
        } else if(flag==2) {//传福生意赠送金额
            holder.iv_head_img.setImageResource(R.drawable.common_icon_goods);
        }else if(flag==3) {//用卡赠送金额
            holder.iv_head_img.setImageResource(R.drawable.common_icon_card);
        }else if(flag==4) {//加载封面图
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL+dataBean.getConverPic(), holder.iv_head_img);//头像
        }
        holder.tv_title_name.setText(dataBean.getText());//标题
        // The amount gets a leading plus sign; a money value of 50 displays as +50.
        holder.tv_num.setText("+" + dataBean.getMoney());
        int all_sum = dataBean.getAllSum();//总数
        int over_sum = dataBean.getOverSum();//剩余数
        // The bar is reset on every bind with a start of 0.0 plus the total and remaining counts,
        // so a reused row does not carry over a previous entry's values.
        holder.pb_sum.resetProgress(0.0f, all_sum, over_sum);//进度条
        // Formatted as year-month-day only, with no time of day.
        holder.tv_time.setText(DateUtil.formatQuickly("yyyy-MM-dd", dataBean.getTime()));//时间
    }

    @Override
    public UnconsumptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_p02_08_unconsumption, parent, false);
        return new UnconsumptionViewHolder(view);
    }

    public class UnconsumptionViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_head_img;
        TextView tv_title_name;
        TextView tv_num;
        TextView tv_time;
        HorizontalProgressBar pb_sum;

        public UnconsumptionViewHolder(View itemView) {
            super(itemView);
            iv_head_img = itemView.findViewById(R.id.iv_head_img);
            tv_title_name = itemView.findViewById(R.id.tv_title_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_num = itemView.findViewById(R.id.tv_num);
            pb_sum = itemView.findViewById(R.id.pb_sum);
        }
    }
}
