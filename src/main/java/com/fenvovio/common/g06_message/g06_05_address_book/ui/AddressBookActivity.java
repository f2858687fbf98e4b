/*
 * Shows contacts in a RecyclerView with section headers and a side letter index. On start it asks
 * the presenter for contacts. The callback sorts them by pinyin, puts an empty placeholder at
 * position 0, hands the list to the adapter and builds the index letters from the contacts'
 * sections. Tapping row 0 opens the group chat screen and any other row starts a one-to-one chat.
 * Touching the side index scrolls to the first row whose section begins with the touched letter.
 */
package com.fenvovio.common.g06_message.g06_05_address_book.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g06_message.g06_05_address_book.adapter.AddressBookAdapter;
import com.fenvovio.common.g06_message.g06_05_address_book.bean.AddressBookBean;
import com.fenvovio.common.g06_message.g06_05_address_book.mvp.AddressBookContract;
import com.fenvovio.common.g06_message.g06_05_address_book.mvp.AddressBookPresenter;
import com.fenvovio.common.g06_message.g06_05_address_book.view.SectionItemDecoration;
import com.fenvovio.common.g06_message.g06_05_address_book.view.SideIndexBar;
import com.fenvovio.im.IMClient;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 通讯录
 */
public class AddressBookActivity extends BaseMvpActivity<AddressBookPresenter> implements AddressBookAdapter.OnItemClickListener,AddressBookContract.AddressBookView,SideIndexBar.OnIndexTouchedChangedListener {

    private TitleBarView titleBar;
    private RecyclerView recAddressBook;
    private SideIndexBar sideIndexBar;
    private TextView tvOverlay;
    private LinearLayoutManager layoutManager;
    private SectionItemDecoration decoration;
    private AddressBookAdapter addressBookAdapter;
    /**
     * Status bar mode read from the title bar; a value of zero or below gets a fixed status alpha.
     */
    private int type = 0;

    /**
     * One list object is shared by the decoration, the adapter, the click handler and the index
     * handler. As a result, row i on screen is always element i here.
     */
    private List<AddressBookBean> addressBookBeanList = new ArrayList<>();
    private List<String> indexs = new ArrayList<>(); //提取首字母的list

    @Override
    public int getLayoutId() {
        return R.layout.activity_g06_05_address_book;
    }

    @Override
    public AddressBookPresenter initPresenter() {
        return new AddressBookPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        recAddressBook = findViewById(R.id.recAddressBook);
        sideIndexBar = findViewById(R.id.sideIndexBar);
        tvOverlay = findViewById(R.id.tvOverlay);
        initData();
    }

    private void initData() {
        initTitleBar();
        layoutManager = new LinearLayoutManager(this);
        recAddressBook.setLayoutManager(layoutManager);
        recAddressBook.setHasFixedSize(true);
        // The decoration receives the same list object that backAddressBookList later fills in
        // place, so it is not handed the contacts again.
        decoration = new SectionItemDecoration(this,addressBookBeanList);
        recAddressBook.addItemDecoration(decoration);
        addressBookAdapter = new AddressBookAdapter(this);
        addressBookAdapter.setOnItemClickListener(this);
        recAddressBook.setAdapter(addressBookAdapter);
        sideIndexBar.setOverlayTextView(tvOverlay);
        sideIndexBar.setOnIndexChangedListener(this);
        // Loading starts last because the response callback writes into the adapter and the index
        // bar set up above.
        mPresenter.getAddressBookList();
    }

    private void initTitleBar(){
        if (titleBar == null) {
            return;
        }
        //设置标题栏透明度
        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //按照首字母排序
    @Override
    public void backAddressBookList(List<AddressBookBean> addressBookBeans) {
        // The empty bean fills row 0, the row that onItemClick routes to the group chat screen;
        // the index loop below skips it for the same reason.
        addressBookBeanList.add(new AddressBookBean());
        // Only the incoming contacts are sorted, before they are appended, so the placeholder
        // stays first.
        Collections.sort(addressBookBeans, new ChineseCharComp());
        addressBookBeanList.addAll(addressBookBeans);
        addressBookAdapter.setData(addressBookBeanList);
        // Row 1 always adds its section, and each later row adds one only when it differs from the
        // row above. For example, sections A, A, B, B, C after the placeholder make indexs A, B,
        // C, one entry per run of the sorted list.
        for (int x = 0; x < addressBookBeanList.size(); x++) {
            AddressBookBean item = addressBookBeanList.get(x);
            if (x > 0) {
                if (x == 1) {
                    indexs.add(item.getSection());
                } else {
                    if (!item.getSection().equals(addressBookBeanList.get(x - 1).getSection())) {
                        indexs.add(item.getSection());
                    }
                }
            }

        }
        sideIndexBar.setmIndexItems(indexs);
    }

    /**
     * Item的点击事件，首项进入我的群聊，其余发起单聊
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position < 0) {
            return;
        }
        if (position == 0) {
            ARouter.getInstance().build("/g06/07/MyGroupChatActivity").navigation();
        } else {
            // The position indexes addressBookBeanList directly, which matches the adapter because
            // the adapter was given this same list with the placeholder included.
            IMClient.getInstance().single().start(addressBookBeanList.get(position).getUserId(),addressBookBeanList.get(position).getNickName());
        }
    }

    // 索引变化回调函数
    @Override
    public void onIndexChanged(String s, int position) {
        if (addressBookBeanList == null || addressBookBeanList.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(s)) {
            return;
        }
        // Linear scan for the first row whose section shares the touched entry's first character.
        // Since the rows are sorted, that row is the top of the group.
        int size = addressBookBeanList.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(s.substring(0, 1),
                    addressBookBeanList.get(i).getSection().substring(0, 1))) {
                if (layoutManager != null) {
                    // An offset of 0 puts the found row flush with the top of the list, not merely
                    // somewhere on screen.
                    layoutManager.scrollToPositionWithOffset(i, 0);
                }
                break;
            }
        }
    }

    /**
     * 按照汉字首字母 A-Z的顺序排列
     */
    public class ChineseCharComp implements Comparator {
        /**
         * The Locale.CHINA collator orders pinyin strings by that locale's collation rules rather
         * than by raw char values.
         */
        Collator cmp = Collator.getInstance(Locale.CHINA);

        @Override
        public int compare(Object o1, Object o2) {
            // Reduces the collator result to -1, 0 or 1. Equal pinyin keeps the response order,
            // because Collections.sort is stable.
            if (cmp.compare(((AddressBookBean) o1).getPinyin(), ((AddressBookBean) o2).getPinyin()) < 0) {
                return -1;
            } else if (cmp.compare(((AddressBookBean) o1).getPinyin(), ((AddressBookBean) o2).getPinyin()) > 0) {
                return 1;
            } else {
                return 0;
            }
        }
    }

}
