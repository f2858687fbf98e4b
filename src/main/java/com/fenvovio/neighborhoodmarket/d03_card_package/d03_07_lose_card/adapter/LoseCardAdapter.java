/*
 * Shows each card from the list in one row: cover image, the time the card stopped being valid, a
 * colored state label and, when the card allows it, a buy button. The activity hands rows in
 * through setData for a first page and addData for later pages. Binding reads each CardListBean
 * field and turns it into view state. A tap on the buy button goes to the listener set by
 * setOnItemClickListener, carrying the card's vipCardId.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_07_lose_card.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.DateUtil;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_07_lose_card.bean.LoseCardBean;

import java.util.ArrayList;
import java.util.List;

public class LoseCardAdapter  extends RecyclerView.Adapter<LoseCardAdapter.LoseCardViewHolder>{

    private LayoutInflater inflater;
    private   Context context;

    /**
     * Owned by the adapter: incoming lists are copied in with addAll, so the caller's list object
     * is not kept.
     */
    private List<LoseCardBean.CardListBean> mData = new ArrayList<>();
   private LoseCardItemClickListener mItemClickListener;

    public LoseCardAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    /**
     * Appends after the rows already shown, for pages after the first; notifyDataSetChanged
     * rebinds every row, not just the new ones.
     */
    public void addData(List<LoseCardBean.CardListBean> cardList) {
        mData.addAll(cardList);
        this.notifyDataSetChanged();
    }

    @Override public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Replaces all rows: clearing first means a reloaded first page does not show its cards twice.
     */
    public void setData(List<LoseCardBean.CardListBean> cardList) {
        mData.clear();
        mData.addAll(cardList);
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(LoseCardItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(LoseCardViewHolder holder, final int position) {
        final LoseCardBean.CardListBean loseCardBean = mData.get(position);
        // The cover path is appended to the server resource base URL, so coverPic is expected to
        // be relative to that base.
        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + loseCardBean.getCoverPic(), holder.iv_lose_image);
        holder.tv_losecard_date.setText(DateUtil.formatQuickly("yyyy-MM-dd HH:mm",loseCardBean.getExtinctTime()));
        // extinctType 0 selects the used label in orange and 1 selects the expired label in red.
        if (loseCardBean.getExtinctType() == 0) {
            holder.tv_losecard_state.setText("已使用");
            holder.tv_losecard_state.setTextColor(Color.parseColor("#FF8900"));
        } else if (loseCardBean.getExtinctType() == 1) {
            holder.tv_losecard_state.setText("已过期");
            holder.tv_losecard_state.setTextColor(Color.parseColor("#FF463C"));
        }

        // isEchoBuy 0 shows the buy button and 1 hides it; visibility is set on each bind because
        // a recycled row may arrive in the other state.
        if (loseCardBean.getIsEchoBuy() == 0) {
            holder.tv_losecard_buy.setVisibility(View.VISIBLE);
            holder.tv_losecard_buy.setOnClickListener(new NoDoubleClickListener(1000) {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Until the activity sets a listener, taps are dropped.
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(v, position, loseCardBean.getVipCardId());
                    }
                }
            });
        } else if (loseCardBean.getIsEchoBuy() == 1) {
            holder.tv_losecard_buy.setVisibility(View.GONE);
        }
    }

    @Override
    public  LoseCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are resolved.
        final View view = inflater.inflate(R.layout.neighborhoodmarket_item_losecard, parent, false);
        return new LoseCardViewHolder(view);
    }

    /**
     * Looks up the four child views once per inflated row, so binding does not search the view
     * tree again.
     */
    public class LoseCardViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_lose_image;
        TextView tv_losecard_date,tv_losecard_state,tv_losecard_buy;
        public LoseCardViewHolder(View itemView) {
            super(itemView);
            iv_lose_image = itemView.findViewById(R.id.iv_lose_image);
            tv_losecard_date = itemView.findViewById(R.id.tv_losecard_date);
            tv_losecard_state = itemView.findViewById(R.id.tv_losecard_state);
            tv_losecard_buy = itemView.findViewById(R.id.tv_losecard_buy);
        }
    }




    /**
     * Implemented by the activity, which opens the card detail screen with vipCardId; position is
     * the adapter position at bind time.
     */
    public interface LoseCardItemClickListener {
      void   onItemClick(View view, int position,String vipCardId);
    }
}
