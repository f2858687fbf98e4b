/*
 * Screen for writing and publishing either a topic (title, body and photos) or a viewpoint (one
 * text field) into a circle, through an MVP presenter. Text watchers on the three inputs call
 * changeBtnStatus, which enables the save button only when the fields for the current publishType
 * hold text. Tapping save resolves a circle id from the intent's "from" extra: value 1 uses the
 * circles loaded through getMyCircleList, either the single entry or a picker dialog, and other
 * values reuse the "circleId" extra. saveBtn checks the network and fields again and calls the
 * presenter, whose success callbacks close the screen. The photo grid keeps a "sample" entry among
 * its items, and picked or captured photos arrive in onActivityResult.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_04_circle_publish.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.EditTextUtils;
import com.fenvovio.baselibrary.util.FullyGridLayoutManager;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.ClearEditText;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_04_circle_publish.adapter.TopicCategoryAdapter;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_04_circle_publish.adapter.TopicPicAdapter;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_04_circle_publish.bean.CircleTopic;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_04_circle_publish.mvp.CirclePublishContract;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_04_circle_publish.mvp.CirclePublishPresenter;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.view.TopicRecyclerViewDriver;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@Route(path = "/a04/04/ui/CirclePublishActivity")
public class CirclePublishActivity extends BaseMvpActivity<CirclePublishPresenter> implements CirclePublishContract.CirclePublishView {
    private TitleBarView toolbar_circle_publish;
    private ClearEditText et_circle_name;//文章标题
    private ClearEditText et_circle_view;//观点
    private EditText edt_topic_info;//文章内容
    private RecyclerView rv_circle_topic;//选择图片
    private RelativeLayout rl_root, rl_topic, rl_view;
    private LinearLayout ll_circle_topic, ll_circle_view;
    private Button btn_save;
    /**
     * Status bar mode read from the toolbar in initTitleBar; a value of zero or less makes the
     * toolbar set status alpha 10.
     */
    protected int type = 0;
    /**
     * Toolbar title text, switched between the two Chinese headings by the topic and viewpoint tab
     * clicks.
     */
    private String title = "发布话题";
    /**
     * Decides which inputs changeBtnStatus and saveBtn check and which presenter call saveBtn
     * makes.
     */
    private int publishType = 1;//默认发布话题 1: 话题；2：观点
    /**
     * Backing list handed to the photo adapter. It starts with one "sample" entry, which the click
     * handlers re-append or count around as photos come and go.
     */
    private LinkedList<String> imageUrls;
    private StartCameraUtil mStartCamera;//调用相机
    private TopicPicAdapter topicPicAdapter;
    /**
     * Read from the "from" intent extra, -1 when absent. While it stays -1 the save button does
     * nothing; 1 means the circle must be chosen from categoryList; 2 makes the success callbacks
     * return RESULT_OK to the caller.
     */
    private int fromType = -1;
    /**
     * Target circle id, taken from the "circleId" extra, from the only loaded circle, or from the
     * picker dialog; the dialog's close button resets it to "".
     */
    private String fromCircleId = "";
    /**
     * Circles the user can publish to. It is replaced only by a non-empty list from
     * getMyCircleList, so it stays empty if loading fails or returns nothing.
     */
    private List<CircleTopic> categoryList = new ArrayList<>();

    @Override
    public CirclePublishPresenter initPresenter() {
        return new CirclePublishPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a04_04_circle_publish;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initUI();
        initListener();
        initData();
    }

    private void initTitleBar() {
        toolbar_circle_publish = (TitleBarView) findViewById(R.id.toolbar_circle_publish);
        if (null != toolbar_circle_publish) {
            type = toolbar_circle_publish.getStatusBarModeType();
            if (type <= 0) {
                toolbar_circle_publish.setStatusAlpha(10);
            }
            // The save button lives in a separately inflated layout added as the toolbar's right
            // action, so it is found through layout1, not the activity layout. initData later
            // overwrites its text with "发布".
            LinearLayout layout1 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_action_a04_06_publish, null, false);
            btn_save = layout1.findViewById(R.id.btn_save);
            btn_save.setText("保存");
            toolbar_circle_publish.setTitleMainText(title).setTitleMainTextColor(ContextCompat.getColor(this, R.color.color_333333)).
                    setLeftTextDrawable(R.drawable.common_mine_close).
                    setOnLeftTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).addRightAction(toolbar_circle_publish.new ViewAction(layout1));
        }
    }


    private void initUI() {
        rl_root = findViewById(R.id.rl_root);
        rl_topic = findViewById(R.id.rl_topic);
        rl_view = findViewById(R.id.rl_view);
        et_circle_name = findViewById(R.id.et_circle_name);
        et_circle_view = findViewById(R.id.et_circle_view);
        rv_circle_topic = findViewById(R.id.rv_circle_topic);
        edt_topic_info = findViewById(R.id.edt_topic_info);
        ll_circle_topic = findViewById(R.id.ll_circle_topic);
        ll_circle_view = findViewById(R.id.ll_circle_view);
    }

    /**
     * Each watcher re-runs changeBtnStatus on every edit. Because changeBtnStatus reads
     * publishType, edits to the field of the hidden mode still trigger a check, but only the
     * fields of the current mode decide the result.
     */
    private void initListener() {
        et_circle_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt_topic_info.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_circle_view.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Topic tab: shows the topic section, hides the viewpoint section and switches publishType
        // to 1.
        ll_circle_topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                title = "发布话题";
                toolbar_circle_publish.setTitleMainText(title);
                rl_topic.setVisibility(View.VISIBLE);
                rl_view.setVisibility(View.GONE);
                publishType = 1;
            }
        });
        // Viewpoint tab: the mirror of the topic tab, setting publishType to 2.
        ll_circle_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                title = "发布观点";
                toolbar_circle_publish.setTitleMainText(title);
                rl_view.setVisibility(View.VISIBLE);
                rl_topic.setVisibility(View.GONE);
                publishType = 2;
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With fromType 1 and one loaded circle, that circle is used directly. For
                // example, a list holding only circle "c1" leads to saveBtn("c1"). With several
                // circles the picker opens. With an empty list nothing happens. Any other fromType
                // needs a non-empty "circleId" extra.
                if (fromType != -1) {
                    if (fromType == 1) {  //需要先确定发布到哪个圈子
                        if (categoryList.size() == 1) {
                            fromCircleId = categoryList.get(0).getCircleId();
                            saveBtn(fromCircleId);
                        } else if (categoryList.size() > 1) {
                            openDialog();
                        }
                    } else {   //使用传入的圈子id
                        if (!TextUtils.isEmpty(fromCircleId)) {
                            saveBtn(fromCircleId);
                        }
                    }
                }
            }
        });
    }

    private void initData() {
        btn_save.setText("发布");
        // Defaults to -1 when the intent carries no "from" extra.
        fromType = getIntent().getIntExtra("from", -1);
        if (getIntent().hasExtra("circleId")) {   //带圈子id
            fromCircleId = getIntent().getStringExtra("circleId");
        }
        // The circle list is requested here for every fromType. For fromType 1 it is requested a
        // second time after a network check. When that check fails, only that second request is
        // skipped; the photo grid, placeholder and initial button state below are still set up.
        mPresenter.getMyCircleList();
        if (fromType != -1 && fromType == 1) {
            if (!NetUtils.isConnected(CirclePublishActivity.this)) {
                ToastUtil.showToast("网络不可用");
            } else {
                mPresenter.getMyCircleList();
            }
        }
        mStartCamera = StartCameraUtil.init(CirclePublishActivity.this);
        // Three-column grid with spacing 20 added by the item decoration.
        final GridLayoutManager manager = new FullyGridLayoutManager(CirclePublishActivity.this, 3);
        rv_circle_topic.setLayoutManager(manager);
        rv_circle_topic.setItemAnimator(new DefaultItemAnimator());
        rv_circle_topic.addItemDecoration(new TopicRecyclerViewDriver(20));
        topicPicAdapter = new TopicPicAdapter();
        rv_circle_topic.setAdapter(topicPicAdapter);
        imageUrls = new LinkedList<String>();
        // The list starts as just the "sample" entry, so the grid begins with one item and no
        // photos.
        imageUrls.add("sample");
        topicPicAdapter.setData(imageUrls);
        topicPicAdapter.setClick(new TopicPicAdapter.Click() {
            @Override
            public void onClick(int position) {
                // Removes the tapped photo. When the list holds six entries and no "sample", one
                // is appended first. Appending at the end leaves the tapped index unchanged.
                // Example: six photos, tap index 2: the list grows to seven with "sample" last,
                // then index 2 goes, leaving five photos plus "sample".
                if (topicPicAdapter.getData().size() == 6 && !topicPicAdapter.getData().contains("sample")) {
                    topicPicAdapter.getData().addLast("sample");
                }
                topicPicAdapter.getData().remove(position);
                topicPicAdapter.notifyDataSetChanged();
            }

            @Override
            public void startCamera() {
                //隐藏软键盘
                KeyboardUtils.HideKeyboard(getWindow().getDecorView());
                // Bottom sheet with two choices: album picker or camera.
                final BottomDialog bottomDialog = new BottomDialog.Builder(CirclePublishActivity.this)
                        .addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                // num is the entry count minus one, treating one entry as not a
                                // photo, and the picker may return at most 6 - num photos.
                                // Example: ["a", "b", "sample"] gives num 2 and a limit of 4. Only
                                // "sample" gives num 0 and a limit of 6.
                                int num = 0;
                                if (topicPicAdapter.getData().size() == 1) {
                                    num = 0;
                                } else {
                                    num = topicPicAdapter.getData().size() - 1;
                                }
                                // Request code 18 is matched in onActivityResult, which reads the
                                // "selectedList" extra.
                                ARouter.getInstance().build("/g04/01/ChoosePhotoActivity")
                                        .withInt("maxPhotoCount", 6 - num)
                                        .navigation(CirclePublishActivity.this, 18);
                            }
                        }).addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                // Request code 273 is matched in onActivityResult, which reads the
                                // photo path back from mStartCamera.getPath().
                                mStartCamera.start(273);
                            }
                        }).create();
                bottomDialog.show();
            }
        });
        EditTextUtils.editChange(et_circle_name);
        // Sets the starting state: with empty inputs the button is disabled with gray text.
        changeBtnStatus();
    }

    @Override
    public void publishTopic() {
        ToastUtil.showToast("发布成功");
        if (fromType == 2) {
            setResult(RESULT_OK);
            AppManager.getAppManager().finishActivity(this);
        } else {
            AppManager.getAppManager().finishActivity(this);
        }
    }

    @Override
    public void publishTopicError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void publishView() {
        ToastUtil.showToast("发布成功");
        if (fromType == 2) {
            setResult(RESULT_OK);
            AppManager.getAppManager().finishActivity(this);
        } else {
            AppManager.getAppManager().finishActivity(this);
        }
    }

    @Override
    public void publishViewError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getMyCircleList(List<CircleTopic> list) {
        if (list != null && list.isEmpty() == false) {
            categoryList = list;
        }
    }

    @Override
    public void getMyCircleListError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    /**
     * Topic mode needs both title and body non-blank after trim; viewpoint mode needs only the
     * viewpoint text. Example: a title of "  " trims to "", so the button is disabled, with gray
     * text and the first background drawable. Otherwise it is enabled, with white text and the
     * second drawable.
     */
    private void changeBtnStatus() {
        if (publishType == 1) {
            String et_text = et_circle_name.getText().toString().trim();
            String et_content = edt_topic_info.getText().toString().trim();
            if (et_text.length() < 1 || et_content.length() < 1) {
                btn_save.setEnabled(false);
                btn_save.setTextColor(Color.parseColor("#666666"));
                btn_save.setBackgroundResource(R.drawable.neighborhoodlife_btn_shape_pubish);
            } else {
                btn_save.setEnabled(true);
                btn_save.setTextColor(Color.parseColor("#ffffff"));
                btn_save.setBackgroundResource(R.drawable.neighborhoodlife_btn_shape_pubish_2);
            }
        } else {
            String et_text = et_circle_view.getText().toString().trim();
            if (et_text.length() < 1) {
                btn_save.setEnabled(false);
                btn_save.setTextColor(Color.parseColor("#666666"));
                btn_save.setBackgroundResource(R.drawable.neighborhoodlife_btn_shape_pubish);
            } else {
                btn_save.setEnabled(true);
                btn_save.setTextColor(Color.parseColor("#ffffff"));
                btn_save.setBackgroundResource(R.drawable.neighborhoodlife_btn_shape_pubish_2);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: the captured path is added. If that brings the list to seven entries, the
        // last one is dropped, so the list never holds more than six.
        if (requestCode == 273 && resultCode == RESULT_OK) {
            topicPicAdapter.add(mStartCamera.getPath());
            if (topicPicAdapter.getData().size() == 7) {
                topicPicAdapter.getData().removeLast();
            }
        } else if (18 == requestCode && resultCode == RESULT_OK) {
            // Album result: null or empty paths are skipped. Each remaining path is added and
            // trimmed the same way as a camera photo, so a selection larger than the free slots
            // cannot push the list past six entries.
            List<String> urls = data.getStringArrayListExtra("selectedList");
            for (String s : urls) {
                if (s != null && !s.isEmpty()) {
                    topicPicAdapter.add(s);
                    if (topicPicAdapter.getData().size() == 7) {
                        topicPicAdapter.getData().removeLast();
                    }
                }
            }
        }
    }

    /**
     * Picker for the target circle, used when more than one is loaded. Tapping a row stores its id
     * and highlights it. The confirm button refuses to continue until an id is set, then publishes
     * and dismisses. The close button dismisses and clears the id, so the next opening starts with
     * no choice.
     */
    public void openDialog() {
        OrderDialog.init()
                .setLayoutId(R.layout.neighborhoodlife_dialog_circle_category)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseDialog dialog) {
                        RecyclerView rv_circle_category = holder.getView(R.id.rv_circle_category);
                        TextView btn_add_voucher = holder.getView(R.id.btn_add_voucher);
                        final TopicCategoryAdapter topicCategoryAdapter = new TopicCategoryAdapter(CirclePublishActivity.this);
                        rv_circle_category.setLayoutManager(new LinearLayoutManager(CirclePublishActivity.this));
                        rv_circle_category.setAdapter(topicCategoryAdapter);
                        // The adapter gets categoryList as it is when the dialog opens.
                        topicCategoryAdapter.setData(categoryList);
                        topicCategoryAdapter.setOnItemClickListener(new TopicCategoryAdapter.TopicCategoryItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position, String circleId) {
                                fromCircleId = circleId;
                                topicCategoryAdapter.setSelectItem(position);
                                topicCategoryAdapter.notifyDataSetChanged();

                            }
                        });
                        btn_add_voucher.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (TextUtils.isEmpty(fromCircleId)) {
                                    ToastUtil.showToast("请选择圈子");
                                } else {
                                    saveBtn(fromCircleId);
                                    dialog.dismiss();
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.circle_details_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                fromCircleId = "";
                            }
                        });
                    }
                })
                .setMargin(23)
                .setHeight(390)
                .setOutCancel(true).setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    /**
     * Saves may come from the toolbar button or the picker dialog, so the network and the required
     * fields are checked here again instead of relying on the button state. A failed check only
     * shows a toast and sends nothing.
     */
    public void saveBtn(String circleId) {
        if (!NetUtils.isConnected(CirclePublishActivity.this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        if (publishType == 1) {
            // This local title shadows the title field, which keeps holding the toolbar heading.
            String title = et_circle_name.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                ToastUtil.showToast("话题标题不能为空");
            } else {
                String content = edt_topic_info.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast("话题内容不能为空");
                } else {
                    // The presenter receives the adapter's entry list as it is, together with the
                    // chosen circle id.
                    mPresenter.publishTopic(title, content, topicPicAdapter.getData(), circleId);
                }
            }
        } else {
            String content = et_circle_view.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showToast("观点内容不能为空");
            } else {
                // A viewpoint sends only the circle id and the text; photos and the topic title
                // are not part of this call.
                mPresenter.publishView(circleId, content);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the camera helper release whatever it holds. mStartCamera is set in initData,
        // which always reaches that assignment.
        mStartCamera.onDestory();
    }

}
