/*
 * Lets the user pick one of four red-flower amounts and then opens a group-member chooser to give
 * that many. Each time the fragment resumes, it clears the choice, disables the chooser button and
 * asks the presenter for the remaining flower count. finishRedFlowerNum stores that count in mSum
 * and enables the button again. checked() then accepts only options whose number does not exceed
 * mSum, and the chooser opens only once mCount is non-zero.
 */
package com.fenvovio.imlibrary.conversation.communitygroupchat.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.conversation.communitygroupchat.bean.TemplateActivityBean;
import com.fenvovio.imlibrary.conversation.communitygroupchat.bean.TemplateCooperateBean;
import com.fenvovio.imlibrary.conversation.communitygroupchat.mvp.CommunityGroupChatPresenter;
import com.fenvovio.imlibrary.conversation.communitygroupchat.mvp.ICommunityGroupChatContract;

import java.util.List;

public class CommunityRedFlowerFragment extends BaseMvpFragment<CommunityGroupChatPresenter>
        implements ICommunityGroupChatContract.View, View.OnClickListener {


    private TextView tvCount, tvCheckMember;
    private LinearLayout llStepOne, llStepTwo, llStepThree, llStepFour;

    /**
     * Number of flowers currently selected, parsed from the chosen option's CheckBox text; 0 means
     * no selection and blocks opening the chooser.
     */
    private int mCount = 0;

    /**
     * Remaining flowers as last reported through finishRedFlowerNum; it stays 0 until the first
     * report arrives.
     */
    private int mSum = 0;

    @Override
    public int getLayoutId() {
        return R.layout.imlibrary_fragment_a02_community_with_red_flower;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Each step layout must hold an ImageView as child 0 and a CheckBox whose text is an
        // integer as child 1, because checked() and unChecked() reach them by index.
        tvCount = view.findViewById(R.id.tv_flower_count);
        tvCheckMember = view.findViewById(R.id.tv_check_member);
        llStepOne = view.findViewById(R.id.ll_flower_step_one);
        llStepTwo = view.findViewById(R.id.ll_flower_step_two);
        llStepThree = view.findViewById(R.id.ll_flower_step_three);
        llStepFour = view.findViewById(R.id.ll_flower_step_four);


        llStepOne.setOnClickListener(this);
        llStepTwo.setOnClickListener(this);
        llStepThree.setOnClickListener(this);
        llStepFour.setOnClickListener(this);
        tvCheckMember.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // mCount is cleared before checked() runs, so a rejected option leaves nothing selected;
        // checked() sets it again only on success.
        if (v == llStepOne) {
            mCount = 0;
            checked(llStepOne);
        }
        if (v == llStepTwo) {
            mCount = 0;
            checked(llStepTwo);
        }
        if (v == llStepThree) {
            mCount = 0;
            checked(llStepThree);
        }
        if (v == llStepFour) {
            mCount = 0;
            checked(llStepFour);
        }

        if (v == tvCheckMember) {
            if (mCount == 0) {
                ToastUtil.showToast("请选择红花数");
                return;
            }

            // The cast assumes the host is a CommunityGroupChatActivity, which supplies the
            // group's targetId.
            Postcard postcard = ARouter.getInstance().build("/a02/13/chooseGroupMember");
            postcard.withInt("count", mCount);
            postcard.withString("targetId", ((CommunityGroupChatActivity) getActivity()).getTargetId());
            // Request code 100 is the code CommunityGroupChatFragment.onActivityResult checks
            // before sending the staged message.
            postcard.navigation(getActivity(), 100);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the chooser, so the count and the
        // selection are refreshed after giving flowers.
        initData();
    }

    private void checked(LinearLayout layout) {
        // parseInt throws if the CheckBox text is not an integer. For example, with mSum 3 and an
        // option reading 5, a toast is shown, every option is unchecked and mCount stays 0.
        int flowerS = Integer.parseInt(((CheckBox) layout.getChildAt(1)).getText().toString());
        if (mSum < flowerS) {
            ToastUtil.showToast("红花数量不足");
            unChecked();
            return;
        }
        unChecked();
        ((CheckBox) layout.getChildAt(1)).setChecked(true);
        mCount = Integer.parseInt(((CheckBox) layout.getChildAt(1)).getText().toString());
        int imgId;
        // Options 1, 3 and 5 get their own checked images, and any other number uses the "more"
        // image, matching the unchecked images set in unChecked().
        if (mCount == 1) {
            imgId = R.drawable.imlibrary_icon_red_flower_one_checked;
        } else if (mCount == 3) {
            imgId = R.drawable.imlibrary_icon_red_flower_three_checked;
        } else if (mCount == 5) {
            imgId = R.drawable.imlibrary_icon_red_flower_five_checked;
        } else {
            imgId = R.drawable.imlibrary_icon_red_flower_more_checked;
        }
        ((ImageView) layout.getChildAt(0)).setBackgroundResource(imgId);
    }


    private void initData() {
        // When offline, the error is shown and the previous selection and button state are left
        // untouched.
        if (!(NetUtils.isConnected(getContext().getApplicationContext()))) {
            showError("当前网络不可用");
            return;
        }

        unChecked();
        mCount = 0;
        tvCheckMember.setEnabled(false);
        mPresenter.getRedFlowerNum();
        // This shows the old mSum at once; the presenter's reply later overwrites it with the
        // fresh count.
        tvCount.setText(String.format("剩余%s朵", mSum));
    }

    /**
     * Resets all four options to unchecked, pairing each step with its own unchecked image in step
     * order.
     */
    private void unChecked() {
        ((CheckBox) llStepOne.getChildAt(1)).setChecked(false);
        ((ImageView) llStepOne.getChildAt(0)).setBackgroundResource(R.drawable.imlibrary_icon_red_flower_one_unchecked);
        ((CheckBox) llStepTwo.getChildAt(1)).setChecked(false);
        ((ImageView) llStepTwo.getChildAt(0)).setBackgroundResource(R.drawable.imlibrary_icon_red_flower_three_unchecked);
        ((CheckBox) llStepThree.getChildAt(1)).setChecked(false);
        ((ImageView) llStepThree.getChildAt(0)).setBackgroundResource(R.drawable.imlibrary_icon_red_flower_five_unchecked);
        ((CheckBox) llStepFour.getChildAt(1)).setChecked(false);
        ((ImageView) llStepFour.getChildAt(0)).setBackgroundResource(R.drawable.imlibrary_icon_red_flower_more_unchecked);
    }

    @Override
    public CommunityGroupChatPresenter initPresenter() {
        return new CommunityGroupChatPresenter();
    }

    /**
     * Template lists are not used by this fragment, so both callbacks ignore their data.
     */
    @Override
    public void finishTemplateActivities(List<TemplateActivityBean> mList) {

    }

    @Override
    public void finishTemplateCooperates(List<TemplateCooperateBean> mList) {

    }

    @Override
    public void finishRedFlowerNum(int mSum) {
        // Stores the count that checked() compares against, and re-enables the button that
        // initData disabled.
        this.mSum = mSum;
        tvCount.setText(String.format("剩余%s朵", mSum));
        tvCheckMember.setEnabled(true);
    }
}
