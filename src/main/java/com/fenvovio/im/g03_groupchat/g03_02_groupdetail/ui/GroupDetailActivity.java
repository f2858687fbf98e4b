/*
 * Shows a group chat's details and acts on them. init reads the group type from the intent, wires
 * the views and asks IMClient for the do-not-disturb state. Every onResume asks the presenter for
 * the group data, and finishGroupInfo fills the name, notice, save-to-address switch, member grid
 * and delete button from it. The public handlers that take a View either open other screens
 * through ARouter or call the presenter, whose results come back through the view callbacks.
 * Edited names and notices return through onActivityResult under request codes 1 and 2.
 */
package com.fenvovio.im.g03_groupchat.g03_02_groupdetail.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.util.IMDialog;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.g03_groupchat.g03_02_groupdetail.adapter.GroupDetailmemberAdapter;
import com.fenvovio.im.g03_groupchat.g03_02_groupdetail.bean.GroupDetailBean;
import com.fenvovio.im.g03_groupchat.g03_02_groupdetail.mvp.GroupDetailActivityWrapper;
import com.fenvovio.im.g03_groupchat.g03_02_groupdetail.mvp.GroupDetailPresenter;
import com.fenvovio.im.util.basemvp.IMBaseActivity;
import com.fenvovio.im.util.message.IDevoteMessageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：群聊详情界面
 */

public class GroupDetailActivity extends IMBaseActivity<GroupDetailPresenter> implements GroupDetailActivityWrapper.GroupDetailView {
    private static final int GO_ADDRESSBOOK_REQUEST_CODE = 0x0100;
    private static final String TAG = GroupDetailActivity.class.getSimpleName();
    private static final String GROUP_TYPE = "groupType";

    /**
     * This field hides the inherited Activity.RESULT_OK, so the code writes Activity.RESULT_OK in
     * full wherever it means the platform value, which is -1.
     */
    public static final int RESULT_OK = 0x1000;

    /**
     * 数字一
     */
    private static final int ONE = 1;
    /**
     * 数字零
     */
    private static final int ZERO = 0;
    /**
     * 透明度
     */
    private static final int TRANSPARENCY = 100;

    /**
     * 标题控件
     */
    private TitleBarView mTitleBar;
    private RecyclerView mRecyclerView;
    private TextView tvGroupListMore;
    private TextView tvNotice;
    /**
     * 是否保存到通讯录
     */
    private Switch mSwitch;
    /**
     * 群消息免打扰
     */
    private Switch mGroupNotify;
    private TextView tvGroupName;
    /**
     * Holds 0 or 1 and mirrors mSwitch. saveToAddress sends the current value, not the desired
     * one, to the presenter.
     */
    private int isSaveAddress = 0;

    /**
     * 群类型
     */
    private int mGroupType = 0;
    /**
     * 标题栏状态栏模式
     */
    private int type = 0;
    /**
     * 管理员
     */
    private String managerId = "";
    /**
     * Becomes true only after the first finishGroupInfo. Until then showMoreMember ignores clicks.
     */
    private boolean isFinish = false;
    private TextView btnDelete;
    private RelativeLayout rlSaveBook;
    private String parentId = "";

    /**
     * 消息通知设置状态
     */
    private IMClient.ConversationNotificationStatusCallBack.ConversationNotificationStatus.Type mNotifyStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_g03_02_group_detail;
    }

    @Override
    protected void init(Bundle saveInstanceState) {
        // The type defaults to 0 when the extra is missing. Types 2, 4, 5, 6 and 7 change
        // behaviour further down.
        mGroupType = getIntent().getIntExtra(GROUP_TYPE, ZERO);
        parentId = getIntent().getStringExtra("parentId");
        mTitleBar = findViewById(R.id.toolbar);
        mRecyclerView = findViewById(R.id.rv_im_group_detail_grouplist);
        TextView tvName = findViewById(R.id.tv_im_group_detail_group_name_key);
        TextView tvNoticeKey = findViewById(R.id.tv_im_group_detail_group_notice_key);
        tvGroupListMore = findViewById(R.id.btn_im_group_detail_grouplist_more);
        tvGroupName = findViewById(R.id.tv_im_group_detail_group_name_value);
        tvNotice = findViewById(R.id.tv_im_group_detail_group_notice_value);
        mSwitch = findViewById(R.id.switch_im_group_detail_save_to_address);
        mGroupNotify = findViewById(R.id.switch_im_group_detail_notify);
        btnDelete = findViewById(R.id.btn_im_group_detail_delete);
        rlSaveBook = findViewById(R.id.rl_saveBook);

        // A status bar mode of zero or less gets an alpha of 100 on the title bar.
        type = mTitleBar.getStatusBarModeType();
        if (type <= 0) {
            mTitleBar.setStatusAlpha(TRANSPARENCY);
        }
        mTitleBar.setTitleMainText(getString(R.string.text_groupDetail));
        Log.d(TAG, "init: " + mGroupType);
        mTitleBar.setTitleMainTextColor(0XFF000000)
                .setLeftTextDrawable(R.drawable.im_conversation_toolbar_back)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        finish();

                    }
                });
        // The status is queried only here, not on resume. mGroupNotify must already be found above
        // because the callback writes to it.
        initGroupNotify();

        // Type 5 groups hide the save-to-address row.
        if (mGroupType == 5) {
            rlSaveBook.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 match navigation(this, 1) and navigation(this, 2) in
        // showGroupNameDetail and showGroupNotice. The edited text arrives in the "data" extra.
        if (resultCode == Activity.RESULT_OK) {
            // 1: 群名称编辑返回
            if (1 == requestCode) {
                String mName = data.getStringExtra("data");
                tvGroupName.setText(mName);
            }
            // 2: 群公告编辑返回
            if (2 == requestCode) {
                String mNotice = data.getStringExtra("data");
                tvNotice.setText(mNotice);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Being offline only shows a toast. getData is still called.
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("当前网络不可用");
        }
        // Reloading on every resume refreshes the screen after returning from the edit or member
        // screens. Each reload rebuilds the member adapter in finishGroupInfo.
        mPresenter.getData(mGroupType);
    }

    @Override
    public GroupDetailPresenter createPresenter(String userId, String targetId, String token) {
        return new GroupDetailPresenter(userId, targetId, token);
    }


    /**
     * description：保存到通讯录
     */
    public void saveToAddress(View view) {
        // Type 2 groups ignore this action entirely.
        if (2 == mGroupType) {
            return;
        }
        if (!NetUtils.isConnected(this)) {
            error("当前网络不可用");
            return;
        }
        // The flag and switch change only in saveAddressSuccess. For example, isSaveAddress 0 is
        // sent and the result true sets it to 1 and checks the switch.
        mPresenter.setSaveToAddress(isSaveAddress);
    }

    @Override
    public void saveAddressSuccess(boolean res) {
        if (res) {
            isSaveAddress = 1;
        } else {
            isSaveAddress = 0;
        }
        // The switch follows the presenter's result. A false result unchecks it and resets the
        // flag to 0.
        mSwitch.setChecked(res);
    }

    /**
     * description：添加好友
     */
    private void addMoreFriend(List<String> list) {
        // On success, showAddFriendRes reloads the group data.
        if (NetUtils.isConnected(this)) {
            mPresenter.addFriend(list);
        } else {
            error("当前网络不可用");
        }
    }

    /**
     * description：查看 群人员列表
     */
    public void showMoreMember(View view) {
        // Blocks navigation until group data has arrived at least once.
        if (!isFinish) {
            return;
        }
        Postcard postcard = ARouter.getInstance().build("/g03/03/groupMemberListActivity");
        postcard.withString("targetId", targetId);
        postcard.withInt(GROUP_TYPE, mGroupType);
        postcard.navigation();
    }

    /**
     * description：群管理 设置-群名称
     */
    public void showGroupNameDetail(View view) {
        Postcard postcard = ARouter.getInstance().build("/g03/04/groupEditInfo");
        postcard.withInt("type", 0);
        // Maps the type for the edit screen: 5 becomes 0, 6 or 7 becomes 2, and any other value
        // passes through. For example, type 6 is sent as 2 and type 4 as 4.
        int selectionGroupType = mGroupType == 5 ? 0
                : (mGroupType == 6 || mGroupType == 7) ? 2 : mGroupType;
        postcard.withInt(GROUP_TYPE, selectionGroupType);
        postcard.withString("content", tvGroupName.getText().toString());
        postcard.withString("targetId", targetId);
        // This is true only when the manager id from the last load equals the current user id.
        // Before any load, managerId is the empty initial value.
        postcard.withBoolean("isManager", null != managerId && managerId.equals(userId));
        // Request code 1 is the code onActivityResult treats as a group name result.
        postcard.navigation(this, 1);
    }

    /**
     * description：群管理 设置-群公告
     */
    public void showGroupNotice(View view) {
        Postcard postcard = ARouter.getInstance().build("/g03/04/groupEditInfo");
        postcard.withInt("type", 1);
        int selectionGroupType = mGroupType == 5 ? 0
                : (mGroupType == 6 || mGroupType == 7) ? 2 : mGroupType;
        postcard.withInt(GROUP_TYPE, selectionGroupType);
        postcard.withString("content", tvNotice.getText().toString());
        postcard.withString("targetId", targetId);
        postcard.withBoolean("isManager", null != managerId && managerId.equals(userId));
        // Request code 2 is the code onActivityResult treats as a group notice result.
        postcard.navigation(this, 2);
    }

    /**
     * description：投诉
     */
    public void complain(View view) {
        Postcard postcard = ARouter.getInstance().build("/g02/01/ComplaintActivity");
        // The complaint screen gets the fixed source 101 and the group id as anyId.
        postcard.withInt("source", 101);
        postcard.withString("anyId", targetId);
        postcard.navigation();
    }

    public void cleanChatInfo(View view) {
        IMDialog.init(this)
                .setTitle(getResources().getString(R.string.text_groupDetail_clean))
                .setMessage(getResources().getString(R.string.text_groupDetail_clean_msg))
                .addListener(new IMDialog.Listener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirmed) {
                        // Only the confirm branch does anything, and it both dismisses the dialog
                        // and clears messages. The cancel branch does nothing here.
                        if (confirmed) {
                            cleanMessage(dialog);
                        }
                    }
                });
    }

    /**
     * description：清除本地聊天记录
     */
    private void cleanMessage(Dialog dialog) {
        dialog.dismiss();
        //删除本地数据库
        IMClient.getInstance().deleteMessage(IDevoteMessageContent.Type.GROUP, targetId);
    }

    @Override
    public void error(String throwableMsg) {
        toast(throwableMsg);
    }

    @Override
    public void showAddFriendRes(boolean res) {
        if (res) {
            toast("添加好友成功");
            // After a successful add, the data is fetched again so the grid shows the new members.
            mPresenter.getData(mGroupType);
        } else {
            toast("添加好友失败");
        }
    }

    @Override
    public void finishGroupInfo(final GroupDetailBean data) {
        isFinish = true;
        // 0 means not saved and any other value means saved, as the switch logic below shows.
        isSaveAddress = data.getIsSavedBook();
        // A missing manager becomes an empty string, so the later equals calls on managerId have a
        // non-null value.
        managerId = data.getGroupManager() == null ? "" : data.getGroupManager().getNeighbourId();
        tvGroupName.setText(data.getGroupName() == null ? "" : data.getGroupName());
        tvNotice.setText(data.getGroupAffiche() == null ? "" : data.getGroupAffiche());
        if (isSaveAddress == 0) {
            mSwitch.setChecked(false);
        } else {
            mSwitch.setChecked(true);
        }

        if (data.getUserList() != null) {
            List<GroupDetailBean.UserListBean> mList = data.getUserList();
            // Adding the placeholder changes the list returned by data.getUserList(). The addUser
            // callback iterates that same list, and its null-id check skips the placeholder.
            if (this.mGroupType == 4) {
                // 空成员作为“添加成员”入口
                GroupDetailBean.UserListBean bean = new GroupDetailBean.UserListBean();
                mList.add(bean);
            }

            // Every load creates a new five-column grid layout manager and a new adapter.
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
            GroupDetailmemberAdapter adapterUserList = new GroupDetailmemberAdapter(mList);
            mRecyclerView.setAdapter(adapterUserList);
            //管理员ID 用于识别管理员
            adapterUserList.setManagerId(managerId);
            adapterUserList.addUser(new GroupDetailmemberAdapter.AddUser() {
                @Override
                public void addUser() {
                    List<String> mUserIds = new ArrayList<>();
                    // Collects the current member ids, skipping entries with a null id such as the
                    // placeholder. They are posted to IMClient under "userList" before the
                    // create-group screen opens with fromType 1 and this group id.
                    for (GroupDetailBean.UserListBean bean : data.getUserList()) {
                        if (bean.getNeighbourId() == null) {
                            continue;
                        }
                        mUserIds.add(bean.getNeighbourId());
                    }
                    IMClient.getInstance().post("userList", mUserIds);
                    Postcard postcard = ARouter.getInstance().build("/g06/10/createGroup");
                    postcard.withInt("fromType", 1);
                    postcard.withString("groupId", targetId);
                    postcard.navigation();

                }
            });
        }

        // Only types 4 and 5 show the delete button, and delete() repeats the same type check.
        if (this.mGroupType == 4 ||
                this.mGroupType == 5) {
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            btnDelete.setVisibility(View.GONE);
        }
    }

    /**
     * description：删除并退出群聊
     */
    public void delete(View view) {
        if (mGroupType != 4 && mGroupType != 5) {
            return;
        }
        IMDialog dialog = IMDialog.init(this).setTitle("删除并退出群聊");
        userId.equals(managerId);
        dialog.setMessage("删除并退出后，将不再接收该群的消息，确定要退出吗？")
                .addListener(new IMDialog.Listener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirmed) {
                        // The dialog is dismissed on either choice. The network check and the
                        // presenter call happen only after confirmation.
                        dialog.dismiss();
                        if (confirmed) {
                            if (NetUtils.isConnected(GroupDetailActivity.this)) {
                                mPresenter.dismissOrQuitTarget(mGroupType);
                            } else {
                                error("当前网络不可用");
                            }
                        }
                    }
                });
    }

    @Override
    public void dismissOrQuitRes(boolean res) {
        // On success, the platform RESULT_OK is returned to the starting screen and this screen
        // closes.
        if (res) {
            //退出群聊
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            // The failure text depends on whether the current user is the manager: "dismiss group
            // failed" for the manager, "quit group failed" otherwise.
            if (this.userId.equals(managerId)) {
                toast("解散群失败");
            } else {
                toast("退出群失败");
            }
        }
    }

    /**
     * description：群消息通知
     */
    public void groupNotify(View view) {
        // Stays null until initGroupNotify succeeds. After a failed query, every toggle is
        // ignored.
        if (mNotifyStatus == null) {
            return;
        }
        // Flips the state: NOTIFY becomes DO_NOT_DISTURB, and anything else becomes NOTIFY.
        IMClient.ConversationNotificationStatusCallBack.ConversationNotificationStatus.Type newStatus = mNotifyStatus
                == IMClient.ConversationNotificationStatusCallBack.ConversationNotificationStatus.Type.NOTIFY
                ? IMClient.ConversationNotificationStatusCallBack.ConversationNotificationStatus.Type.DO_NOT_DISTURB
                : IMClient.ConversationNotificationStatusCallBack.ConversationNotificationStatus.Type.NOTIFY;
        IMClient.getInstance().setConversationNotificationStatus(IDevoteMessageContent.Type.GROUP, newStatus, targetId, new IMClient.ConversationNotificationStatusCallBack() {
            @Override
            public void next(IMClient.ConversationNotificationStatusCallBack.ConversationNotificationStatus.Type type) {
                // State and switch take the type reported by the callback, not newStatus. On
                // failure, both keep their previous values.
                mNotifyStatus = type;
                mGroupNotify.setChecked(type == IMClient.ConversationNotificationStatusCallBack.ConversationNotificationStatus.Type.DO_NOT_DISTURB);
            }

            @Override
            public void failure(String errorInfo) {
                ToastUtil.showToast("请稍后再试");
            }
        });
    }

    /**
     * description：获取群免打扰状态
     */
    private void initGroupNotify() {
        IMClient.getInstance().getConversationNotificationStatus(IDevoteMessageContent.Type.GROUP, targetId, new IMClient.ConversationNotificationStatusCallBack() {
            @Override
            public void next(IMClient.ConversationNotificationStatusCallBack.ConversationNotificationStatus.Type type) {
                mNotifyStatus = type;
                // A checked switch means do-not-disturb is on.
                if (type == IMClient.ConversationNotificationStatusCallBack.ConversationNotificationStatus.Type.DO_NOT_DISTURB) {
                    mGroupNotify.setChecked(true);
                } else {
                    mGroupNotify.setChecked(false);
                }
            }

            @Override
            public void failure(String errorInfo) {
                Log.d(TAG, "failure: 获取免打扰状态失败");
                // On failure the switch is unchecked, but mNotifyStatus stays null, which disables
                // groupNotify.
                mGroupNotify.setChecked(false);
            }
        });
    }
}
