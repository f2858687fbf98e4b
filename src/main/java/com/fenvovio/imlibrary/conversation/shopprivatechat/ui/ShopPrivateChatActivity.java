/*
 * Shop private chat screen that can embed a shop live video and sends order and note requests
 * through the inherited presenter. initViews reads intent extras to pick a flow: a speed-order
 * request, or the shop-manager flow with the note button and an optional order close. The note
 * editor is opened with request code 110, and its result goes back to the presenter. When the
 * LiveView exists, it follows the activity's pause, resume and destroy.
 */
package com.fenvovio.imlibrary.conversation.shopprivatechat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.LiveView;
import com.fenvovio.im.IMClient;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.conversation.BaseConversationActivity;

import io.rong.imlib.model.Conversation;

/**
 * 商城私聊
 *
 */

public class ShopPrivateChatActivity extends BaseConversationActivity {

    private View viewBack;
    private TextView tvTitle;
    /**
     * Only setSpeedOrderParams assigns this, and only when videoOpen is true. Otherwise it stays
     * null, which is why each lifecycle hook checks it.
     */
    private LiveView mLiveView;
    private TextView tvEdtNote;

    @Override
    public ConversationPath getConversationPath() {
        return ConversationPath.NORMAL_PRIVATE_CHAT;
    }

    @Override
    public Conversation.ConversationType getConversationType() {
        return Conversation.ConversationType.PRIVATE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.imlibrary_activity_shop_private_chat;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        viewBack = findViewById(R.id.im_shop_private_chat_back);
        tvTitle = (TextView) findViewById(R.id.im_shop_private_chat_title);
        tvEdtNote = (TextView) findViewById(R.id.im_shop_private_chat_edt_note);
        viewBack.setOnClickListener(this);
        tvEdtNote.setOnClickListener(this);
        // Both branches call setSpeedOrderParams first, so the video depends only on videoOpen.
        // The neighborhoodMarket extra then chooses between a speed-order request and the
        // shop-manager flow.
        tvTitle.setText(title);
        //是不是直播界面
        if (getIntent().getBooleanExtra("neighborhoodMarket", false)) {//直播界面过来的
            //设置参数
            setSpeedOrderParams();
            //创建速聊订单
            setFirstMessageListener();
        } else {//商家管理界面进来的
            //设置参数(打开和关闭)
            setSpeedOrderParams();
            //关单操作
            setShopManagerCleanOrder();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 110 matches the request code used in onClick. The edited note comes back under the info
        // extra and is sent only while the network is connected.
        if (requestCode == 110 && resultCode == RESULT_OK) {//修改备注
            if (!NetUtils.isConnected(getApplicationContext())) {
                ToastUtil.showToast("当前网络不可以用");
                return;
            }
            mPresenter.updateNote(data.getStringExtra("info"));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == viewBack) {
            onBackPressed();
        }
        if (tvEdtNote == v) {//跳转编辑备注页面
            // The current title text goes to the editor as the starting note, since finishNote
            // puts the note into the title.
            Postcard postcard = ARouter.getInstance().build("/g03/01/editNote");
            postcard.withString("note", tvTitle.getText().toString());
            postcard.navigation(this, 110);
        }
    }

    @Override
    protected void onDestroy() {
        // The first-message listener is removed from the IM client whichever flow initViews took,
        // then the video view is released if it was created.
        super.onDestroy();
        //移除监听
        IMClient.getInstance().removePrivateChatFirstMessageSendListener();
        if (mLiveView != null) {
            mLiveView.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mLiveView != null) {
            mLiveView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mLiveView != null) {
            mLiveView.onResume();
        }
    }

    /**
     * 获取备注
     */
    private void getNote(String shopUserId, String shopId) {
        //检测网络
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当前网络不可用");
            return;
        }
        // When offline, the request is skipped and a toast is shown instead.
        mPresenter.getNote(shopUserId, shopId);
    }

    /**
     * Replaces the title with the note, so a later edit starts from this text.
     */
    @Override
    public void finishNote(String note) {
        tvTitle.setText(note);
    }


    /**
     * 所有界面的参数设置都走这个方法
     */
    private void setSpeedOrderParams() {
        //是否有视频
        if (getIntent().getBooleanExtra("videoOpen", false)) {
            // The view gets the shopId and path extras before play starts. Either one is null if
            // its extra is absent.
            mLiveView = (LiveView) findViewById(R.id.im_shop_private_chat_live);
            mLiveView.setVisibility(View.VISIBLE);
            mLiveView.setLiveOpen(true);
            mLiveView.setFullScreen(false);
            mLiveView.setShopId(getIntent().getStringExtra("shopId"));
            mLiveView.setShopDefaultIcon(getIntent().getStringExtra("path"));
            mLiveView.play(this);
        }
    }

    /**
     * 创建速聊订单
     */
    private void setFirstMessageListener() {
        String shopUserId = getIntent().getStringExtra("shopUserId");
        String shopId = getIntent().getStringExtra("shopId");
        // Both ids are needed. If either extra is missing or empty, no speed order is requested
        // and the user sees nothing.
        if (TextUtils.isEmpty(shopUserId) || TextUtils.isEmpty(shopId)) {
            return;
        }
        mPresenter.createSpeedOrder(shopUserId, shopId);
    }

    /**
     * 关单操作
     */
    private void setShopManagerCleanOrder() {
        // The note button is shown on every shop-manager entry, even when no order is closed.
        tvEdtNote.setVisibility(View.VISIBLE);
        // With cleanOrder set, an empty shopId or no network ends the step with a toast. Otherwise
        // reBuyerMsg sends the close message for targetId first, then getNote loads the note with
        // targetId as the shop user id.
        if (getIntent().getBooleanExtra("cleanOrder", false)) {//关单
            String shopId = getIntent().getStringExtra("shopId");
            if (TextUtils.isEmpty(shopId)) {
                ToastUtil.showToast("商铺id为空");
                return;
            }
            //检测网络
            if (!NetUtils.isConnected(getApplicationContext())) {
                ToastUtil.showToast("当前网络不可用");
                return;
            }
            //发送关单信息并 结束关单状态
            mPresenter.reBuyerMsg(shopId, targetId);
            //读取后台备注
            getNote(targetId, shopId);
        }
    }


}
