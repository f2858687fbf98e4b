/*
 * Shows cooperation templates in a four-column grid and opens the create-cooperation page for the
 * chosen one. initView sets up the grid, an adapter in cooperation mode and its click handling. It
 * then either reports the missing network through showError or asks the presenter for cooperation
 * templates. When the templates arrive, finishTemplateCooperates adds a custom entry at the end
 * and attaches the adapter to the grid. Choosing a template needs storage write permission before
 * it routes with the target id and type id, while onCustomClick routes at once with the target id
 * only; both use request code 100.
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
 *     微圈合作页面
 * </pre>
 */
public class CommunityCooperationFragment extends BaseMvpFragment<CommunityGroupChatPresenter> implements ICommunityGroupChatContract.View {

    /**
     * Created in initView and released in onDestroy, which checks for null in case initView never
     * ran.
     */
    private WithCallBackPermissionUtil permissionUtil;
    private RecyclerView recyclerView;
    private CommunityGroupExtensionAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.imlibrary_fragment_a02_community_cooperation;
    }

    @Override
    public void initView(View mRootView, Bundle savedInstanceState) {
        permissionUtil = WithCallBackPermissionUtil.init();
        recyclerView = mRootView.findViewById(R.id.im_rv_cooperation);
        recyclerView.setLayoutManager( new GridLayoutManager(getActivity(),4));
        // The adapter is attached to the grid only in finishTemplateCooperates. Until templates
        // arrive, or if they never do, the grid has no adapter.
        mAdapter = new CommunityGroupExtensionAdapter(2); //代表合作
        mAdapter.setItemClickListener(new CommunityGroupExtensionAdapter.ItemClick() {
            @Override
            public void onItemClick(final String typeId) {
                // Each tap starts a permission request; the route runs only from next(), after the
                // permission is granted.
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
                                // The host activity must be a CommunityGroupChatActivity, or this
                                // cast throws ClassCastException.
                                Postcard withString = ARouter.getInstance()
                                        .build("/a02/10/createCooperation")
                                        .withString("targetId",((CommunityGroupChatActivity)getActivity()).getTargetId());
                                withString.withString("typeId",typeId);
                                withString.navigation(getActivity(), 100);
                            }
                        });
            }

            @Override
            public void onCustomClick() {
                Postcard postcard = ARouter.getInstance()
                        .build("/a02/10/createCooperation")
                        .withString("targetId",((CommunityGroupChatActivity)getActivity()).getTargetId());
                postcard.navigation(getActivity(), 100);
            }
        });
        if (! NetUtils.isConnected(getContext().getApplicationContext())){
            // Offline, the message goes through the view's showError and no template request is
            // made.
            showError("当前网络不可用");
        } else {
            mPresenter.getTemplateCooperates();
        }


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
     * This page requests only cooperation templates, so the red flower and activity callbacks have
     * empty bodies.
     */
    @Override
    public void finishRedFlowerNum(int number) {

    }

    @Override
    public void finishTemplateActivities(List<TemplateActivityBean> templateActivityBeans) {

    }

    @Override
    public void finishTemplateCooperates(List<TemplateCooperateBean> templateCooperateBeans) {
        TemplateCooperateBean bean = new TemplateCooperateBean();
        // The custom entry is marked by the template id 自定义 and added to the end of the model's
        // list. For example, 3 server templates show as 4 cells.
        bean.setTemplateId("自定义");
        templateCooperateBeans.add(bean);
        mAdapter.setDatas(templateCooperateBeans);
        // This is where the adapter is first attached to the grid in this fragment, so its items
        // appear only after the data is set.
        recyclerView.setAdapter(mAdapter);
    }

}
