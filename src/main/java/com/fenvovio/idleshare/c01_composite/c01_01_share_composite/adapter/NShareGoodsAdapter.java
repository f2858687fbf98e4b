/*
 * Feeds a RecyclerView of shared goods. Each row shows the poster's avatar, nickname, building
 * tag, rank icon, time, title, formatted daily rent and degree text. Each row also holds a nested
 * three-column picture grid driven by NShareImageAdapter. An optional header sits at position 0
 * and an optional footer at the last position, and both add to the item count, so onBindViewHolder
 * removes the header offset before indexing mData. Every data, header and footer setter calls
 * notifyDataSetChanged, so the whole list rebinds after any change. Clicks on a row or its more
 * icon go to the registered callbacks with the goods id, and a click on the avatar opens that
 * user's personal page.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.RankUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.common.g04_gallery.g04_01_choose_photo.view.GridSpacingItemDecoration;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.ShareBeanList;

import java.util.ArrayList;
import java.util.List;

public class NShareGoodsAdapter extends RecyclerView.Adapter<NShareGoodsAdapter.NShareGoodsViewHolder> {
    /**
     * Holds only goods rows, never the header or footer, so an adapter position must have the
     * header offset removed before it indexes this list.
     */
    private List<ShareBeanList.GoodsListBean> mData = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Optional; when non-null it occupies position 0 and adds one to getItemCount, and the footer
     * field works the same way at the end.
     */
    private View headerView;
    private View footerView;

    public NShareGoodsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends to the current rows instead of replacing them, as when loading another page; setData
     * is the replacing form.
     */
    public void addData(List<ShareBeanList.GoodsListBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        if (mData != null) {
            mData.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * HeadView and FootView
     **/
    public void delFooterView() {
        this.footerView = null;
        notifyDataSetChanged();
    }

    public void delHeaderView() {
        this.headerView = null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 3 goods with both a header and a footer give 5 positions: 0 is the header, 1 to
        // 3 are goods, and 4 is the footer.
        int count = mData.size();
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
            return AppConfig.TYPE_HEADER;
        }
        // The header test runs first. With no goods and both views present, position 0 is still
        // the header and position 1 the footer.
        if (footerView != null && position == getItemCount() - 1) {
            return AppConfig.TYPE_FOOTER;
        }
        return AppConfig.TYPE_NORMAL;
    }

    /**
     * For names of six or more characters, the throwaway TextView's LengthFilter trims the text to
     * its first six characters when setText runs, and "..." is appended. For example, "abcdefgh"
     * becomes "abcdef...", and a name of exactly six characters also gets the suffix; shorter
     * names return unchanged.
     */
    public String getNikeString(String nickname) {
        if (nickname.length() >= 6) {
            TextView textView = new TextView(context);
            textView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            textView.setMaxLines(1);//可以根据需要设置省略的行数
            textView.setEllipsize(TextUtils.TruncateAt.END);//结尾显示...的省略标记
            textView.setText(nickname);
            nickname = (textView.getText() + "...").toString();
        }
        return nickname;
    }

    /**
     * Copies the given rows into the adapter's own list, so later changes to the caller's list are
     * not shown until the next setData or addData.
     */
    public void setData(List<ShareBeanList.GoodsListBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void setOnItemBtnClick(OnItemBtnClick onItemBtnClick) {
        this.onItemBtnClick = onItemBtnClick;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void onBindViewHolder(final NShareGoodsViewHolder holder, final int position) {
        // Header and footer views arrive already built through setHeaderView and setFooterView, so
        // nothing is bound for them here.
        if (getItemViewType(position) != AppConfig.TYPE_NORMAL) {
            return;
        }
        int dataPosition = position;
        if (headerView != null) {
            dataPosition = position - 1;
        }
        final ShareBeanList.GoodsListBean item = mData.get(dataPosition);

        // Read on every bind. With the empty default, the more icon stays visible unless the
        // poster's id is also empty.
        String userId = (String) SpUtils.get("userId", "");

        // A fresh layout manager and a fresh image adapter are set on every bind, so a recycled
        // holder never keeps the previous row's pictures.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        holder.rv_image_list.setLayoutManager(gridLayoutManager);
        // add the spacing decoration only once per RecyclerView
        try {
            // getItemDecorationAt throws IndexOutOfBoundsException while no decoration exists, and
            // that exception is what triggers adding one. Without this check, each rebind of a
            // recycled holder would stack another 5dp of spacing.
            holder.rv_image_list.getItemDecorationAt(0);
        } catch (IndexOutOfBoundsException e) {
            GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, ScreenUtils.dip2px(5f), false);
            holder.rv_image_list.addItemDecoration(decoration);
        }
        NShareImageAdapter mAdapter = new NShareImageAdapter(context);
        holder.rv_image_list.setAdapter(mAdapter);
        mAdapter.setData(item.getPicUris());
        final ShareBeanList.GoodsListBean.UserBean user = item.getUser();
        if (null != user) {
            ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + user.getAvatarUri(), holder.rv_head);
            holder.tv_nickname.setText(item.getUser().getNickName());
            if (!com.alibaba.android.arouter.utils.TextUtils.isEmpty(user.getBuilding())) {
                holder.tv_building_number.setVisibility(View.VISIBLE);
                holder.tv_building_number.setText(user.getBuilding());
                holder.tv_building_number.setBackgroundResource(R.drawable.bg_building_number);
            } else {
                // INVISIBLE keeps the tag's space in the layout, unlike GONE, and the text is
                // cleared so no earlier building shows through.
                holder.tv_building_number.setVisibility(View.INVISIBLE);
                holder.tv_building_number.setText("");
            }
        }
        holder.tv_time.setText(DateFormatUtil.parse(item.getCreateTime()));
        holder.tv_title.setText(item.getGoodsName());
        if (null != user) {
            holder.iv_level.setImageResource(RankUtils.getInstance().getImage(user.getRank()));
            // Hides the more icon on the current user's own posts.
            if (userId.equals(user.getUserId())) {
                holder.iv_more.setVisibility(View.GONE);
            } else {
                holder.iv_more.setVisibility(View.VISIBLE);
            }
        }
        // The formatted amount is split at its decimal point. For "12.50" the currency sign is
        // small, "12" is large, ".50" follows, and then comes a small per-day suffix;
        // CustomHtml.fromHtml renders the markup.
        String money = ConfirmMoneyView.formatMoney(item.getRent());
        String bigRent = "<font>" +
                "<small>¥</small>" +
                "<big>" + money.split("\\.")[0] + "</big>" +
                "." + money.split("\\.")[1] +
                "</font>" +
                "<font>" +
                "<small>/天</small>" +
                "</font>";
        holder.tv_rent_price.setText(CustomHtml.fromHtml(bigRent));
        holder.tv_cs.setText(item.getDegree());

        holder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBtnClick != null) {
                    // Passes the adapter position, which counts the header when one is set, not
                    // the index into mData; the row click below does the same.
                    onItemBtnClick.onItemBtnClick(v, position, item.getGoodsId());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position, item.getGoodsId());
                }
            }
        });
        holder.rv_image_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Forwards touches on the picture grid to the row itself, so tapping the pictures
                // gives the row's pressed state and click instead of being kept by the nested
                // RecyclerView.
                return holder.itemView.onTouchEvent(event);
            }
        });
        holder.rv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the user from the item again when clicked; a null user is skipped the
                // same way binding skips it.
                if (item.getUser() != null) {
                    CommonToPersonalIndexUtils.getInstance().go(item.getUser().getUserId());
                }
            }
        });

    }

    @NonNull
    @Override
    public NShareGoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == AppConfig.TYPE_HEADER) {
            // Reuses the single header or footer view instance. Binding skips these view types, so
            // the holder's lookups by id in those views are never used.
            return new NShareGoodsViewHolder(headerView);
        }
        if (viewType == AppConfig.TYPE_FOOTER) {
            return new NShareGoodsViewHolder(footerView);
        } else {
            View view = inflater.inflate(R.layout.idleshare_item_c01_01_n_goods, parent, false);
            return new NShareGoodsViewHolder(view);
        }
    }

    /**
     * Optional; while it is unset, a click on the more icon does nothing.
     */
    private OnItemBtnClick onItemBtnClick;

    public interface OnItemBtnClick {
        void onItemBtnClick(View v, int position, String goodId);
    }

    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v, int position, String goodId);
    }

    /**
     * Also wraps header and footer views, where the lookups by id are never read because binding
     * returns early for those types.
     */
    class NShareGoodsViewHolder extends BaseViewHolder {
        LinearLayout ll_root;
        RecyclerView rv_image_list;
        ImageView iv_more;
        CircleImageView rv_head;
        ImageView iv_level;
        TextView tv_nickname;
        TextView tv_building_number;
        TextView tv_time;
        TextView tv_title;
        TextView tv_rent_price;
        TextView tv_cs;

        public NShareGoodsViewHolder(View itemView) {
            super(itemView);
            ll_root = itemView.findViewById(R.id.ll_root);
            rv_image_list = itemView.findViewById(R.id.rv_image_list);
            iv_more = itemView.findViewById(R.id.iv_more);
            rv_head = itemView.findViewById(R.id.rv_head);
            iv_level = itemView.findViewById(R.id.iv_level);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            tv_building_number = itemView.findViewById(R.id.tv_building_number);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_rent_price = itemView.findViewById(R.id.tv_rent_price);
            tv_cs = itemView.findViewById(R.id.tv_cs);
        }
    }

}
