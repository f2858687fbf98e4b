/*
 * Lists incoming instant messages, one styled line per message showing building, user name and
 * content. addData replaces the list with a copy of its argument, while setData keeps the caller's
 * list itself; both refresh every row. onBindViewHolder escapes each field, wraps it in font tags
 * and turns the string into styled text with Html.fromHtml, choosing the overload by SDK level.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.adapter;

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

public class HomeMessageAdapter extends RecyclerView.Adapter<HomeMessageAdapter.HomeMessageViewHolder> {
    private List<IMClient.MessageCallBack.Message> mData = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public HomeMessageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void addData(List<IMClient.MessageCallBack.Message> messages) {

            // The passed list is copied, so later changes here do not touch the caller's list.
            mData = messages == null ? null : new ArrayList<>(messages);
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
        return mData == null ? 0 : mData.size();
    }

    /**
     * Unlike addData, stores the reference without copying, so clearData afterwards also empties
     * the caller's list.
     */
    public void setData(List<IMClient.MessageCallBack.Message> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(HomeMessageViewHolder holder, final int position) {

        Spanned spanned;

        if (mData.size() > 0) {
            // The fields read below go through String.valueOf, so a null field prints as the text
            // null rather than throwing.
            final IMClient.MessageCallBack.Message bean = mData.get(position);


            // Building and content are gray, the user name is orange, and two spaces come before
            // the full-width colon. The fields are HTML-escaped, so they show as plain text.
            String ss = "<font color='#333333'>" + TextUtils.htmlEncode(String.valueOf(bean.building)) + "</font><font color='#FF8900'>" + TextUtils.htmlEncode(String.valueOf(bean.userName)) + "  </font><font color ='#333333'>：" + TextUtils.htmlEncode(String.valueOf(bean.content)) + "</font>";

            // N is API 24, where the flags overload appeared; FROM_HTML_MODE_LEGACY keeps the
            // older parsing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(ss, Html.FROM_HTML_MODE_LEGACY);

            } else {
                spanned = Html.fromHtml(ss);
            }

            // For building 3-201, user U and content hi the row reads 3-201U  ：hi, with no space
            // between building and name.
            holder.tv_people_info.setText(spanned);
        }

    }


    @Override
    public HomeMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_circle_message, parent, false);
        return new HomeMessageViewHolder(view);
    }

    public class HomeMessageViewHolder extends RecyclerView.ViewHolder {

        TextView tv_people_info;

        public HomeMessageViewHolder(View itemView) {
            super(itemView);
            tv_people_info = itemView.findViewById(R.id.tv_people_info);
        }
    }
}
