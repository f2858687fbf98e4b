/*
 * Reads the device contacts once READ_CONTACTS is granted, sends them as JSON to the presenter,
 * and shows the list that comes back through backPhoneContactsList, sorted by ChineseCharComp.
 * That returned list stays in contactsBeanListServer as the master copy, while contactsBeanList is
 * what the adapter shows; the search box rebuilds contactsBeanList from the master copy and swaps
 * between two item decorations. Item buttons either follow a user or open an SMS invite. A follow
 * click records two positions that backFollow later uses to update both lists. Denied permissions
 * lead to dialogs, and a flag makes onResume check the permission again after the user returns
 * from app settings.
 */
package com.fenvovio.common.g06_message.g06_11_phone_contacts.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.ContactsUtil;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.PermissionUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g06_message.g06_11_phone_contacts.adapter.PhoneContactsAdapter;
import com.fenvovio.common.g06_message.g06_11_phone_contacts.bean.ContactsBean;
import com.fenvovio.common.g06_message.g06_11_phone_contacts.mvp.PhoneContactsContract;
import com.fenvovio.common.g06_message.g06_11_phone_contacts.mvp.PhoneContactsPresenter;
import com.fenvovio.common.g06_message.g06_11_phone_contacts.view.SectionItemDecoration;
import com.fenvovio.common.g06_message.g06_12_search_people_result.view.XItemDecoration;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机联系人列表
 */

public class PhoneContactsActivity extends BaseMvpActivity<PhoneContactsPresenter> implements PhoneContactsContract.PhoneContactsView,
        PhoneContactsAdapter.OnItemBtnClickListener {

    private TitleBarView titleBar;
    private RecyclerView recContacts;
    private EditText etContacts;
    private TextView tvEmptyText;

    /**
     * Set to true only when the user confirms going to app settings; onResume reads it and clears
     * it.
     */
    private boolean isCheckNotAgain = false;
    /**
     * Status bar mode read from the title bar; any value of zero or below makes initTitleBar set
     * the status alpha to 102.
     */
    private int type = 0;

    //查询次数（首次查询时不对服务器的列表进行操作）
    private int doTime = 0;

    //添加操作的列表里点击位置
    private int doPosition = 0;

    //添加操作的条目在服务器列表里的位置
    private int doPositionServer = 0;

    private PhoneContactsAdapter phoneContactsAdapter;
    private SectionItemDecoration decoration;
    private XItemDecoration searchDecoration;
    private LinearLayoutManager layoutManager;

    //通讯录权限
    private static final int WRITE_CONTACTS = 10001;
    private static final String PER_CONTACTS = Manifest.permission.READ_CONTACTS;

    //通讯录好友列表
    private List<ContactsBean> contactsBeanList = new ArrayList<>();
    //通讯录搜索列表
    private List<ContactsBean> contactsBeanListSearch = new ArrayList<>();
    //服务器返回的通讯录好友列表
    private List<ContactsBean> contactsBeanListServer = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_g06_011_phone_contacts;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        recContacts = findViewById(R.id.recContacts);
        etContacts = findViewById(R.id.etContacts);
        tvEmptyText = findViewById(R.id.tvEmptyText);
        initData();
    }

    @Override
    public PhoneContactsPresenter initPresenter() {
        return new PhoneContactsPresenter();
    }

    private void initData() {
        initTitleBar();
        layoutManager = new LinearLayoutManager(this);
        recContacts.setLayoutManager(layoutManager);
        recContacts.setHasFixedSize(true);

        // The section decoration gets the same contactsBeanList instance that is later shown. That
        // list is only cleared and refilled in this class and never reassigned, so the decoration
        // and the adapter data come from one object.
        decoration = new SectionItemDecoration(PhoneContactsActivity.this, contactsBeanList);
        // Built once and swapped in for decoration while a keyword is present; each swap removes
        // one decoration before adding the other, so only one is attached at a time.
        searchDecoration = new XItemDecoration(this);
        recContacts.addItemDecoration(decoration);

        phoneContactsAdapter = new PhoneContactsAdapter(PhoneContactsActivity.this);
        phoneContactsAdapter.setOnItemBtnClickListener(this);
        recContacts.setAdapter(phoneContactsAdapter);

        // When the permission is already granted, the upload starts at once; otherwise the outcome
        // arrives in onRequestPermissionsResult.
        if (PermissionUtils.checkPermission(this, PER_CONTACTS)) {
            getContactsInfo();
        } else {
            PermissionUtils.requestPermission(this, PER_CONTACTS, WRITE_CONTACTS);
        }

        etContacts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // An empty keyword restores the full sorted list. This is skipped while doTime is
                // still 0, that is, on the first text change this watcher sees.
                if (keyword.isEmpty()) {
                    if (doTime != 0) {
                        recContacts.removeItemDecoration(searchDecoration);
                        recContacts.addItemDecoration(decoration);
                        contactsBeanList.clear();
                        contactsBeanList.addAll(contactsBeanListServer);
                        phoneContactsAdapter.setData(contactsBeanList);
                        if (contactsBeanListServer.isEmpty()) {
                            tvEmptyText.setVisibility(View.VISIBLE);
                            tvEmptyText.setText("未找到相关内容");
                        } else {
                            tvEmptyText.setVisibility(View.GONE);
                        }
                    }
                } else {
                    contactsBeanListSearch.clear();
                    // Filtering always starts from the full returned list, not from the list on
                    // screen, so deleting characters widens the results again. The match is a
                    // plain substring test on getPhoneName: for example, "张" matches both "张三" and
                    // "小张".
                    for (ContactsBean bean : contactsBeanListServer
                            ) {
                        if (bean.getPhoneName().contains(keyword)) {
                            contactsBeanListSearch.add(bean);
                        }
                    }

                    // Removing decoration before adding searchDecoration keeps the section headers
                    // off the filtered results.
                    recContacts.removeItemDecoration(decoration);
                    recContacts.addItemDecoration(searchDecoration);
                    contactsBeanList.clear();
                    contactsBeanList.addAll(contactsBeanListSearch);
                    phoneContactsAdapter.setData(contactsBeanList);
                    if (contactsBeanListSearch.isEmpty()) {
                        tvEmptyText.setVisibility(View.VISIBLE);
                        tvEmptyText.setText("未找到相关内容");
                    } else {
                        tvEmptyText.setVisibility(View.GONE);
                    }
                }
                // Counts every text change, empty or not, so only the very first change is treated
                // specially.
                doTime++;
            }
        });
    }

    private void initTitleBar() {
        // Returns early when the layout has no titleBar view, leaving type at 0 and adding no back
        // handler.
        if (titleBar == null) {
            return;
        }
        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 获取手机通讯录数据并以JSON格式传输给服务器
     */
    private void getContactsInfo() {
        ContactsUtil contactsUtil = ContactsUtil.getInstance();
        // The contacts data is serialized with GsonUtils and passed to the presenter; the matched
        // list comes back through backPhoneContactsList.
        String json = GsonUtils.toJsonString(contactsUtil.getContactsData());
        mPresenter.getPhoneContactsList(json);
    }

    @Override
    public void backPhoneContactsList(List<ContactsBean> list) {
        // For an empty result the search box is hidden and contactsBeanListServer keeps whatever
        // it held before.
        if (list.isEmpty()) {
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("未找到相关内容");
            etContacts.setVisibility(View.GONE);
        } else {
            tvEmptyText.setVisibility(View.GONE);
            etContacts.setVisibility(View.VISIBLE);

            contactsBeanListServer.clear();
            contactsBeanListServer.addAll(list);
            // Sorts the master copy first and then copies it into the display list, so later
            // search results keep the pinyin order.
            ChineseCharComp chineseCharComp = new ChineseCharComp();
            Collections.sort(contactsBeanListServer, chineseCharComp);
            contactsBeanList.clear();
            contactsBeanList.addAll(contactsBeanListServer);
            phoneContactsAdapter.setData(contactsBeanList);
        }
    }

    @Override
    public void backFollow(JSONObject jsonObject) {
        ToastUtil.showToast("添加成功！");
        try {
            // Reads attentionStatus and writes it to two items: the displayed item at doPosition
            // and the master-list item at doPositionServer. Both indexes were recorded by the
            // click that started this follow. The success toast appears before parsing, and a
            // missing or non-integer field only prints the JSONException.
            int attentionStatus=jsonObject.getInt("attentionStatus");
            phoneContactsAdapter.getmDatas().get(doPosition).setFocusType(attentionStatus);
            phoneContactsAdapter.updateItem(doPosition);
            contactsBeanListServer.get(doPositionServer).setFocusType(attentionStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemBtnClick(View view, int position) {
        // Clicks that MultiClickUtil reports as repeated are ignored, so a rapid double tap does
        // not send two follow requests.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }

        int viewId = view.getId();
        // Recorded for both buttons, but only backFollow reads it.
        doPosition = position;
        if (viewId == R.id.tvAdd) {//加关注
            ContactsBean bean = phoneContactsAdapter.getmDatas().get(position);
            // Display positions differ from master-list positions while a search is active, so
            // indexOf maps the bean back. For example, if only the master item at index 5 matches
            // the keyword, the click comes in at position 0 and doPositionServer becomes 5.
            doPositionServer = contactsBeanListServer.indexOf(bean);
            mPresenter.follow(bean.getUserId());
        } else if (viewId == R.id.tvInvite) {//邀请

            // Builds an smsto: URI from the clicked contact's phone number. The message text adds
            // the nickname stored in SpUtils, or an empty string when none is stored.
            Uri uri = Uri.parse("smsto:" + phoneContactsAdapter.getmDatas().get(position).getPhone());
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
            sendIntent.putExtra("sms_body", "https://app.example/ " + "您好！您的好友" + SpUtils.get("nickName", "") + "诚邀您加入青禾大家庭，和TA一起找老乡、扩人脉、抢优惠、做兼职吧！");
            startActivity(sendIntent);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Walks the results in order. A granted entry calls getContactsInfo, and the first denied
        // entry shows one dialog and stops the loop, so later entries are not examined.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                // shouldShowRequestPermissionRationale tells the two denial cases apart and picks
                // which dialog is shown.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    /**
                     *  第一种：用户拒绝了权限，但是没有勾选`不再询问`
                     *  提示后重新申请权限
                     */
                    CommomDialog commomDialog = new CommomDialog(PhoneContactsActivity.this, 0, "此功能需要此权限，为了您的体验，请您重新开启权限", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            // Confirm asks for the permission again, so the result returns to this
                            // method; cancel shows a toast and closes the page.
                            if (confirm) {
                                PermissionUtils.requestPermission(PhoneContactsActivity.this,
                                        PER_CONTACTS,
                                        WRITE_CONTACTS);
                                dialog.dismiss();
                            } else {
                                ToastUtil.showToast("无此操作权限！");
                                finish();
                            }
                        }
                    });
                    commomDialog.setNegativeButton(getResources().getString(R.string.text_cancel));
                    commomDialog.setPositiveButton(getResources().getString(R.string.text_sure));
                    commomDialog.setTitle(getResources().getString(R.string.text_reminder));
                    commomDialog.show();
                } else {
                    /**
                     * 第二种：用户勾选了`不再询问`
                     * 或者是系统权限策略禁止了此应用获取此权限的情况，提示用户到设置里手动打开权限
                     */
                    CommomDialog commomDialog = new CommomDialog(PhoneContactsActivity.this, 0, "此功能需要此权限，为了您的体验，请您开启此权限", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                // Sends the user to the app settings and sets the flag, so the
                                // next onResume checks the permission again.
                                PermissionUtils.toAppSetting(PhoneContactsActivity.this);
                                dialog.dismiss();
                                isCheckNotAgain = true;
                            } else {
                                // Cancelling here closes the page without a toast.
                                finish();
                            }
                        }
                    });

                    commomDialog.setNegativeButton(getResources().getString(R.string.text_cancel));
                    commomDialog.setPositiveButton(getResources().getString(R.string.text_sure));
                    commomDialog.setTitle(getResources().getString(R.string.text_reminder));
                    commomDialog.show();
                }
                break;
            } else {
                getContactsInfo();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared on the first resume after returning from settings, so later resumes
        // neither upload the contacts again nor close the page.
        if (isCheckNotAgain) {
            isCheckNotAgain = false;
            // Uploads the contacts if the permission was turned on in settings; otherwise shows a
            // toast and closes the page.
            if (PermissionUtils.checkPermission(this, PER_CONTACTS)) {
                getContactsInfo();
            } else {
                ToastUtil.showToast("无此操作权限！");
                finish();
            }
        }
    }

    /**
     * Orders ContactsBean objects by getPhoneNamePY using a Collator for Locale.CHINA and returns
     * -1, 0 or 1. It is a raw Comparator, so any element that is not a ContactsBean fails the
     * cast.
     */
    public class ChineseCharComp implements Comparator {

        @Override
        public int compare(Object object1, Object object2) {
            // A Collator is fetched on every comparison, and the two values may be compared twice
            // when the first test is not below zero.
            Collator myCollator = Collator.getInstance(Locale.CHINA);
            if (myCollator.compare(((ContactsBean) object1).getPhoneNamePY(), ((ContactsBean) object2).getPhoneNamePY()) < 0)
                return -1;
            else if (myCollator.compare(((ContactsBean) object1).getPhoneNamePY(), ((ContactsBean) object2).getPhoneNamePY()) > 0)
                return 1;
            else {
                return 0;
            }
        }

    }
}
