/*
 * Shows IM messages as one styled text line each. The building, the user name and the content are
 * HTML-escaped, wrapped in font tags with fixed colors and parsed with Html.fromHtml. The adapter
 * keeps whatever list addData or setData hands it by reference, so clearData also empties the
 * caller's list.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_02_neighbor_circle.adapter;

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

import com.fenvovio.im.IMClient.MessageCallBack.Message;
import com.fenvovio.neighborhoodlife.R;

import java.util.ArrayList;
import java.util.List;

public class CircleMessageAdapter extends RecyclerView.Adapter<CircleMessageAdapter.CircleMessageViewHolder> {
    private List<Message> mData = new ArrayList<>();

    /**
     * 上下文
     */
    private Context context;
    /**
     * LayoutInflater
     */
    private LayoutInflater inflater;

    public CircleMessageAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    /**
     * Clears the old list before replacing it, unless it is the same list; the new list is then
     * held by reference, so later changes by the caller show up here.
     */
    public void addData(List<Message> data) {
        if (this.mData != data) {
            this.mData.clear();
        }
        this.mData = data;
        notifyDataSetChanged();
    }



    public void clearData() {
        this.mData.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取数据源
     */
    public List<Message> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so RecyclerView never asks to bind a row from it.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Unlike addData, this leaves the previous list untouched when replacing it.
     */
    public void setData(List<Message> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CircleMessageViewHolder holder, int position) {

        if (mData.size() > 0) {
            Message messageBean = mData.get(position);
            // Escaping first keeps user text literal: a content of "a<b" becomes "a&lt;b", so
            // Html.fromHtml shows the less-than sign instead of reading it as the start of a tag.
            // The two spaces after the name and the full-width colon set the name apart from the
            // content.
            String test = "<font color='#333333'>" + escape(messageBean.building) + "</font><font color='#FF8900'>" + escape(messageBean.userName) + "  </font><font color ='#333333'>：" + escape(messageBean.content) + "</font>";

            Spanned spanned = null;
            // The overload with flags exists from API 24; FROM_HTML_MODE_LEGACY gives the same
            // parsing as the one-argument form on older versions.
            if (Build.VERSION.SDK_INT >= 24) {
                spanned = Html.fromHtml(test, Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned = Html.fromHtml(test);
            }


            holder.tv_people_info.setText(spanned);

        }


    }

    /**
     * 转义用户内容，避免其中的标签被当作HTML解析
     */
    private static String escape(Object value) {
        // String.valueOf turns a null field into the text null before encoding.
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    @Override
    public CircleMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_circle_message, parent, false);
        return new CircleMessageViewHolder(view);
    }


    /**
     * @Describe 圈子列表ViewHolder
     */
    public class CircleMessageViewHolder extends RecyclerView.ViewHolder {

        TextView tv_people_info;

        public CircleMessageViewHolder(View view) {
            super(view);
            tv_people_info = (TextView) view.findViewById(R.id.tv_people_info);
        }
    }


}
