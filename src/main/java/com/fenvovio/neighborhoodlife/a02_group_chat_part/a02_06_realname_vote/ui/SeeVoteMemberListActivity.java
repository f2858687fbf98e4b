/*
 * Shows who voted in a real-name vote. It reads the vote id and the vote total from the launching
 * intent and asks the shared vote-detail presenter to load the voters. It fills a one-column list
 * when the presenter calls back finishAllUser. The other callbacks of the view contract are left
 * empty, so any results delivered through them are ignored on this screen.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.adapter.MemberListAdapter;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.bean.RealNameVoteDetailBean;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.bean.RealNameVoteResultUserBean;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.mvp.RealNameVoteDetailContract;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.mvp.RealNameVoteDetailPresenter;

import java.util.List;

public class SeeVoteMemberListActivity extends BaseMvpActivity<RealNameVoteDetailPresenter> implements
        RealNameVoteDetailContract.RealNameVoteDetailView {

    private RecyclerView recyclerView;
    private TextView tvTotal;
    private TitleBarView toolBar;

    @Override
    public RealNameVoteDetailPresenter initPresenter() {
        return new RealNameVoteDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_see_vote_member_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.toolBar);
        recyclerView = findViewById(R.id.recyclerView);
        tvTotal = findViewById(R.id.tv_total);
        // A GridLayoutManager with one span lays the voters out as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        toolBar.setStatusAlpha(102).setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The request only starts the load. The list is filled later in finishAllUser, which is
        // why no adapter is set here.
        mPresenter.getVoteUserList(getIntent().getStringExtra("id"));
        String total = getIntent().getStringExtra("total");
        // If the "total" extra is missing, %s formats the null as the text "null".
        tvTotal.setText(String.format("共计%s票", total));
    }

    @Override
    public void finishVote(String jsonObject) {

    }

    @Override
    public void finishDetail(RealNameVoteDetailBean detailBean) {

    }

    @Override
    public void finishAllUser(List<RealNameVoteResultUserBean.VoteUsersBean> listUser) {
        // Each delivery builds a new adapter over the given list and replaces any earlier one,
        // rather than updating it in place.
        recyclerView.setAdapter(new MemberListAdapter(listUser));
    }

    @Override
    public void finishResultUserInfo(RealNameVoteResultUserBean bean) {

    }

    @Override
    public void finishMsg(String cmd, String message) {

    }

    @Override
    public void showWithManagerStatus(boolean isManager, String entity, int identityFlag) {

    }
}
