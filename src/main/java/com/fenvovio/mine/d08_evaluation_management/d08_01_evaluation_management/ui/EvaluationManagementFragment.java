/*
 * Shows one tab of a paged list of user evaluations and lets the user reply to an evaluation or
 * apply to delete one. newInstance stores the tab type in the arguments, and onResume reads it
 * back with the shop id from preferences before asking the presenter for page 1. The presenter's
 * results return through the view callbacks: showList fills or extends the adapter, getReasonType
 * opens the delete-reason dialog, and both showText overloads report the outcome of a delete
 * application or a reply. Reply and delete share showId, which the adapter callbacks set from the
 * tapped item before the request is sent.
 */
package com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.adapter.EvaluationListAdapter;
import com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.bean.DeleteApplyBean;
import com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.bean.ReasonTypeBean;
import com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.bean.UserEvaluationBean;
import com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.mvp.EvaluationManagementContract;
import com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.mvp.EvaluationManagementPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, receiving every result and error, and as the refresh layout's
 * load-more listener, which advances the page counter.
 */
public class EvaluationManagementFragment
        extends BaseMvpFragment<EvaluationManagementPresenter>
        implements EvaluationManagementContract.EvaluationManagementView, OnLoadMoreListener {

    /**
     * Bundle key that newInstance writes the tab type under; initView and onResume read the type
     * back with the same key.
     */
    public static String TABLAYOUT_FRAGMENT = "tab_fragment";

    private RecyclerView rv_EvaluationManagement;
    private LinearLayout llHint;
    private SmartRefreshLayout refresh_fragment;
    /**
     * Set to 1–4 by whichever radio button was clicked last and sent as the delete type on
     * confirm; confirm stays disabled in each new dialog until one is clicked.
     */
    private int mReasonType = 0; //用户选择的删除理由
    /**
     * Both the reply and delete callbacks overwrite this, so whichever ran last decides which
     * evaluation setReplyContent and uploadReason act on.
     */
    private String showId = ""; // 做删除评论和回复评论的时候用到，由评论的ShowId获得
    private int type = 1;            // 评论类型
    /**
     * 1 means a fresh load that replaces the adapter data; onLoadMore increments it, and showList
     * appends whenever it is above 1.
     */
    private int page = 1; //页码
    private EvaluationListAdapter mAdapter;      // 适配器
    /**
     * Appended to by getReasonType and copied into btn to label the dialog's radio buttons.
     */
    private List<String> reasonList = new ArrayList<>(); // 获取理由
    private String shopId = "";  // 店铺id
    private RadioButton btn_one;   // 第一个选项
    private RadioButton btn_two;   // 第二个选项
    private RadioButton btn_three; // 第三个选项
    private RadioButton btn_four;  // 第四个选项
    private RelativeLayout delete_reason_rl;   // 输入理由所在的布局
    private EditText editText;     // 输入理由，限制40字
    private TextView tvNum;        // 输入字数提醒
    private TextView tv_cancel;    // 取消
    private TextView tv_confirm;   // 确认删除
    /**
     * Empty until getReasonType runs; the dialog reads indexes 0 to 2 from it.
     */
    private String[] btn = new String[0];  // 装理由的数组

    @Override
    public int getLayoutId() {
        return R.layout.mine_evaluation_management_viewpager;
    }

    @Override
    public void initView(View root, Bundle savedInstanceState) {
        // Attached before any request so the presenter has a view to deliver results to.
        mPresenter.attachView(this);
        refresh_fragment = root.findViewById(R.id.refresh_fragment);
        rv_EvaluationManagement = root.findViewById(R.id.rv_EvaluationManagement);
        llHint = root.findViewById(R.id.llHint);
        // 获取类型
        type = getArguments().getInt(TABLAYOUT_FRAGMENT);
        initData();
    }

    private void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rv_EvaluationManagement.setLayoutManager(manager);
        // 调用适配器
        mAdapter = new EvaluationListAdapter();
        rv_EvaluationManagement.setAdapter(mAdapter);
        // 适配器里面的回调
        mAdapter.setOnItemClickListener(new EvaluationListAdapter.OnItemClickListener() {
            // 评论回复
            @Override
            public void reply(int position, UserEvaluationBean.ShowListBean showListBean) {
                // 弹出底部的真正回复编辑区域
                EvaluationManagementActivity activity = (EvaluationManagementActivity) getActivity();
                // Opens the activity's bottom reply editor; the text the user submits there comes
                // back through setReplyContent, which uses the showId stored next.
                activity.showEditlayout();
                // 获取该评论的id
                showId = showListBean.getShowId();
            }

            // 删除
            @Override
            public void del(int position, UserEvaluationBean.ShowListBean showListBean) {
                // 调用获得删除理由接口的方法
                mPresenter.getReasonType();
                // 获取该评论的Id
                showId = showListBean.getShowId();
            }

            // 个人主页
            @Override
            public void onClick(String userId) {
                // Opens the personal page of the evaluation's author, using the id from the
                // adapter.
                CommonToPersonalIndexUtils.getInstance().go(userId);
            }
        });
    }

    /**
     * putSerializable boxes the int as an Integer, which Bundle.getInt later reads back as an int.
     */
    public static EvaluationManagementFragment newInstance(int type) {
        EvaluationManagementFragment fragment = new EvaluationManagementFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TABLAYOUT_FRAGMENT, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    // 选择删除理由的弹窗
    private void openSelectDeleteReasonDialog() {
        // A new dialog and view set is built each time reason types arrive, so the button and text
        // fields are looked up again and point at the current dialog.
        OrderDialog.init().setLayoutId(R.layout.mine_delete_reason_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseDialog dialog) {
                        View view = holder.getConvertView();
                        btn_one = view.findViewById(R.id.btn_one);
                        btn_two = view.findViewById(R.id.btn_two);
                        btn_three = view.findViewById(R.id.btn_three);
                        btn_four = view.findViewById(R.id.btn_four);
                        delete_reason_rl = view.findViewById(R.id.delete_reason_rl);
                        editText = view.findViewById(R.id.editText);
                        tvNum = view.findViewById(R.id.tv_edit_show);
                        tv_cancel = view.findViewById(R.id.tv_cancel);
                        tv_confirm = view.findViewById(R.id.tv_confirm);
                        // 置灰确认按钮
                        tv_confirm.setEnabled(false);
                        // 给RadioButton设置文字
                        for (int i = 0; i < btn.length; i++) {
                            // Only the first three reasons label buttons; btn_four keeps its
                            // layout text and is the option that reveals the free-text field.
                            btn_one.setText(btn[0]);
                            btn_two.setText(btn[1]);
                            btn_three.setText(btn[2]);
                        }
                        // 选择第一个删除理由
                        btn_one.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The four buttons are kept mutually exclusive by hand: each click
                                // unchecks the other three and records its own reason index.
                                btn_two.setChecked(false);
                                btn_three.setChecked(false);
                                btn_four.setChecked(false);
                                // Choosing a fixed reason hides the free-text area but does not
                                // clear it, so text typed earlier is still sent on confirm.
                                mReasonType = 1;
                                // 取消输入理由的弹出框
                                delete_reason_rl.setVisibility(View.GONE);
                                // 激活确认按钮
                                tv_confirm.setEnabled(true);
                            }
                        });
                        // 选择第而个删除理由
                        btn_two.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                btn_one.setChecked(false);
                                btn_three.setChecked(false);
                                btn_four.setChecked(false);
                                mReasonType = 2;
                                // 取消输入理由的弹出框
                                delete_reason_rl.setVisibility(View.GONE);
                                // 激活确认按钮
                                tv_confirm.setEnabled(true);
                            }
                        });
                        // 选择第三个删除理由
                        btn_three.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                btn_one.setChecked(false);
                                btn_two.setChecked(false);
                                btn_four.setChecked(false);
                                mReasonType = 3;
                                // 取消输入理由的弹出框
                                delete_reason_rl.setVisibility(View.GONE);
                                // 激活确认按钮
                                tv_confirm.setEnabled(true);
                            }
                        });
                        // 选择第四个删除理由
                        btn_four.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                btn_one.setChecked(false);
                                btn_two.setChecked(false);
                                btn_three.setChecked(false);
                                // Only option 4 shows the free-text area; confirm is enabled even
                                // while the text is empty.
                                mReasonType = 4;
                                // 激活确认按钮
                                tv_confirm.setEnabled(true);
                                // 弹出输入理由的弹出框
                                delete_reason_rl.setVisibility(View.VISIBLE);
                            }
                        });
                        // 设置文字提醒的监听器
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                // 时时刷新限制的字数
                                tvNum.setText(String.format("%s/%s", charSequence.length(), 40));
                                // The counter shows the current length against 40, for example
                                // "12/40" after twelve characters; the toast fires only when the
                                // length is exactly 40.
                                if (charSequence.length() == 40) {
                                    ToastUtil.showToast("已经到允许输入的字数上限，不能在继续输入了...");
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                            }
                        });
                        // 给输入框加一个监听事件，让键盘弹出来
                        editText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The field is made focusable and given focus before the keyboard
                                // is requested, so the keyboard has a target.
                                editText.setFocusable(true);
                                editText.setFocusableInTouchMode(true);
                                editText.requestFocus();
                                KeyboardUtils.KeyBoard(editText);
                            }
                        });
                        // 取消
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Closes without sending anything; mReasonType keeps its value,
                                // but the next dialog still needs a new selection before confirm
                                // is enabled.
                                dialog.dismiss();
                            }
                        });
                        // 确认删除
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // 收键盘
                                KeyboardUtils.HideKeyboard(editText);
                                // 调用申请接口
                                uploadReason(mReasonType, editText.getText().toString().trim());
                                // The dialog closes right after the request is made; the server's
                                // verdict arrives later in showText(DeleteApplyBean).
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(290)
                .setOutCancel(false)
                .show(((FragmentActivity) mContext).getSupportFragmentManager(), "DeleteReasonDialog");
    }

    /**
     * Sends the shopId read in onResume and the showId stored by the delete callback, together
     * with the reason index and the trimmed free text.
     */
    private void uploadReason(int deleteType, String delReason) {
        mPresenter.uploadCommentsDelApply(shopId, showId, deleteType, delReason);
    }

    /**
     * Called by the presenter after the delete callback asks for reason types; btn is rebuilt on
     * each pass, so after the loop it holds the whole list before the dialog reads it.
     */
    @Override
    public void getReasonType(List<ReasonTypeBean> reasonTypeBeanList) {
        // 拿到删除理由列表
        for (int i = 0; i < reasonTypeBeanList.size(); i++) {
            reasonList.add(reasonTypeBeanList.get(i).getDdValue());
            // 给RadioButton设置文字用的数组
            btn = reasonList.toArray(new String[0]);
        }
        // 选择删除理由
        openSelectDeleteReasonDialog();
    }

    @Override
    public void showList(UserEvaluationBean userEvaluationBean) {
        // 刷新加载完毕
        refresh_fragment.finishLoadMore();
        // A total of zero hides the list, shows the empty hint and turns off load-more for this
        // tab.
        if (userEvaluationBean.getTotalCount() == 0) {
            // 显示空视图
            llHint.setVisibility(View.VISIBLE);
            refresh_fragment.setVisibility(View.GONE);
            // 不让加载跟多
            refresh_fragment.setEnableLoadMore(false);
        } else { // 有数据
            // A page size below 20 is treated as the last page; for example, a page size of 7
            // turns load-more off until the next onResume turns it on again.
            if (userEvaluationBean.getPageSize() < 20) {
                // 不让加载跟多
                refresh_fragment.setEnableLoadMore(false);
            }
            // Page 1 replaces the adapter contents; later pages are appended, or a "no more data"
            // toast is shown when the page size is 0.
            if (page == 1) { // 刷新加载
                mAdapter.setData(userEvaluationBean.getShowList());
            } else { // 加载更多
                if (userEvaluationBean.getPageSize() == 0) {
                    ToastUtil.showToast("没有更多数据了...");
                } else {
                    mAdapter.addData(userEvaluationBean.getShowList());
                }
            }
        }
    }

    @Override
    public void showText(DeleteApplyBean deleteApplyBean) {
        // Apply states 1 and 2 are only reported to the user. State 3 reloads the list, and state
        // 4 shows two toasts, the second carrying the server's reason.
        if (deleteApplyBean.getApplyState() == 1) {
            ToastUtil.showToast("申请已提交，请耐心等待！");
        } else if (deleteApplyBean.getApplyState() == 2) {
            ToastUtil.showToast("申请正在处理中，请耐心等待！");
        } else if (deleteApplyBean.getApplyState() == 3) {
            ToastUtil.showToast("申请已通过，该评论已被删除");
            // Reloads using the current page value, so if load-more has advanced it past 1,
            // showList appends the result instead of replacing the list.
            mPresenter.getUserEvaluationList(shopId, type, page);
        } else if (deleteApplyBean.getApplyState() == 4) {
            ToastUtil.showToast("系统已拒绝您的申请");
            ToastUtil.showToast(deleteApplyBean.getReason());
        }
    }

    @Override
    public void showText(String replyId) {
        // 回复评论成功了，刷新列表
        ToastUtil.showToast("回复成功");
        // Same reload as after an approved deletion, with the current page value deciding in
        // showList whether the data replaces or extends the list.
        mPresenter.getUserEvaluationList(shopId, type, page);
    }

    @Override
    public EvaluationManagementPresenter initPresenter() {
        return new EvaluationManagementPresenter();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // 加载更多
        page++;
        mPresenter.getUserEvaluationList(shopId, type, page);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the visible tab reloads. Its adapter is cleared, load-more is turned on again, and
        // page 1 is requested, so returning to a tab always starts from the top.
        if (getUserVisibleHint()) {
            // Guards against a call that comes before initView has found the refresh layout.
            if (refresh_fragment != null) {
                refresh_fragment.setEnableLoadMore(true);
                refresh_fragment.setOnLoadMoreListener(this);
            }
            // 清除适配器
            if (mAdapter != null) {
                mAdapter.clearData();
            }
            // 请求接口
            shopId = (String) SpUtils.get("shopId", "");
            type = getArguments().getInt(TABLAYOUT_FRAGMENT);
            //  没有网络，直接反馈给用户
            if (!NetUtils.isConnected(mContext)) {
                ToastUtil.showToast("当前网络不可用！");
            } else {
                // 第一次进来加载数据
                page = 1;
                mPresenter.getUserEvaluationList(shopId, type, 1);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Switching to a tab that is already resumed does not trigger the lifecycle onResume
        // again, so it is called here to reload the tab when it becomes visible.
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    /**
     * Every error message from the presenter is shown as a toast; nothing on screen is changed or
     * reset.
     */
    @Override
    public void showError(String msg) {
        // 所有的错误提示全部吐给用户
        ToastUtil.showToast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 点击回复确定按钮
     */
    public void setReplyContent(String content) {
        // 调用回复评论接口
        mPresenter.toReply(content, showId);
    }
}
