/*
 * Shows a list of question-and-answer rows in a RecyclerView. setData copies the given list into
 * the adapter's own list and refreshes every row. Each row binds the question text to a TextView
 * and the content to an EditText.
 */
package com.fenvovio.mine.e05_identity.e05_05_information.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvovio.mine.R;
import com.fenvovio.mine.e05_identity.e05_05_information.bean.AttestBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：信息</p>
 */
public class InformationAdapter extends RecyclerView.Adapter<InformationAdapter.ItemViewHolder> {
    /**
     * The adapter's own copy of the rows, so later changes to the caller's list do not show until
     * setData is called again.
     */
    private List<AttestBean.QuestionListBean> mQuestionList = new ArrayList<>();

    @Override
    public int getItemCount() {
        return mQuestionList.size();
    }


    public void setData(List<AttestBean.QuestionListBean> data) {
        // Clearing first makes setData a full replace. A null list would throw from addAll after
        // the old rows are already gone.
        mQuestionList.clear();
        mQuestionList.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        AttestBean.QuestionListBean bean = mQuestionList.get(position);

        holder.tvProblem.setText(bean.getQuestion());
        holder.tvAnswer.setText(bean.getContent());
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout parameters of the row's root are not taken
        // from the RecyclerView.
        return new ItemViewHolder(View.inflate(parent.getContext(), R.layout.mine_item_e05_05_info, null));
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvProblem;
        EditText tvAnswer;

        public ItemViewHolder(View item) {
            super(item);

            tvProblem = item.findViewById(R.id.tv_problem);
            tvAnswer = item.findViewById(R.id.tv_answer);
        }
    }
}
