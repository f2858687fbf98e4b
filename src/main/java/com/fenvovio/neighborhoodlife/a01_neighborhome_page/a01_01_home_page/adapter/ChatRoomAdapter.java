/*
 * Adapter for a horizontal strip of chat-group cards, each about 1/3.5 of the screen width,
 * showing the group name, a card color, a heat badge and a row of member avatars. A card whose
 * group id is the literal "更多内容" switches to a "more" layout instead of the heat badge. Each bind
 * builds a fresh ChatImageAdapter for the avatar row, whose items overlap through a negative left
 * offset. Clicks go to an optional listener with the position and group id, filtered by
 * NoDoubleClickListener.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean.ChatRoomNewBean;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomAdapter extends RecyclerView.Adapter<ChatRoomAdapter.ChatRoomViewHolder> {

    private List<ChatRoomNewBean.CircleListBean> mData = new ArrayList<>();
    private OnItemClickListener mItemClickListener; //点击事件
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds only the adapter made in the latest bind; each card's avatar row keeps its own
     * instance, so this field does not track any particular card.
     */
    private ChatImageAdapter chatImageAdapter;

    public ChatRoomAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 动态设置背景色
     * @param view
     * @param colorStr
     */
    public void changedViewShape(TextView view, String colorStr) {
        // mutate() gives this view its own drawable state, so recoloring one badge does not
        // recolor others sharing the same background resource. The background must be a
        // GradientDrawable and colorStr a string Color.parseColor accepts, such as #RRGGBB;
        // otherwise this throws.
        GradientDrawable myGrad = (GradientDrawable) view.getBackground().mutate();
        myGrad.setColor(Color.parseColor(colorStr));
    }

    public void clearData(){
        // Empties the current list, which after setData is the caller's own list.
        mData.clear();
        notifyDataSetChanged();
    }

    public List<ChatRoomNewBean.CircleListBean> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<ChatRoomNewBean.CircleListBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String id);
    }

    public void setOnItemClickListener(ChatRoomAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void onBindViewHolder(final ChatRoomViewHolder holder, final int position) {
        final ChatRoomNewBean.CircleListBean circleListBean = mData.get(position);

        holder.tv_chat_name.setText(circleListBean.getGroupName());
        // bgColor must parse with Color.parseColor; null or a malformed value throws during bind.
        holder.rv_card.setCardBackgroundColor(Color.parseColor(circleListBean.getBgColor()));

        // Each branch sets both rl_chat and ll_caht_more visibility and the text color, because a
        // reused holder may still show the other kind of card.
        if ("更多内容".equals(circleListBean.getGroupId())) {
            holder.tv_chat_name.setTextColor(Color.parseColor("#666666"));
            holder.rl_chat.setVisibility(View.GONE);
            holder.ll_caht_more.setVisibility(View.VISIBLE);
        } else {
            holder.tv_chat_name.setTextColor(Color.parseColor("#333333"));
            holder.rl_chat.setVisibility(View.VISIBLE);
            holder.ll_caht_more.setVisibility(View.GONE);
            changedViewShape(holder.tv_msg_num, circleListBean.getHotColor());

            // Heat is capped for display: 1200 shows "999热度", 42 shows "42热度".
            if(circleListBean.getHotNum()>=999){
                holder.tv_msg_num.setText("999热度");
            }else {
                holder.tv_msg_num.setText(circleListBean.getHotNum() + "热度");
            }

        }

        // Holders are reused, so a card with no avatars clears whatever adapter the previous bound
        // item left on its strip.
        if (circleListBean.getJoinPicList() != null && !circleListBean.getJoinPicList().isEmpty()) {
            // A new child adapter per bind, so the avatar row shows only this item's list.
            chatImageAdapter = new ChatImageAdapter(context);

            holder.rv_image_head.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            holder.rv_image_head.setAdapter(chatImageAdapter);

            // Adds the overlap decoration only when the row has none or slot 0 holds null. Without
            // this check each rebind of a reused holder would add another decoration, and since
            // offsets from all decorations add up, the avatars would shift further left each time.
            if (holder.rv_image_head.getItemDecorationCount() > 0) {
                if (holder.rv_image_head.getItemDecorationAt(0) == null) {
                    holder.rv_image_head.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            if (parent.getChildAdapterPosition(view) != 0) {
                                // Pulls every avatar except the first 20 px left over its
                                // neighbor; with three avatars, the second and third each overlap
                                // the one before by 20 px.
                                outRect.left = -20;
                            }
                        }
                    });
                }
            } else {
                holder.rv_image_head.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        if (parent.getChildAdapterPosition(view) != 0) {
                            outRect.left = -20;
                        }
                    }
                });
            }

            // Data is set after the adapter is attached, so setData's notifyDataSetChanged
            // refreshes the visible row.
            chatImageAdapter.setData(circleListBean.getJoinPicList());
        } else {
            holder.rv_image_head.setAdapter(null);
        }

        // The listener captures this bind's position and group id and replaces the previous one,
        // so a reused holder reports its current item.
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(view, position, circleListBean.getGroupId());
                }
            }
        });
    }

    @Override
    public ChatRoomAdapter.ChatRoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_a01_01_item_layout, parent, false);
        // Card width is (screen width − 7dp) / 3.5, so three and a half cards fit on screen; e.g.
        // 1080 px at 3x density gives (1080 − 21) / 3.5 = 302.57, cast down to 302 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) ((context.getResources().getDisplayMetrics().widthPixels -
                ScreenUtils.dip2px(context, 7)) / 3.5f), ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        return new ChatRoomViewHolder(view);
    }

    public class ChatRoomViewHolder extends RecyclerView.ViewHolder {

        CardView rv_card;
        TextView tv_chat_name;
        TextView tv_msg_num;
        RecyclerView rv_image_head;
        LinearLayout ll_caht_more;
        RelativeLayout rl_chat;

        public ChatRoomViewHolder(View itemView) {
            super(itemView);
            rv_card = (CardView) itemView.findViewById(R.id.rv_card);
            tv_chat_name = (TextView) itemView.findViewById(R.id.tv_chat_name);
            tv_msg_num = (TextView) itemView.findViewById(R.id.tv_msg_num);
            rv_image_head = (RecyclerView) itemView.findViewById(R.id.rv_image_head);
            ll_caht_more = (LinearLayout) itemView.findViewById(R.id.ll_caht_more);
            rl_chat = (RelativeLayout) itemView.findViewById(R.id.rl_chat);

        }
    }
}
