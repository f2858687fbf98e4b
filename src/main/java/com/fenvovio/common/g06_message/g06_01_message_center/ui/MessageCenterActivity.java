/*
 * Shows the message center screen: a title bar with an address-book button and a popup menu, plus
 * a one-column list filled from server data. On each resume it fetches the IM conversation list
 * and hands it to MessageCenterPresenter, which asks the server for details. The result comes back
 * in getMessageFinish, which gives the bean to the adapter. A single IM message listener,
 * registered on the first resume, repeats that reload whenever a message arrives while canReceiver
 * is true, that is between onResume and onPause.
 */
package com.fenvovio.common.g06_message.g06_01_message_center.ui;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.CommonAuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g06_message.g06_01_message_center.adapter.MessageCenterAdapter;
import com.fenvovio.common.g06_message.g06_01_message_center.bean.MessageCenterBean;
import com.fenvovio.common.g06_message.g06_01_message_center.mvp.MessageCenterContract;
import com.fenvovio.common.g06_message.g06_01_message_center.mvp.MessageCenterPresenter;
import com.fenvovio.im.IMClient;

import java.lang.ref.WeakReference;
import java.util.List;

public class MessageCenterActivity extends BaseMvpActivity<MessageCenterPresenter> implements MessageCenterContract.View {

    private TitleBarView toolBar;
    private LinearLayout menuLayout;
    private RecyclerView recyclerView;
    private MessageCenterAdapter mAdapter;

    /**
     * True only between onResume and onPause; incoming messages trigger a reload only while it is
     * set.
     */
    private boolean canReceiver = false;

    /**
     * Set on the first onResume so the IM listener is registered once per activity instance.
     */
    private boolean receiverAdded = false;

    /**
     * Runs on every onResume but registers the listener only once; canReceiver stops it from
     * reloading while paused.
     */
    private void addMessageReceiverListener() {
        if (receiverAdded)
            return;
        receiverAdded = true;

        IMClient.getInstance().addMessageReceiverListener(createMessageReceiver(this));
    }

    private static IMClient.MessageCallBack createMessageReceiver(MessageCenterActivity activity) {
        // The static factory and the weak reference keep the IM singleton's listener from holding
        // the activity; once the activity is collected, messages are ignored.
        final WeakReference<MessageCenterActivity> ref = new WeakReference<>(activity);
        return new IMClient.MessageCallBack() {
            @Override
            public void next(@NonNull IMClient.MessageCallBack.Message message) {
                MessageCenterActivity a = ref.get();
                // Every incoming message triggers a full reload of the conversation list, not an
                // update of one row.
                if (a != null && a.canReceiver)
                    a.getData();
            }
        };
    }

    private View tvAccount;

    private PopupWindow menu;

    private View viewBack;

    private void initTitleBar() {

        toolBar.setStatusAlpha(102)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

        // Kept so it can be disabled while the popup menu is open.
        viewBack = toolBar.getTextView(3);

        menuLayout = toolBar.getLinearLayout(5);
        // Cleared first so the address-book text and the menu icon are the only views in this
        // slot.
        menuLayout.removeAllViews();
        menuLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView tv = new TextView(this);
        this.tvAccount = tv;
        tv.setText("通讯录");
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(15);

        // Sizes are converted from dp to pixels, so 45x25 dp becomes 90x50 px at a density of 2.
        int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());

        LinearLayout.LayoutParams ttl = new LinearLayout.LayoutParams(w, h);
        ttl.gravity = Gravity.CENTER;

        tv.setGravity(Gravity.CENTER);
        menuLayout.addView(tv, ttl);

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both title-bar buttons go through the authorization dialog; navigation happens
                // only from its next callback.
                CommonAuthorizedDialogUtils.getInstance().create(MessageCenterActivity.this, new CommonAuthorizedDialogUtils.CallBack() {
                    @Override
                    public void next() {
                        ARouter.getInstance()
                                .build("/g06/05/address_book_activity")
                                .navigation();
                    }
                });
            }
        });


        final ImageView ivMenu = new ImageView(this);
        ivMenu.setBackgroundResource(R.drawable.common_message_menu_add);

        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        lp.gravity = Gravity.CENTER;
        // This margin is in raw pixels, unlike the dp-converted sizes above.
        lp.leftMargin = 10;

        menuLayout.addView(ivMenu, lp);

        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonAuthorizedDialogUtils.getInstance().create(MessageCenterActivity.this, new CommonAuthorizedDialogUtils.CallBack() {
                    @Override
                    public void next() {
                        showMenu(ivMenu);
                    }
                });
            }
        });
    }

    private void showMenu(final ImageView ivMenu) {

        // The popup and its three item listeners are built once and reused on later taps.
        if (menu == null) {
            menu = new PopupWindow(this);
            View view = View.inflate(this, R.layout.common_g06_01_item_menu, null);
            menu.setContentView(view);

            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 139, getResources().getDisplayMetrics());
            int heigth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158, getResources().getDisplayMetrics());

            menu.setWidth(width);
            menu.setHeight(heigth);
            menu.setOutsideTouchable(true);

            ColorDrawable cd = new ColorDrawable();
            // A nearly transparent background drawable is set together with outside touch so that
            // a tap outside the popup dismisses it.
            cd.setColor(Color.parseColor("#01000000"));
            menu.setBackgroundDrawable(cd);

            TextView tvCreateGroup = view.findViewById(R.id.tv_createGroup);
            TextView tvAddFriend = view.findViewById(R.id.tv_addFriend);
            TextView tvFindGroup = view.findViewById(R.id.tv_find_group);

            tvCreateGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menu.dismiss();
                    ARouter.getInstance()
                            .build("/g06/10/createGroup")
                            .navigation();
                }
            });

            tvAddFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menu.dismiss();
                    ARouter.getInstance()
                            .build("/g06/06/add_friends_activity")
                            .navigation();
                }
            });

            tvFindGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menu.dismiss();
                    ARouter.getInstance()
                            .build("/g06/08/find_chat_group_activity")
                            .navigation();
                }
            });
        }

        // Set on every show because it captures the current ivMenu; the 100 ms delay keeps the tap
        // that dismisses the popup from also clicking the views it re-enables.
        menu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivMenu.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewBack.setEnabled(true);
                        tvAccount.setEnabled(true);
                        ivMenu.setEnabled(true);
                        mAdapter.setCanClick(true);
                    }
                }, 100);
            }
        });

        menu.showAsDropDown(ivMenu);

        // While the popup is open, the back text, the address-book text, the menu icon and list
        // clicks are blocked; onDismiss restores them.
        viewBack.setEnabled(false);
        tvAccount.setEnabled(false);
        ivMenu.setEnabled(false);
        mAdapter.setCanClick(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_g06_01_activity_message_center;
    }

    @Override
    public void getMessageFinish(MessageCenterBean bean, List<IMClient.ConversationListCallBack.ConversationBean> targetIds) {

        // A null bean leaves the list unchanged.
        if (bean != null) {

            mAdapter.setBean(bean);

            // Detaching and reattaching the adapter forces the list to rebind every row with the
            // new bean.
            recyclerView.setAdapter(null);
            recyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public MessageCenterPresenter initPresenter() {
        return new MessageCenterPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        toolBar = (TitleBarView) findViewById(R.id.toolBar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        initTitleBar();

        // A one-span grid lays the items out as a single vertical column.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(manager);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int index = parent.getChildAdapterPosition(view);

                // Only the item at adapter position 2, the third row, gets a 10 dp gap below it.
                if (index == 2) {
                    outRect.bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                }
            }
        });

        // Created here but attached to the list only when the first non-null bean arrives.
        mAdapter = new MessageCenterAdapter();
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open popup menu and leaves the screen only when no menu is showing.
        if (menu != null && menu.isShowing()) {
            menu.dismiss();
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops reloads from incoming messages while the screen is not in front.
        canReceiver = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume reloads the list; canReceiver is turned on only after this load has been
        // started.
        addMessageReceiverListener();
        getData();
        // Records msgState as 1 each time the screen resumes.
        SpUtils.put("msgState", 1);

        canReceiver = true;
    }


    private void getData() {
        // Asks the IM client for its conversations first; the server request is built from that
        // list.
        IMClient.getInstance().getConversationList(new IMClient.ConversationListCallBack() {
            @Override
            public void next(List<IMClient.ConversationListCallBack.ConversationBean> targetIds) {
                // The network check runs inside the callback, so without a connection the error is
                // shown and the presenter is never called.
                if (!NetUtils.isConnected(getApplicationContext())) {
                    showError("当前网络不可用");
                    return;
                }
                mPresenter.getMessageList(targetIds);
            }
        });
    }
}
