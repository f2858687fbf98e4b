/*
 * Wraps three views found in a given layout: an empty-state view, an alternate view and a text
 * view. The two resource setters show one view with the given background and hide the other, and
 * each setter returns this for chaining.
 */
package com.fenvovio.baselibrary.widget.emptyviewholder;

import android.view.View;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;

/**
 * 没有数据的icon
 *
 */

public class EmptyViewHolder {

    private View emptyView;
    private TextView tvEmpty;
    private View viewDel;

    public EmptyViewHolder(View view) {
        emptyView = view.findViewById(R.id.view_empty);
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        viewDel = view.findViewById(R.id.view_del);
    }

    public EmptyViewHolder setDelViewRes(int res) {
        // Shows viewDel in place of emptyView; setViewRes does the reverse.
        emptyView.setVisibility(View.GONE);
        viewDel.setVisibility(View.VISIBLE);
        viewDel.setBackgroundResource(res);
        return this;
    }

    public EmptyViewHolder setViewRes(int res) {
        emptyView.setBackgroundResource(res);
        viewDel.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        return this;
    }

    public EmptyViewHolder setTitle(CharSequence title) {
        tvEmpty.setText(title);
        return this;
    }

}
