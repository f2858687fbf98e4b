/*
 * Binds a feed of villager posts into a RecyclerView that may carry one header view and one footer
 * view around the post rows. getItemCount and getItemViewType put the header at position 0 and the
 * footer at the last position. onCreateViewHolder wraps those views or inflates a post row, and
 * onBindViewHolder fills only post rows, shifting the position down by one when a header exists.
 * Each bound row builds nested adapters for its pictures, likers and comments, and routes taps to
 * OnItemClickListener, OnBtnClickListener or the poster's profile, with both listeners optional
 * and checked for null on every click.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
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
import com.fenvovio.baselibrary.widget.AutoTextView;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.common.g04_gallery.g04_01_choose_photo.view.GridSpacingItemDecoration;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.bean.VillagerPost;

import java.util.ArrayList;
import java.util.List;

public class VillagerCircleAdapter extends RecyclerView.Adapter<VillagerCircleAdapter.PostHolder> {
    private static final String TAG = "VillagerCircleAdapter";
    /**
     * Holds only posts; the header and footer live in headerView and footerView, so an index here
     * is the adapter position minus the header offset.
     */
    private List<VillagerPost.NoteListBean> mData;
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener mItemClickListener;
    /**
     * These three fields are replaced on every bind that needs them, so each holds only the
     * adapter created for the most recently bound row.
     */
    private PostImageAdapter postImageAdapter;
    private VillagerLikeImageAdapter villagerLikeImageAdapter;
    private VillagerCommentAdapter villagerCommentAdapter;

    public VillagerCircleAdapter(Context context) {
        this.mData = new ArrayList<>();
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    /**
     * Appends a page after the current posts, unlike setData, which clears the list first; a full
     * refresh follows because no changed range is reported.
     */
    public void addData(List<VillagerPost.NoteListBean> datas) {//分页添加数据
        mData.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 取出数据
     */
    public List<VillagerPost.NoteListBean> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {

        // Post count plus one for each extra view: for example, 10 posts with both a header and a
        // footer give 12.
        int itemCount = mData.size();
        if (headerView != null) {
            itemCount++;
        }
        if (footerView != null) {
            itemCount++;
        }
        return itemCount;
    }

    /**
     * Empties only the posts; a header or footer stays and still counts in getItemCount.
     */
    public void clearData() {
        this.mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not affect what is shown.
     */
    public void setData(List<VillagerPost.NoteListBean> datas) {
        mData.clear();
        mData.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PostHolder holder, final int position) {
        // Header and footer holders wrap views supplied from outside and are shown as they are, so
        // nothing is bound to them.
        if (getItemViewType(position) != TYPE_NORMAL) return;
        // 这里需要注意的就是将 position 减一，通过源码可以知道 onCreateViewHolder 的 viewType 为 TYPE_NORMAL,
        // 所以 data 的数据就少了一个，而我们在填充每个item内容的时候都是通过的data的数据，所以需要将position减一
        final int realPosition = headerView == null ? position : position - 1;

        // With a header set, adapter position 5 reads mData index 4; without a header, both are 5.
        final VillagerPost.NoteListBean item = mData.get(realPosition);

        // The signed-in user id is read from SpUtils with an empty default, and it decides below
        // whether the row offers the warn button or the delete button.
        final String userId = (String) SpUtils.get("userId", "");
        final int noteType = item.getNoteType();

        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + item.getAvatarUri(), holder.iv_head_img);
        holder.iv_level.setImageResource(RankUtils.getInstance().getImage(item.getRank()));
        holder.tv_nickname.setText(item.getNickName());
        String floor = item.getFloor();
        if (TextUtils.isEmpty(floor)) {
            holder.tv_build_num.setVisibility(View.GONE);
        } else {
            holder.tv_build_num.setVisibility(View.VISIBLE);
            holder.tv_build_num.setText(floor);
        }
        // The author sees delete only on type 1 posts and neither button on other types; anyone
        // else sees only warn.
        if (userId.equals(item.getUserId())) {
            if (item.getNoteType() == 1) {
                holder.tv_warn.setVisibility(View.GONE);
                holder.tv_delete.setVisibility(View.VISIBLE);
            } else {
                holder.tv_warn.setVisibility(View.GONE);
                holder.tv_delete.setVisibility(View.GONE);
            }

        } else {
            holder.tv_warn.setVisibility(View.VISIBLE);
            holder.tv_delete.setVisibility(View.GONE);
        }
        String time = DateFormatUtil.parse(Long.valueOf(item.getCreateTime()));
        holder.tv_time.setText(time);
        // Type 1 posts show their text as the title plus a picture area; every other type uses the
        // one-picture card with its own title instead.
        if (noteType == 1) {//老乡有话说长篇判断 1:老乡有话说 2:老乡聚餐 3:组团活动 4:家乡动态
            holder.ll_post_one.setVisibility(View.GONE);
            holder.tv_like.setVisibility(View.VISIBLE);
            holder.tv_coment.setVisibility(View.VISIBLE);
            // The size check repeats the isEmpty check; a null picture list hides the pictures.
            if (item.getPicUri() != null && !item.getPicUri().isEmpty()&&item.getPicUri().size()>0) {
                holder.ll_post_two.setVisibility(View.VISIBLE);
                // Two or more pictures fill a three-column grid, and exactly one picture is shown
                // alone in img_one_pic.
                if (item.getPicUri().size() > 1) {//大于1 张时
                    holder.img_one_pic.setVisibility(View.GONE);
                    holder.rv_post_image.setVisibility(View.VISIBLE);
                    // A fresh PostImageAdapter and GridLayoutManager are set on each bind, so a
                    // recycled row does not keep the previous post's pictures.
                    postImageAdapter = new PostImageAdapter(context);
                    GridLayoutManager manager = new GridLayoutManager(context, 3);
                    holder.rv_post_image.setLayoutManager(manager);
                    holder.rv_post_image.setAdapter(postImageAdapter);
                    postImageAdapter.setData(item.getPicUri());

                    // getItemDecorationAt(0) throws IndexOutOfBoundsException while the list has
                    // no decoration, so the 5dp grid spacing is added only on the first bind of
                    // this RecyclerView and is not stacked again on later rebinds.
                    try {
                        holder.rv_post_image.getItemDecorationAt(0);
                    } catch (IndexOutOfBoundsException e) {
                        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, ScreenUtils.dip2px(5), false);
                        holder.rv_post_image.addItemDecoration(decoration);
                    }

                    postImageAdapter.setOnItemClickListener(new PostImageAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int pictrueposition) {
                            // The grid callback passes the outer adapter position and the tapped
                            // picture's index with the full picture list, for example position 3
                            // and picture index 2 of five paths.
                            if (mBtnClickListener != null && item.getPicUri() != null && item.getPicUri().size() > 0) {
                                mBtnClickListener.imageClick(v, position, pictrueposition, item.getPicUri());
                            }

                        }
                    });

                } else {//等于 1 张时
                    holder.rv_post_image.setVisibility(View.GONE);
                    holder.img_one_pic.setVisibility(View.VISIBLE);
                    ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + item.getPicUri().get(0), holder.img_one_pic);

                    // The listener is set again on each bind, so it captures this row's position
                    // and picture list.
                    holder.img_one_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mBtnClickListener != null) {
                                mBtnClickListener.oneImageClick(v, position, item.getPicUri());
                            }
                        }
                    });
                }
            } else {
                holder.ll_post_two.setVisibility(View.GONE);
            }


            // The post text is wrapped in bold dark-grey font markup and turned into a Spanned;
            // from Android N onward fromHtml gets FROM_HTML_MODE_LEGACY, and below that the
            // one-argument form is used.
            String typetxt = "<font color='#333333'><b>" + item.getText() + "</b></font>";
            Spanned typeSpann;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                typeSpann = Html.fromHtml(typetxt, Html.FROM_HTML_MODE_LEGACY);
            } else {
                typeSpann = Html.fromHtml(typetxt);
            }
            holder.tv_title.setVisibility(View.VISIBLE);
            holder.tv_title.setText(typeSpann);

            // The type label from getText is framed in corner brackets in blue and followed by a
            // space.
            String txt = "<font color='#4185AB'>「" + getText(noteType) + "」 </font>";

            Spanned spanned;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(txt, Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned = Html.fromHtml(txt);
            }
            holder.tv_type_title.setText(spanned);
        } else {//其他标题动态的加载
            // Posts other than type 1 hide the multi-picture area and the text title and show the
            // card with the first picture and getTitle.
            holder.ll_post_one.setVisibility(View.VISIBLE);
            holder.ll_post_two.setVisibility(View.GONE);
            holder.tv_like.setVisibility(View.VISIBLE);
            holder.tv_coment.setVisibility(View.VISIBLE);
            String txt = "<font color='#4185AB'>「" + getText(noteType) + "」 </font>";

            // Only the first picture path is used for the card, even when more exist.
            if (item.getPicUri() != null && item.getPicUri().size() > 0) {
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + item.getPicUri().get(0), holder.iv_post_one);
            }
            holder.tv_post_one_title.setText(item.getTitle());

            Spanned spanned;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(txt, Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned = Html.fromHtml(txt);
            }
            holder.tv_title.setVisibility(View.GONE);
            holder.tv_type_title.setText(spanned);


        }

        // An isClick of 1 marks the post as already liked, so the checked icon is shown and the
        // like button is disabled; any other value shows the unchecked icon and enables the
        // button.
        if (item.getIsClick() == 1) {
            Drawable dw = ContextCompat.getDrawable(context, R.drawable.neighborhoodlife_circle_like_checked);
            holder.tv_like.setCompoundDrawablesWithIntrinsicBounds(dw, null, null, null);
            holder.tv_like.setCompoundDrawablePadding(6);
            holder.tv_like.setEnabled(false); //不可点击


        } else {
            Drawable dw = ContextCompat.getDrawable(context, R.drawable.neighborhoodlife_circle_like_unchecked);
            holder.tv_like.setCompoundDrawablesWithIntrinsicBounds(dw, null, null, null);
            holder.tv_like.setCompoundDrawablePadding(6);
            holder.tv_like.setEnabled(true);
        }

        //点赞与评论布局

        List<VillagerPost.NoteListBean.AdmireUsersBean> like = item.getAdmireUsers();
        // The liker and comment lists lead to four layouts: neither, likers only, comments only,
        // or both, with null treated as empty in each test.
        List<VillagerPost.NoteListBean.CommentListBean> comment = item.getCommentList();

        // With nothing to show, the whole block is hidden and both counters read 0.
        if ((like == null || like.isEmpty()) && (comment == null || comment.isEmpty())) { //评论与点赞内容都没有，布局隐藏
            holder.ll_comment.setVisibility(View.GONE);
            holder.tv_like.setText("0");
            holder.tv_coment.setText("0");
        } else {
            // Likers only: the horizontal avatar strip shows while the divider and comment list
            // are hidden, and the like count is the list size, so 3 likers show 3.
            if (like != null && like.size() > 0 && (comment == null || comment.isEmpty())) {
                holder.ll_comment.setVisibility(View.VISIBLE);

                holder.rv_like_image.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.GONE);
                holder.rv_comment.setVisibility(View.GONE);

                villagerLikeImageAdapter = new VillagerLikeImageAdapter(context);
                holder.rv_like_image.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                holder.rv_like_image.setAdapter(villagerLikeImageAdapter);
                villagerLikeImageAdapter.setData(like);
                holder.tv_like.setText(like.size() + "");
                holder.tv_coment.setText("0");
            } else if ((like == null || like.isEmpty()) && comment != null && comment.size() > 0) {
                holder.ll_comment.setVisibility(View.VISIBLE);
                holder.rv_like_image.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);

                holder.rv_comment.setVisibility(View.VISIBLE);
                holder.tv_like.setText("0");


                // This branch sets the unchecked icon and enables the button after the isClick
                // check, so with no likers the button ends up unchecked and clickable.
                Drawable dw = ContextCompat.getDrawable(context, R.drawable.neighborhoodlife_circle_like_unchecked);
                holder.tv_like.setCompoundDrawablesWithIntrinsicBounds(dw, null, null, null);
                holder.tv_like.setCompoundDrawablePadding(6);
                holder.tv_like.setEnabled(true);

                villagerCommentAdapter = new VillagerCommentAdapter(context);
                holder.rv_comment.setLayoutManager(new LinearLayoutManager(context));
                holder.rv_comment.setAdapter(villagerCommentAdapter);
                villagerCommentAdapter.setData(comment);
                villagerCommentAdapter.setOnItemClickListener(new VillagerCommentAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int commentPosition, String olduserid, String userName) {

                        if (mBtnClickListener != null) {
                            // Comment taps report realPosition, the index into mData, while the
                            // other callbacks below pass the raw adapter position, which still
                            // counts the header.
                            mBtnClickListener.replayCommentClick(v, realPosition, commentPosition, item.getNoteId(), item.getNoteType(), olduserid, userName);
                        }

                    }
                });

                holder.tv_coment.setText(comment.size() + "");
            } else {// 点赞大于0 ，评论大于0
                holder.ll_comment.setVisibility(View.VISIBLE);
                holder.rv_like_image.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.rv_comment.setVisibility(View.VISIBLE);
                villagerLikeImageAdapter = new VillagerLikeImageAdapter(context);
                holder.rv_like_image.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                holder.rv_like_image.setAdapter(villagerLikeImageAdapter);
                villagerLikeImageAdapter.setData(like);
                holder.tv_like.setText(like.size() + "");

                villagerCommentAdapter = new VillagerCommentAdapter(context);
                holder.rv_comment.setLayoutManager(new LinearLayoutManager(context));
                holder.rv_comment.setAdapter(villagerCommentAdapter);
                villagerCommentAdapter.setData(comment);
                villagerCommentAdapter.setOnItemClickListener(new VillagerCommentAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int commentPosition, String olduserid, String userName) {

                        if (mBtnClickListener != null) {
                            mBtnClickListener.replayCommentClick(v, realPosition, commentPosition, item.getNoteId(), item.getNoteType(), olduserid, userName);
                        }

                    }
                });
                holder.tv_coment.setText(comment.size() + "");

            }
        }


        // The warn, delete, like and comment buttons all forward the adapter position with the
        // post's note id and type; clicks are dropped while no OnBtnClickListener is set.
        holder.tv_warn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBtnClickListener != null) {
                    mBtnClickListener.onBtnClick(v, position, item.getNoteId(), item.getNoteType());
                }

            }
        });

        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBtnClickListener != null) {
                    mBtnClickListener.onDelClick(v, position, item.getNoteId(), item.getNoteType());
                }
            }
        });


        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere else on the row hands over the whole post along with the adapter
                // position.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position, item);
                }
            }
        });

        holder.tv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBtnClickListener != null) {
                    mBtnClickListener.likeBtnClick(v, position, item.getNoteId(), item.getNoteType());
                }

            }
        });


        holder.tv_coment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBtnClickListener != null) {
                    mBtnClickListener.commentBtnClick(v, position, item.getNoteId(), item.getNoteType());
                }
            }
        });

        // Tapping the avatar passes the poster's user id to CommonToPersonalIndexUtils without
        // going through any listener.
        holder.iv_head_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonToPersonalIndexUtils.getInstance().go(item.getUserId());
            }
        });


    }

    //    设置监听
    public interface OnItemClickListener {
        /**
         * position here is the adapter position, which counts the header when one is set.
         */
        void onItemClick(View view, int position, VillagerPost.NoteListBean item);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Dropping the header shifts every post up one position, and the full refresh lets counts and
     * view types be recomputed.
     */
    public void delHeaderView() {
        headerView = null;
        notifyDataSetChanged();
    }

    public void delFooterView() {
        footerView = null;
        notifyDataSetChanged();
    }

    /**
     * ViewHolder class.
     * <p>
     * Holds a view of the item.
     *
     * @see RecyclerView.ViewHolder
     */
    public class PostHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_head_img;//头像
        ImageView iv_level;//等级
        TextView tv_nickname;
        TextView tv_build_num;//楼层
        TextView tv_type_title;
        TextView tv_time;
        ImageView iv_image_jb;
        TextView tv_title;//底部标题
        LinearLayout ll_post_one;//一张图片时布局
        ImageView iv_post_one;
        AutoTextView tv_post_one_title;//一张图片时的底部标题
        LinearLayout ll_post_two;//多张图片时布局
        RecyclerView rv_post_image;
        ImageView img_one_pic;//只有一张图片
        TextView tv_warn;
        TextView tv_delete;
        TextView tv_coment;
        TextView tv_like;

        //点赞，评论布局
        LinearLayout ll_comment;
        RecyclerView rv_like_image;
        View view_line;
        RecyclerView rv_comment;

        public PostHolder(View view) {
            super(view);
            iv_head_img = (CircleImageView) view.findViewById(R.id.iv_head_img);
            iv_level = (ImageView) view.findViewById(R.id.iv_level);
            tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
            tv_build_num = (TextView) view.findViewById(R.id.tv_build_num);
            tv_type_title = (TextView) view.findViewById(R.id.tv_type_title);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            iv_image_jb = (ImageView) view.findViewById(R.id.iv_image_jb);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            ll_post_one = (LinearLayout) view.findViewById(R.id.ll_post_one);//布局
            iv_post_one = (ImageView) view.findViewById(R.id.iv_post_one);

            tv_post_one_title = (AutoTextView) view.findViewById(R.id.tv_post_one_title);
            //多张图片
            ll_post_two = (LinearLayout) view.findViewById(R.id.ll_post_two);
            rv_post_image = (RecyclerView) view.findViewById(R.id.rv_post_image);
            img_one_pic = (ImageView) view.findViewById(R.id.img_one_pic);

            tv_warn = (TextView) view.findViewById(R.id.tv_warn);
            tv_delete = (TextView) view.findViewById(R.id.tv_delete);
            tv_coment = (TextView) view.findViewById(R.id.tv_coment);
            tv_like = (TextView) view.findViewById(R.id.tv_like);
            //点赞与评论布局
            ll_comment = (LinearLayout) view.findViewById(R.id.ll_comment);
            rv_like_image = (RecyclerView) view.findViewById(R.id.rv_like_image);
            view_line = view.findViewById(R.id.view_line);
            rv_comment = (RecyclerView) view.findViewById(R.id.rv_comment);

        }
    }


    /**
     * Three distinct view type ids are returned by getItemViewType and matched in
     * onCreateViewHolder to choose between the header, footer and post layouts.
     */
    private static final int TYPE_HEADER = 8001;  //说明是带有Header的
    private static final int TYPE_FOOTER = 8002;  //说明是带有Footer的
    private static final int TYPE_NORMAL = 8000;  //说明是不带有header和footer的

    private View headerView;
    private View footerView;

    /**
     * Only one header is held; setting another replaces it, and the refresh adds or moves rows to
     * match.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    /**
     * Called when RecyclerView needs a new {@link PostHolder} of the given type to represent
     * an item.
     * <p>
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new PostHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(PostHolder, int)
     */
    @Override
    public PostHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer views are wrapped in PostHolder as given and are not inflated.
        if (viewType == TYPE_HEADER) {
            return new PostHolder(headerView);
        }
        if (viewType == TYPE_FOOTER) {
            return new PostHolder(footerView);
        }
        View view = inflater.inflate(R.layout.neighborhoodlife_item_a17_01_home_post, parent, false);
        return new PostHolder(view);
    }

    //定义的footerview所对应的type的类型
    @Override
    public int getItemViewType(int position) {
        // The header check comes first, so with no posts, a header and a footer, position 0 is the
        // header and position 1 is the footer.
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }
        if (footerView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    /**
     * Maps types 1 to 4 to their display labels; any other type gives an empty string, so the tag
     * shows empty brackets.
     */
    public String getText(int noteType) {
        String showString = "";
        if (noteType == 1) {
            showString = "老乡有话说";
        } else if (noteType == 2) {
            showString = "老乡聚餐";
        } else if (noteType == 3) {
            showString = "组团活动";
        } else if (noteType == 4) {
            showString = "家乡动态";
        }
        return showString;

    }




    //    设置监听
    public interface OnBtnClickListener {
        /**
         * In these callbacks the int named type carries the row's adapter position as passed from
         * onBindViewHolder, and notetype carries the post's note type.
         */
        void onBtnClick(View v, int type, String neadId, int notetype);

        void onDelClick(View v, int type, String neadId, int notetype);

        void likeBtnClick(View v, int type, String neadId, int notetype);

        void commentBtnClick(View v, int type, String neadId, int notetype);

        void oneImageClick(View v, int type, List<String> picUri);


        void imageClick(View v, int type, int pictrueposition, List<String> picUri);

        /**
         * Called with realPosition as type and the tapped comment's index as pictrueposition, plus
         * the user id and name that the comment adapter reports for that comment.
         */
        void replayCommentClick(View v, int type, int pictrueposition, String noteId, int noteType, String oldUserId, String newUserNane);
    }

    /**
     * Optional; every click handler checks it for null before calling it.
     */
    private OnBtnClickListener mBtnClickListener;

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        mBtnClickListener = onBtnClickListener;
    }
}
