/*
 * Shows a group's members in a single-column list and lets the group's initiator switch into a
 * delete mode to remove members. onResume asks the presenter for the member list, and showData
 * rebuilds the adapter, title and click handlers from each reply. The deleteStatus flag is the
 * shared mode: setMainTitle, setLeftMenuView, setRightMenuView and reFreshAdapter each read it, so
 * it must be set before they are called. mMenuCanClick stays false until the first load, which
 * keeps the menu and search from touching mAdapter or mData before they exist. A local search
 * filters the loaded list by nickname.
 */
package com.fenvovio.im.g03_groupchat.g03_03_groupmember.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.util.IMDialog;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.RecycleViewDivider;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.LocalSearchDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.g03_groupchat.g03_03_groupmember.adapter.GroupMemberAdapter;
import com.fenvovio.im.g03_groupchat.g03_03_groupmember.bean.GroupMemberBean;
import com.fenvovio.im.g03_groupchat.g03_03_groupmember.mvp.GroupMemberPresenter;
import com.fenvovio.im.g03_groupchat.g03_03_groupmember.mvp.GroupMemberView;
import com.fenvovio.im.util.basemvp.IMBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberListActivity extends IMBaseActivity<GroupMemberPresenter> implements GroupMemberView {

    private TextView rightMenu,leftMenu;
    private final static int GO_ADDRESSBOOK_REQUEST_CODE = 0x100;
    private TitleBarView titleBar;
    private RelativeLayout rlSearch;
    private int type=0;
    private boolean deleteStatus=false;
    private GroupMemberAdapter mAdapter;
    /**
     * Shared wrap-content params given to both title bar buttons; in normal mode the right button
     * is reset to them.
     */
    private LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    private RecyclerView recyclerView;
    private List<GroupMemberBean.MemberListBean> mData;
    /**
     * Number of members sent in the last confirmed delete, used to lower the title count before
     * the list reloads.
     */
    private int deleteSize = 0;
    /**
     * False until showData has run once; the right menu and search both return early while it is
     * false.
     */
    private boolean mMenuCanClick = false;
    private LocalSearchDialog mSearchDialog;
    /**
     * Initiator ID from the loaded data; the menu offers deletion only when it equals the current
     * userId.
     */
    private String mGroupManagerId;
    private int mGroupType;     //群组类型
    private int groupNum=0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_g03_03_group_member_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mSearchDialog = new LocalSearchDialog(getWindow());
        // Defaults to 0 when no groupType extra is passed, and then the right menu is never set
        // up.
        mGroupType = getIntent().getIntExtra("groupType",0);
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        recyclerView = (RecyclerView) findViewById(R.id.rv_im_group_member_list);
        rlSearch = (RelativeLayout) findViewById(R.id.rl_search);
        type = titleBar.getStatusBarModeType();
        // A fixed status alpha is applied when the title bar reports no positive status bar mode
        // type.
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        titleBar.setTitleMainTextColor(Color.BLACK);
        setLeftMenuView();
        if(mGroupType == 4){    //该类型群组有删除群成员功能
            setRightMenuView();
        }
    }

    /**
     * Forwards the current mode together with the flag to the adapter; the flag is true only after
     * a successful delete.
     */
    private void reFreshAdapter(boolean status){
        mAdapter.isDelete(deleteStatus, status);
    }

    /**
     * In normal mode the count is shown, e.g. 12 members gives "群成员（12人）"; in delete mode the
     * count is ignored.
     */
    private void setMainTitle(int groupNum) {
        if(deleteStatus){
            titleBar.setTitleMainText("删除群成员");
        }
        else {
            titleBar.setTitleMainText("群成员（" + groupNum+"人）");
        }
    }
    private void setRightMenuView(){
        // The button view is looked up from the title bar and wired only once; later calls just
        // restyle it for the current mode.
        if (rightMenu == null) {
            LinearLayout linearLayout = titleBar.getLinearLayout(5);
            rightMenu = (TextView) linearLayout.getChildAt(0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rightMenu.getLayoutParams();
            layoutParams.weight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
            rightMenu.setLayoutParams(layoutParams);
            rightMenu.setGravity(Gravity.CENTER);
            rightMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored until the member list has loaded.
                    if (!mMenuCanClick) {
                        return;
                    }
                    if(deleteStatus){
                        List<String> ids = new ArrayList<>();
                        // IDs are collected from the adapter's current data, keeping only the rows
                        // marked checked.
                        for (GroupMemberBean.MemberListBean bean : mAdapter.getData()) {
                            if(bean.isChecked()){
                                ids.add(bean.getUserId());
                            }
                        }
                        if(ids.isEmpty()){
                            toast("请选择要删除的成员");
                        }
                        else {
                            deleteFriend(ids);
                        }

                    }
                    else {
                        showMenuDialog();
                    }

                }
            });
        }
        // Delete mode shows a white "删除" text button; normal mode shows the menu icon with no text
        // at wrap-content size.
        if(deleteStatus) {
            rightMenu.setBackgroundResource(R.drawable.im_btn_selector);
            rightMenu.setText("删除");
            rightMenu.setPadding(10, 6, 6, 10);
            rightMenu.setTextColor(Color.WHITE);
        }else {
            rightMenu.setPadding(0, 0, 0, 0);
            rightMenu.setBackgroundResource(R.drawable.im_group_member_menu);
            rightMenu.setText("");
            rightMenu.setLayoutParams(params);
        }
    }

    private void setLeftMenuView(){
        // Wired once; the click handler decides at click time, from deleteStatus, whether to
        // cancel delete mode or close the screen.
        if (leftMenu == null) {
            LinearLayout linearLayout = titleBar.getLinearLayout(3);
            leftMenu = (TextView) linearLayout.getChildAt(0);
            leftMenu.setLayoutParams(params);
            leftMenu.setGravity(Gravity.CENTER);
            leftMenu.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    if(deleteStatus){   //删除状态点击取消
                        // The flag is cleared first so the title, both buttons and the adapter all
                        // redraw for normal mode, and the adapter's delete count goes back to 0.
                        deleteStatus = false;
                        setMainTitle(mData.size());
                        mAdapter.setDeleteNum(0);
                        reFreshAdapter(false);
                        setRightMenuView();
                        setLeftMenuView();
                    }
                    else {   //返回
                        finish();
                    }
                }
            });
        }
        if(deleteStatus){
            leftMenu.setBackgroundResource(R.drawable.im_group_member_delete_close);
        }else {
            leftMenu.setBackgroundResource(R.drawable.im_conversation_toolbar_back);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Without a connection the last shown list stays as it is; otherwise the list is reloaded
        // on every resume, including on return from the add-member screen.
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("当前网络不可用");
            return;
        }
        mPresenter.getData(mGroupType);
    }
    /**
     * Hides the search bar while the dialog is open; closing the dialog restores the bar and the
     * full list.
     */
    public void search(View view) {
        if (!mMenuCanClick) {
            return;
        }
        rlSearch.setVisibility(View.GONE);
        mSearchDialog.setCallBack(new LocalSearchDialog.SearchCallBack() {
            @Override
            public void close() {
                rlSearch.setVisibility(View.VISIBLE);
                findViewById(R.id.ll_empty).setVisibility(View.GONE);
                mAdapter.setData(mData);
            }
            @Override
            public void next(String data) {
                // Keeps members whose nickname contains the query as a case-sensitive substring,
                // so "an" matches "Dan" but not "AN"; the empty view appears only when nothing
                // matches.
                List<GroupMemberBean.MemberListBean> memberList = new ArrayList<>();
                for (GroupMemberBean.MemberListBean bean : mData) {
                    if (bean.getNickName().contains(data)) {
                        memberList.add(bean);
                    }
                }
                mAdapter.setData(memberList);
                findViewById(R.id.ll_empty).setVisibility(memberList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public GroupMemberPresenter createPresenter(String url, String token, String targetId) {
        return new GroupMemberPresenter(url, token, this.targetId);
    }

    @Override
    public void error(String msg) {
        toast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The search dialog is released and cleared when the screen is destroyed.
        if (mSearchDialog != null) {
            mSearchDialog.onDestory();
            mSearchDialog = null;
        }
    }

    @Override
    public void showData( final GroupMemberBean bean) {

        // A fresh reply closes any open search, so the full list is what gets shown.
        if (mSearchDialog != null) {
            mSearchDialog.dismiss();
        }
        rlSearch.setVisibility(View.VISIBLE);
        mMenuCanClick = true;
        mData = bean.getMemberList();
        mGroupManagerId = bean.getInitiatorId();
        // A new adapter is made on every load, so any state the previous adapter held is not
        // carried over.
        mAdapter = new GroupMemberAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        // The divider is added only before the first adapter is set, so repeated loads do not
        // stack dividers.
        if (recyclerView.getAdapter() == null) {
            recyclerView.addItemDecoration(new RecycleViewDivider(this));
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        reFreshAdapter(false);
        mAdapter.setManagerId(mGroupManagerId);
        mAdapter.setUserId(userId);
        mAdapter.setData(bean.getMemberList());
        setMainTitle(bean.getMemberList().size());
        mAdapter.setDeleteCallBack(new GroupMemberAdapter.DeleteNumCallBack() {
            @Override
            public void getDeleteNum(int deleteNum) {
                // The delete button label carries the selected count, e.g. 3 selected gives "删除3".
                if(deleteNum == 0){
                    rightMenu.setText("删除");
                }else {
                    rightMenu.setText("删除"+deleteNum);
                }
            }
        });
        mAdapter.setOnStatusClickListener(new GroupMemberAdapter.StatusClick() {
            @Override
            public void onClick(View view, GroupMemberBean.MemberListBean bean,int position) {
                // The connection is checked before each attention toggle; the presenter updates
                // the bean and reports its position back.
                if (NetUtils.isConnected(getApplicationContext())) {
                    mPresenter.updateAttentionStatus(bean,position);
                } else {
                    error("当前网络不可用");
                }
            }
        });
    }
    /**
     * The bean already holds the new attention status; its row is redrawn.
     */
    @Override
    public void showUpdateAttentionStatus(GroupMemberBean.MemberListBean bean, int position) {
        mAdapter.notifyItemChanged(position);
    }
    @Override
    public void showAddFriendsRes(boolean status){
        if (status) {
            toast("添加群成员成功");
        } else {
            toast("添加群成员失败");
        }
    }
    @Override
    public void showDeleteFriendsRes(boolean status){
        if (status) {
            // On success the screen returns to normal mode and the title drops by the deleted
            // count, e.g. 12 members with 3 deleted shows 9, until the reload from getData
            // replaces it.
            deleteStatus=false;
            setMainTitle(mData.size()-deleteSize);
            setLeftMenuView();
            setRightMenuView();
            reFreshAdapter(true);
            mPresenter.getData(mGroupType);
            toast("删除群成员成功");
        } else {
            toast("删除群成员失败");
        }
    }

    private void showMenuDialog() {
        // The add option passes the current member IDs through IMClient under "userList", then
        // opens the create-group route with fromType 1 and this group's ID.
        BottomDialog.Builder builder = new BottomDialog.Builder(this)
                .addOption("添加群成员", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        List<String> userList = new ArrayList<>();
                        for (GroupMemberBean.MemberListBean bean : mAdapter.getData()) {
                            userList.add(bean.getUserId());
                        }
                        IMClient.getInstance().post("userList", userList);
                        Postcard postcard = ARouter.getInstance().build("/g06/10/createGroup");
                        postcard.withInt("fromType",1);
                        postcard.withString("groupId",targetId);
                        postcard.navigation();
                    }
                });
        // Deletion is offered only to the initiator and only when more than one member is listed.
        if (mGroupManagerId.equals(userId)  && !mAdapter.getData().isEmpty() && mAdapter.getData().size()>1) {
            builder.addOption("删除群成员", getResources().getColor(R.color.color_ff492c),
                            new BottomDialog.OnOptionClickListener() {
                                @Override
                                public void onOptionClick() {
                                    // The flag is set before the redraw calls, because each of
                                    // them reads it.
                                    deleteStatus=true;
                                    setMainTitle(mData.size());
                                    setLeftMenuView();
                                    setRightMenuView();
                                    reFreshAdapter(false);
                                }
                            });
        }

        builder.create().show();
    }
    /**
     * 删除群成员
     */
    private void deleteFriend(final List<String> uids){
        // The confirmation states how many members will be removed; on confirm it asks the
        // presenter to remove them and records the count in deleteSize.
        if (NetUtils.isConnected(this)) {
            IMDialog.init(this)
                    .setTitle("删除提示")
                    .setMessage("确定要删除"+uids.size()+"位成员吗？")
                    .addListener(new IMDialog.Listener(){

                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                            if (confirm) {
                                mPresenter.deleteFriends(uids);
                                deleteSize=uids.size();
                            }
                        }

                    });

        }
        else {
            error("当前网络不可用");
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open search and restores the search bar, consuming the key;
        // otherwise normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mSearchDialog.isShowing()) {
                mSearchDialog.dismiss();
                rlSearch.setVisibility(View.VISIBLE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
