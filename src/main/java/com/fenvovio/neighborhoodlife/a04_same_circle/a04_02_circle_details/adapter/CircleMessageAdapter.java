/*
 * Renders a circle's chat messages as one styled line each: the building in dark grey, the user
 * name in orange, then the content after a full-width colon. Callers hand over the message list
 * with setData or addData, and both keep the caller's list instead of copying it. Each bind builds
 * an HTML string from the message fields and converts it to styled text for the row's TextView.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
 * 圈子详情 消息列表
 */

public class CircleMessageAdapter extends RecyclerView.Adapter<CircleMessageAdapter.CircleMessageViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<IMClient.MessageCallBack.Message> mData = new ArrayList<>();

    public CircleMessageAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<IMClient.MessageCallBack.Message> data) {
        // Stores the reference as given, so the caller and the adapter share one list. A null list
        // gives getItemCount 0.
        mData = data;
        notifyDataSetChanged();
    }
    /**
     * Despite its name this replaces the data. It first empties the currently held list, unless
     * that is the very list being passed in, and then holds the new one.
     */
    public void addData(List<IMClient.MessageCallBack.Message> data) {
        // The identity check matters: clearing when data is the held list would empty the very
        // list about to be kept, leaving the adapter with no rows.
        if (this.mData != data) {
            this.mData.clear();
        }
        this.mData=data;
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public List<IMClient.MessageCallBack.Message> getData() {
        return mData;
    }

    @Override
    public CircleMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_circle_message, parent, false);
        return new CircleMessageViewHolder(view);

    }

    @Override
    public void onBindViewHolder(CircleMessageViewHolder holder, int position) {
        if (mData.size() > 0) {

            IMClient.MessageCallBack.Message item = mData.get(position);
            CharSequence htmlText;
            // The fields are escaped before being joined into HTML, so any markup inside building,
            // userName or content is shown as plain text.
            String text = "<font color='#333333'>" + esc(item.building) + "</font><font color='#FF8900'>" +
                    esc(item.userName) + "  </font>" +
                    "<font color ='#333333'>：" +
                    esc(item.content) + "</font>";
            // From Android N the two-argument fromHtml with legacy mode is used. Older versions
            // fall back to the one-argument form, which is deprecated on newer ones.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                htmlText = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
            } else {

                //noinspection deprecation
                htmlText = Html.fromHtml(text);
            }

            holder.tv_people_info.setText(htmlText);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Turns any value into text with String.valueOf, so a null field shows as the text null, and
     * then escapes HTML characters. For example, a userName of a<b> becomes a&lt;b&gt; and renders
     * literally as a<b>.
     */
    private static String esc(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }


    public class CircleMessageViewHolder extends RecyclerView.ViewHolder {
        TextView tv_people_info;

        public CircleMessageViewHolder(View itemView) {
            super(itemView);

            tv_people_info = (TextView) itemView.findViewById(R.id.tv_people_info);
        }
    }
}
