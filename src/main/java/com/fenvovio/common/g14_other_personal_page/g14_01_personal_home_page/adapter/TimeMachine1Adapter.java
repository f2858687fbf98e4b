/*
 * Feeds a RecyclerView with timeline entries, optionally framed by one header view at the first
 * position and one footer view at the last. getItemCount and getItemViewType agree on those extra
 * slots, onCreateViewHolder hands the supplied header and footer views back as holders, and
 * onBindViewHolder shifts the position back by one when a header exists before reading the data
 * list. Each entry is drawn either as a vertical card with title, HTML text and a picture layout
 * chosen by picture count, or as a horizontal row with one thumbnail and a title. Tapping a
 * picture opens an image-zoom route through ARouter with the full URL list and the tapped index.
 */
package com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.DateUtil;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean.TimeMachineBean;

import java.util.ArrayList;
import java.util.List;

public class TimeMachine1Adapter extends RecyclerView.Adapter<TimeMachine1Adapter.MyViewHolder> {
    //数据源
    private List<TimeMachineBean.NewsListBean> mDatas = new ArrayList<>();


    /**
     * Appends after the existing items and redraws the whole list, so this is the paging path;
     * setData is the replace path.
     */
    public void addData(List<TimeMachineBean.NewsListBean> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list object rather than a copy, so any change made through it is
     * not announced to the RecyclerView until a notify call.
     */
    public List<TimeMachineBean.NewsListBean> getData() {
        return mDatas;
    }

    /**
     * 如果有头则内容位置会偏差一个
     */
    @Override
    public int getItemCount() {
        // With 10 data items, a header and a footer this gives 12 positions: header at 0, items at
        // 1 to 10, footer at 11.
        int count = mDatas.size();
        if (headerView != null) {
            count++;
        }

        if (footerView != null) {
            count++;
        }
        return count;
    }

    /**
     * item布局类型的回调 如果有视图且是position== 指定位置 则返回类型headerType/footerType 否则 返回普通类型commonType
     */
    @Override
    public int getItemViewType(int position) {
        // The header test comes first, so with no data and both views set (count 2), position 0 is
        // the header and position 1 the footer.
        if (headerView != null && position == 0) {
            return headerType;
        }

        if (footerView != null && position == getItemCount() - 1) {
            return footerType;
        }

        return commonType;
    }

    /**
     * 更新数据
     *
     * @param datas
     */
    public void setData(List<TimeMachineBean.NewsListBean> datas) {
        // Copies the given items into the adapter's own list, so the caller may keep changing its
        // list afterwards.
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setDatas(List<TimeMachineBean.NewsListBean> datas) {
        // Unlike setData, the adapter keeps the caller's list object itself, so later addData or
        // clearData calls change that same list.
        mDatas = datas;
        notifyDataSetChanged();
    }

    private View headerView;
    private View footerView;
    /**
     * The three view types only need to be distinct; commonType is the only one that gets data
     * bound to it.
     */
    private final static int headerType = 8001;
    private final static int footerType = 8002;
    private final static int commonType = 8000;
    private OnItemClickListener onItemClickListener;

    /**
     * 设置头
     *
     * @param headerView
     */
    public void setHeaderView(View headerView) {
        // Passing null removes the header slot again, and the full refresh re-indexes every
        // position because all data rows shift by one.
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    /**
     * 设置尾
     *
     * @param footerView
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The single header or footer view is wrapped as is; its lookups in the MyViewHolder
        // constructor simply leave the fields null for ids it does not contain.
        if (viewType == headerType) {
            return new MyViewHolder(headerView);
        }

        if (viewType == footerType) {
            return new MyViewHolder(footerView);
        }
        //获取布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_g14_01_rv, parent, false);
        //创建ViewHolder
        return new MyViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the index into the data list, with the header already subtracted.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * Looks up every child view once per holder, so binding a recycled row does no tree searches;
     * a row uses only some of these views depending on its layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgTMType;
        TextView tvTMDate;
        TextView tvTMTime;
        TextView tvTMFrom;
        LinearLayout llVer;
        LinearLayout llVerText;
        TextView tvTopicTitle;
        TextView tvTopicContent;
        LinearLayout ll1;
        LinearLayout ll12;
        LinearLayout ll2;
        RoundedImageView iv1;
        RoundedImageView iv2;
        RoundedImageView iv3;
        RoundedImageView iv4;
        RoundedImageView iv5;
        RoundedImageView iv6;
        RoundedImageView iv21;
        RoundedImageView iv22;
        RoundedImageView iv23;
        RoundedImageView iv24;
        ImageView bigPic;
        LinearLayout llHor;
        RoundedImageView imgLeftDrawable;
        TextView tvRightText;
        ImageView iv_shop_live;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgTMType = itemView.findViewById(R.id.imgTMType);
            tvTMDate = itemView.findViewById(R.id.tvTMDate);
            tvTMTime = itemView.findViewById(R.id.tvTMTime);
            tvTMFrom = itemView.findViewById(R.id.tvTMFrom);
            llVer = itemView.findViewById(R.id.llVer);
            llVerText = itemView.findViewById(R.id.llVerText);
            tvTopicTitle = itemView.findViewById(R.id.tvTopicTitle);
            tvTopicContent = itemView.findViewById(R.id.tvTopicContent);
            // ll12 is shown only when there are more than three pictures, and ll2 only when there
            // are exactly four.
            ll1 = itemView.findViewById(R.id.llRv);
            ll12 = itemView.findViewById(R.id.llRv2);
            ll2 = itemView.findViewById(R.id.ll2RV);
            iv1 = itemView.findViewById(R.id.iv1);
            iv2 = itemView.findViewById(R.id.iv2);
            iv3 = itemView.findViewById(R.id.iv3);
            iv4 = itemView.findViewById(R.id.iv4);
            iv5 = itemView.findViewById(R.id.iv5);
            iv6 = itemView.findViewById(R.id.iv6);
            iv21 = itemView.findViewById(R.id.iv21);
            iv22 = itemView.findViewById(R.id.iv22);
            iv23 = itemView.findViewById(R.id.iv23);
            iv24 = itemView.findViewById(R.id.iv24);
            bigPic = itemView.findViewById(R.id.bigPic);
            llHor = itemView.findViewById(R.id.llHor);
            imgLeftDrawable = itemView.findViewById(R.id.imgLeftDrawable);
            iv_shop_live = itemView.findViewById(R.id.iv_shop_live);
            tvRightText = itemView.findViewById(R.id.tvRightText);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // Header and footer holders get no binding, since their views are set up by whoever
        // supplied them.
        int itemViewType = getItemViewType(position);
        if (itemViewType != commonType) {
            return;
        }

        // Guards against reading an index when the count is made up of header and footer slots
        // only.
        if (mDatas.isEmpty()) {
            return;
        }

        // 如果有头的话，从第二项开始，第一项为header
        if (headerView != null) {
            // With a header, adapter position 3 maps to data index 2.
            position = position - 1;
        }
        final TimeMachineBean.NewsListBean mData = mDatas.get(position);
        // A view type of 1 selects the vertical card; any other value falls through to the
        // horizontal row.
        int viewType = mData.getNewsInfo().getViewType();
        // A final copy of the data index is needed so the click listener created below can capture
        // it.
        final int realPosition = position;

        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + mData.getIcon(), holder.imgTMType);
        // The same creation time is passed twice with different format selectors, one for each
        // label.
        holder.tvTMDate.setText(DateUtil.getTimeString(mData.getNewsInfo().getCreateTime(), 13));
        holder.tvTMTime.setText(DateUtil.getTimeString(mData.getNewsInfo().getCreateTime(), 14));
        holder.tvTMFrom.setText(mData.getNewsInfo().getFrom());
        // Every view that one layout hides the other shows, so a recycled holder switching between
        // the two layouts displays correctly.
        if (viewType == 1) {
            holder.llVer.setVisibility(View.VISIBLE);
            holder.llHor.setVisibility(View.GONE);
            // Title and body are each hidden when empty and shown again otherwise, so recycled
            // holders do not keep a stale visibility.
            if (TextUtils.isEmpty(mData.getNewsInfo().getTitle())) {
                holder.tvTopicTitle.setVisibility(View.GONE);
            } else {
                holder.tvTopicTitle.setVisibility(View.VISIBLE);
                holder.tvTopicTitle.setText(mData.getNewsInfo().getTitle());
            }
            if (TextUtils.isEmpty(mData.getNewsInfo().getText())) {
                holder.tvTopicContent.setVisibility(View.GONE);
            } else {
                holder.tvTopicContent.setVisibility(View.VISIBLE);
                holder.tvTopicContent.setText(CustomHtml.fromHtml(mData.getNewsInfo().getText()));
            }
            // Picture count picks the layout: none hides all picture views, two or more use a
            // grid, and exactly one uses bigPic.
            if (mData.getNewsInfo().getPicUri().size() == 0) {//没图片
                holder.ll1.setVisibility(View.GONE);
                holder.ll2.setVisibility(View.GONE);
                holder.bigPic.setVisibility(View.GONE);
            } else if (mData.getNewsInfo().getPicUri().size() > 1) { //大于一张
                holder.bigPic.setVisibility(View.GONE);
                // Exactly four pictures use the 2x2 views iv21 to iv24, indexed to match the order
                // of picUri.
                if (mData.getNewsInfo().getPicUri().size() == 4) { //4张图片
                    holder.ll1.setVisibility(View.GONE);
                    holder.ll2.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mData.getNewsInfo().getPicUri().size(); i++) {
                        String pic = mData.getNewsInfo().getPicUri().get(i);
                        if (i == 0) {
                            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + pic, holder.iv21);
                        } else if (i == 1) {
                            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + pic, holder.iv22);
                        } else if (i == 2) {
                            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + pic, holder.iv23);
                        } else if (i == 3) {
                            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + pic, holder.iv24);
                        }
                    }
                    // The zoom list carries the server prefix and keeps picUri's order, so the
                    // index passed by each tap points at the same picture.
                    final ArrayList<String> urls = new ArrayList<String>();
                    for (String pic : mData.getNewsInfo().getPicUri()) {
                        urls.add(AppConfig.SERVER_RESOURCE_URL + pic);
                    }
                    holder.iv21.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //查看大图
                            getSmallImage(urls, 0);
                        }
                    });
                    holder.iv22.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //查看大图
                            getSmallImage(urls, 1);
                        }
                    });
                    holder.iv23.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //查看大图
                            getSmallImage(urls, 2);
                        }
                    });
                    holder.iv24.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //查看大图
                            getSmallImage(urls, 3);

                        }
                    });
                } else { // 不等于4张
                    holder.ll2.setVisibility(View.GONE);
                    holder.ll1.setVisibility(View.VISIBLE);
                    // For two or three pictures only the first row is used; iv3 is hidden first
                    // and shown again only when a third picture exists, so two pictures fill iv1
                    // and iv2 and leave iv3 gone.
                    if (mData.getNewsInfo().getPicUri().size() <= 3) {
                        holder.ll12.setVisibility(View.GONE);
                        holder.iv3.setVisibility(View.GONE);
                        for (int i = 0; i < mData.getNewsInfo().getPicUri().size(); i++) {
                            String pic = mData.getNewsInfo().getPicUri().get(i);
                            if (i == 0) {
                                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + pic, holder.iv1);
                            } else if (i == 1) {
                                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + pic, holder.iv2);
                            } else if (i == 2) {
                                holder.iv3.setVisibility(View.VISIBLE);
                                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + pic, holder.iv3);
                            }
                        }
                    } else {
                        // Four is handled above, so this branch means five or more; with five
                        // pictures iv1 to iv5 are loaded and iv6 stays gone, and any picture past
                        // the sixth is not drawn.
                        holder.ll12.setVisibility(View.VISIBLE);
                        holder.iv6.setVisibility(View.GONE);
                        final ArrayList<String> urls = new ArrayList<String>();
                        for (String pic : mData.getNewsInfo().getPicUri()) {
                            urls.add(AppConfig.SERVER_RESOURCE_URL + pic);
                        }
                        for (int i = 0; i < mData.getNewsInfo().getPicUri().size(); i++) {
                            String pic = mData.getNewsInfo().getPicUri().get(i);
                            if (i == 0) {
                                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + pic, holder.iv1);
                            } else if (i == 1) {
                                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + pic, holder.iv2);
                            } else if (i == 2) {
                                holder.iv3.setVisibility(View.VISIBLE);
                                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + pic, holder.iv3);
                            } else if (i == 3) {
                                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + pic, holder.iv4);
                            } else if (i == 4) {
                                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + pic, holder.iv5);
                            } else if (i == 5) {
                                holder.iv6.setVisibility(View.VISIBLE);
                                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + pic, holder.iv6);
                            }
                        }
                    }
                }
                // These listeners are attached for every multi-picture case, including the
                // four-picture grid where ll1 is hidden; each index matches the picture's position
                // in the urls list.
                final ArrayList<String> urls = new ArrayList<String>();
                for (String pic : mData.getNewsInfo().getPicUri()) {
                    urls.add(AppConfig.SERVER_RESOURCE_URL + pic);
                }
                holder.iv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //查看大图
                        getSmallImage(urls, 0);
                    }
                });
                holder.iv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //查看大图
                        getSmallImage(urls, 1);
                    }
                });
                holder.iv3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //查看大图
                        getSmallImage(urls, 2);
                    }
                });
                holder.iv4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //查看大图
                        getSmallImage(urls, 3);
                    }
                });
                holder.iv5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //查看大图
                        getSmallImage(urls, 4);
                    }
                });
                holder.iv6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //查看大图
                        getSmallImage(urls, 5);
                    }
                });
            } else { //一张
                // Only one picture here: the image shown comes from picUri, while the list handed
                // to the zoom screen comes from bigPicUri.
                holder.ll1.setVisibility(View.GONE);
                holder.ll2.setVisibility(View.GONE);
                holder.bigPic.setVisibility(View.VISIBLE);
                final ArrayList<String> urls = new ArrayList<String>();
                for (String pic : mData.getNewsInfo().getBigPicUri()) {
                    urls.add(AppConfig.SERVER_RESOURCE_URL + pic);
                }
                // When the news type is 9 the picture is disabled, so taps do nothing; the other
                // branch re-enables it because holders are recycled across entries.
                if (mData.getNewsType() == 9) {
                    holder.bigPic.setEnabled(false);
                } else {
                    holder.bigPic.setEnabled(true);
                    holder.bigPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //查看大图
                            getSmallImage(urls, 0);
                        }
                    });
                }
                for (int i = 0; i < mData.getNewsInfo().getPicUri().size(); i++) {
                    ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + mData.getNewsInfo().getPicUri().get(0), holder.bigPic);
                }
            }
        } else {
            //横向布局
            holder.llHor.setVisibility(View.VISIBLE);
            holder.llVer.setVisibility(View.GONE);

            // The live badge is set both ways so a recycled row does not keep the badge from an
            // earlier entry.
            if (mData.getNewsInfo().getExt2() == 14) {
                holder.iv_shop_live.setVisibility(View.VISIBLE);
            } else {
                holder.iv_shop_live.setVisibility(View.GONE);
            }
            // Thumbnail and title are set only when picUri is non-null; an empty list falls back
            // to the default drawable.
            if (mData.getNewsInfo().getPicUri() != null) {
                if (mData.getNewsInfo().getPicUri().isEmpty())
                    holder.imgLeftDrawable.setImageResource(R.drawable.common_default_pic);
                else
                    ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + mData.getNewsInfo().getPicUri().get(0), holder.imgLeftDrawable);
                holder.tvRightText.setText(CustomHtml.fromHtml(mData.getNewsInfo().getTitle()));
            }
        }
        // The listener reports the data index captured at bind time, not the adapter position, and
        // does nothing until setOnItemClickListener has been called.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(realPosition);
                }
            }
        });

    }

    /**
     * Builds an ARouter postcard for the zoom route, passes the URL list as "urls" and the
     * starting index as "position", then navigates without a context argument.
     */
    private void getSmallImage(ArrayList<String> urls, int position) {
        Postcard postcard = ARouter.getInstance().build("/g01/01/ImageZoomActivity");
        postcard.withStringArrayList("urls", urls);
        postcard.withInt("position", position);
        postcard.navigation();
    }
}
