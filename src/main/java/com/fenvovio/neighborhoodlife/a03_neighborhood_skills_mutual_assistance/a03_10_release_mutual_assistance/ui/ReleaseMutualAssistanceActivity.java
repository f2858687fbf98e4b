/*
 * Screen for posting a new mutual-help item or editing an existing one, chosen by whether the
 * launching Intent carries a topicSkillId. With an id, it first asks the presenter for the
 * existing post and fills the title, text and photo grid from it. The photo grid is a LinkedList
 * of local paths shared with ImageAdapter, holding up to six entries including a "sample"
 * placeholder. Photos come from the photo picker or the camera via onActivityResult. The title-bar
 * button is enabled only while the title has text, and publishing checks network, title and detail
 * before handing everything to the presenter.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_10_release_mutual_assistance.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.CommonAuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.DownLoadImageAndLoadLocalImg;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.g03_groupchat.g03_11_activity_detail.view.IMRecyclerViewDriver;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_09_mutual_assistance_details.bean.MutualHelpDetailBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_10_release_mutual_assistance.adapter.ImageAdapter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_10_release_mutual_assistance.mvp.ReleaseMutualAssistanceContract;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_10_release_mutual_assistance.mvp.ReleaseMutualAssistancePresenter;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

@Route(path = "/a03/10/ReleaseMutualAssistanceActivity")
public class ReleaseMutualAssistanceActivity extends BaseMvpActivity<ReleaseMutualAssistancePresenter>
        implements ReleaseMutualAssistanceContract.ReleaseMutualAssistanceView{

    private TitleBarView titleBarView;
    private EditText title_et;
    private EditText detail_et;
    /**
     * Never reassigned in this class, so initTitleBar always applies the status bar alpha.
     */
    private int type = 0;//为0时设置状态栏透明度
    /**
     * The right-hand title-bar button, set in initTitleBar; changeStatus toggles it, so the title
     * listener must be added after initTitleBar runs.
     */
    private TextView tvRightBar;
    private RecyclerView rv;
    private ImageAdapter mAdapter;
    /**
     * Backing list for the photo grid; it starts with the single "sample" entry added in initRv.
     */
    private LinkedList<String> imageUrls = new LinkedList<>();
    private StartCameraUtil mStartCamera;
    /**
     * Read from the Intent and can be null or empty; an empty value means a new post.
     */
    private String mTopicSkillId = "";
    /**
     * Set in initTitleBar; before that it is 0, and showProgress then shows no dialog.
     */
    private int fromType = 0;//1发布 2编辑


    private List<String> Urls;
    private LinkedList<String> urls;


    @Override
    public ReleaseMutualAssistancePresenter initPresenter() {
        return new ReleaseMutualAssistancePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a03_10_release_mutual_assistance;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Attaches this activity before any request so that getIView() in the presenter returns
        // it.
        mPresenter.attachView(this);
        titleBarView=(TitleBarView)findViewById(R.id.a03_10_titleBar);
        title_et = (EditText) findViewById(R.id.a03_10_title_et);
        detail_et = (EditText) findViewById(R.id.a03_10_detail_et);
        rv = (RecyclerView) findViewById(R.id.a03_10_rv);
        mStartCamera = StartCameraUtil.init(this);

        mTopicSkillId = getIntent().getStringExtra("topicSkillId");
        if (!TextUtils.isEmpty(mTopicSkillId)){
            //判断网络情况
            if (!NetUtils.isConnected(this)){
                ToastUtil.showToast("当前网络不可用！");
                // Without a connection the method returns here, so initData (title bar, photo
                // grid, listeners) is not run.
                return ;
            }
            // The request starts before initData, while fromType is still 0, so showProgress
            // creates no loading dialog for it; the result later fills the form through showData.
            mPresenter.getMutualHelpDetail(mTopicSkillId);
        }


        initData();
    }


    private void initData(){

        // initTitleBar must run before the TextWatcher below is added, because changeStatus uses
        // the tvRightBar that it sets.
        initTitleBar();
        initRv();

        title_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focus is requested explicitly before KeyboardUtils shows the keyboard for this
                // field.
                title_et.setFocusable(true);
                title_et.setFocusableInTouchMode(true);
                title_et.requestFocus();
                KeyboardUtils.KeyBoard(title_et);
            }
        });

        detail_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detail_et.setFocusable(true);
                detail_et.setFocusableInTouchMode(true);
                detail_et.requestFocus();
                KeyboardUtils.KeyBoard(detail_et);
            }
        });

        title_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Re-evaluates the publish button on every title edit.
                changeStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }


    //改变发布按钮状态
    private void changeStatus(){
        // Because of the trim, a title of only spaces still leaves the button disabled.
        String title = title_et.getText().toString().trim();

        if(title.length()<1){
            tvRightBar.setEnabled(false);
            tvRightBar.setTextColor(Color.parseColor("#bcbcbc"));
        }else{
            tvRightBar.setEnabled(true);
            tvRightBar.setTextColor(Color.WHITE);
        }

    }

    private void initTitleBar(){
        TextView textView = null;
        // When titleBarView is null nothing here runs, and tvRightBar and fromType keep their
        // defaults.
        if(titleBarView!=null){
            titleBarView.getStatusBarModeType();
            if (type <= 0){
                // 255 * 2 / 5 in integer arithmetic is 102.
                titleBarView.setStatusAlpha(255 * 2 / 5);
            }
            titleBarView.setTitleMainTextSize(17)
                    .setTitleMainTextColor(Color.parseColor("#333333"))
                    .setLeftTextDrawable(R.drawable.neighborhoodlife_close)
                    .setOnLeftTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });

            LinearLayout linearLayout = titleBarView.getLinearLayout(5);
            // The first child of that layout is reused as the publish button and restyled below.
            textView = (TextView)linearLayout.getChildAt(0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
            layoutParams.weight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
            textView.setLayoutParams(layoutParams);
            textView.setTextSize(13);
            textView.setPadding(6,6,6,6);
            textView.setGravity(Gravity.CENTER);
            textView.setClickable(true);
            textView.setTextColor(Color.parseColor("#bcbcbc"));
            textView.setBackgroundResource(R.drawable.im_btn_group_info_selector);
            // Starts disabled; changeStatus enables it once the title has text.
            textView.setEnabled(false);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // MultiClickUtil filters repeated taps, and publishing runs only from the
                    // CommonAuthorizedDialogUtils callback.
                    if (!MultiClickUtil.isMultiClick()){
                        CommonAuthorizedDialogUtils.getInstance().create(getApplicationContext(), new CommonAuthorizedDialogUtils.CallBack() {
                            @Override
                            public void next() {
                                publishBtn();
                            }
                        });
                    }
                }
            });

            tvRightBar = textView;
            // A null or empty topicSkillId means a new post (fromType 1, button "发布"); otherwise
            // the screen is editing (fromType 2, button "完成").
            if (TextUtils.isEmpty(mTopicSkillId)){
                titleBarView.setTitleMainText("发布互助");
                textView.setText("发布");
                fromType = 1;
            }else {
                titleBarView.setTitleMainText("编辑互助");
                textView.setText("完成");
                fromType = 2;
            }
        }
    }

    //点击发布按钮
    private void publishBtn(){
        String title = title_et.getText().toString().trim();
        String detail = detail_et.getText().toString().trim();

        //判断网络状态
        if (!NetUtils.isConnected(this)){
            ToastUtil.showToast("当前网络不可用");
            return ;
        }

        if (TextUtils.isEmpty(title)){
            ToastUtil.showToast("请输入标题内容");
            return ;
        }

        if (TextUtils.isEmpty(detail)){
            ToastUtil.showToast("请输入互助详情内容");
            return ;
        }
        //发布互助
        mPresenter.releaseMutualHelp(title,detail,mAdapter.getDatas()==null?urls:mAdapter.getDatas(),TextUtils.isEmpty(mTopicSkillId)?"":mTopicSkillId);
    }

    private void initRv(){
        GridLayoutManager manager = new GridLayoutManager(this,3);
        rv.setLayoutManager(manager);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.addItemDecoration(new IMRecyclerViewDriver(20));
        // The "sample" placeholder is the list's only entry at start and is never uploaded.
        imageUrls.add("sample");
        mAdapter = new ImageAdapter();
        mAdapter.setDatas(imageUrls);
        rv.setAdapter(mAdapter);
        mAdapter.setClick(new ImageAdapter.Click() {
            @Override
            public void onClick(int pistion) {
                // Six entries without the placeholder means the grid is full, so "sample" is
                // appended before removing; for example, deleting one of six photos leaves five
                // photos plus the placeholder.
                if (mAdapter.getDatas().size() == 6){
                    if (!mAdapter.getDatas().contains("sample")){
                        mAdapter.getDatas().addLast("sample");
                    }
                }
                mAdapter.getDatas().remove(pistion);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void startCamera() {
                BottomDialog dialog1= new BottomDialog.Builder(ReleaseMutualAssistanceActivity.this)
                        .addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                // Counts the photos already chosen, treating a single entry as
                                // only the placeholder; for example three photos plus "sample" is
                                // four entries, so size is 3 and the picker allows 6 - 3 = 3 more.
                                int size = mAdapter.getDatas().size()==1?0:mAdapter.getDatas().size()-1;
                                ARouter.getInstance().build("/g04/01/ChoosePhotoActivity")
                                        .withInt("maxPhotoCount", 6 - size)
                                        .navigation(ReleaseMutualAssistanceActivity.this, 18);
                            }
                        })
                        .addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                // Request code 273 is matched in onActivityResult, which reads the
                                // photo path back from mStartCamera.
                                mStartCamera.start(273);
                            }
                        })
                        .create();
                dialog1.show();

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 273 && resultCode == RESULT_OK){
            // If the addition makes seven entries, the last one is removed so the list stays at
            // six.
            mAdapter.add(mStartCamera.getPath());
            if(mAdapter.getDatas().size()==7){
                mAdapter.getDatas().removeLast();
            }
        }else if (requestCode == 18 && resultCode == RESULT_OK){
            // Picker results come back as the selectedList string list; null or empty paths are
            // not added.
            List<String> urls = data.getStringArrayListExtra("selectedList");
            for (String url:urls){
                if (url != null && !url.isEmpty()){
                    mAdapter.add(url);
                }
                // Checked after each path, so one addition can reach seven entries at most before
                // being trimmed back to six.
                if(mAdapter.getDatas().size()==7){
                    mAdapter.getDatas().removeLast();
                }
            }
        }
    }

    @Override
    public void showText() {
        // 1发布 2编辑
        if (fromType == 1){
            ToastUtil.showToast("发布成功！");
        }else if (fromType == 2){
            ToastUtil.showToast("编辑成功！");
        }
        // RESULT_OK tells the caller the post was saved before this screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void showData(MutualHelpDetailBean bean) {
        // A null bean leaves the form unchanged.
        if (bean != null) {
            title_et.setText(bean.getTitle());
            // Puts the cursor after the loaded title.
            title_et.setSelection(title_et.length());
            detail_et.setText(bean.getHelpText());

            // With six photos the placeholder is removed first, so the list ends up holding only
            // the six downloaded paths.
            if (bean.getPicList().size() == 6) {
                mAdapter.getDatas().remove("sample");
            }

            for (String url : bean.getPicList()) {
                // Each URL is saved to a local file through DownLoadImageAndLoadLocalImg, and the
                // file's path is added when its callback fires, so edited photos are held as local
                // paths like camera or picker photos.
                DownLoadImageAndLoadLocalImg.getInstance()
                        .save(url, ReleaseMutualAssistanceActivity.this, new DownLoadImageAndLoadLocalImg.FileCall() {
                            @Override
                            public void next(File file) {
                                mAdapter.add(file.getAbsolutePath());
                            }
                        });
            }
        }
    }

    @Override
    public void showProgress() {
        // The message follows fromType; with fromType 0 no dialog is created.
        if (fromType == 1){
            createLoadingDialog("正在发布...");
        }else if (fromType == 2){
            createLoadingDialog("正在编辑...");
        }
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes teardown on to the camera helper created in initViews, after the activity's own
        // onDestroy.
        mStartCamera.onDestory();
    }
}
