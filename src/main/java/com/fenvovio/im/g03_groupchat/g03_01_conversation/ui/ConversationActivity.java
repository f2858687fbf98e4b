/*
 * Hosts a conversation screen whose setup comes from the launching intent: init reads the title,
 * type and targetId query parameters of the data URI plus boolean and string extras, picks a group
 * or private conversation, and wires the toolbar from that choice. The presenter reports back
 * through the ConversationView callbacks, chiefly finishInfo for the group name and type and
 * finishNote for a shop note. Two child screens answer through onActivityResult: group details
 * under request 0x100, and note editing under 0x6E, whose text goes back to the presenter. A
 * LiveView is set up only for neighborhood-market launches with video on, and the lifecycle
 * overrides pass resume, pause and destroy on to it.
 */
package com.fenvovio.im.g03_groupchat.g03_01_conversation.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.widget.LiveView;
import com.fenvovio.im.g03_groupchat.g03_01_conversation.bean.HotChatBean;
import com.fenvovio.im.g03_groupchat.g03_01_conversation.mvp.ConversationPresenter;
import com.fenvovio.im.g03_groupchat.g03_01_conversation.mvp.ConversationView;
import com.fenvovio.im.g03_groupchat.g03_02_groupdetail.ui.GroupDetailActivity;
import com.fenvovio.im.util.basemvp.IMBaseActivity;
import com.fenvovio.im.util.message.IDevoteMessageContent;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class ConversationActivity extends IMBaseActivity<ConversationPresenter> implements ConversationView {
    /**
     * Result code 0x0101 (257) handed to the caller when a group conversation closes after group
     * details report success. Inside this class it hides Activity.RESULT_OK (-1), which is why the
     * note result check names Activity.RESULT_OK explicitly.
     */
    public static final int RESULT_OK = 0x0101;

    @Override
    public void showProgress() {
        createLoadingDialog(getString(R.string.loading));
    }

    @Override
    public void hideProgress() {
        finishDialog();
    }

    @Override
    public void showNullLayout() {
    }

    @Override
    public void hideNullLayout() {
    }

    @Override
    public void showErrorLayout(View.OnClickListener reload) {
    }

    @Override
    public void hideErrorLayout() {
    }

    @Override
    public void error(String s) {
        toast(s);
    }

    @Override
    public void focusChatRoom() {
    }

    @Override
    public void showChatRoom(HotChatBean bean) {
    }

    @Override
    public void showError() {
    }



    private ImageView ivBack, ivDetail;
    private TextView tvTitle,tvEditNote;
    /**
     * Set only from a JSON title; otherwise it stays empty and is forwarded as it is to group
     * details.
     */
    private String parentId = "";
    /**
     * After init this is GROUP or PRIVATE. The title, back icon and details icon setup all read
     * it, so it must be set before they run.
     */
    private IDevoteMessageContent.Type mConversationType;
    private String mTargetId;
    /**
     * Guards the details click: it stays false until finishInfo supplies the group type that the
     * navigation parses.
     */
    private boolean isFinish = false;
    private String mGroupType;
    /**
     * Null unless the neighborhood-market video branch in init ran, hence the null checks in the
     * lifecycle methods.
     */
    private LiveView mLiveView;
    private RelativeLayout tvCreateCacheOrder;
    private String useUserId = "";
    private boolean isNeighborhoodMarket=false;
    private boolean videoOpen=false;

    @Override
    protected void onResume() {
        super.onResume();
        if (mLiveView != null) {
            mLiveView.onResume();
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
    public void finishInfo(String targetName, String type, int unReadCount) {
        isFinish = true;
        // Puts the count between the two escaped text fragments after the name. Storing the type
        // here together with isFinish is what lets the details click proceed.
        tvTitle.setText(targetName + "\uff08" + unReadCount + "\u4eba\uff09");
        this.mGroupType = type;
    }

    @Override
    public void finishNote(String note) {
        tvTitle.setText(note);
        // The edit action is wired only once a note has arrived. It passes the currently shown
        // title as the note and expects the edited text back under request 0x6E.
        tvEditNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Postcard postcard = ARouter.getInstance().build("/g03/01/editNote");
                postcard.withString("note", tvTitle.getText().toString());
                postcard.navigation(ConversationActivity.this, 0x6E);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_g03_01_conversation;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLiveView != null) {
            mLiveView.onDestroy();
        }
    }

    @Override
    public ConversationPresenter createPresenter(String targetId, String userId, String note) {

        return new ConversationPresenter(targetId, userId, note);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ivBack = (ImageView) findViewById(R.id.iv_im_back);
        ivDetail = (ImageView) findViewById(R.id.iv_im_detail);
        tvTitle = (TextView) findViewById(R.id.tv_im_title);
        tvEditNote=(TextView)findViewById(R.id.tv_edit_note);
        tvCreateCacheOrder = (RelativeLayout) findViewById(R.id.tv_create_cache_order);
        tvCreateCacheOrder.setVisibility(View.GONE);
        // On API 21 and later the window draws the status bar, tinted black at alpha 100 of 255.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.argb(100, 0, 0, 0));
        }
        // API 19 only has a translucent status bar, so a 25dp view with the same tint is added to
        // the decor view to fake the bar; API 20 matches neither branch.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View statusBarView = new View(this);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics()));
            statusBarView.setLayoutParams(lp);
            statusBarView.setBackgroundColor(Color.argb(100, 0, 0, 0));
            ViewGroup contentView = (ViewGroup) getWindow().getDecorView();
            contentView.addView(statusBarView);
        }
        Uri data=getIntent().getData();
        // A JSON title carries a discussion title and its parent id; otherwise the title is plain text
        String title=data.getQueryParameter("title");
        // Any JSONException lands in the fallback, including a plain-text title or a JSON object
        // without discussTitle. If discussTitle is present but parentId is missing, the type also
        // falls back and title keeps the raw JSON text.
        try {
            JSONObject jsonObject = new JSONObject(title);
            String discussTitle = jsonObject.getString("discussTitle");
            parentId = jsonObject.getString("parentId");
            mConversationType= IDevoteMessageContent.Type.GROUP;
            title = discussTitle;
        } catch (JSONException e) {
            // Only a type parameter exactly equal to the enum name of PRIVATE selects PRIVATE; a
            // missing or different value gives GROUP, so type=private in lowercase opens a group
            // conversation.
            if (getIntent().getData().getQueryParameter("type") != null && getIntent().getData().getQueryParameter("type").equals(IDevoteMessageContent.Type.PRIVATE.name())) {
                mConversationType = IDevoteMessageContent.Type.PRIVATE;
            } else {
                mConversationType=IDevoteMessageContent.Type.GROUP;
            }
        }
        // Read before the setup calls below, which need both the target id and the conversation
        // type.
        mTargetId=data.getQueryParameter("targetId");
        setConversationTitle(mTargetId, title);
        setBackIconAndEvent();
        setDetialsIconAndEvent();
        setShowCreateCacheOrder();
        isNeighborhoodMarket = getIntent().getBooleanExtra("neighborhoodMarket",false);
        videoOpen=getIntent().getBooleanExtra("videoOpen",false);
        // Live video needs both extras to be true; the view is then looked up, given the shopId
        // and path extras, and started.
        if (isNeighborhoodMarket&&videoOpen) {
            mLiveView = findViewById(R.id.live);
            mLiveView.setVisibility(View.VISIBLE);
            mLiveView.setLiveOpen(videoOpen);
            mLiveView.setFullScreen(false);
            mLiveView.setShopId(getIntent().getStringExtra("shopId"));
            mLiveView.setShopDefaultIcon(getIntent().getStringExtra("path"));
            mLiveView.play(this);
        }
        // Clean-order mode swaps the details icon for the note editor and asks the presenter for
        // the shop note, which later arrives through finishNote. Without a shopId it only shows a
        // toast.
        boolean cleanOrder=getIntent().getBooleanExtra("cleanOrder",false);
        if(cleanOrder){
            tvEditNote.setVisibility(View.VISIBLE);
            ivDetail.setVisibility(View.GONE);
            String shopId=getIntent().getStringExtra("shopId");
            if(!TextUtils.isEmpty(shopId)){
                getNote(mTargetId,shopId);
            }else {
                toast("\u5546\u94faid\u4e3a\u7a7a");
            }
        }

    }
    private void getNote(String targetId,String shopId){
        // Fetches only when connected; offline it toasts instead, so no note callback follows.
        if (NetUtils.isConnected(this)) {
            mPresenter.getNote(targetId,shopId);
        } else {
            toast("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    private void setShowCreateCacheOrder() {
    }

    /**
     * Sets the back icon by conversation type and closes the page on click.
     */
    private void setBackIconAndEvent() {
        if (mConversationType==IDevoteMessageContent.Type.GROUP || mConversationType==IDevoteMessageContent.Type.PRIVATE) {
            ivBack.setBackgroundResource(R.drawable.im_conversation_toolbar_close);
        } else {
            ivBack.setBackgroundResource(R.drawable.im_conversation_toolbar_back);
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sets the conversation title.
     */
    private void setConversationTitle(String targetId, String discussName) {
        // Group titles are not set here; a group conversation only reports a network error when
        // offline, and finishInfo sets its title later.
        if (mConversationType==IDevoteMessageContent.Type.GROUP) {
            if (!NetUtils.isConnected(this)) {
                error(getString(R.string.text_network_error));
            }
        } else if (mConversationType==IDevoteMessageContent.Type.GROUP) {
            isFinish = true;
            if (TextUtils.isEmpty(discussName))
                tvTitle.setText(targetId);
            else
                tvTitle.setText(discussName);
            mGroupType = "2";
        } else {
            // Private conversations show the passed title, falling back to the target id when that
            // is null or empty.
            if (TextUtils.isEmpty(discussName)) {
                tvTitle.setText(targetId);
            }else {
                tvTitle.setText(discussName);
            }
        }
    }

    /**
     * Opens the group details for group conversations; hides the details icon otherwise.
     */
    private void setDetialsIconAndEvent() {
        if (mConversationType==IDevoteMessageContent.Type.GROUP) {
            ivDetail.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Clicks before finishInfo are ignored; after it, the stored type is parsed as
                    // an int, for example "2" becomes groupType 2.
                    if (isFinish) {
                        Postcard postcard = ARouter.getInstance().build("/g03/02/groupDetailActivity");
                        postcard.withString("targetId", mTargetId);
                        postcard.withInt("groupType", Integer.parseInt(mGroupType));
                        postcard.withString("parentId", parentId.isEmpty() ? "" : parentId);
                        postcard.navigation(ConversationActivity.this, 0x100);
                    }
                }
            });
        } else {
            ivDetail.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Group details success under 0x100 closes this screen too, and for a group conversation
        // it first passes RESULT_OK (0x0101) to the caller.
        if (resultCode == GroupDetailActivity.RESULT_OK && requestCode == 0x100) {
            if (mConversationType==IDevoteMessageContent.Type.GROUP) {
                setResult(RESULT_OK);
            }
            finish();
        }
        // The edited note from EditNoteActivity arrives in the info extra; a cancelled edit
        // returns RESULT_CANCELED and is ignored.
        if(requestCode == 0x6E &&resultCode== Activity.RESULT_OK){
            mPresenter.updateNote(data.getStringExtra("info"));
        }
    }

    /**
     * Closes the screen the same way as the back icon.
     */
    public void back(View view) {
        finish();
    }

    public void createOrder(View view) {
        tvCreateCacheOrder.getVisibility();
    }

    public ConversationPresenter getPresenter() {
        return mPresenter;
    }
}
