/*
 * Shows the service tags of the share publishing screen as a flowing list of chips. When the
 * fragment is not opened for editing (fromType other than 2), initView asks the host
 * SharePublishActivity's presenter for the service options. upDateService takes an option list and
 * appends a trailing add entry, and tapping that entry opens a dialog whose accepted text replaces
 * it as a custom tag. In edit mode upEditDateService instead shows the saved service entries with
 * a second adapter and no add entry.
 */
package com.fenvovio.idleshare.c01_composite.c01_06_share_publish.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.FlowLayoutManager;
import com.fenvovio.baselibrary.widget.dialog.EditTextDialog;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_06_share_publish.adapter.TabServiceAdapter;
import com.fenvovio.idleshare.c01_composite.c01_06_share_publish.adapter.TabServiceAdapter2;
import com.fenvovio.idleshare.c01_composite.c01_06_share_publish.bean.ServiceSysBean;
import com.fenvovio.idleshare.c01_composite.c01_06_share_publish.bean.ShareEditInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：创建发布界面 服务类
 *
 */
public class ShareServiceFragment extends BaseMvpFragment {
    /**
     * Static, so every instance shares this selection; initData empties it each time a non-edit
     * fragment starts.
     */
    public static List<String> cbSelected = new ArrayList<>(); //选中list 多选用
    /**
     * Option tags in display order; while shown, its last element is the add entry, which both
     * click paths below work on by removing the final item.
     */
    public List<ServiceSysBean> tabList = new ArrayList<>(); //tab列表
    private TabServiceAdapter tabServiceAdapter; //服务类型adapter

    private static final String TITLE = "title";
    private static final String FROMTYPE = "fromType";
    /**
     * Read from the arguments in initData, defaulting to 1; the value 2 marks editing and skips
     * the option request.
     */
    private int fromType; //修改fragment类型
    private TabServiceAdapter2 tabServiceAdapter2; //服务类型adapter  编辑

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * param1 is stored under the title key and param2 becomes fromType.
     */
    public static ShareServiceFragment newInstance(String param1, int param2) {
        ShareServiceFragment fragment = new ShareServiceFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, param1);
        args.putInt(FROMTYPE, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private RecyclerView rv_service;

    @Override
    public int getLayoutId() {
        return R.layout.idleshare_layout_c01_06_share_service;
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        rv_service = contentView.findViewById(R.id.rv_service);
        initListener();
        initData();
    }

    private void initData() {
        fromType = getArguments().getInt(FROMTYPE, 1);
        // Edit mode skips this; the cast assumes the fragment is attached to a
        // SharePublishActivity.
        if (fromType != 2) {//编辑不需要获取
            cbSelected.clear();
            //进行接口请求
            ((SharePublishActivity) mContext).mPresenter.getServiceOption();
        }
    }

    public void upDateService(List<ServiceSysBean> result) {
        // Appends to whatever the list already holds, then adds the add entry with id -1 and value
        // 9999 at the end, so options A and B give [A, B, add].
        tabList.addAll(result);
        //加上添加按钮
        tabList.add(new ServiceSysBean("-1", "添加", 9999));
        tabServiceAdapter = new TabServiceAdapter(mContext);
        FlowLayoutManager lm = new FlowLayoutManager();
        rv_service.setLayoutManager(lm);
        rv_service.setAdapter(tabServiceAdapter);
        tabServiceAdapter.setDatas(tabList);
        tabServiceAdapter.setOnBtnClickListener(new TabServiceAdapter.OnBtnClickListener() {
            @Override
            public void onBItemClick(View view, int position, String text) {
                int id = view.getId();
                if (id == R.id.rl_add) {
                    //点击添加按钮
                    openEdittextDialog();
                } else if (id == R.id.iv_del) {
                    //列表 tab删除
                    tabList.remove(tabList.size() - 1);
                    // Once the last item is dropped, the add entry is appended again so the list
                    // still ends with it before the adapter refresh.
                    tabList.add(new ServiceSysBean("-1", "添加", 9999));
                    tabServiceAdapter.setDatas(tabList);
                }
            }
        });
    }

    /**
     * 更新编辑接口
     */
    public void upEditDateService(List<ShareEditInfo.ServiceExtBean> result) {
        // Edit mode shows the given entries as they are, with no add entry, through a separate
        // adapter.
        tabServiceAdapter2 = new TabServiceAdapter2(mContext);
        FlowLayoutManager lm = new FlowLayoutManager();
        rv_service.setLayoutManager(lm);
        rv_service.setAdapter(tabServiceAdapter2);
        tabServiceAdapter2.setDatas(result);
    }


    /**
     * 打开弹窗
     */
    private void openEdittextDialog() {
        EditTextDialog dialog = new EditTextDialog.Builder(mContext)
                .setTitle("添加标签").setContentNum(7).setSureText("确定")
                .setOnDoneListener(new EditTextDialog.Builder.OnDoneListener() {
                    @Override
                    public void onDone(Dialog dialog, String text) {
                        // The keyboard is hidden first, so it closes on both the rejected and the
                        // accepted paths.
                        KeyboardUtils.HideKeyboard(dialog.findViewById(R.id.tvSureEdit));
                        if (TextUtils.isEmpty(text)) {
                            ToastUtil.showToast("标签不能为空");
                            return;
                        }
                        // This matches the 7 passed to setContentNum above, so an eight-character
                        // tag is rejected with a toast.
                        if (text.length() > 7) {
                            ToastUtil.showToast("标签不能超过7位");
                            return;
                        }
                        dialog.dismiss();
                        // The last item, normally the add entry, is replaced by the custom tag
                        // with id -2 and value 9998, so [A, B, add] becomes [A, B, tag]. This
                        // needs upDateService to have run first so that tabServiceAdapter is set.
                        tabList.remove(tabList.size() - 1);
                        tabList.add(new ServiceSysBean("-2", text, 9998));
                        tabServiceAdapter.setDatas(tabList);
                    }
                }).build();
        dialog.show();
    }


    private void initListener() {
    }


}
