/*
 * Binds a list of user evaluations to RecyclerView rows. Callers replace, append or clear the
 * backing list through setData, addData and clearData, and each of these triggers a full refresh.
 * For every row, onBindViewHolder fills in the author (or an anonymous placeholder), up to four
 * picture thumbnails with a count label, the star rating, time, text, reply state and
 * useful/useless counts. A thumbnail tap opens a zoom screen through ARouter with the full
 * prefixed URL list and the tapped index. Reply, delete and avatar taps go to the single
 * OnItemClickListener, if one is set.
 */
package com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.adapter;

import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.view.SmallLevelIcon;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.bean.UserEvaluationBean;

import java.util.ArrayList;
import java.util.List;

public class EvaluationListAdapter extends RecyclerView.Adapter<EvaluationListAdapter.EvalautionViewHolder> {


    /**
     * Optional. Every callback site checks it for null, so with no listener the reply, delete and
     * avatar taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Backing list owned by the adapter. Callers' items are copied in with addAll, so later
     * changes to a caller's list are not seen until the next setData or addData.
     */
    private List<UserEvaluationBean.ShowListBean> mDatas = new ArrayList<>();


    /**
     * Appends after the current items and redraws every row. A null list throws from addAll.
     */
    public void addData(List<UserEvaluationBean.ShowListBean> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clearData() {
        if (mDatas != null) {
            mDatas.clear();
        }
        // The refresh runs even when the list was already empty, so the view always ends up
        // showing zero rows.
        notifyDataSetChanged();
    }


    /**
     * The view type i is ignored. Every row uses the same layout, and the reply state is switched
     * during binding.
     */
    public EvalautionViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
        // 实例化展示的view
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mine_evaluation_management_item_gridview_noreply, viewGroup, false);
        // 实例化viewholder
        return new EvalautionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final EvalautionViewHolder evalautionViewHolder, int i) {
        // Copied into a final local so the click listeners below can capture it. They report the
        // index the row had when it was bound.
        final int position = i;
        final UserEvaluationBean.ShowListBean bean = mDatas.get(position);

        // Anonym 0 means a named author, and any other value takes the anonymous branch. Views set
        // in one branch are reset in the other because holders are recycled between rows.
        if(bean.getAnonym() ==0){
            //不是匿名
            evalautionViewHolder.mine_evaluation_management_nickname.setText(bean.getNickName());
            // The avatar path is relative and gets the server resource base as a prefix, the same
            // as the picture URLs.
            ImageLoader.loadImageView(evalautionViewHolder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getAvatarUri(), evalautionViewHolder.mine_em_iv1);
            // Re-enabled here because a recycled holder may come from an anonymous row, where this
            // view was disabled.
            evalautionViewHolder.mine_em_iv1.setEnabled(true);
            evalautionViewHolder.mine_em_iv2.setVisibility(View.VISIBLE);
            //二级等級图标
            SmallLevelIcon.getInstance().init(evalautionViewHolder.mine_em_iv2,bean.getRank());

            // The building label is hidden rather than left blank when there is no building
            // number.
            if(TextUtils.isEmpty(bean.getBuildingNo())){
                //building为空
                //隐藏
                evalautionViewHolder.mine_evaluation_management_building.setVisibility(View.GONE);
            }else {
                evalautionViewHolder.mine_evaluation_management_building.setVisibility(View.VISIBLE);
                evalautionViewHolder.mine_evaluation_management_building.setText(bean.getBuildingNo());
            }
        }else {
            //是匿名
            evalautionViewHolder.mine_evaluation_management_nickname.setText("匿名");
            // A fixed default header replaces the avatar. The view is disabled so the avatar click
            // listener set at the end does not fire for anonymous authors.
            evalautionViewHolder.mine_em_iv1.setImageBitmap(BitmapFactory.decodeResource(evalautionViewHolder.itemView.getResources(),R.drawable.icon_header_default));
            evalautionViewHolder.mine_em_iv1.setEnabled(false);
            evalautionViewHolder.mine_em_iv2.setVisibility(View.GONE);
            evalautionViewHolder.mine_evaluation_management_building.setVisibility(View.GONE);
        }

        // With no pictures, the whole thumbnail strip and the count label are removed from the
        // layout.
        if (bean.getPicUriList() == null || bean.getPicUriList().isEmpty()) {
            evalautionViewHolder.mine_em_ll.setVisibility(View.GONE);
            evalautionViewHolder.mine_em_rl3_tv.setVisibility(View.GONE);
        } else {
            evalautionViewHolder.mine_em_ll.setVisibility(View.VISIBLE);
            // Slots beyond the picture count are INVISIBLE rather than GONE, so the filled slots
            // keep their positions in the strip.
            if(bean.getPicUriList().size()==1){
                evalautionViewHolder.minne_em_ll_iv1.setVisibility(View.VISIBLE);
                evalautionViewHolder.mine_em_ll_iv2.setVisibility(View.INVISIBLE);
                evalautionViewHolder.mine_em_ll_iv3.setVisibility(View.INVISIBLE);
                evalautionViewHolder.mine_em_rl3.setVisibility(View.INVISIBLE);
                ImageLoader.loadImageView(evalautionViewHolder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getPicUriList().get(0), evalautionViewHolder.minne_em_ll_iv1);
            }else if(bean.getPicUriList().size()==2){
                evalautionViewHolder.minne_em_ll_iv1.setVisibility(View.VISIBLE);
                evalautionViewHolder.mine_em_ll_iv2.setVisibility(View.VISIBLE);
                evalautionViewHolder.mine_em_ll_iv3.setVisibility(View.INVISIBLE);
                evalautionViewHolder.mine_em_rl3.setVisibility(View.INVISIBLE);
                ImageLoader.loadImageView(evalautionViewHolder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getPicUriList().get(0), evalautionViewHolder.minne_em_ll_iv1);
                ImageLoader.loadImageView(evalautionViewHolder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getPicUriList().get(1), evalautionViewHolder.mine_em_ll_iv2);
            }else if(bean.getPicUriList().size()==3){
                evalautionViewHolder.minne_em_ll_iv1.setVisibility(View.VISIBLE);
                evalautionViewHolder.mine_em_ll_iv2.setVisibility(View.VISIBLE);
                evalautionViewHolder.mine_em_ll_iv3.setVisibility(View.VISIBLE);
                evalautionViewHolder.mine_em_rl3.setVisibility(View.INVISIBLE);
                ImageLoader.loadImageView(evalautionViewHolder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getPicUriList().get(0), evalautionViewHolder.minne_em_ll_iv1);
                ImageLoader.loadImageView(evalautionViewHolder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getPicUriList().get(1), evalautionViewHolder.mine_em_ll_iv2);
                ImageLoader.loadImageView(evalautionViewHolder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getPicUriList().get(2), evalautionViewHolder.mine_em_ll_iv3);
            }else {
                evalautionViewHolder.minne_em_ll_iv1.setVisibility(View.VISIBLE);
                evalautionViewHolder.mine_em_ll_iv2.setVisibility(View.VISIBLE);
                evalautionViewHolder.mine_em_ll_iv3.setVisibility(View.VISIBLE);
                evalautionViewHolder.mine_em_rl3.setVisibility(View.VISIBLE);
                ImageLoader.loadImageView(evalautionViewHolder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getPicUriList().get(0), evalautionViewHolder.minne_em_ll_iv1);
                ImageLoader.loadImageView(evalautionViewHolder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getPicUriList().get(1), evalautionViewHolder.mine_em_ll_iv2);
                ImageLoader.loadImageView(evalautionViewHolder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getPicUriList().get(2), evalautionViewHolder.mine_em_ll_iv3);
                ImageLoader.loadImageView(evalautionViewHolder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getPicUriList().get(3), evalautionViewHolder.mine_em_rl3_iv);

            }

            // The count label appears only above four pictures and shows getPicSum. With exactly
            // four it stays hidden. For example, 6 pictures show the label and 4 do not.
            if (bean.getPicUriList().size() > 4) {
                evalautionViewHolder.mine_em_rl3_tv.setVisibility(View.VISIBLE);
                evalautionViewHolder.mine_em_rl3_tv.setText(bean.getPicSum()+"");
            } else {
                evalautionViewHolder.mine_em_rl3_tv.setVisibility(View.INVISIBLE);
            }
        }

        // The full URL list for the zoom screen is built from every picture, not just the four
        // shown, so the zoom screen receives all of them. A null picture list leaves it empty.
        final ArrayList<String> urls = new ArrayList<>();
        if (bean.getPicUriList() != null) {
            for (String uri : bean.getPicUriList()) {
                urls.add(AppConfig.SERVER_RESOURCE_URL + uri);
            }
        }

        // Each thumbnail opens the zoom route with the full list and its own slot index, 0 to 3.
        // Hidden slots are invisible, so they take no taps.
        evalautionViewHolder.minne_em_ll_iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Postcard postcard = ARouter.getInstance().build("/g01/01/ImageZoomActivity");
                postcard.withStringArrayList("urls", urls);
                postcard.withInt("position", 0);
                postcard.navigation();
            }
        });

        evalautionViewHolder.mine_em_ll_iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Postcard postcard = ARouter.getInstance().build("/g01/01/ImageZoomActivity");
                postcard.withStringArrayList("urls", urls);
                postcard.withInt("position", 1);
                postcard.navigation();
            }
        });

        evalautionViewHolder.mine_em_ll_iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Postcard postcard = ARouter.getInstance().build("/g01/01/ImageZoomActivity");
                postcard.withStringArrayList("urls", urls);
                postcard.withInt("position", 2);
                postcard.navigation();
            }
        });

        evalautionViewHolder.mine_em_rl3_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Postcard postcard = ARouter.getInstance().build("/g01/01/ImageZoomActivity");
                postcard.withStringArrayList("urls", urls);
                postcard.withInt("position", 3);
                postcard.navigation();
            }
        });

        // The star level goes straight to the rating bar, so its range must fit the bar's star
        // count.
        evalautionViewHolder.mine_em_rb.setRating(bean.getStarLevel());
        // The creation time must be convertible by Long.valueOf before formatting. A non-numeric
        // string throws NumberFormatException during binding.
        evalautionViewHolder.mine_em_time.setText(DateFormatUtil.parse(Long.valueOf(bean.getCreateTime())));
        evalautionViewHolder.mine_em_tv_evaluation.setText(bean.getContent());
        // The reply button is enabled only while the evaluation is unanswered (flag 0).
        if (bean.getReplyFlag() == 0) {
            evalautionViewHolder.mine_em_btn_reply.setEnabled(true);
        } else {
            evalautionViewHolder.mine_em_btn_reply.setEnabled(false);
        }


        // Flag 0 shows the reply prompt and hides any reply text left over from a recycled row.
        // Flag 1 shows the stored reply. Other values change only the enabled state set above.
        if (bean.getReplyFlag() == 0) {
            //未回复
            evalautionViewHolder.mine_em_btn_reply.setText("去回复");
            evalautionViewHolder.mine_em_btn_reply.setBackgroundResource(R.drawable.mine_evaluation_management_unreply_btn_shape);

            TextUtils.isEmpty(evalautionViewHolder.mine_em_tv_reply_content.getText());
            evalautionViewHolder.mine_em_tv_reply_content.setVisibility(View.GONE);

            evalautionViewHolder.mine_em_btn_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // Passes the bind-time position and bean so the caller can start a reply
                        // for this item.
                        mOnItemClickListener.reply(position, bean);
                    }
                }
            });
        } else if (bean.getReplyFlag() == 1) {
            //已回复
            evalautionViewHolder.mine_em_tv_reply_content.setVisibility(View.VISIBLE);
            evalautionViewHolder.mine_em_btn_reply.setText("已回复:");
            evalautionViewHolder.mine_em_tv_reply_content.setText(bean.getRepContent());
            evalautionViewHolder.mine_em_btn_reply.setEnabled(false);
        }


        // Useful and useless counts are shown inline. For example, an ok count of 3 renders as
        // 有用(3).
        evalautionViewHolder.tv_smil_face_p.setText("有用(" + bean.getOkSum() + ")");
        evalautionViewHolder.tv_smil_face_n.setText("无用(" + bean.getNgSum() + ")");

        // Delete is offered on every row. The adapter does not remove the item itself, so the
        // listener must change the data and call setData or clearData to refresh.
        evalautionViewHolder.mine_em_btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.del(position, bean);
                }
            }
        });

        // An avatar tap reports only the author's user id. It fires only for named authors,
        // because anonymous rows disable this view.
        evalautionViewHolder.mine_em_iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = bean.getUserId();
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onClick(userId);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // Row count always equals the backing list size, so items added outside setData or addData
        // are not announced to the RecyclerView.
        return mDatas.size();
    }

    /**
     * Replaces all rows with the given list. Because the list is cleared first, an empty argument
     * empties the view, and a null one throws after the clear.
     */
    public void setData(List<UserEvaluationBean.ShowListBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    /**
     * Callbacks for row actions. reply and del receive the bound position and bean, and onClick
     * receives the author's user id.
     */
    public interface OnItemClickListener {
        void reply(int position, UserEvaluationBean.ShowListBean bean);

        void del(int position, UserEvaluationBean.ShowListBean bean);

        void onClick(String userId);
    }

    /**
     * Looks up each row view once at creation, so binding only sets values. Every ID must exist in
     * the row layout, or a cast or a later call on a null view fails.
     */
    public class EvalautionViewHolder extends RecyclerView.ViewHolder {

        TextView mine_evaluation_management_nickname,mine_evaluation_management_building;
        RoundImageView mine_em_iv1;
        ImageView    mine_em_iv2;
        RatingBar            mine_em_rb;
        TextView             mine_em_time;
        ImageView            mine_em_btn_del;
        TextView             mine_em_tv_evaluation;
        LinearLayout         mine_em_ll;
        ImageView            minne_em_ll_iv1;
        ImageView            mine_em_ll_iv2;
        ImageView            mine_em_ll_iv3;
        ImageView            mine_em_rl3_iv;
        TextView             mine_em_rl3_tv;
        TextView             mine_em_btn_reply;
        TextView             tv_smil_face_n;
        TextView             tv_smil_face_p;
        TextView             mine_em_tv_reply_content;

        RelativeLayout mine_em_item_rl2, mine_em_rl3;
        public EvalautionViewHolder(View v) {
            super(v);
            mine_evaluation_management_nickname = (TextView) v.findViewById(R.id.mine_evaluation_management_nickname);
            mine_em_iv1 = (RoundImageView) v.findViewById(R.id.mine_em_iv1);
            mine_em_iv2 = (ImageView) v.findViewById(R.id.mine_em_iv2);
            mine_evaluation_management_building = (TextView) v.findViewById(R.id.mine_evaluation_management_building);
            mine_em_rb = (RatingBar) v.findViewById(R.id.mine_em_rb);
            mine_em_time = (TextView) v.findViewById(R.id.mine_em_time);
            mine_em_btn_del = (ImageView) v.findViewById(R.id.mine_em_btn_del);
            mine_em_tv_evaluation = (TextView) v.findViewById(R.id.mine_em_tv_evaluation);
            mine_em_ll = (LinearLayout) v.findViewById(R.id.mine_em_ll);
            minne_em_ll_iv1 = (ImageView) v.findViewById(R.id.minne_em_ll_iv1);
            mine_em_ll_iv2 = (ImageView) v.findViewById(R.id.mine_em_ll_iv2);
            mine_em_ll_iv3 = (ImageView) v.findViewById(R.id.mine_em_ll_iv3);
            mine_em_rl3_iv = (ImageView) v.findViewById(R.id.mine_em_rl3_iv);
            mine_em_rl3_tv = (TextView) v.findViewById(R.id.mine_em_rl3_tv);
            mine_em_btn_reply = (TextView) v.findViewById(R.id.mine_em_btn_reply);
            tv_smil_face_n = (TextView) v.findViewById(R.id.tv_smil_face_n);
            tv_smil_face_p = (TextView) v.findViewById(R.id.tv_smil_face_p);
            mine_em_tv_reply_content = (TextView) v.findViewById(R.id.mine_em_tv_reply_content);
            mine_em_item_rl2 = (RelativeLayout) v.findViewById(R.id.mine_em_item_rl2);
            mine_em_rl3 = (RelativeLayout) v.findViewById(R.id.mine_em_rl3);

        }
    }


}
