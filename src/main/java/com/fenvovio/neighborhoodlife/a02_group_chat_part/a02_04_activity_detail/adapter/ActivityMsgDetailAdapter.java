/*
 * Lists IM messages as single lines of text that join the building, user name and content in three
 * colours, rendered from HTML. The adapter starts with its own empty list. setData swaps in the
 * caller's list by reference, while addData first empties whatever list is currently held and then
 * swaps. getData hands out that same live list.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_04_activity_detail.adapter;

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

public class ActivityMsgDetailAdapter extends RecyclerView.Adapter<ActivityMsgDetailAdapter.HomeMessageViewHolder> {
    private List<IMClient.MessageCallBack.Message> mData = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public ActivityMsgDetailAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void addData(List<IMClient.MessageCallBack.Message> data) {
        // Empties whichever list is currently held, which may be a list a caller passed to setData
        // or got from getData. It then takes the new list without copying it.
        mData.clear();
        mData = data;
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
    public int getItemCount() {
        // setData accepts null, and in that case no rows are shown.
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<IMClient.MessageCallBack.Message> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(HomeMessageViewHolder holder, int position) {
        if (mData.size() > 0) {
            // Each field below goes through String.valueOf, so a null building, name or content
            // shows as the text "null".
            IMClient.MessageCallBack.Message msgInfo = mData.get(position);
            // Fields are HTML-escaped before being inserted into the markup, so they show as
            // plain text.
            String humanTxt = "<font color='#333333'>" + TextUtils.htmlEncode(String.valueOf(msgInfo.building)) + "</font>"
                    + "<font color='#FF8900'>" + TextUtils.htmlEncode(String.valueOf(msgInfo.userName)) + "  </font>" +
                    "<font color ='#333333'>：" + TextUtils.htmlEncode(String.valueOf(msgInfo.content))
                    + "</font>";
            Spanned sp;
            // The fromHtml form that takes a flag exists only from API 24 (N); older devices use
            // the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sp = Html.fromHtml(humanTxt, Html.FROM_HTML_MODE_LEGACY);
            } else {
                sp = Html.fromHtml(humanTxt);
            }

            holder.tv_people_info.setText(sp);
        }
    }

    @Override
    public HomeMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot set to false, so the RecyclerView adds the row itself while
        // the layout params built against the parent are kept.
        View convertView = inflater.inflate(R.layout.neighborhoodlife_item_circle_message, parent, false);
        return new HomeMessageViewHolder(convertView);
    }

    public class HomeMessageViewHolder extends RecyclerView.ViewHolder {

        TextView tv_people_info;

        public HomeMessageViewHolder(View v) {
            super(v);
            tv_people_info = v.findViewById(R.id.tv_people_info);
        }
    }

}
