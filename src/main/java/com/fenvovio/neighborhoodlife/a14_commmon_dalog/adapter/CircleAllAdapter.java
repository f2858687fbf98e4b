/*
 * Shows a list of circles as rows with a cover image, a name and a check box, and lets the user
 * tick rows by tapping them. setData copies the given beans into the adapter's own list.
 * onBindViewHolder turns each bean's isChecked and isChoose values into the check box state, the
 * row's selected state and a faded or plain cover. A tap flips the bean's isChecked, reports the
 * new state through the optional CircleHomeClickListener and redraws the whole list, so the
 * selection lives in the beans rather than in the recycled views.
 */
package com.fenvovio.neighborhoodlife.a14_commmon_dalog.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a14_commmon_dalog.bean.CircleBean;

import java.util.ArrayList;
import java.util.List;

public class CircleAllAdapter extends RecyclerView.Adapter<CircleAllAdapter.CircleAllViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    public static List<Integer> hasSelected = new ArrayList<>();
    private List<CircleBean.CircleListBean> mData = new ArrayList<>();
    private List<String> checkedItems = new ArrayList<>();

    private CircleHomeClickListener mItemClickListener;

    public CircleAllAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the contents instead of keeping the caller's list, so later changes to that list do
     * not reach the adapter; a null argument throws from addAll.
     */
    public void setData(List<CircleBean.CircleListBean> data) {
        mData.clear();
        mData.addAll(data);
        //通知adapter刷新
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public List<CircleBean.CircleListBean> getData() {
        return mData;
    }

    @Override
    public CircleAllViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_a08_and_a04_layout, parent, false);
        return new CircleAllViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CircleAllViewHolder holder, final int position) {
        final CircleBean.CircleListBean item = mData.get(position);
        holder.tv_dialog_name.setText(item.getCircleName());

        int isChoose = item.getIsChoose();
        // When isChoose is 1 the check box shows the opposite of isChecked. A bean with isChecked
        // false is drawn ticked, plain and selected; tapping it sets isChecked true, which then
        // draws it unticked and faded.
        if (isChoose==1) {
            holder.cb_item.setChecked(!item.isChecked());
            if (!item.isChecked()) {
                holder.iv_dialog_head.setColorFilter(null);
                holder.itemView.setSelected(true);
            } else {
                holder.iv_dialog_head.setColorFilter(Color.parseColor("#66FFFFFF"));
                holder.itemView.setSelected(false);
            }
            // The listener runs on every bind as well as on taps, with the state just drawn, so it
            // hears about a row each time the row is bound, including after every full refresh.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(holder.itemView, position, item, holder.cb_item.isChecked());
            }
        } else {
            holder.cb_item.setChecked(item.isChecked());
            if (item.isChecked()) {
                holder.iv_dialog_head.setColorFilter(null);
                holder.itemView.setSelected(true);
            } else {
                holder.iv_dialog_head.setColorFilter(Color.parseColor("#66FFFFFF"));
                holder.itemView.setSelected(false);
            }
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(holder.itemView, position, item, holder.cb_item.isChecked());
            }
        }

        // The bean holds only a path, which is appended to the server resource prefix to form the
        // address passed to ImageLoader.
        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL+item.getCoverPic(),
                holder.iv_dialog_head);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean is flipped, not the view, so the choice survives view recycling.
                // notifyDataSetChanged then rebinds every row, which also reruns the isChoose
                // inversion and the bind-time listener call for each bound row.
                item.setChecked(!item.isChecked());
                holder.cb_item.setChecked(item.isChecked());
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(view, position, item, holder.cb_item.isChecked());
                }
                //通知adapter刷新
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(CircleHomeClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Receives the row view, its position, its bean and whether its check box is ticked after the
     * change.
     */
    public interface CircleHomeClickListener {
        void onItemClick(View view, int position, CircleBean.CircleListBean circleListBean, boolean isSel);
    }

    public class CircleAllViewHolder extends RecyclerView.ViewHolder {

        CircleImageView iv_dialog_head;

        CheckBox cb_item;

        TextView tv_dialog_name;

        public CircleAllViewHolder(View itemView) {
            super(itemView);

            iv_dialog_head = (CircleImageView) itemView.findViewById(R.id.iv_dialog_head);
            cb_item = (CheckBox) itemView.findViewById(R.id.cb_item);
            tv_dialog_name = (TextView) itemView.findViewById(R.id.tv_dialog_name);
        }
    }
}
