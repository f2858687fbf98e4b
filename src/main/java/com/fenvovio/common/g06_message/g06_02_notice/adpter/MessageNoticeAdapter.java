/*
 * A RecyclerView adapter that renders a list of notice items into one row layout, where each
 * item's integer type picks which parts of the row are shown and what the status label and image
 * display. Callers fill the single backing list through setData, addData or clearData, and each of
 * these mutates the list in place and then triggers a full refresh. onBindViewHolder reads the
 * item at the bound position, sets the row's views, and attaches three click handlers. Those
 * handlers forward the position and item identifiers to the optional item and button listeners
 * registered through the two setters. The item's isDispose value separately drives the state of
 * the ignore and agree buttons.
 */
package com.fenvovio.common.g06_message.g06_02_notice.adpter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.widget.AutoTextView;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.baselibrary.widget.groupview.GroupView;
import com.fenvovio.common.g06_message.g06_02_notice.bean.MessageNoticeBean;
import com.fenvovio.im.util.message.IDevoteMessageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Marked deprecated, yet fully working: it keeps the backing list and two optional callbacks, and
 * all per-row rendering happens in onBindViewHolder.
 */
@Deprecated
public class MessageNoticeAdapter extends RecyclerView.Adapter<MessageNoticeAdapter.MessageNoticeViewHolder> {

    /**
     * Kept so onBindViewHolder can fetch the right-arrow drawable for status labels; the inflater
     * is built from this same context in the constructor.
     */
    private Context context;
    /**
     * Created once and only ever mutated in place with clear and addAll, never reassigned, so
     * getData hands out this live list; edits made through that reference reach the screen only
     * after one of the methods here calls notifyDataSetChanged.
     */
    private List<MessageNoticeBean.InformListBean> mData = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Stays null until setOnItemClickListener is called; the row click handler checks for null, so
     * rows can be bound with no listener registered.
     */
    private OnItemClickListener mItemClickListener;
    /**
     * Stays null until setOnBtnClickListener is called; both button handlers check for null before
     * forwarding.
     */
    private OnBtnClickListener mBtnClickListener;

    public MessageNoticeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends after the existing items and then rebinds every row, not just the new range; passing
     * a null list makes ArrayList.addAll throw NullPointerException.
     */
    public void addData(List<MessageNoticeBean.InformListBean> data) {
        if (mData != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list and refreshes, so getItemCount becomes 0 and no rows are bound.
     */
    public void clearData(){
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy, so the caller shares it with the adapter.
     */
    public List<MessageNoticeBean.InformListBean> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        // mData is initialized at declaration and never set to null here, so in practice this
        // returns the list size.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Replaces the contents by clearing and then copying; because the clear runs first, passing
     * the list returned by getData empties the adapter, since it copies the already cleared list.
     */
    public void setData(List<MessageNoticeBean.InformListBean> informList) {
        mData.clear();
        mData.addAll(informList);
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier button listener; passing null stops forwarding of ignore/agree clicks.
     */
    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.mBtnClickListener = listener;
    }

    /**
     * Replaces any earlier row listener; passing null stops forwarding of row clicks.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Both callbacks receive the item's informId, type and isDispose, read from the item at click
     * time rather than at bind time.
     */
    public interface OnBtnClickListener {
        void onBtnOffClick(View view, int position, String informId, int type, int isDispose);

        void onBtnOnClick(View view, int position, String informId, int type, int isDispose);
    }

    /**
     * Called with the item's fromId, informId and type when an enabled row is tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, String fromId, String informId, int type);
    }

    @Override
    public void onBindViewHolder(MessageNoticeViewHolder holder, final int position) {
        // Skips binding when the list is empty; RecyclerView only asks for positions below
        // getItemCount, so this is mainly a guard.
        if (mData.size() > 0) {
            final MessageNoticeBean.InformListBean informListBean = mData.get(position);
            // An isRead of 0 shows the unread dot, and any other value hides it; type 14 reuses
            // the same value for its status text.
            int isRead = informListBean.getIsRead();
            if (isRead == 0) {
                holder.tv_red_circle.setVisibility(View.VISIBLE);
            } else {
                holder.tv_red_circle.setVisibility(View.GONE);
            }
            holder.tv_message_title.setText(informListBean.getTitle());
            holder.tv_message_content.setText(informListBean.getText());
            // The item's time goes through Long.valueOf and is then formatted by
            // DateFormatUtil.parse before display.
            String time = DateFormatUtil.parse(Long.valueOf(informListBean.getTime()));
            // Builds "<formatted time>   来自<fromName>" ("from" the sender), with three spaces
            // before the prefix.
            holder.tv_time.setText(time + "   来自" + informListBean.getFromName());
            int type = informListBean.getType();
            // Reset to enabled on every bind, since types 15 and 21 disable the row and a recycled
            // holder would otherwise stay disabled.
            holder.itemView.setEnabled(true);
            // Types 1 and 2 render the same way: a "查看详情" ("view details") label with a right
            // arrow, no nickname, button or group sections, and a fixed local icon.
            if (type == 1) {
                holder.tv_status.setVisibility(View.VISIBLE);
                // The arrow goes in the end (right) drawable slot at its intrinsic size, with 6 px
                // between it and the text.
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.common_arrows_r);
                holder.tv_status.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                holder.tv_status.setCompoundDrawablePadding(6);
                holder.tv_status.setText("查看详情");

                holder.ll_nickname.setVisibility(View.GONE);
                holder.ll_btn.setVisibility(View.GONE);
                holder.group_view.setVisibility(View.GONE);
                holder.iv_message.setVisibility(View.VISIBLE);
                holder.iv_message.setImageResource(R.drawable.common_icon_wenwen_big);

            } else if (type == 2) {
                holder.tv_status.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.common_arrows_r);
                holder.tv_status.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                holder.tv_status.setCompoundDrawablePadding(6);
                holder.tv_status.setText("查看详情");

                holder.ll_nickname.setVisibility(View.GONE);
                holder.ll_btn.setVisibility(View.GONE);
                holder.group_view.setVisibility(View.GONE);
                holder.iv_message.setVisibility(View.VISIBLE);
                holder.iv_message.setImageResource(R.drawable.common_icon_wenwen_big);
            } else if (type == 3) {
                holder.tv_status.setVisibility(View.GONE);

                holder.ll_nickname.setVisibility(View.GONE);
                holder.ll_btn.setVisibility(View.GONE);
                holder.group_view.setVisibility(View.GONE);
                holder.iv_message.setVisibility(View.VISIBLE);
                // The image path is SERVER_RESOURCE_URL with picuri appended and no separator
                // added, so picuri "img/1.png" is loaded as the prefix followed directly by
                // "img/1.png".
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + informListBean.getPicuri(), holder.iv_message);
            } else if (type == 4) {
                holder.tv_status.setVisibility(View.GONE);

                holder.ll_nickname.setVisibility(View.GONE);
                holder.ll_btn.setVisibility(View.GONE);
                holder.group_view.setVisibility(View.GONE);
                holder.iv_message.setVisibility(View.VISIBLE);
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + informListBean.getPicuri(), holder.iv_message);
            } else if (type == 5) {
                holder.tv_status.setVisibility(View.GONE);

                holder.ll_nickname.setVisibility(View.GONE);
                holder.ll_btn.setVisibility(View.GONE);
                holder.group_view.setVisibility(View.GONE);
                holder.iv_message.setVisibility(View.VISIBLE);
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + informListBean.getPicuri(), holder.iv_message);
            } else if (type == 6) {
                holder.tv_status.setVisibility(View.GONE);

                holder.ll_nickname.setVisibility(View.GONE);
                holder.ll_btn.setVisibility(View.GONE);
                holder.group_view.setVisibility(View.GONE);
                holder.iv_message.setVisibility(View.VISIBLE);
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + informListBean.getPicuri(), holder.iv_message);
            } else if (type == 7) {
                holder.tv_status.setVisibility(View.GONE);

                holder.ll_nickname.setVisibility(View.GONE);
                holder.ll_btn.setVisibility(View.GONE);
                holder.group_view.setVisibility(View.GONE);
                holder.iv_message.setVisibility(View.VISIBLE);
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + informListBean.getPicuri(), holder.iv_message);
            } else if (type == 8) {
                holder.tv_status.setVisibility(View.GONE);

                holder.ll_nickname.setVisibility(View.GONE);
                holder.ll_btn.setVisibility(View.GONE);
                holder.group_view.setVisibility(View.GONE);
                holder.iv_message.setVisibility(View.VISIBLE);
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + informListBean.getPicuri(), holder.iv_message);
            } else if (type == 9) {
                holder.tv_status.setVisibility(View.GONE);

                holder.ll_nickname.setVisibility(View.GONE);
                holder.ll_btn.setVisibility(View.GONE);
                holder.group_view.setVisibility(View.GONE);
                holder.iv_message.setVisibility(View.VISIBLE);
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + informListBean.getPicuri(), holder.iv_message);
            } else if (type == 10) {
                holder.tv_status.setVisibility(View.GONE);

                holder.ll_nickname.setVisibility(View.GONE);
                holder.ll_btn.setVisibility(View.GONE);
                holder.group_view.setVisibility(View.GONE);
                holder.iv_message.setVisibility(View.VISIBLE);
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + informListBean.getPicuri(), holder.iv_message);
            } else if (type == 11) {
                holder.tv_status.setVisibility(View.GONE);

                holder.ll_nickname.setVisibility(View.GONE);
                holder.ll_btn.setVisibility(View.GONE);
                holder.group_view.setVisibility(View.GONE);
                holder.iv_message.setVisibility(View.VISIBLE);
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + informListBean.getPicuri(), holder.iv_message);
            } else if (type == 12) {
                holder.tv_status.setVisibility(View.GONE);

                holder.ll_nickname.setVisibility(View.GONE);
                holder.ll_btn.setVisibility(View.GONE);
                holder.group_view.setVisibility(View.GONE);
                holder.iv_message.setVisibility(View.VISIBLE);
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + informListBean.getPicuri(), holder.iv_message);
            } else if (type == 13) {
                holder.tv_status.setVisibility(View.GONE);

                holder.ll_nickname.setVisibility(View.GONE);
                holder.ll_btn.setVisibility(View.GONE);
                holder.group_view.setVisibility(View.GONE);
                holder.iv_message.setVisibility(View.VISIBLE);
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + informListBean.getPicuri(), holder.iv_message);
            } else if (type == 14) {
                // Type 14 shows a plain status label: "读取" ("read") while isRead is 0 and "已读"
                // ("already read") otherwise.
                holder.tv_status.setVisibility(View.VISIBLE);
                if (isRead == 0) {
                    // Drawables are cleared explicitly because a recycled holder may still carry
                    // the arrow set by another type.
                    holder.tv_status.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    holder.tv_status.setCompoundDrawablePadding(6);
                    holder.tv_status.setText("读取");
                } else {
                    holder.tv_status.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    holder.tv_status.setCompoundDrawablePadding(6);
                    holder.tv_status.setText("已读");
                }

                holder.ll_nickname.setVisibility(View.GONE);
                holder.ll_btn.setVisibility(View.GONE);
                holder.group_view.setVisibility(View.GONE);
                holder.iv_message.setVisibility(View.VISIBLE);
                // Type 14 always shows the fixed local flower icon instead of a server image.
                holder.iv_message.setImageResource(R.drawable.common_ic_flower_one);

            } else if (type == 15) {
                // Type 15 shows the nickname and button rows: the avatar comes from ext2, the
                // nickname from ext1, and the main image from picuri, each with the server prefix.
                holder.tv_status.setVisibility(View.GONE);

                holder.ll_nickname.setVisibility(View.VISIBLE);
                holder.ll_btn.setVisibility(View.VISIBLE);
                holder.group_view.setVisibility(View.GONE);
                holder.iv_message.setVisibility(View.VISIBLE);

                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + informListBean.getExt2(), holder.iv_head);
                holder.tv_nickname.setText(informListBean.getExt1());
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + informListBean.getPicuri(), holder.iv_message);

                // A disabled view does not perform clicks, so for type 15 the row listener never
                // fires and only the ignore/agree buttons respond.
                holder.itemView.setEnabled(false);
            } else if (type == 16) {
                // Types 16 through 20 match types 1 and 2, except that the image is loaded from
                // picuri on the server instead of a local icon.
                holder.tv_status.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.common_arrows_r);
                holder.tv_status.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                holder.tv_status.setCompoundDrawablePadding(6);
                holder.tv_status.setText("查看详情");

                holder.ll_nickname.setVisibility(View.GONE);
                holder.ll_btn.setVisibility(View.GONE);
                holder.group_view.setVisibility(View.GONE);
                holder.iv_message.setVisibility(View.VISIBLE);
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + informListBean.getPicuri(), holder.iv_message);
            } else if (type == 17) {
                holder.tv_status.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.common_arrows_r);
                holder.tv_status.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                holder.tv_status.setCompoundDrawablePadding(6);
                holder.tv_status.setText("查看详情");

                holder.ll_nickname.setVisibility(View.GONE);
                holder.ll_btn.setVisibility(View.GONE);
                holder.group_view.setVisibility(View.GONE);
                holder.iv_message.setVisibility(View.VISIBLE);
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + informListBean.getPicuri(), holder.iv_message);
            } else if (type == 18) {
                holder.tv_status.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.common_arrows_r);
                holder.tv_status.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                holder.tv_status.setCompoundDrawablePadding(6);
                holder.tv_status.setText("查看详情");

                holder.ll_nickname.setVisibility(View.GONE);
                holder.ll_btn.setVisibility(View.GONE);
                holder.group_view.setVisibility(View.GONE);
                holder.iv_message.setVisibility(View.VISIBLE);
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + informListBean.getPicuri(), holder.iv_message);
            } else if (type == 19) {
                holder.tv_status.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.common_arrows_r);
                holder.tv_status.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                holder.tv_status.setCompoundDrawablePadding(6);
                holder.tv_status.setText("查看详情");

                holder.ll_nickname.setVisibility(View.GONE);
                holder.ll_btn.setVisibility(View.GONE);
                holder.group_view.setVisibility(View.GONE);
                holder.iv_message.setVisibility(View.VISIBLE);
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + informListBean.getPicuri(), holder.iv_message);
            } else if (type == 20) {
                holder.tv_status.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.common_arrows_r);
                holder.tv_status.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                holder.tv_status.setCompoundDrawablePadding(6);
                holder.tv_status.setText("查看详情");

                holder.ll_nickname.setVisibility(View.GONE);
                holder.ll_btn.setVisibility(View.GONE);
                holder.group_view.setVisibility(View.GONE);
                holder.iv_message.setVisibility(View.VISIBLE);
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + informListBean.getPicuri(), holder.iv_message);
            } else if (type == 21) {

                // Type 21 shows the nickname, button and group sections and hides the single
                // image, so several images can be shown together.
                holder.tv_status.setVisibility(View.GONE);

                holder.ll_nickname.setVisibility(View.VISIBLE);
                holder.ll_btn.setVisibility(View.VISIBLE);
                holder.group_view.setVisibility(View.VISIBLE);
                holder.iv_message.setVisibility(View.GONE);

                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + informListBean.getExt2(), holder.iv_head);
                holder.tv_nickname.setText(informListBean.getExt1());
                // picuri holds a comma-separated list, for example "a.png,b.png" becomes two
                // entries; String.split drops trailing empty strings, so "a.png," yields one
                // entry, while an empty picuri yields one empty entry.
                String[] split = informListBean.getPicuri().split(",");
                List<String> images = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    images.add(split[i]);
                }
                // The copied list is handed to the group view with the GROUP layout type.
                holder.group_view.setImages(images, IDevoteMessageContent.Type.GROUP);

                // As with type 15, disabling the row leaves the ignore/agree buttons as the only
                // active controls.
                holder.itemView.setEnabled(false);

            } else if (type == 22) {
                // Type 22 shows a "进入群聊" ("enter group chat") label with the arrow, plus the group
                // image grid.
                holder.tv_status.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.common_arrows_r);
                holder.tv_status.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                holder.tv_status.setCompoundDrawablePadding(6);
                holder.tv_status.setText("进入群聊");

                holder.ll_nickname.setVisibility(View.GONE);
                holder.ll_btn.setVisibility(View.GONE);
                holder.group_view.setVisibility(View.VISIBLE);
                holder.iv_message.setVisibility(View.GONE);
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + informListBean.getExt2(), holder.iv_message);
                // Same comma split as type 21, producing the images for the group grid.
                String[] split = informListBean.getPicuri().split(",");
                List<String> images = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    images.add(split[i]);
                }
                holder.group_view.setImages(images, IDevoteMessageContent.Type.GROUP);

            } else if (type == 23) {
                // Type 23 renders like types 16 through 20.
                holder.tv_status.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.common_arrows_r);
                holder.tv_status.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                holder.tv_status.setCompoundDrawablePadding(6);
                holder.tv_status.setText("查看详情");

                holder.ll_nickname.setVisibility(View.GONE);
                holder.ll_btn.setVisibility(View.GONE);
                holder.group_view.setVisibility(View.GONE);
                holder.iv_message.setVisibility(View.VISIBLE);
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + informListBean.getPicuri(), holder.iv_message);
            }

            // isDispose drives the ignore/agree pair: -1 shows both, active; 0 shows only "已忽略"
            // ("ignored"), disabled; 1 shows only "已同意" ("agreed"), disabled. The buttons are on
            // screen only where ll_btn is visible, that is for types 15 and 21.
            int isDispose = informListBean.getIsDispose();
            if (isDispose == -1) {
                holder.tv_off.setVisibility(View.VISIBLE);
                holder.tv_on.setVisibility(View.VISIBLE);
                holder.tv_off.setText("忽略");
                holder.tv_on.setText("同意");
                // Re-enabled here because the 0 and 1 branches disable a button, and a recycled
                // holder would keep it disabled.
                holder.tv_off.setEnabled(true);
                holder.tv_on.setEnabled(true);
            } else if (isDispose == 0) {
                holder.tv_off.setVisibility(View.VISIBLE);
                holder.tv_on.setVisibility(View.GONE);
                holder.tv_off.setText("已忽略");
                holder.tv_off.setEnabled(false);
            } else if (isDispose == 1) {
                holder.tv_on.setVisibility(View.VISIBLE);
                holder.tv_off.setVisibility(View.GONE);
                holder.tv_on.setText("已同意");
                holder.tv_on.setEnabled(false);
            }

            // The bound position and item are captured in the handler when it is created, while
            // fromId, informId and type are read from that item when the click happens.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null)
                        mItemClickListener.onItemClick(v, position, informListBean.getFromId(), informListBean.getInformId(), informListBean.getType());
                }
            });

            // A button disabled by the isDispose handling above does not fire this handler, so
            // "ignored" and "agreed" labels do not call back.
            holder.tv_off.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBtnClickListener != null)
                        mBtnClickListener.onBtnOffClick(v, position, informListBean.getInformId(), informListBean.getType(), informListBean.getIsDispose());
                }
            });

            // Mirrors the ignore handler, but calls onBtnOnClick for the agree button.
            holder.tv_on.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBtnClickListener != null)
                        mBtnClickListener.onBtnOnClick(v, position, informListBean.getInformId(), informListBean.getType(), informListBean.getIsDispose());
                }
            });
        }
    }

    @Override
    public MessageNoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_g06_02_message_notice, parent, false);
        return new MessageNoticeViewHolder(view);
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to the adapter; view lookups run
     * once per holder instead of on every bind.
     */
    public class MessageNoticeViewHolder extends RecyclerView.ViewHolder {

        TextView tv_red_circle;
        TextView tv_message_title;
        TextView tv_status;
        LinearLayout ll_nickname;
        CircleImageView iv_head;
        TextView tv_nickname;
        AutoTextView tv_message_content;
        TextView tv_time;
        ImageView iv_message;
        GroupView group_view;
        LinearLayout ll_btn;
        TextView tv_off;
        TextView tv_on;


        /**
         * Finds every child view once. The ids must exist in item_g06_02_message_notice, and each
         * cast must match the declared view class, or construction fails.
         */
        public MessageNoticeViewHolder(View itemView) {
            super(itemView);
            tv_red_circle = (TextView) itemView.findViewById(R.id.tv_red_circle);
            tv_message_title = (TextView) itemView.findViewById(R.id.tv_message_title);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            ll_nickname = (LinearLayout) itemView.findViewById(R.id.ll_nickname);
            iv_head = (CircleImageView) itemView.findViewById(R.id.iv_head);
            tv_nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            tv_message_content = (AutoTextView) itemView.findViewById(R.id.tv_message_content);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            iv_message = (ImageView) itemView.findViewById(R.id.iv_message);
            // No cast is written here: the generic findViewById infers GroupView from the field's
            // type.
            group_view =  itemView.findViewById(R.id.group_view);
            ll_btn = (LinearLayout) itemView.findViewById(R.id.ll_btn);
            tv_off = (TextView) itemView.findViewById(R.id.tv_off);
            tv_on = (TextView) itemView.findViewById(R.id.tv_on);
        }
    }
}
