/*
 * Drives a RecyclerView that lists a store's reviews. Position 0 holds a summary Map and every
 * later position holds one comment bean, so the single mDatas list must keep that order.
 * getItemViewType turns the position into view type 0 or 1, and onCreateViewHolder inflates the
 * matching holder. onBindViewHolder then picks bindTitle or bindItem by holder class. bindItem
 * fills one review, opens the personal page, complaint screen and image viewer through routing,
 * and passes useful/useless votes to the ItemClick the host sets. Holders are recycled, so
 * bindItem resets visibility, colors, icons and enabled state before it applies the bean's own
 * state.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.adapter.storeevaluation;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.util.CommUserLevelUtils;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.LabelView;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreEvaluationShowBean;
import com.fenvovio.neighborhoodmarket.utils.BaseHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 邻里商店评价列表
 *
 */

public class StoreEvaluationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives vote taps from the host screen; while it is null the vote listeners return early,
     * so a tap neither disables the buttons nor sends anything.
     */
    private ItemClick mItemClick;
    /**
     * Mixed list: index 0 must be the summary Map read by bindTitle and later indices must be
     * CommentListBean read by bindItem; a wrong type at either place fails with ClassCastException
     * during binding.
     */
    private ArrayList<Object> mDatas = new ArrayList<>();

    public void setOnItemClick(ItemClick itemClick) {
        this.mItemClick = itemClick;
    }

    /**
     * Copies the element references into the adapter's own list, so later changes to the caller's
     * list are not seen; datas must begin with the summary Map.
     */
    public void setData(ArrayList<Object> datas) {
        this.mDatas.clear();
        this.mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Appends rows after the existing ones; these should all be comment beans, since only position
     * 0 is bound as the summary.
     */
    public void addData(ArrayList<Object> datas) {
        this.mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * With the list empty, getItemCount returns 0, so the summary row disappears too.
     */
    public void clearData() {
        this.mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, not a copy; edits made through it reach the RecyclerView
     * only after a later notify call.
     */
    public ArrayList<Object> getData() {
        return mDatas;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the position: 0 for the summary row and 1 for every review;
        // onCreateViewHolder relies on exactly these two values.
        if (position == 0) return 0;
        else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 0 gets a TitleViewHolder so the instanceof checks in onBindViewHolder send it to
        // bindTitle.
        if (viewType == 0) {
            holder = new TitleViewHolder(View.inflate(parent.getContext(), R.layout.neighborhoodmarket_item_d04_01_store_evaluation_title, null));
        } else {
            holder = new ViewHolder(View.inflate(parent.getContext(), R.layout.neighborhoodmarket_item_d04_01_store_evaluation, null));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) {
            bindTitle((TitleViewHolder) holder, position);
        }
        if (holder instanceof ViewHolder) {
            bindItem((ViewHolder) holder, position);
        }

    }

    /**
     * Shows the total review count and one chip per shop label, each as text plus count, e.g.
     * label text "Fresh" with sum 12 gives "Fresh(12)"; an empty label list hides the LabelView
     * entirely.
     */
    private void bindTitle(TitleViewHolder holder, int position) {
        Map map = (Map) mDatas.get(position);
        holder.setText(R.id.tv_evaluation_count, String.format("共%s条评价", map.get("total")));
        LabelView labelView = holder.getView(R.id.tv_types);
        List<StoreEvaluationShowBean.ShopLabelsBean> list = (List<StoreEvaluationShowBean.ShopLabelsBean>) map.get("list");
        if (list.isEmpty()) {
            labelView.setVisibility(View.GONE);
        } else {
            labelView.setVisibility(View.VISIBLE);
            ArrayList<String> lables = new ArrayList<>();
            for (StoreEvaluationShowBean.ShopLabelsBean bean : list) {
                lables.add(String.format("%s(%s)", bean.getLableText(), bean.getLableSum()));
            }
            labelView.setLables(lables);
        }
    }

    private void bindItem(final ViewHolder holder, int position) {
        final StoreEvaluationShowBean.CommentListBean bean = (StoreEvaluationShowBean.CommentListBean) mDatas.get(position);
        // When anonym is 1, the building tag is hidden, the avatar becomes the app's default icon
        // and its click listener is cleared, so a recycled holder does not keep the previous
        // reviewer's link.
        if (1 == bean.getAnonym()) {
            holder.setText(R.id.tv_store_evalucation_user_build_no, bean.getBuilding()).setVisibility(View.GONE);
            ImageView iv_store_evalucation_user_icon = holder.getView(R.id.iv_store_evalucation_user_icon);
            iv_store_evalucation_user_icon.setImageBitmap(BitmapFactory.decodeResource(holder.itemView.getResources(), R.drawable.common_ic_icon));
            holder.setClickListener(R.id.iv_store_evalucation_user_icon, null);
        } else {
            holder.setText(R.id.tv_store_evalucation_user_build_no, bean.getBuilding()).setVisibility(View.VISIBLE);
            // isNeighbour 0 shows the tag with the building background; any other value hides it
            // again right after the line above made it visible.
            if (bean.getIsNeighbour() == 0) {//走动楼栋
                holder.setBackgroundRes(R.id.tv_store_evalucation_user_build_no, R.drawable.im_item_group_member_list_builno_bg);
                holder.setVisible(R.id.tv_store_evalucation_user_build_no, true);
            } else {
                holder.setVisible(R.id.tv_store_evalucation_user_build_no, false);
            }
            // The listener captures this bind's bean, so a tap opens the personal page of the
            // reviewer now shown in this row.
            holder.setImages(R.id.iv_store_evalucation_user_icon, bean.getAvatarUri());

            holder.setClickListener(R.id.iv_store_evalucation_user_icon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonToPersonalIndexUtils.getInstance().go(bean.getUserId());
                }
            });
        }
        // The level drawable is set only for a positive rank; the next line decides visibility, so
        // rank 0 or an anonymous review hides the view even if an earlier bind filled it.
        if (bean.getRank() > 0) {
            holder.setBackgroundRes(R.id.iv_store_evalucation_user_level, com.fenvovio.baselibrary.R.drawable.level);
            CommUserLevelUtils.getInstance().init(holder.getView(R.id.iv_store_evalucation_user_level), bean.getRank());
        }
        holder.setVisible(R.id.iv_store_evalucation_user_level, bean.getRank() > 0 && bean.getAnonym() != 1);//如果是匿名的话 不展示个人头像和等级
        holder.setText(R.id.tv_store_evalucation_user_nickName, bean.getAnonym() == 1 ? "匿名" : bean.getNickName());
        RatingBar ratingBar = holder.getView(R.id.rating_store_evalucation);
        ratingBar.setRating(bean.getStarLevel());
        holder.setText(R.id.tv_store_evalucation_create_time, DateFormatUtil.parse(bean.getCreateTime()));
        // Compares the saved userId, with "" as the default, against the reviewer's id; when they
        // match the viewer wrote this review and the complaint button is hidden.
        String userId = (String) SpUtils.get("userId", "");
        if (userId.equals(bean.getUserId())) {
            holder.getView(R.id.tv_store_evalucation_complaints).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_store_evalucation_complaints).setVisibility(View.VISIBLE);
        }
        // Opens the complaint screen with source 304 and this comment's id under "anyId".
        holder.setClickListener(R.id.tv_store_evalucation_complaints, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Postcard postcard = ARouter.getInstance().build("/g02/01/ComplaintActivity");
                postcard.withInt("source", 304);
                postcard.withString("anyId", bean.getCommentId());
                postcard.navigation();
            }
        });
        holder.setText(R.id.tv_store_evalucation_content, bean.getContent());

        // The picture row is hidden when the bean has no pictures; the loop below then does
        // nothing.
        holder.setVisible(R.id.ll_evaluation_imgs, !bean.getPicUriList().isEmpty());

        ImageView iv_store_evalucation_one = holder.getView(R.id.iv_store_evalucation_one);
        ImageView iv_store_evalucation_two = holder.getView(R.id.iv_store_evalucation_two);
        ImageView iv_store_evalucation_three = holder.getView(R.id.iv_store_evalucation_three);
        ImageView iv_store_evalucation_four = holder.getView(R.id.iv_store_evalucation_four);

        // All four thumbnails start hidden so a recycled holder shows none of an earlier review's
        // pictures.
        iv_store_evalucation_one.setVisibility(View.GONE);
        iv_store_evalucation_two.setVisibility(View.GONE);
        iv_store_evalucation_three.setVisibility(View.GONE);
        iv_store_evalucation_four.setVisibility(View.GONE);

        // imgs holds full URLs with SERVER_RESOURCE_URL in front, for the zoom viewer; the
        // thumbnails get the raw paths through setImages.
        final ArrayList<String> imgs = new ArrayList<>();
        for (String url : bean.getPicUriList()) {
            imgs.add(AppConfig.SERVER_RESOURCE_URL + url);
        }
        // Only indices 0 to 3 have thumbnail slots; later pictures can be reached only by paging
        // in the viewer through imgs. With six pictures, four thumbnails show and the count label
        // reads "6" and is visible; with three, three show and the label is hidden.
        for (int i = 0; i < bean.getPicUriList().size(); i++) {
            if (i == 0) {
                holder.setImages(R.id.iv_store_evalucation_one, bean.getPicUriList().get(i));
                iv_store_evalucation_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Postcard postcard = ARouter.getInstance().build("/g01/01/ImageZoomActivity");
                        postcard.withStringArrayList("urls", imgs);
                        // Each thumbnail passes its own index so the viewer opens at that picture
                        // within the full list.
                        postcard.withInt("position", 0);
                        postcard.navigation();
                    }
                });
                iv_store_evalucation_one.setVisibility(View.VISIBLE);
            }
            if (i == 1) {
                holder.setImages(R.id.iv_store_evalucation_two, bean.getPicUriList().get(i));
                iv_store_evalucation_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Postcard postcard = ARouter.getInstance().build("/g01/01/ImageZoomActivity");
                        postcard.withStringArrayList("urls", imgs);
                        postcard.withInt("position", 1);
                        postcard.navigation();
                    }
                });
                iv_store_evalucation_two.setVisibility(View.VISIBLE);
            }
            if (i == 2) {
                holder.setImages(R.id.iv_store_evalucation_three, bean.getPicUriList().get(i));
                iv_store_evalucation_three.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Postcard postcard = ARouter.getInstance().build("/g01/01/ImageZoomActivity");
                        postcard.withStringArrayList("urls", imgs);
                        postcard.withInt("position", 2);
                        postcard.navigation();
                    }
                });
                iv_store_evalucation_three.setVisibility(View.VISIBLE);
            }
            if (i == 3) {
                holder.setImages(R.id.iv_store_evalucation_four, bean.getPicUriList().get(i));
                iv_store_evalucation_four.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Postcard postcard = ARouter.getInstance().build("/g01/01/ImageZoomActivity");
                        postcard.withStringArrayList("urls", imgs);
                        postcard.withInt("position", 3);
                        postcard.navigation();
                    }
                });
                holder.setText(R.id.tv_store_evalucation_img_count, String.valueOf(bean.getPicUriList().size()));
                iv_store_evalucation_four.setVisibility(View.VISIBLE);
            }

            holder.setVisible(R.id.tv_store_evalucation_img_count, bean.getPicUriList().size() > 4);
        }
        // The reply row is hidden when there is no merchant reply; its text is still built and set
        // either way.
        holder.setVisible(R.id.tv_store_manager_msg, !TextUtils.isEmpty(bean.getRepContent()));
        String content = "<font color='#ff8900'>商家回复：</font>" + bean.getRepContent();
        holder.setText(R.id.tv_store_manager_msg, CustomHtml.fromHtml(content));

        //查找到赞的按钮和踩的按钮
        final TextView tv_useful = holder.getView(R.id.tv_useful);
        final TextView tv_unuseful = holder.getView(R.id.tv_unuseful);

        //设置未点击状态的赞和踩
        tv_useful.setTextColor(Color.parseColor("#666666"));
        tv_unuseful.setTextColor(Color.parseColor("#666666"));

        //这一步必须要做,否则不会显示.
        Drawable useful_normal = tv_useful.getResources().getDrawable(R.drawable.neighborhoodmarket_ic_smil_face_n);
        useful_normal.setBounds(0, 0, useful_normal.getIntrinsicWidth(), useful_normal.getIntrinsicHeight());
        Drawable useful_unuseful = tv_useful.getResources().getDrawable(R.drawable.neighborhoodmarket_ic_cry_face_n);
        useful_unuseful.setBounds(0, 0, useful_unuseful.getIntrinsicWidth(), useful_unuseful.getIntrinsicHeight());

        tv_useful.setCompoundDrawables(useful_normal, null, null, null);
        tv_unuseful.setCompoundDrawables(useful_unuseful, null, null, null);
        // isClick 0 means this viewer has not voted yet: only here are the buttons enabled and
        // given click listeners.
        if (0 == bean.getIsClick()) {//毫无点击状态

            //设置点赞与踩的初始颜色
            tv_useful.setTextColor(Color.parseColor("#666666"));
            tv_unuseful.setTextColor(Color.parseColor("#666666"));

            //设置点赞与踩的初始图样
            Drawable useful_normal1 = tv_useful.getResources().getDrawable(R.drawable.neighborhoodmarket_ic_smil_face_n);
            useful_normal1.setBounds(0, 0, useful_normal1.getIntrinsicWidth(), useful_normal1.getIntrinsicHeight());
            Drawable useful_unuseful1 = tv_useful.getResources().getDrawable(R.drawable.neighborhoodmarket_ic_cry_face_n);
            useful_unuseful1.setBounds(0, 0, useful_unuseful1.getIntrinsicWidth(), useful_unuseful1.getIntrinsicHeight());
            tv_useful.setCompoundDrawables(useful_normal1, null, null, null);
            tv_unuseful.setCompoundDrawables(useful_unuseful1, null, null, null);

            //设置是可点击的
            tv_useful.setEnabled(true);
            tv_unuseful.setEnabled(true);
            //赞的点击事件
            tv_useful.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClick != null) {
                        boolean connected = NetUtils.isConnected(holder.itemView.getContext());
                        if (!connected) {
                            ToastUtil.showToast("当前网络不可用");
                        }
                        // Both buttons are disabled before the callback, so a second tap cannot
                        // send another vote while the first one is handled.
                        tv_useful.setEnabled(false);
                        tv_unuseful.setEnabled(false);
                        // getAdapterPosition gives the row's position at tap time, which can
                        // differ from the bind position if rows moved since; isClick is also read
                        // from the bean at tap time.
                        mItemClick.useful(bean.getCommentId(), bean.getIsClick(), holder.getAdapterPosition());
                    }
                }
            });
            tv_unuseful.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClick != null) {
                        boolean connected = NetUtils.isConnected(holder.itemView.getContext());
                        if (!connected) {
                            ToastUtil.showToast("当前网络不可用");
                        }

                        tv_useful.setEnabled(false);
                        tv_unuseful.setEnabled(false);
                        mItemClick.unuseful(bean.getCommentId(), bean.getIsClick(), holder.getAdapterPosition());
                    }
                }
            });
        } else if (1 == bean.getIsClick()) {//我点的是赞
            // After a vote for useful, only that button is highlighted; both are locked, so a
            // listener left by an earlier bind of this holder cannot vote for another comment.
            tv_useful.setTextColor(Color.parseColor("#ff8900"));
            Drawable useful_normal2 = tv_useful.getResources().getDrawable(R.drawable.neighborhoodmarket_ic_smil_face_p);
            useful_normal2.setBounds(0, 0, useful_normal2.getIntrinsicWidth(), useful_normal2.getIntrinsicHeight());
            tv_useful.setCompoundDrawables(useful_normal2, null, null, null);
            tv_useful.setEnabled(false);
            tv_unuseful.setEnabled(false);
        } else if (2 == bean.getIsClick()) {//我点的是踩
            // isClick 2: only the useless button gets the highlight color and pressed icon; both
            // buttons stay locked.
            tv_unuseful.setTextColor(Color.parseColor("#ff8900"));
            Drawable useful_normal3 = tv_useful.getResources().getDrawable(R.drawable.neighborhoodmarket_ic_cry_face_p);
            useful_normal3.setBounds(0, 0, useful_normal3.getIntrinsicWidth(), useful_normal3.getIntrinsicHeight());
            tv_unuseful.setCompoundDrawables(useful_normal3, null, null, null);
            tv_useful.setEnabled(false);
            tv_unuseful.setEnabled(false);
        }
        // The counts are written last, for every isClick value; e.g. okSum 5 shows "有用（5）".
        tv_useful.setText(String.format("有用（%s）", bean.getOkSum()));
        tv_unuseful.setText(String.format("无用（%s）", bean.getNgSum()));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Converts dp to pixels with the view's display metrics and truncates toward zero; at density
     * 2.0, 10dp gives 20 and 10.3dp gives 20.
     */
    public int dp2px(float dp, View view) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getContext().getResources().getDisplayMetrics());
    }

    /**
     * Implemented by the host screen; each method gets the comment id, the vote state read from
     * the bean and the adapter position of the tapped row.
     */
    public interface ItemClick {
        void useful(String commentId, int isClick, int position);

        void unuseful(String commentId, int isClick, int position);
    }

    /**
     * Adds nothing to BaseHolder; it exists as a separate class so onBindViewHolder can tell
     * review rows from the summary row with instanceof.
     */
    private static class ViewHolder extends BaseHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The summary-row counterpart of ViewHolder, created only for view type 0.
     */
    private static class TitleViewHolder extends BaseHolder {
        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }

}
