/*
 * Shows an activity's group chat messages as one styled line each: the building in dark grey, the
 * sender name in orange, then the content. Binding builds a small HTML string for each message and
 * turns it into styled text with the parser that suits the running Android version. The message
 * list is held by reference, so setData and addData adopt the caller's list and clearData empties
 * whichever list is current.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_03_villager_details.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.im.IMClient;
import com.fenvovio.neighborhoodlife.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动群聊消息列表
 */
public class PartyDetailAdapter extends RecyclerView.Adapter<PartyDetailAdapter.HomeMessageViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty, but setData can make it null, which getItemCount tolerates by reporting zero
     * rows.
     */
    private List<IMClient.MessageCallBack.Message> mData = new ArrayList<>();


    public PartyDetailAdapter(Context context) {
        this.context = context;
        //注册一个layoutinflater
        inflater = LayoutInflater.from(context);
    }

    /**
     * Empties the list held so far before taking datas as the new backing list, so a caller still
     * holding the old list sees it emptied.
     */
    public void addData(List<IMClient.MessageCallBack.Message> datas) {
        this.mData.clear();
        this.mData = datas;
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public List<IMClient.MessageCallBack.Message> getData() {
        return this.mData;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<IMClient.MessageCallBack.Message> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(HomeMessageViewHolder holder, int position) {


        // Guards the empty case; with a non-empty list, the position indexes it directly.
        if (mData.size() > 0) {
            IMClient.MessageCallBack.Message message = mData.get(position);
            // Message fields are HTML-escaped before being inserted into the markup, so they show
            // as plain text.
            String text = "<font color='#333333'>" + TextUtils.htmlEncode(String.valueOf(message.building)) + "</font>" +
                    "<font color='#FF8900'>" + TextUtils.htmlEncode(String.valueOf(message.userName)) + "  </font>" +
                    "<font color ='#333333'>：" + TextUtils.htmlEncode(String.valueOf(message.content)) + "</font>";


            // For building "B2", name "Ann" and content "a<b", the line reads B2 in grey, "Ann  "
            // in orange and "：a<b" in grey, with the bracket kept as text; a null field prints as
            // "null".
            Spanned spanned = null;
            //按系统版本选择解析方法
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // API 24 and above take a flags argument, and legacy mode keeps the same block
                // handling as the one-argument call used on older versions.
                spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned = Html.fromHtml(text);
            }
            holder.tv_people_info.setText(spanned);
        }
    }


    @Override
    public HomeMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row gets the RecyclerView's
        // layout params without being added to it twice.
        View view = inflater.inflate(R.layout.neighborhoodlife_item_circle_message, parent, false);
        return new HomeMessageViewHolder(view);
    }

    public class HomeMessageViewHolder extends RecyclerView.ViewHolder {

        TextView tv_people_info;

        public HomeMessageViewHolder(View itemView) {
            super(itemView);
            tv_people_info = (TextView) itemView.findViewById(R.id.tv_people_info);

        }
    }

}
