/*
 * Binds a list of timeline entries into a RecyclerView, with an optional header view at position 0
 * and an optional footer view at the last position. getItemCount and getItemViewType decide which
 * slots are header, footer or data rows. onBindViewHolder fills only data rows, shifting the
 * adapter position back by one when a header exists to get the index into mDatas. Each entry is
 * shown either as a vertical layout with title, HTML text and a picture grid or single picture, or
 * as a horizontal layout with one thumbnail and a title. Long clicks, row clicks and picture
 * clicks reach the listeners with that data index, not the adapter position.
 */
package com.fenvovio.mine.e06_main.e06_01_main_home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.DateUtil;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.baselibrary.widget.SpaceItemDecoration;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e06_main.e06_01_main_home.bean.TimeMachineBean;
import com.fenvovio.mine.e06_main.e06_01_main_home.view.ImageItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TimeMachineAdapter extends RecyclerView.Adapter<TimeMachineAdapter.TMViewHolder> {

    /**
     * View-type codes returned by getItemViewType and read back in onCreateViewHolder; only the
     * fact that they differ matters to this class.
     */
    private final static int TYPE_NOMAL = 8000;
    private final static int TYPE_HEADER = 8001;
    private final static int TYPE_FOOTER = 8002;
    /**
     * Data rows. setData replaces this with the caller's list object itself, so remove also
     * shrinks the caller's list.
     */
    private List<TimeMachineBean.TimeMachine> mDatas = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private OnLongClickListener longClickListener;
    private OnItemClickListener itemClickListener;
    private ImageItemClickListener imageItemClickListener;
    /**
     * A non-null header or footer adds one slot to getItemCount, and that same view instance is
     * wrapped by the holder created for its type.
     */
    private View headerView;
    private View footerView;

    public TimeMachineAdapter(Context context,ImageItemClickListener imageItemClickListener) {
        this.context = context;
        this.imageItemClickListener = imageItemClickListener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Example: 5 entries with both header and footer give 7 slots, with the header at 0, data
        // at 1 to 5 and the footer at 6.
        int count = mDatas.size();
        if (headerView != null) {
            count++;
        }
        if (footerView != null) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }
        // The header test runs first, so with no data rows and both views set, position 0 is the
        // header and position 1 the footer.
        if (footerView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NOMAL;
    }

    /**
     * Takes an index into mDatas, not an adapter position, which matches the positions the click
     * listeners report; out-of-range values are ignored.
     */
    public void remove(int position) {
        if (position >= 0 && mDatas.size() > position) {
            mDatas.remove(position);
            this.notifyDataSetChanged();
        }
    }

    public void setData(List<TimeMachineBean.TimeMachine> mDatas) {
        this.mDatas = mDatas;
        this.notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        this.notifyDataSetChanged();
    }

    public void delFooterView() {
        this.footerView = null;
        this.notifyDataSetChanged();
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        this.notifyDataSetChanged();
    }

    public void delHeaderView() {
        this.headerView = null;
        this.notifyDataSetChanged();
    }

    public void setLongClickListener(OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public TMViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Header and footer types wrap the single views given to setHeaderView and setFooterView
        // instead of inflating; data rows inflate the row layout for each new holder.
        if (i == TYPE_HEADER) {
            return new TMViewHolder(headerView);
        } else if (i == TYPE_FOOTER) {
            return new TMViewHolder(footerView);
        }
        View view = inflater.inflate(R.layout.mine_item_tm, viewGroup, false);
        return new TMViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TMViewHolder tmViewHolder, int i) {
        // Header and footer holders are left untouched; only data rows are bound.
        if (getItemViewType(i) == TYPE_NOMAL) {
            if (headerView != null) {
                // Converts the adapter position to a data index: with a header, adapter position 3
                // maps to mDatas index 2.
                i--;
            }
            // Final copy so the anonymous listeners below capture the data index of this bind.
            final int realPosition = i;
            TimeMachineBean.TimeMachine timeMachine = mDatas.get(realPosition);
            int viewType = timeMachine.getNewsInfo().getViewType();//不同类型视图
            tmViewHolder.tvTMDate.setText(DateUtil.getTimeString(timeMachine.getNewsInfo().getCreateTime(), 13));
            tmViewHolder.tvTMTime.setText(DateUtil.getTimeString(timeMachine.getNewsInfo().getCreateTime(), 14));
            tmViewHolder.tvTMFrom.setText(timeMachine.getNewsInfo().getFrom());
            ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + timeMachine.getIcon(), tmViewHolder.imgTMType);
            // A view type of 1 selects the vertical layout and any other value the horizontal one.
            // Both branches set visibility both ways because holders are recycled between rows of
            // either kind.
            if (viewType == 1) {
                tmViewHolder.llVer.setVisibility(View.VISIBLE);
                tmViewHolder.llHor.setVisibility(View.GONE);
                // An empty or null title or text hides its view, so a recycled row does not show
                // stale content.
                if (TextUtils.isEmpty(timeMachine.getNewsInfo().getTitle())) {
                    tmViewHolder.tvTopicTitle.setVisibility(View.GONE);
                } else {
                    tmViewHolder.tvTopicTitle.setVisibility(View.VISIBLE);
                    tmViewHolder.tvTopicTitle.setText(timeMachine.getNewsInfo().getTitle());
                }
                if (TextUtils.isEmpty(timeMachine.getNewsInfo().getText())) {
                    tmViewHolder.tvTopicContent.setVisibility(View.GONE);
                } else {
                    tmViewHolder.tvTopicContent.setVisibility(View.VISIBLE);
                    tmViewHolder.tvTopicContent.setText(CustomHtml.fromHtml(timeMachine.getNewsInfo().getText()));
                    tmViewHolder.tvTopicContent.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (longClickListener != null) {
                                longClickListener.onLongClickListener(v, realPosition);
                            }
                            return true;
                        }
                    });
                }
                // Zero pictures hide both picture views, more than one shows a three-column grid,
                // and exactly one shows the single image view.
                if (timeMachine.getNewsInfo().getPicUri().isEmpty()) {
                    tmViewHolder.recVerImage.setVisibility(View.GONE);
                    tmViewHolder.imgOnlyOnePic.setVisibility(View.GONE);
                } else if (timeMachine.getNewsInfo().getPicUri().size() > 1) {
                    tmViewHolder.recVerImage.setVisibility(View.VISIBLE);
                    tmViewHolder.imgOnlyOnePic.setVisibility(View.GONE);
                    // A new inner adapter is built on each bind, so the grid always shows this
                    // entry's picture list.
                    TopicImageAdapter topicImageAdapter = new TopicImageAdapter(context, timeMachine.getNewsInfo().getPicUri());
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                    tmViewHolder.recVerImage.setLayoutManager(gridLayoutManager);
                    // getItemDecorationAt throws when the RecyclerView has no decoration yet. The
                    // catch then adds the spacing, so a recycled grid gets it once instead of
                    // gaining another decoration on every bind.
                    try {
                        tmViewHolder.recVerImage.getItemDecorationAt(0);
                    } catch (Exception e) {
                        tmViewHolder.recVerImage.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dip2px(3), ScreenUtils.dip2px(4)));
                    }
                    // After this, the row's data index (i, already shifted for the header) goes to
                    // the inner adapter so picture clicks report which entry they belong to.
                    tmViewHolder.recVerImage.setAdapter(topicImageAdapter);
                    //图片点击监听处理
                    topicImageAdapter.setImageItemClickListener(imageItemClickListener, i);
                } else {
                    tmViewHolder.recVerImage.setVisibility(View.GONE);
                    tmViewHolder.imgOnlyOnePic.setVisibility(View.VISIBLE);
                    ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + timeMachine.getNewsInfo().getPicUri().get(0),
                            tmViewHolder.imgOnlyOnePic);
                }
            } else {
                tmViewHolder.llVer.setVisibility(View.GONE);
                tmViewHolder.llHor.setVisibility(View.VISIBLE);
                // Shows the extra badge only when ext2 equals 14 and hides it otherwise, so
                // recycled rows do not keep it.
                if (timeMachine.getNewsInfo().getExt2() == 14) {
                    tmViewHolder.iv_shop_live.setVisibility(View.VISIBLE);
                } else {
                    tmViewHolder.iv_shop_live.setVisibility(View.GONE);
                }
                // Uses the first picture as the thumbnail and falls back to the default drawable
                // when the list is empty.
                if (timeMachine.getNewsInfo().getPicUri().size() > 0) {
                    ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + timeMachine.getNewsInfo().getPicUri().get(0),
                            tmViewHolder.imgLeftDrawable);
                } else {
                    tmViewHolder.imgLeftDrawable.setImageResource(R.drawable.common_default_pic);
                }
                tmViewHolder.tvRightText.setText(CustomHtml.fromHtml(timeMachine.getNewsInfo().getTitle()));
                // llHor gets its own long-click and click handlers, which report the same data
                // index as the whole-row click below.
                tmViewHolder.llHor.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (longClickListener != null) {
                            longClickListener.onLongClickListener(v, realPosition);
                        }
                        return true;
                    }
                });
                tmViewHolder.llHor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClickListener(realPosition);
                        }
                    }
                });
            }
            // The row click applies to both layouts. Listeners are reassigned on every bind so
            // that a recycled holder reports the current entry's index.
            tmViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClickListener(realPosition);
                    }
                }
            });
        }
    }

    /**
     * Holds the views of the data-row layout. For header and footer holders the lookups run
     * against the supplied views, and onBindViewHolder never reads those fields.
     */
    class TMViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView imgTMType;
        TextView tvTMDate;//日期
        TextView tvTMTime;
        TextView tvTMFrom;//来源
        //横向类型布局
        LinearLayout llHor;
        RoundedImageView imgLeftDrawable;
        ImageView iv_shop_live;
        TextView tvRightText;

        //纵向类型布局
        LinearLayout llVer;
        LinearLayout llVerText;
        TextView tvTopicTitle;
        TextView tvTopicContent;

        RecyclerView recVerImage;
        ImageView imgOnlyOnePic;

        TMViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            imgTMType = itemView.findViewById(R.id.imgTMType);
            tvTMDate = itemView.findViewById(R.id.tvTMDate);
            tvTMTime = itemView.findViewById(R.id.tvTMTime);
            tvTMFrom = itemView.findViewById(R.id.tvTMFrom);
            llVer = itemView.findViewById(R.id.llVer);
            llVerText = itemView.findViewById(R.id.llVerText);
            tvTopicTitle = itemView.findViewById(R.id.tvTopicTitle);
            tvTopicContent = itemView.findViewById(R.id.tvTopicContent);
            recVerImage = itemView.findViewById(R.id.recVerImage);
            imgOnlyOnePic = itemView.findViewById(R.id.imgOnlyOnePic);
            llHor = itemView.findViewById(R.id.llHor);
            imgLeftDrawable = itemView.findViewById(R.id.imgLeftDrawable);
            iv_shop_live = itemView.findViewById(R.id.iv_shop_live);
            tvRightText = itemView.findViewById(R.id.tvRightText);
        }
    }

    private int getTypeImageFlag(int mType) {
        int id = -1;
        switch (mType) {
            case 1:
                id = R.drawable.mine_icon_tm_type_suishoufafa;
                break;
            case 2:
                id = R.drawable.mine_icon_tm_type_pingdan;
                break;
            case 3:
                id = R.drawable.mine_icon_tm_type_xianzhi;
                break;
            case 4:
                id = R.drawable.mine_icon_tm_type_tucao;
                break;
            case 5:
                id = R.drawable.imlibrary_message_help_each_other;
                break;
            case 6:
                id = R.drawable.mine_icon_tm_type_huodong;
                break;
            case 7:
                id = R.drawable.mine_icon_tm_type_hezuo;
                break;
            case 8:
                id = R.drawable.mine_icon_tm_type_shimingtoupiao;
                break;
            case 9:
                id = R.drawable.mine_icon_tm_type_zenghonghua;
                break;
            case 10:
                id = R.drawable.mine_icon_tm_type_huati;
                break;
            case 11:
                id = R.drawable.mine_icon_tm_type_guandian;
                break;
            case 12:
                id = R.drawable.mine_icon_tm_type_shoucang;
                break;
        }
        return id;
    }

    /**
     * Callback for long clicks on the topic text or the horizontal row, given the clicked view and
     * the data index.
     */
    public interface OnLongClickListener {
        void onLongClickListener(View v, int position);
    }

    /**
     * Callback for row clicks, given the data index into the current list.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }
}
