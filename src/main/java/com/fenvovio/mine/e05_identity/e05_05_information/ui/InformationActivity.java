/*
 * Shows one application's details and lets the user agree to it or ignore it. initViews reads
 * applyId and a type from the intent. Only for type 1 or 2, with a network connection, does it
 * load data and set up the toolbar and button listeners. finishData stores the bean, fills the
 * summary line, sets the buttons from the auditing state and chooses either an image grid or a
 * question list. Agreeing submits auditing type 1 and ignoring submits 0; a successful submit
 * closes the screen.
 */
package com.fenvovio.mine.e05_identity.e05_05_information.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.DownLoadImageAndLoadLocalImg;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.g03_groupchat.g03_04_groupnameandaffiche.adapter.GroupEditInfoImageAdapter;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e05_identity.e05_05_information.adapter.InformationAdapter;
import com.fenvovio.mine.e05_identity.e05_05_information.bean.AttestBean;
import com.fenvovio.mine.e05_identity.e05_05_information.mvp.InformationContract;
import com.fenvovio.mine.e05_identity.e05_05_information.mvp.InformationPresenter;

import java.io.File;

public class InformationActivity extends BaseMvpActivity<InformationPresenter> implements InformationContract.InformationView {
    private TitleBarView toolBar;
    private TextView tvInfo;
    private RecyclerView recyclerView;
    private TextView tvWelcome;
    private TextView tvIgnore;

    private String applyId;
    /**
     * Null until finishData runs, so both buttons ignore clicks until data has loaded.
     */
    private AttestBean mBean;
    /**
     * Converts dp to pixels using the screen density, for example 15 dp at density 2.0 gives 30
     * px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
    /**
     * 初始化监听器
     */
    private void initListener() {
        tvWelcome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBean == null){
                    return;
                }

                if (!NetUtils.isConnected(getApplicationContext())){
                    ToastUtil.showToast("当前网络不可用！");
                    return;
                }
                // Agreeing sends auditing type 1; the ignore button sends 0.
                mPresenter.setAttest(1);
            }
        });

        tvIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBean == null){
                    return;
                }

                if (!NetUtils.isConnected(getApplicationContext())){
                    ToastUtil.showToast("当前网络不可用！");
                    return;
                }
                mPresenter.setAttest(0);
            }
        });
    }

    private void initToolBar() {
        toolBar.setStatusAlpha(102)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
    }

    /**
     * 获取布局ID
     *
     * @return R.layout.layout_id
     */
    @Override
    public int getLayoutId() {
        return R.layout.mine_e05_05_activity_information;
    }

    /**
     * 初始化控件
     *
     * @param savedInstanceState 保存的数据
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.toolBar);
        tvInfo = findViewById(R.id.tv_info);
        recyclerView = findViewById(R.id.recyclerView);
        tvIgnore = findViewById(R.id.tv_ignore);
        tvWelcome = findViewById(R.id.tv_welcome);

        // Both buttons stay hidden until finishData picks which to show from the loaded auditing
        // type.
        tvIgnore.setVisibility(View.GONE);
        tvWelcome.setVisibility(View.GONE);

        applyId = getIntent().getStringExtra("applyId");
        int type = getIntent().getIntExtra("type",0);

        // Any other type stops here with an error toast, including the default 0 when the extra is
        // missing, and no listeners are set.
        if (type == 1|| type == 2) {

            //检查网络
            if (!NetUtils.isConnected(getApplicationContext())){
                ToastUtil.showToast("当前网络不可用");
                // Returning here leaves the screen without data, without a toolbar back listener
                // and with no retry.
                return;
            }
            mPresenter.getAttest(applyId);
            initToolBar();
            initListener();
        } else {
            ToastUtil.showToast("请求类型错误");
        }
    }

    /**
     * 初始化Presenter
     *
     * @return 返回Presenter的实现类
     */
    @Override
    public InformationPresenter initPresenter() {
        return new InformationPresenter();
    }


    @Override
    public void finishAttest() {
        onBackPressed();
    }

    @Override
    public void finishData(AttestBean mBean) {

        this.mBean = mBean;

        // Joins estate name, building and live type with two non-breaking spaces between each, for
        // example "A&nbsp;&nbsp;B&nbsp;&nbsp;C", rendered through CustomHtml.
        tvInfo.setText(CustomHtml.fromHtml(String.format("%s&nbsp;&nbsp;%s&nbsp;&nbsp;%s",mBean.getEstateName(),mBean.getBuilding(),mBean.getLiveType())));

        tvIgnore.setVisibility(View.VISIBLE);
        // Auditing type 0 leaves the ignore button clickable and shows the welcome button. Type 1
        // shows the agreed label and any other value shows the ignored label, both with the ignore
        // button disabled.
        if (mBean.getAuditingType() == 0) {
            tvIgnore.setText("忽略");
            tvWelcome.setVisibility(View.VISIBLE);
        }else {
            tvWelcome.setVisibility(View.GONE);
            tvIgnore.setEnabled(false);

            if (mBean.getAuditingType() == 1){
                tvIgnore.setText("已同意");
            }else {
                tvIgnore.setText("已忽略");
            }
        }

        // Type 1 gets a three-column grid for images; any other type gets a single column for the
        // question list.
        recyclerView.setLayoutManager(new GridLayoutManager(this,mBean.getType() == 1?3:1));

        //图片类型：下载票据图片并展示
        if (mBean.getType() == 1){
            GroupEditInfoImageAdapter imageAdapter = new GroupEditInfoImageAdapter();

            recyclerView.setAdapter(imageAdapter);

            // Each picture is saved through the downloader, and its local path is added to the
            // adapter when that file callback fires.
            for (String picUri : mBean.getBillPicUri()) {
                DownLoadImageAndLoadLocalImg.getInstance().save(picUri, getApplicationContext(), new DownLoadImageAndLoadLocalImg.FileCall() {
                    @Override
                    public void next(File file) {
                        imageAdapter.add(file.getAbsolutePath());
                    }
                });
            }

            imageAdapter.showDel(false);

            // The 15 dp padding on every side is applied only to the image grid.
            recyclerView.setPadding(dp2px(15),dp2px(15),dp2px(15),dp2px(15));
        }else {
            InformationAdapter adapter = new InformationAdapter();
            recyclerView.setAdapter(adapter);

            //信息设置
            adapter.setData(mBean.getQuestionList());
        }
    }
}
