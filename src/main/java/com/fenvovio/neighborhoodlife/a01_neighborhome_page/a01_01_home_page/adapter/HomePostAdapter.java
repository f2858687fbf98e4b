/*
 * Turns a list of neighbourhood posts into RecyclerView rows. Each row gets a poster header, a
 * content section chosen by the post's numeric type, and a footer of like avatars and comments.
 * The posts live in mData, and setData, addData and clearData change that list and then redraw
 * every row with notifyDataSetChanged. onBindViewHolder reads the stored login user id and one
 * post's starter, news info, like list and comment list, builds nested adapters for picture grids,
 * like avatars or comments where needed, and attaches click handlers. Taps go out through
 * OnBtnClickListener and OnItemClickListener, which the host registers with the setters; while a
 * listener is null its taps are ignored.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.RankUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.AutoTextView;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.common.g04_gallery.g04_01_choose_photo.view.GridSpacingItemDecoration;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean.NewsBean.NewsListBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean.NewsBean.NewsListBean.NewsInfoBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean.NewsBean.NewsListBean.StarterBean;

import java.util.ArrayList;
import java.util.List;

public class HomePostAdapter extends RecyclerView.Adapter<HomePostAdapter.HomePostViewHolder> {

    /**
     * The backing list for every row. It is created once and afterwards only cleared and refilled,
     * never reassigned, so getData hands out the same object for the adapter's whole life.
     */
    private List<NewsListBean> mData = new ArrayList<>();
    /**
     * Builds the nested adapters and layout managers and loads the like drawables; the row images
     * themselves are loaded with the item view's own context.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Both listeners stay null until their setters run. Each handler reads the field at tap time,
     * so a listener set after a row was bound still receives that row's taps.
     */
    private OnBtnClickListener mBtnClickListener;    //item中按钮事件的监听
    private OnItemClickListener mItemClickListener;//item事件的监听

    /**
     * Each field holds only the nested adapter built by the latest bind that needed one. Every
     * bind of a picture, like or comment section creates a fresh adapter and overwrites the field,
     * so the fields do not belong to any particular row.
     */
    private PostImageAdapter postImageAdapter;
    private HomeCommentAdapter homeCommentAdapter;
    private HomeLikeImageAdapter homeLikeImageAdapter;

    /**
     * The inflater is taken from this context once and reused by onCreateViewHolder for every row.
     */
    public HomePostAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 添加数据源
     */
    public void addData(List<NewsListBean> data) {
        // Appends after the current rows, for example a further page; the full refresh still
        // redraws every row, not only the added ones.
        mData.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * 清除数据源
     */
    public void clearData() {
        // getItemCount reports zero from here until new data is set or added.
        mData.clear();
        this.notifyDataSetChanged();
    }

    /**
     * 获取数据源
     */
    public List<NewsListBean> getData() {
        // Returns the adapter's own list, not a copy. No notify call follows changes made through
        // it, so a caller that edits it has to refresh the adapter itself.
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 初始化数据源
     */
    public void setData(List<NewsListBean> data) {
        // Clearing before adding replaces the contents instead of appending. With 3 posts shown,
        // setData with 2 posts leaves 2 rows.
        mData.clear();
        mData.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * 设置点击回调
     */
    public void setOnBtnClickListener(OnBtnClickListener onClickListener) {
        this.mBtnClickListener = onClickListener;
    }

    /**
     * 设置点击回调
     */
    public void setOnItemClickListener(OnItemClickListener onClickListener) {
        this.mItemClickListener = onClickListener;
    }

    /**
     * Every row inflates the same layout and viewType is not consulted, because this class does
     * not override getItemViewType; the choice by post type happens during binding.
     */
    @NonNull
    @Override
    public HomePostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the view itself later, while passing
        // parent still lets the layout's root parameters be resolved.
        View view = inflater.inflate(R.layout.neighborhoodlife_item_home_post, parent, false);
        return new HomePostViewHolder(view);
    }

    /**
     * Fills one row in four steps: the poster header, the content section picked by newsType, the
     * like and comment footer, then the click handlers. Position is captured as final at bind
     * time, so each callback reports the index the row had when it was bound, together with newsId
     * and newsType from the same bean.
     */
    @Override
    public void onBindViewHolder(HomePostViewHolder holder, final int Position) {
        final NewsListBean newsListBean = mData.get(Position);
        // The logged-in user's id, with an empty string as the default when none is stored. It is
        // compared with the starter's id to decide whether the report view appears.
        final String userId = (String) SpUtils.get("userId", "");
        StarterBean starter = newsListBean.getStarter(); // 发布者

        // When starter is null the whole header block is skipped and anonym keeps 0; the avatar
        // handler below covers that case with its own null check.
        int anonym = 0; // 匿名
        if (starter != null) {
            anonym = starter.getAnonym();
            // Named poster: the avatar URL is the server resource prefix followed by the relative
            // avatar path, and RankUtils turns the rank into a badge drawable.
            if (anonym == 0) { //非匿名
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + starter.getAvatarUri(), holder.iv_head_img);
                holder.iv_level.setVisibility(View.VISIBLE);
                holder.iv_level.setImageResource(RankUtils.getInstance().getImage(starter.getRank()));
                holder.tv_nickname.setText(starter.getNickName());

                final String floor = starter.getFloor();// 楼号
                // TextUtils.isEmpty is true for both null and "", so a missing floor hides the
                // building label instead of showing blank text.
                if (TextUtils.isEmpty(floor)) {
                    holder.tv_build_num.setVisibility(View.GONE);
                } else {
                    holder.tv_build_num.setVisibility(View.VISIBLE);
                    holder.tv_build_num.setText(floor);
                }

                // The report view is hidden on the current user's own posts and shown on everyone
                // else's.
                if (userId.equals(starter.getUserId())) {
                    holder.tv_warn.setVisibility(View.GONE);
                } else {
                    holder.tv_warn.setVisibility(View.VISIBLE);
                }
            } else {
                // Anonymous posts get a fixed placeholder avatar and label and hide the rank and
                // floor. The report rule still compares the real starter id, so an anonymous post
                // by the current user also hides the report view.
                holder.iv_head_img.setImageResource(R.drawable.neighborhoodlife_default_minerva);
                holder.iv_level.setVisibility(View.GONE);
                holder.tv_nickname.setText("匿名用户");
                holder.tv_build_num.setVisibility(View.GONE);

                if (userId.equals(starter.getUserId())) {
                    holder.tv_warn.setVisibility(View.GONE);
                } else {
                    holder.tv_warn.setVisibility(View.VISIBLE);
                }
            }
        }

        // newsType decides which of the three sections is visible. ll_post_one (cover image and
        // title) is used for 1, 3, 4, 5, 6, 8 and 20, ll_post_two (text with an optional picture
        // grid) for 2 and 7, and ll_post_three (flower gift) for 9. No branch handles other
        // values, so for them only the time and the footer below are updated.
        int newsType = newsListBean.getNewsType(); //帖子类型
        final NewsInfoBean newsInfoBean = newsListBean.getNewsInfo();
        // Without news info the time, type section, like state and footer are all skipped; only
        // the header above and the click handlers below are applied.
        if (newsInfoBean != null) {
            // createTime is converted to a Long and turned into display text by DateFormatUtil.
            holder.tv_time.setText(DateFormatUtil.parse(Long.valueOf(newsInfoBean.getCreateTime()))); //发布时间

            // Cover layout: the first big picture becomes the cover, the title goes under it, and
            // the tinted type label goes into tv_type_title.
            if (newsType == 1) { // 1：拼单
                holder.ll_post_one.setVisibility(View.VISIBLE);
                holder.ll_post_two.setVisibility(View.GONE);
                holder.ll_post_three.setVisibility(View.GONE);

                holder.tv_like.setVisibility(View.VISIBLE);
                holder.tv_coment.setVisibility(View.VISIBLE);

                // The label is HTML so the bracketed name is tinted. For type 1 it reads 「邻里拼单」
                // followed by a space inside the font tag.
                String spannedStr = "<font color='#4185AB'>「" + getText(newsType) + "」 </font>";//类型
                // Without a big picture, iv_post_one is cleared.
                if (newsInfoBean.getBigPicUri() != null && newsInfoBean.getBigPicUri().size() > 0) {
                    ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + newsInfoBean.getBigPicUri().get(0), holder.iv_post_one);
                } else {
                    holder.iv_post_one.setImageDrawable(null);
                }
                holder.tv_post_one_title.setText(newsInfoBean.getTitle());//标题
                Spanned title = null;
                // Html.fromHtml with a flags argument exists from API 24 (Android 7.0). Older
                // devices use the one-argument form, whose behaviour FROM_HTML_MODE_LEGACY
                // reproduces.
                if (Build.VERSION.SDK_INT >= 24) {
                    title = Html.fromHtml(spannedStr, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    title = Html.fromHtml(spannedStr);
                }
                // Cover posts show their title inside ll_post_one, so the separate text area is
                // hidden.
                holder.tv_title.setVisibility(View.GONE);
                holder.tv_type_title.setText(title);

            } else if (newsType == 2) { // 2：吐槽爆料
                holder.ll_post_one.setVisibility(View.GONE);
                holder.ll_post_three.setVisibility(View.GONE);

                holder.tv_like.setVisibility(View.VISIBLE);
                holder.tv_coment.setVisibility(View.VISIBLE);

                // The grid of three columns and the click listener are only set up when at least
                // one picture exists.
                if (newsInfoBean.getBigPicUri() != null && newsInfoBean.getBigPicUri().size() > 0) {
                    // Each bind creates a new grid adapter and layout manager for this row's
                    // pictures, so a recycled row cannot keep showing the previous post's
                    // pictures.
                    holder.ll_post_two.setVisibility(View.VISIBLE);
                    postImageAdapter = new PostImageAdapter(context);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                    holder.rv_post_image.setLayoutManager(gridLayoutManager);
                    holder.rv_post_image.setAdapter(postImageAdapter);
                    postImageAdapter.setData(newsInfoBean.getBigPicUri());

                    // getItemDecorationAt throws IndexOutOfBoundsException when the RecyclerView
                    // has no decoration yet. The spacing decoration (3 columns, 5 dp converted to
                    // pixels) is therefore added only on a holder's first picture bind; adding it
                    // on every rebind would stack decorations and widen the gaps each time.
                    try {
                        holder.rv_post_image.getItemDecorationAt(0);
                    } catch (IndexOutOfBoundsException e) {
                        GridSpacingItemDecoration o = new GridSpacingItemDecoration(3, ScreenUtils.dip2px(5.0f), false);
                        holder.rv_post_image.addItemDecoration(o);
                    }

                    // The grid displays getBigPicUri, but a tap forwards getPicUri with the tapped
                    // index and the row's Position. When getPicUri is null or empty, the tap is
                    // dropped.
                    postImageAdapter.setOnItemClickListener(new PostImageAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            if (mBtnClickListener != null) {
                                if (newsInfoBean.getPicUri() != null && newsInfoBean.getPicUri().size() > 0) {
                                    mBtnClickListener.imageClick(v, Position, position, newsInfoBean.getPicUri());
                                }
                            }
                        }
                    });
                } else {
                    // With no pictures the whole grid section is hidden instead of showing an
                    // empty grid.
                    holder.ll_post_two.setVisibility(View.GONE);
                }

                // The body puts the title in large bold text and the text on the next line, both
                // dark grey, and goes through the same API-level switch as the label.
                final String content = "<font color='#333333'>" +
                        "<big><b>" + newsInfoBean.getTitle() + "</b></big>" +
                        "</font>" +
                        "<br /><font color='#333333'>" + newsInfoBean.getText() + "</font>";
                Spanned title = null;
                if (Build.VERSION.SDK_INT >= 24) {//判断Android版本,7.0及以上使用新的方法
                    title = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    title = Html.fromHtml(content);
                }
                holder.tv_title.setVisibility(View.VISIBLE);
                holder.tv_title.setText(title);//内容

                String spannedStr = "<font color='#4185AB'>「" + getText(newsType) + "」 </font>";//类型
                Spanned text = null;
                if (Build.VERSION.SDK_INT >= 24) {//判断Android版本,7.0及以上使用新的方法
                    text = Html.fromHtml(spannedStr, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    text = Html.fromHtml(spannedStr);
                }
                holder.tv_type_title.setText(text);

            } else if (newsType == 3) {// 3：邻里合作
                // Same cover layout as type 1, except that a missing picture falls back to a
                // bundled cooperation image instead of a blank cover.
                holder.ll_post_one.setVisibility(View.VISIBLE);
                holder.ll_post_two.setVisibility(View.GONE);
                holder.ll_post_three.setVisibility(View.GONE);

                holder.tv_like.setVisibility(View.VISIBLE);
                holder.tv_coment.setVisibility(View.VISIBLE);

                String spannedStr = "<font color='#4185AB'>「" + getText(newsType) + "」 </font>";//类型
                if (newsInfoBean.getBigPicUri() != null && newsInfoBean.getBigPicUri().size() > 0) {
                    ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + newsInfoBean.getBigPicUri().get(0), holder.iv_post_one);
                } else {
                    holder.iv_post_one.setImageResource(R.drawable.neighborhoodlife_home_group_cooperation);
                }
                holder.tv_post_one_title.setText(newsInfoBean.getTitle()); // 标题

                Spanned title = null;
                if (Build.VERSION.SDK_INT >= 24) {
                    title = Html.fromHtml(spannedStr, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    title = Html.fromHtml(spannedStr);
                }
                holder.tv_title.setVisibility(View.GONE);
                holder.tv_type_title.setText(title);

            } else if (newsType == 4) { // 4：邻里活动
                // Every step matches type 1; only the label text from getText differs.
                holder.ll_post_one.setVisibility(View.VISIBLE);
                holder.ll_post_two.setVisibility(View.GONE);
                holder.ll_post_three.setVisibility(View.GONE);

                holder.tv_like.setVisibility(View.VISIBLE);
                holder.tv_coment.setVisibility(View.VISIBLE);

                String spannedStr = "<font color='#4185AB'>「" + getText(newsType) + "」 </font>";//类型
                if (newsInfoBean.getBigPicUri() != null && newsInfoBean.getBigPicUri().size() > 0) {
                    ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + newsInfoBean.getBigPicUri().get(0), holder.iv_post_one);
                } else {
                    holder.iv_post_one.setImageDrawable(null);
                }
                holder.tv_post_one_title.setText(newsInfoBean.getTitle());//标题

                Spanned title = null;
                if (Build.VERSION.SDK_INT >= 24) {
                    title = Html.fromHtml(spannedStr, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    title = Html.fromHtml(spannedStr);
                }
                holder.tv_title.setVisibility(View.GONE);
                holder.tv_type_title.setText(title);

            } else if (newsType == 5) { // 5 : 二手闲置
                // Also identical to type 1 apart from the label.
                holder.ll_post_one.setVisibility(View.VISIBLE);
                holder.ll_post_two.setVisibility(View.GONE);
                holder.ll_post_three.setVisibility(View.GONE);

                holder.tv_like.setVisibility(View.VISIBLE);
                holder.tv_coment.setVisibility(View.VISIBLE);

                String spannedStr = "<font color='#4185AB'>「" + getText(newsType) + "」 </font>";//类型
                if (newsInfoBean.getBigPicUri() != null && newsInfoBean.getBigPicUri().size() > 0) {
                    ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + newsInfoBean.getBigPicUri().get(0), holder.iv_post_one);
                } else {
                    holder.iv_post_one.setImageDrawable(null);
                }
                holder.tv_post_one_title.setText(newsInfoBean.getTitle());//标题

                Spanned title = null;
                if (Build.VERSION.SDK_INT >= 24) {
                    title = Html.fromHtml(spannedStr, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    title = Html.fromHtml(spannedStr);
                }
                holder.tv_title.setVisibility(View.GONE);
                holder.tv_type_title.setText(title);

            } else if (newsType == 6) { // 6 : 邻里互助
                // Help posts ignore any uploaded pictures and show the bundled help image as their
                // cover.
                holder.ll_post_one.setVisibility(View.VISIBLE);
                holder.ll_post_two.setVisibility(View.GONE);
                holder.ll_post_three.setVisibility(View.GONE);

                holder.tv_like.setVisibility(View.VISIBLE);
                holder.tv_coment.setVisibility(View.VISIBLE);

                String spannedStr = "<font color='#4185AB'>「" + getText(newsType) + "」 </font>";//类型
                holder.iv_post_one.setImageResource(R.drawable.neighborhoodlife_home_neiborhood_help);
                holder.tv_post_one_title.setText(newsInfoBean.getTitle());//标题

                Spanned title = null;
                if (Build.VERSION.SDK_INT >= 24) {
                    title = Html.fromHtml(spannedStr, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    title = Html.fromHtml(spannedStr);
                }
                holder.tv_title.setVisibility(View.GONE);
                holder.tv_type_title.setText(title);

            } else if (newsType == 7) { // 7 :随手发发 没标题
                // Same grid handling as type 2, but the body has no title line: only the text, in
                // dark grey.
                holder.ll_post_one.setVisibility(View.GONE);
                holder.ll_post_three.setVisibility(View.GONE);

                holder.tv_like.setVisibility(View.VISIBLE);
                holder.tv_coment.setVisibility(View.VISIBLE);

                if (newsInfoBean.getBigPicUri() != null && newsInfoBean.getBigPicUri().size() > 0) {
                    holder.ll_post_two.setVisibility(View.VISIBLE);
                    postImageAdapter = new PostImageAdapter(context);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                    holder.rv_post_image.setLayoutManager(gridLayoutManager);
                    holder.rv_post_image.setAdapter(postImageAdapter);
                    postImageAdapter.setData(newsInfoBean.getBigPicUri());
                    try {
                        holder.rv_post_image.getItemDecorationAt(0);
                    } catch (IndexOutOfBoundsException e) {
                        GridSpacingItemDecoration o = new GridSpacingItemDecoration(3, ScreenUtils.dip2px(5.0f), false);
                        holder.rv_post_image.addItemDecoration(o);
                    }

                    postImageAdapter.setOnItemClickListener(new PostImageAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            if (mBtnClickListener != null) {
                                if (newsInfoBean.getPicUri() != null && newsInfoBean.getPicUri().size() > 0) {
                                    mBtnClickListener.imageClick(v, Position, position, newsInfoBean.getPicUri());
                                }
                            }
                        }
                    });
                } else {
                    holder.ll_post_two.setVisibility(View.GONE);
                }

                final String content = "<font color='#333333'>" +
                        newsInfoBean.getText() +
                        "</font>";
                Spanned title = null;
                if (Build.VERSION.SDK_INT >= 24) {//判断Android版本,7.0及以上使用新的方法
                    title = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    title = Html.fromHtml(content);
                }
                holder.tv_title.setVisibility(View.VISIBLE);
                holder.tv_title.setText(title);//内容

                String spannedStr = "<font color='#4185AB'>「" + getText(newsType) + "」 </font>";//类型
                Spanned text = null;
                if (Build.VERSION.SDK_INT >= 24) {//判断Android版本,7.0及以上使用新的方法
                    text = Html.fromHtml(spannedStr, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    text = Html.fromHtml(spannedStr);
                }
                holder.tv_type_title.setText(text);

            } else if (newsType == 8) { // 8 : 实名投票
                // Voting posts, like type 6, show a bundled image whatever getBigPicUri holds.
                holder.ll_post_one.setVisibility(View.VISIBLE);
                holder.ll_post_two.setVisibility(View.GONE);
                holder.ll_post_three.setVisibility(View.GONE);

                holder.tv_like.setVisibility(View.VISIBLE);
                holder.tv_coment.setVisibility(View.VISIBLE);

                String spannedStr = "<font color='#4185AB'>「" + getText(newsType) + "」 </font>";//类型
                holder.iv_post_one.setImageResource(R.drawable.neighborhoodlife_home_real_name_vote);
                holder.tv_post_one_title.setText(newsInfoBean.getTitle());//标题

                Spanned title = null;
                if (Build.VERSION.SDK_INT >= 24) {
                    title = Html.fromHtml(spannedStr, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    title = Html.fromHtml(spannedStr);
                }
                holder.tv_title.setVisibility(View.GONE);
                holder.tv_type_title.setText(title);

            } else if (newsType == 9) { // 9 : 赠红花
                // Only the flower section is shown. The title carries the count and the giver's
                // name, split at the first comma, and the text holds the name shown after the @.
                holder.ll_post_one.setVisibility(View.GONE);
                holder.ll_post_two.setVisibility(View.GONE);
                holder.ll_post_three.setVisibility(View.VISIBLE);

                holder.tv_like.setVisibility(View.VISIBLE);
                holder.tv_coment.setVisibility(View.VISIBLE);

                String spannedStr;
                String title = newsInfoBean.getTitle();//内容

                // count is everything before the first comma, so "5,Ann" gives "5". It stays a
                // string for the sentence and is parsed only to pick the flower picture below.
                String count = title.substring(0, title.indexOf(","));
                // The name runs from after the first comma to the end of the title, for example
                // "Bob" from "3,Bob".
                String userName = title.substring(title.indexOf(",") + 1, title.length());// 用户名
                // With title "5,Ann" and text "Lee", the line reads Ann，赠给@Lee5朵红花, with the @Lee
                // part in orange and the rest dark grey.
                final String content = "<font color='#333333'>" +
                        userName +
                        "，赠给" +
                        "</font>" +
                        "<font color='#FF8900'>@" +
                        newsInfoBean.getText() +
                        "</font>" +
                        "<font color='#333333'>" + count + "朵红花" +
                        "</font>";
                Spanned contentTitle = null;
                if (Build.VERSION.SDK_INT >= 24) {//判断Android版本,7.0及以上使用新的方法
                    contentTitle = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    contentTitle = Html.fromHtml(content);
                }
                holder.tv_title.setVisibility(View.VISIBLE);
                holder.tv_title.setText(contentTitle);

                // The type label is built the same way as in the other branches and goes into
                // tv_type_title.
                spannedStr = "<font color='#4185AB'>「" + getText(newsType) + "」 </font>";//类型
                Spanned typeTitle = null;
                if (Build.VERSION.SDK_INT >= 24) {//判断Android版本,7.0及以上使用新的方法
                    typeTitle = Html.fromHtml(spannedStr, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    typeTitle = Html.fromHtml(spannedStr);
                }
                holder.tv_type_title.setText(typeTitle);

                //1朵、2-3朵、4-9朵及其余数量分别显示不同的红花图片
                try {
                    // For "5", the first two tests fail and the third (above 3, below 10) matches,
                    // so the five-flower image is used. "0" or "-2" fails the first three tests
                    // and falls through to the 'more' image. A non-numeric count such as "x" makes
                    // parseInt throw; the catch then shows a toast and sets no flower image.
                    int type = Integer.parseInt(count);
                    if (type == 1) {
                        holder.iv_flower.setImageResource(R.drawable.neighborhoodlife_home_red_flower_one);
                    } else if (Integer.parseInt(count) > 1 && Integer.parseInt(count) <= 3) {
                        holder.iv_flower.setImageResource(R.drawable.neighborhoodlife_home_red_flower_three);
                    } else if (Integer.parseInt(count) > 3 && Integer.parseInt(count) < 10) {
                        holder.iv_flower.setImageResource(R.drawable.neighborhoodlife_home_red_flower_five);
                    } else {
                        holder.iv_flower.setImageResource(R.drawable.neighborhoodlife_home_red_flower_more);
                    }
                } catch (Exception e) {
                    ToastUtil.showToast("数据异常,请更新最新版本");
                }

            } else if (newsType == 20) {// 20：邻里微商
                // Cover layout like type 1, but the like and comment counters are hidden for this
                // type. Their click handlers are still attached below.
                holder.ll_post_one.setVisibility(View.VISIBLE);
                holder.ll_post_two.setVisibility(View.GONE);
                holder.ll_post_three.setVisibility(View.GONE);

                holder.tv_like.setVisibility(View.GONE);
                holder.tv_coment.setVisibility(View.GONE);

                String spannedStr = "<font color='#4185AB'>「" + getText(newsType) + "」 </font>";//类型
                if (newsInfoBean.getBigPicUri() != null && newsInfoBean.getBigPicUri().size() > 0) {
                    ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + newsInfoBean.getBigPicUri().get(0), holder.iv_post_one);
                } else {
                    holder.iv_post_one.setImageDrawable(null);
                }
                holder.tv_post_one_title.setText(newsInfoBean.getTitle());//标题

                Spanned title = null;
                if (Build.VERSION.SDK_INT >= 24) {
                    title = Html.fromHtml(spannedStr, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    title = Html.fromHtml(spannedStr);
                }
                holder.tv_title.setVisibility(View.GONE);
                holder.tv_type_title.setText(title);
            }

            // isClick 1 shows the checked heart and disables the like view, so it cannot be tapped
            // again. Any other value shows the unchecked heart and enables the view. The drawable
            // padding of 6 is in pixels.
            if (newsListBean.getIsClick() == 1) {// 点赞开关
                Drawable like_image = ContextCompat.getDrawable(context, R.drawable.neighborhoodlife_circle_like_checked);
                holder.tv_like.setCompoundDrawablesWithIntrinsicBounds(like_image, null, null, null);
                holder.tv_like.setCompoundDrawablePadding(6);
                holder.tv_like.setEnabled(false);
            } else {
                Drawable like_image = ContextCompat.getDrawable(context, R.drawable.neighborhoodlife_circle_like_unchecked);
                holder.tv_like.setCompoundDrawablesWithIntrinsicBounds(like_image, null, null, null);
                holder.tv_like.setCompoundDrawablePadding(6);
                holder.tv_like.setEnabled(true);
            }

            // Raw List types are passed to the nested adapters' setData unchecked. The footer has
            // four cases: both lists empty, likes only, comments only, and both.
            final List admireUsers = newsListBean.getAdmireUsers(); // 点赞列表
            final List commentList = newsListBean.getCommentList(); // 评论列表
            if ((admireUsers != null && !admireUsers.isEmpty()) || (commentList != null && !commentList.isEmpty())) {

                // Likes only: the 9-column grid holds up to nine avatars per line, the like count
                // is the list size, and the comment count is set to 0.
                if ((admireUsers != null && admireUsers.size() > 0) && (commentList == null || commentList.isEmpty())) {
                    holder.ll_comment.setVisibility(View.VISIBLE);
                    holder.rv_like_image.setVisibility(View.VISIBLE);
                    holder.view_line.setVisibility(View.GONE);
                    holder.rv_comment.setVisibility(View.GONE);

                    homeLikeImageAdapter = new HomeLikeImageAdapter(context);
                    holder.rv_like_image.setLayoutManager(new GridLayoutManager(context, 9));
                    holder.rv_like_image.setAdapter(homeLikeImageAdapter);
                    homeLikeImageAdapter.setData(admireUsers);
                    holder.tv_like.setText("" + admireUsers.size());
                    holder.tv_coment.setText("" + 0);
                } else if ((admireUsers == null || admireUsers.isEmpty()) && (commentList != null && commentList.size() > 0)) {
                    holder.ll_comment.setVisibility(View.VISIBLE);
                    holder.rv_like_image.setVisibility(View.GONE);
                    holder.view_line.setVisibility(View.GONE);
                    holder.rv_comment.setVisibility(View.VISIBLE);

                    holder.tv_like.setText("0");
                    Drawable like_image = ContextCompat.getDrawable(context, R.drawable.neighborhoodlife_circle_like_unchecked);
                    holder.tv_like.setCompoundDrawablesWithIntrinsicBounds(like_image, null, null, null);
                    holder.tv_like.setCompoundDrawablePadding(6);
                    holder.tv_like.setEnabled(true);

                    homeCommentAdapter = new HomeCommentAdapter(context);
                    holder.rv_comment.setLayoutManager(new LinearLayoutManager(context));
                    holder.rv_comment.setAdapter(homeCommentAdapter);
                    homeCommentAdapter.setData(commentList);
                    // A tap on a comment passes the row Position, the comment's index, the post's
                    // id and type, and the name and user id supplied by the comment adapter, so
                    // the host can start a reply to that comment.
                    homeCommentAdapter.setOnItemClickListener(new HomeCommentAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int postition, String name, String userId) {
                            if (mBtnClickListener != null) {
                                mBtnClickListener.replayCommentClick(v, Position, postition, newsListBean.getNewsId(), newsListBean.getNewsType(), name, userId);
                            }
                        }
                    });
                    holder.tv_coment.setText("" + commentList.size());
                } else {
                    // Reached only when both lists are non-empty, because the outer test already
                    // excludes the case where both are empty. view_line is shown here alone, to
                    // separate the avatars from the comments.
                    holder.ll_comment.setVisibility(View.VISIBLE);
                    holder.rv_like_image.setVisibility(View.VISIBLE);
                    holder.view_line.setVisibility(View.VISIBLE);
                    holder.rv_comment.setVisibility(View.VISIBLE);

                    homeLikeImageAdapter = new HomeLikeImageAdapter(context);
                    holder.rv_like_image.setLayoutManager(new GridLayoutManager(context, 9));
                    holder.rv_like_image.setAdapter(homeLikeImageAdapter);
                    homeLikeImageAdapter.setData(admireUsers);
                    holder.tv_like.setText("" + admireUsers.size());

                    homeCommentAdapter = new HomeCommentAdapter(context);
                    holder.rv_comment.setLayoutManager(new LinearLayoutManager(context));
                    holder.rv_comment.setAdapter(homeCommentAdapter);
                    homeCommentAdapter.setData(commentList);
                    homeCommentAdapter.setOnItemClickListener(new HomeCommentAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int postition, String name, String userId) {
                            if (mBtnClickListener != null) {
                                mBtnClickListener.replayCommentClick(v, Position, postition, newsListBean.getNewsId(), newsListBean.getNewsType(), name, userId);
                            }
                        }
                    });
                    holder.tv_coment.setText("" + commentList.size());
                }
            } else {
                // Nothing to list: the footer is hidden and both counters read 0, while the like
                // icon keeps the isClick state set above.
                holder.ll_comment.setVisibility(View.GONE);
                holder.tv_like.setText("0");
                holder.tv_coment.setText("0");
            }
        }

        // 举报按钮
        holder.tv_warn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handlers are reattached on every bind, so a recycled holder reports the post
                // it currently shows; this one raises the report callback.
                if (mBtnClickListener != null) {
                    mBtnClickListener.onBtnClick(v, Position, newsListBean.getNewsId(), newsListBean.getNewsType());
                }
            }
        });
        // 帖子
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raised for taps on the row itself, carrying the same Position, newsId and
                // newsType as the button callbacks.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, Position, newsListBean.getNewsId(), newsListBean.getNewsType());
                }
            }
        });
        // 点赞
        holder.tv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A disabled view delivers no clicks, so this fires only when the branches above
                // left the like view enabled.
                if (mBtnClickListener != null) {
                    mBtnClickListener.likeBtnClick(v, Position, newsListBean.getNewsId(), newsListBean.getNewsType());
                }
            }
        });
        // 评论
        holder.tv_coment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raised whenever the comment counter is tapped; no check on the comment count
                // comes first.
                if (mBtnClickListener != null) {
                    mBtnClickListener.commentBtnClick(v, Position, newsListBean.getNewsId(), newsListBean.getNewsType());
                }
            }
        });
        // 头像
        final int finalAnonym = anonym;
        holder.iv_head_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the poster's personal page only for named posts. Anonymous posts and rows
                // without a starter ignore the tap, so this handler never passes an anonymous
                // poster's id on.
                if (finalAnonym == 0 && newsListBean.getStarter() != null) {
                    CommonToPersonalIndexUtils.getInstance().go(newsListBean.getStarter().getUserId());
                }
            }
        });
    }

    /**
     * Maps the numeric type to its display label for every type label in the row; for example, 9
     * gives 赠红花. An unlisted type such as 10 returns the empty string, so its label shows only the
     * empty brackets 「」.
     */
    public String getText(int newsType) {
        String text = "";
        if (newsType == 1) {// 1：拼单
            text = "邻里拼单";
        } else if (newsType == 2) {// 2：吐槽爆料
            text = "吐槽爆料";
        } else if (newsType == 3) {// 3：邻里合作
            text = "邻里合作";
        } else if (newsType == 4) {// 4：邻里活动
            text = "邻里活动";
        } else if (newsType == 5) {// 5 : 二手闲置
            text = "二手闲置";
        } else if (newsType == 6) {// 6 : 邻里互助
            text = "邻里互助";
        } else if (newsType == 7) {// 7 :随手发发
            text = "随手发发";
        } else if (newsType == 8) {// 8 : 实名投票
            text = "实名投票";
        } else if (newsType == 9) {// 9 : 赠红花
            text = "赠红花";
        } else if (newsType == 20) {
            text = "邻里微商";
        }
        return text;
    }

    /*** 封装的对外接口，以回调的方式实现adapter与Activity间的交互 */
    public interface OnBtnClickListener {
        /**
         * Implemented by the host screen. Every position argument is the adapter position captured
         * at bind time, and newsId and newsType come from the same post bean.
         */
        void onBtnClick(View v, int position, String newsId, int newsType); // 举报按钮

        void likeBtnClick(View v, int position, String newsId, int newsType); // 点赞

        void commentBtnClick(View v, int position, String newsId, int newsType); // 评论

        /**
         * The first int is the post's row and the second is the comment's index in the nested
         * comment list; name and userId are the values passed up by the comment adapter's click.
         */
        void replayCommentClick(View v, int Position, int position, String newsId, int newsType, String name, String userId); // 回复评论

        /**
         * Position is the post's row, postition is the tapped picture's index in the grid, and
         * image is the post's getPicUri list rather than the getBigPicUri list the grid displays.
         */
        void imageClick(View v, int Position, int postition, List<String> image); //图片点击
    }

    /*** 封装的对外接口，以回调的方式实现adapter与Activity间的交互 */
    public interface OnItemClickListener {
        /**
         * Fired when the row's root view is tapped. Child views with their own click handlers,
         * such as the like, comment, report and avatar views, take their taps instead.
         */
        void onItemClick(View v, int position, String newsId, int newsType); // item整体点击事件
    }


    /*** 封装的viewHolder */
    public class HomePostViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views are looked up once per holder in the constructor and reused on every rebind of
         * that holder.
         */
        CircleImageView iv_head_img; // 邻里头像
        TextView tv_nickname;// 邻里昵称
        ImageView iv_level; // 邻里等级
        TextView tv_build_num;// 楼号
        TextView tv_warn; // 举报
        TextView tv_time; // 发表时间
        ImageView iv_image_jb;// 举报 图片
        TextView tv_title;// 文本内容
        LinearLayout ll_post_one; // 帖子布局
        ImageView iv_post_one;// 帖子图片
        AutoTextView tv_post_one_title;// 帖子标题
        LinearLayout ll_post_two; // 帖子布局
        RecyclerView rv_post_image;// 帖子图片
        LinearLayout ll_post_three; // 帖子布局
        ImageView iv_flower;// 红花图片
        LinearLayout ll_comment; // 评论列表布局
        RecyclerView rv_like_image; // 点赞图标
        /**
         * Divider between the like avatars and the comment list; onBindViewHolder shows it only
         * when both are present.
         */
        View view_line;
        RecyclerView rv_comment;// 评论
        TextView tv_type_title; // 类型标题
        public TextView tv_like; // 点赞
        TextView tv_coment;// 评论

        // 通过构造函数传入item布局并绑定控件
        public HomePostViewHolder(View iv_neighborhood_noticie) {
            // findViewById's generic return type needs no casts here. Each id has to exist in
            // neighborhoodlife_item_home_post, or its field stays null.
            super(iv_neighborhood_noticie);
            iv_head_img = iv_neighborhood_noticie.findViewById(R.id.iv_head_img);
            tv_nickname = iv_neighborhood_noticie.findViewById(R.id.tv_nickname);
            iv_level = iv_neighborhood_noticie.findViewById(R.id.iv_level);
            tv_build_num = iv_neighborhood_noticie.findViewById(R.id.tv_build_num);
            tv_time = iv_neighborhood_noticie.findViewById(R.id.tv_time);
            iv_image_jb = iv_neighborhood_noticie.findViewById(R.id.iv_image_jb);
            tv_title = iv_neighborhood_noticie.findViewById(R.id.tv_title);
            ll_post_one = iv_neighborhood_noticie.findViewById(R.id.ll_post_one);
            iv_post_one = iv_neighborhood_noticie.findViewById(R.id.iv_post_one);
            tv_post_one_title = iv_neighborhood_noticie.findViewById(R.id.tv_post_one_title);
            ll_post_two = iv_neighborhood_noticie.findViewById(R.id.ll_post_two);
            rv_post_image = iv_neighborhood_noticie.findViewById(R.id.rv_post_image);
            ll_post_three = iv_neighborhood_noticie.findViewById(R.id.ll_post_three);
            iv_flower = iv_neighborhood_noticie.findViewById(R.id.iv_flower);
            ll_comment = iv_neighborhood_noticie.findViewById(R.id.ll_comment);
            rv_like_image = iv_neighborhood_noticie.findViewById(R.id.rv_like_image);
            view_line = iv_neighborhood_noticie.findViewById(R.id.view_line);
            rv_comment = iv_neighborhood_noticie.findViewById(R.id.rv_comment);
            tv_like = iv_neighborhood_noticie.findViewById(R.id.tv_like);
            tv_coment = iv_neighborhood_noticie.findViewById(R.id.tv_coment);
            tv_type_title = iv_neighborhood_noticie.findViewById(R.id.tv_type_title);
            tv_warn = iv_neighborhood_noticie.findViewById(R.id.tv_warn);
        }
    }
}
