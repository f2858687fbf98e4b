/*
 * Shows activity templates in a four-column grid and opens the create-activity page for the chosen
 * one. initView builds the grid and its adapter and wires the clicks. Then, if the network is
 * connected, it asks the presenter for templates; finishTemplateActivities appends a custom entry
 * and hands the list to the adapter. Picking a template first asks for storage write permission
 * and, once that is granted, routes to the create page with the chat's target id and the
 * template's type id. onCustomClick routes there at once with the target id only. Both routes use
 * request code 100.
 */
package com.fenvovio.imlibrary.conversation.communitygroupchat.ui;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.util.WithCallBackPermissionUtil;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.conversation.communitygroupchat.adapter.CommunityGroupExtensionAdapter;
import com.fenvovio.imlibrary.conversation.communitygroupchat.bean.TemplateActivityBean;
import com.fenvovio.imlibrary.conversation.communitygroupchat.bean.TemplateCooperateBean;
import com.fenvovio.imlibrary.conversation.communitygroupchat.mvp.CommunityGroupChatPresenter;
import com.fenvovio.imlibrary.conversation.communitygroupchat.mvp.ICommunityGroupChatContract;

import java.util.List;

/**
 * <pre>
 *     微圈活动页面
 * </pre>
 */
public class CommunityActivityFragment extends BaseMvpFragment<CommunityGroupChatPresenter> implements ICommunityGroupChatContract.View {

    /**
     * Created in initView and released in onDestroy. The null check there covers a fragment
     * destroyed before initView ran.
     */
    private WithCallBackPermissionUtil permissionUtil;
    private RecyclerView recyclerView;
    private CommunityGroupExtensionAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.imlibrary_fragment_a02_community_activity;
    }

    @Override
    public void initView(View mRootView, Bundle savedInstanceState) {
        permissionUtil = WithCallBackPermissionUtil.init();
        recyclerView = mRootView.findViewById(R.id.im_rv_activity);
        recyclerView.setLayoutManager( new GridLayoutManager(getActivity(),4));
        // The cooperation page builds the same adapter with 2.
        mAdapter = new CommunityGroupExtensionAdapter(1);//代表活动
        recyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new CommunityGroupExtensionAdapter.ItemClick() {
            @Override
            public void onItemClick(final String typeId) {
                // Returns early when MultiClickUtil reports a repeated click, so one tap leads to
                // at most one permission request.
                if (MultiClickUtil.isMultiClick()) return;

                permissionUtil.setTagActivity(getActivity())
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .setReRequestDesc("需要SD卡读写权限来获取默认的活动信息")
                        .setPermissionCall(new WithCallBackPermissionUtil.PermissionCallBack() {
                            @Override
                            public void failer(@NonNull String... deniedPermissions) {
                                ToastUtil.showToast("您拒绝了获取SD卡读写权限，将不能进行操作");
                            }

                            @Override
                            public void next() {
                                // getActivity() is cast to CommunityGroupChatActivity to read the
                                // conversation's target id; any other host activity would throw
                                // ClassCastException here.
                                Postcard withString = ARouter.getInstance()
                                        .build("/a02/09/createActivity")
                                        .withString("targetId",((CommunityGroupChatActivity)getActivity()).getTargetId());
                                withString.withString("typeId",typeId);
                                withString.navigation(getActivity(), 100);
                            }
                        });
            }

            @Override
            public void onCustomClick() {
                if (MultiClickUtil.isMultiClick()) return;

                Postcard postcard = ARouter.getInstance()
                        .build("/a02/09/createActivity")
                        .withString("targetId",((CommunityGroupChatActivity)getActivity()).getTargetId());
                postcard.navigation(getActivity(), 100);
            }
        });
        // With no connection only a toast is shown and no templates are requested. The adapter and
        // click listener set above are already in place, so the grid stays attached but holds no
        // template data.
        if (! NetUtils.isConnected(getContext().getApplicationContext())){
            ToastUtil.showToast("当前网络不可用");
            return;
        }
        mPresenter.getTemplateActivities();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(permissionUtil!=null){
            permissionUtil.destory();
        }
    }

    @Override
    public CommunityGroupChatPresenter initPresenter() {
        return new CommunityGroupChatPresenter();
    }

    /**
     * This page never requests the red flower count or cooperation templates, so these two
     * callbacks have empty bodies.
     */
    @Override
    public void finishRedFlowerNum(int number) {

    }

    @Override
    public void finishTemplateActivities(List<TemplateActivityBean> templateActivityBeans) {
        // A bean whose template id is the literal 自定义 is appended to the model's list, so the
        // custom entry always shows as the last cell. For example, 7 templates from the server
        // become 8 cells.
        TemplateActivityBean bean = new TemplateActivityBean();
        bean.setActTemplateId("自定义");
        templateActivityBeans.add(bean);
        mAdapter.setDatas(templateActivityBeans);
        // Setting the same adapter again makes the RecyclerView rebind its items from the new
        // data.
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void finishTemplateCooperates(List<TemplateCooperateBean> templateCooperateBeans) {

    }

}
