/*
 * Feeds a ViewPager with topic cards built from a list of TopicBean; each card shows a picture and
 * title and reports taps to an optional OnPageClickListener. With more than one topic the count is
 * Integer.MAX_VALUE, and instantiateItem wraps the pager position with a modulo, so paging seems
 * endless. setData swaps in a new list and triggers a refresh.
 */
package com.fenvovio.imlibrary.conversation.neighborhoodhotchat.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.im.g03_groupchat.g03_01_conversation.bean.HotChatBean;
import com.fenvovio.imlibrary.R;

import java.util.ArrayList;
import java.util.List;

public class HotChatViewPagerAdapter extends PagerAdapter{

    private Context context;
    /**
     * Starts empty, so getCount returns 0 before setData is called; the list passed to setData is
     * stored by reference.
     */
    private List<HotChatBean.TopicBean> data = new ArrayList<>();
    private OnPageClickListener onPageClickListener;

    public HotChatViewPagerAdapter(Context context){
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A single topic, or none, reports its real size, so one card does not loop.
        if(data.size() > 1){
            return Integer.MAX_VALUE;
        }else{
            return data.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int pos) {
        // Maps the virtual position back into the list; with 3 topics, position 7 becomes index 1.
        // The list must be non-empty here, because a modulo by zero throws ArithmeticException.
        final int position = pos%data.size();
        final HotChatBean.TopicBean item = data.get(position);
        // Inflated with no parent so it can be added to the container below and returned as the
        // page key that isViewFromObject compares.
        View view = LayoutInflater.from(context).inflate(R.layout.imlibrary_item_chat_topic,null);
        ViewHolder holder = new ViewHolder(view);
        bindView(holder,position,item);
        container.addView(view);
        return view;
    }

    class ViewHolder {
        CircleImageView iv_chat_topic_head;
        TextView tv_topic_title;
        CardView cd_root;
        ViewHolder(View view) {
            iv_chat_topic_head = (CircleImageView) view.findViewById(R.id.iv_chat_topic_head);
            tv_topic_title = (TextView) view.findViewById(R.id.tv_topic_title);
            cd_root = (CardView) view.findViewById(R.id.cd_root);
            view.setTag(this);
        }
    }

    private void bindView(ViewHolder holder,final int pos,final HotChatBean.TopicBean item){
        // An empty picture path falls back to a bundled default; otherwise the path is appended to
        // the server resource base URL.
        if(TextUtils.isEmpty(item.getTopicPicture()))
            holder.iv_chat_topic_head.setImageResource(R.drawable.neighborhoodlife_default_minerva);
        else
            ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL+item.getTopicPicture() , holder.iv_chat_topic_head);

        holder.tv_topic_title.setText(item.getTopicTitle());
        holder.cd_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { if(MultiClickUtil.isMultiClick()) return;
                if(onPageClickListener != null)
                    onPageClickListener.onPageClick(pos,item);
            }
        });

    }

    public void setData(List<HotChatBean.TopicBean> data){
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnPageClickListener(OnPageClickListener onPageClickListener){
        this.onPageClickListener = onPageClickListener;
    }

    public interface OnPageClickListener{
        void onPageClick(int position,HotChatBean.TopicBean item);
    }

}
