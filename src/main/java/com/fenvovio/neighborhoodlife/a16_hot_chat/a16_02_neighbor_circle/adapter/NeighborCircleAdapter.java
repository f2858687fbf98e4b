/*
 * Shows a feed of neighbourhood circle posts in a RecyclerView, picking one of three row layouts
 * for each post. getItemViewType maps each post's showType to a view type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder dispatches by holder class to bindLive,
 * bindThree or bindOne. All three binders fill the title, the formatted creation time and a source
 * label. They load pictures by prefixing AppConfig.SERVER_RESOURCE_URL to the stored path and
 * route clicks through ARouter with the post's topicId. Every callback reads mData, so rows should
 * be changed through setData, addData or clearData, which notify the view.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_02_neighbor_circle.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.widget.AutoTextView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_02_neighbor_circle.bean.NeighborTopicBean;

import java.util.ArrayList;
import java.util.List;

public class NeighborCircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "NeighborCircleAdapter";

    private Context context;
    private LayoutInflater inflater;
    /**
     * Backing list for every adapter callback; getData hands out this same instance, so edits made
     * through it need a manual notify.
     */
    private List<NeighborTopicBean.PostListBean> mData = new ArrayList<>();
    /**
     * These three values double as RecyclerView view type ids, and ONE_PIC_TYPE is also the
     * fallback for any unrecognised showType.
     */
    private final int ONE_PIC_TYPE = 2;
    private final int THREE_PIC_TYPE = 3;
    private final int LIVE_PIC_TYPE = 1;

    public NeighborCircleAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Appends to the current rows, for example a next page, while setData replaces them; a null
     * list throws from addAll.
     */
    public void addData(List<NeighborTopicBean.PostListBean> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        this.mData.clear();
        notifyDataSetChanged();
    }

    public List<NeighborTopicBean.PostListBean> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // showType 1 gives the live layout and 3 the three-picture layout; any other value, such
        // as 0 or 2, falls back to the single-picture layout.
        NeighborTopicBean.PostListBean autoLoadBean = mData.get(position);
        int showType = autoLoadBean.getShowType();
        if (showType == 1) {
            return LIVE_PIC_TYPE;
        } else if (showType == THREE_PIC_TYPE) {
            return THREE_PIC_TYPE;
        } else {
            return ONE_PIC_TYPE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NeighborTopicBean.PostListBean bean = mData.get(position);
        // Dispatch goes by holder class rather than view type; each holder class is created for
        // exactly one view type, so the branches line up with getItemViewType.
        if (holder instanceof LiveViewHolder) {
            bindLive((LiveViewHolder) holder, bean);
        } else if (holder instanceof ThreeViewHolder) {
            bindThree((ThreeViewHolder) holder, bean);
        } else if (holder instanceof OneViewHolder) {
            bindOne((OneViewHolder) holder, bean);
        } else {
            Log.d(TAG, "no this holder in NeighborCircleAdapter");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        if (position == LIVE_PIC_TYPE) {
            View view = inflater.inflate(R.layout.neighborhoodlife_item_a16_02_live, viewGroup, false);
            return new LiveViewHolder(view);
        } else if (position == THREE_PIC_TYPE) {
            View view = inflater.inflate(R.layout.neighborhoodlife_item_a16_02_three_pic, viewGroup, false);
            return new ThreeViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.neighborhoodlife_item_a16_02_one_pic, viewGroup, false);
            return new OneViewHolder(view);

        }

    }

    public void setData(List<NeighborTopicBean.PostListBean> list) {
        // Clearing comes first, so passing the very list that getData returns would leave the
        // adapter empty.
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public class OneViewHolder extends RecyclerView.ViewHolder {
        TextView tv_one_from_time, tv_from_one_name;
        AutoTextView tv_one_title;
        ImageView iv_topic;

        public OneViewHolder(View view) {
            super(view);
            tv_one_title = view.findViewById(R.id.tv_one_title);
            tv_one_from_time = view.findViewById(R.id.tv_one_from_time);
            tv_from_one_name = view.findViewById(R.id.tv_from_one_name);
            iv_topic = view.findViewById(R.id.iv_topic);
        }
    }

    private void bindOne(OneViewHolder holder, final NeighborTopicBean.PostListBean item) {
        holder.tv_one_title.setText(item.getTitle());
        // getCreateTime is converted with Long.valueOf and formatted by DateFormatUtil.parse, and
        // the source text gets a fixed prefix.
        holder.tv_one_from_time.setText(DateFormatUtil.parse(Long.valueOf(item.getCreateTime())));
        holder.tv_from_one_name.setText("来自  " + item.getSrcText());
        // Only the first picture is shown; a null or empty list uses the bundled topic drawable,
        // which also replaces any image left over from a recycled row.
        if (item.getPicList() != null && item.getPicList().size() > 0) {
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + item.getPicList().get(0), holder.iv_topic);
        } else {
            holder.iv_topic.setImageResource(R.drawable.neighborhoodlife_circle_topic_post);
        }
        // The listener is set again on every bind so that it captures the current item's topicId
        // and not one from an earlier binding of this holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Postcard postcard = ARouter.getInstance().build("/a16/06/topic_details_activity");
                postcard.withString("topicId", item.getTopicId());
                postcard.navigation();
            }
        });
    }

    public class ThreeViewHolder extends RecyclerView.ViewHolder {
        AutoTextView tv_three_pic_title;
        RecyclerView rv_post_image;
        TextView tv_from_three_time, tv_from_three_name;

        public ThreeViewHolder(View view) {
            super(view);
            tv_three_pic_title = view.findViewById(R.id.tv_three_pic_title);
            rv_post_image = view.findViewById(R.id.rv_post_image);
            tv_from_three_time = view.findViewById(R.id.tv_from_three_time);
            tv_from_three_name = view.findViewById(R.id.tv_from_three_name);
        }
    }

    private void bindThree(final ThreeViewHolder holder, final NeighborTopicBean.PostListBean item) {
        holder.tv_three_pic_title.setText(item.getTitle());
        holder.tv_from_three_time.setText(DateFormatUtil.parse(Long.valueOf(item.getCreateTime())));
        holder.tv_from_three_name.setText("来自  " + item.getSrcText());
        // Each bind builds a fresh list and hands it to a fresh ThreeImageAdapter, so rows never
        // share image data.
        List<String> dataList = new ArrayList<>();
        // With fewer than three pictures the inner grid is emptied, so a recycled holder does not
        // keep showing the previous post's images.
        if (item.getPicList() != null && item.getPicList().size() >= 3) {
            if (dataList.size() > 0) {
                dataList.clear();
            }
            // Exactly the first three paths are taken, and any pictures beyond the third are not
            // shown.
            for (int i = 0; i < 3; i++) {
                dataList.add(item.getPicList().get(i));
            }
            ThreeImageAdapter mThreeImageAdapter = new ThreeImageAdapter(context);
            // Three columns put all three images on a single row.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            holder.rv_post_image.setLayoutManager(layoutManager);
            holder.rv_post_image.setAdapter(mThreeImageAdapter);
            // A spacing decoration is added only when the grid has none yet or its first slot
            // reports null, so rebinding a recycled holder does not stack the offsets.
            if (holder.rv_post_image.getItemDecorationCount() > 0) {
                if (holder.rv_post_image.getItemDecorationAt(0) == null) {
                    holder.rv_post_image.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            // Every cell except adapter position 0 gets a 5 px left inset, which
                            // leaves gaps between the images while the first one sits flush.
                            int pos = parent.getChildAdapterPosition(view);
                            if (pos != 0) {
                                outRect.left = 5;
                            }
                        }
                    });
                }
            } else {
                holder.rv_post_image.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int pos = parent.getChildAdapterPosition(view);
                        if (pos != 0) {
                            outRect.left = 5;
                        }
                    }
                });
            }
            // The data is set after the adapter is attached, and its notify call then binds the
            // three cells.
            mThreeImageAdapter.setData(dataList);
        } else {
            holder.rv_post_image.setAdapter(null);
        }
        // Pass touches on the image grid through to the item so the whole row stays clickable
        holder.rv_post_image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return holder.itemView.onTouchEvent(event);
            }
        });
        // Uses the same details route as single-picture posts, and taps forwarded from the image
        // grid above can reach this listener too.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Postcard postcard = ARouter.getInstance().build("/a16/06/topic_details_activity");
                postcard.withString("topicId", item.getTopicId());
                postcard.navigation();
            }
        });
    }

    public class LiveViewHolder extends RecyclerView.ViewHolder {
        AutoTextView tv_live_title;
        TextView tv_from_live_time, tv_from_live_name;
        ImageView iv_pic;

        public LiveViewHolder(View view) {
            super(view);
            tv_live_title = view.findViewById(R.id.tv_live_title);
            iv_pic = view.findViewById(R.id.iv_pic);
            tv_from_live_time = view.findViewById(R.id.tv_from_live_time);
            tv_from_live_name = view.findViewById(R.id.tv_from_live_name);
        }
    }

    private void bindLive(LiveViewHolder holder, final NeighborTopicBean.PostListBean item) {
        holder.tv_live_title.setText(item.getTitle());
        holder.tv_from_live_time.setText(DateFormatUtil.parse(Long.valueOf(item.getCreateTime())));
        holder.tv_from_live_name.setText("来自  " + item.getSrcText());
        // As in bindOne, only the first picture is loaded, here falling back to the shared default
        // picture.
        if (item.getPicList() != null && item.getPicList().size() > 0) {
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + item.getPicList().get(0), holder.iv_pic);
        } else {
            holder.iv_pic.setImageResource(R.drawable.common_default_pic);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Live posts open the live route instead of the details route, still keyed by
                // topicId.
                Postcard postcard = ARouter.getInstance().build("/a16/07/topic_live_activity");
                postcard.withString("topicId", item.getTopicId());
                postcard.navigation();
            }
        });
    }
}
