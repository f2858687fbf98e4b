/*
 * Shows the user's own goods listings in a paged list and lets them open, pin, share, edit or
 * delete each one. The presenter fetches pages, and backMyGoodsList merges each page into
 * myGoodsBeanList and hands the whole list to the adapter. Load-more increments page, and onResume
 * reloads from page 1. Row taps and the row menu button record the row index in doPosition. The
 * bottom menu, the delete confirmation and the presenter callbacks backStickTheGoods and
 * backDelTheGoods all read that index later, so it must still point at the chosen row.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_02_my_goods.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.divider.HorizontalDividerItemDecoration;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.WeChatBusinessMessageContent;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_02_my_goods.adapter.MyGoodsAdapter;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_02_my_goods.bean.MyGoodsListBean;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_02_my_goods.mvp.MyGoodsContract;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_02_my_goods.mvp.MyGoodsPresenter;
import com.fenvovio.share.ShareJsonUtils;
import com.fenvovio.share.ShareViewDialog;
import com.fenvovio.share.bean.LocalShare;
import com.fenvovio.share.bean.PlatformShare;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyGoodsActivity extends BaseMvpActivity<MyGoodsPresenter> implements View.OnClickListener, MyGoodsAdapter.OnItemClickListener, MyGoodsContract.MyGoodsView, MyGoodsAdapter.OnItemBtnClick, MyGoodsAdapter.OnItem2ClickListener {

    private TitleBarView titleBar;
    private SmartRefreshLayout refreshMyGoods;
    private RecyclerView recMyGoods;
    private TextView tvEmptyText;
    /**
     * Status bar mode read from the title bar; a value of zero or below makes initTitleBar set the
     * status alpha.
     */
    private int type = 0;

    private MyGoodsAdapter myGoodsAdapter;
    /**
     * One-based number of the last page requested; backMyGoodsList reads it to decide between
     * replacing the rows and appending to them.
     */
    private int page = 1;
    /**
     * Accumulated rows across all loaded pages; every position recorded in doPosition is an index
     * into this list.
     */
    private List<MyGoodsListBean.MyGoodsBean> myGoodsBeanList = new ArrayList<>();
    /**
     * Index of the row last tapped or whose menu button was pressed, consumed later by the menu
     * actions and the presenter callbacks.
     */
    private int doPosition;


    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_my_goods;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        refreshMyGoods = (SmartRefreshLayout) findViewById(R.id.refreshMyGoods);
        recMyGoods = (RecyclerView) findViewById(R.id.recMyGoods);
        tvEmptyText = (TextView) findViewById(R.id.tvEmptyText);
        // Runs after the views are found because it configures recMyGoods and refreshMyGoods.
        initData();
    }

    private void initData() {
        initTitleBar();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recMyGoods.setLayoutManager(linearLayoutManager);
        HorizontalDividerItemDecoration horizontalDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.dp_10)
                .colorResId(R.color.color_f5f5f5)
                .build();
        recMyGoods.addItemDecoration(horizontalDecoration);
        myGoodsAdapter = new MyGoodsAdapter(this);
        myGoodsAdapter.setOnItemClickListener(this);
        myGoodsAdapter.setOnItemBtnClick(this);
        myGoodsAdapter.setOnItem2ClickListener(this);
        recMyGoods.setAdapter(myGoodsAdapter);
        // Only load-more is wired here; page 1 is requested from onResume through resetList.
        refreshMyGoods.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, so after page 1 has loaded, a pull-up
                // asks for page 2 and its rows are appended.
                page++;
                mPresenter.getMyGoodsList(page);
            }
        });
    }

    /**
     * init标题栏
     */
    private void initTitleBar() {
        if (titleBar == null) {
            return;
        }
        // 处理titlebar状态栏适配
        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击左面返回
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Rapid repeated clicks are dropped; otherwise the view id is read but not acted on.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        view.getId();
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Negative positions are ignored so that myGoodsBeanList.get is never called with them.
        if (position < 0) return;
        doPosition = position;
        // Opens the details screen with the listing's topicBusinessId passed as simpleGoodsId.
        Postcard postcard = ARouter.getInstance().build("/a06/04/goods_details_activity");
        postcard.withString("simpleGoodsId", myGoodsBeanList.get(position).topicBusinessId);
        postcard.navigation();
    }


    @Override
    public MyGoodsPresenter initPresenter() {
        return new MyGoodsPresenter();
    }


    @Override
    public void backMyGoodsList(MyGoodsListBean bean) {
        // Stops the load-more indicator on every response before the rows are updated.
        refreshMyGoods.finishLoadMore();
        if (bean.totalCount == 0) {
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("您还没有发布任何物品");
        } else {
            tvEmptyText.setVisibility(View.GONE);
        }
        // A page holding fewer than 20 rows is treated as the last one, so load-more is switched
        // off. resetList switches it back on before reloading page 1.
        if (bean.pageSize < 20) {
            refreshMyGoods.setEnableLoadMore(false);
        }
        // Page 1 replaces the old rows, while later pages append; for example, returning to the
        // screen clears the rows of the previous visit.
        if (page == 1) {
            myGoodsBeanList.clear();
        }
        myGoodsBeanList.addAll(bean.businessList);
        myGoodsAdapter.setData(myGoodsBeanList);
    }

    @Override
    public void showError(String error) {
        // Also stops the indicator on failure; page keeps its incremented value here.
        refreshMyGoods.finishLoadMore();
        super.showError(error);
    }

    @Override
    public void onItemBtnClick(View view, int position) {
        int itemId = view.getId();
        doPosition = position;
        // Only the menu image opens the bottom menu, but any button press still updates
        // doPosition.
        if (itemId == R.id.imgGoodsItemMenu) {
            showBottomMenu();
        }
    }

    @Override
    public void backStickTheGoods() {
        // Called after a pin succeeds; moves the row at doPosition to the top.
        myGoodsAdapter.move(doPosition, 0);
    }

    @Override
    public void backDelTheGoods() {
        // Called after a delete succeeds; the empty hint reappears once no rows remain.
        myGoodsAdapter.remove(doPosition);
        if (myGoodsAdapter != null && myGoodsAdapter.getItemCount() < 1) {
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("您还没有发布任何物品");
        } else {
            tvEmptyText.setVisibility(View.GONE);
        }
    }

    private void openConfirmDialog() {
        // Deletion is requested, and the dialog dismissed, only when the user confirms.
        CommomDialog dialog = new CommomDialog(this, 0, "是否确认删除？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    mPresenter.delTheGoods(myGoodsBeanList.get(doPosition).topicBusinessId);
                    dialog.dismiss();
                }
            }
        });
        dialog.setNegativeButton(getResources().getString(R.string.text_cancel));
        dialog.setPositiveButton(getResources().getString(R.string.text_sure));
        dialog.setTitle("提示");
        dialog.show();
    }


    /**
     * 刷新列表
     */
    private void resetList() {
        // Re-enables the load-more that backMyGoodsList turns off after a short page, then
        // requests page 1 again.
        page = 1;
        refreshMyGoods.setEnableLoadMore(true);
        mPresenter.getMyGoodsList(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads from page 1, so changes made on the edit or details screens appear
        // on return.
        resetList();
    }

    /**
     * Builds three share payloads from the first picture's max image, so businessPicList needs at
     * least one entry.
     */
    private void share(MyGoodsListBean.MyGoodsBean goodsItem) {
        // Card payload for in-app chat sharing, carrying id, title, price and image.
        WeChatBusinessMessageContent messageContentVO = new WeChatBusinessMessageContent();
        messageContentVO.setId(goodsItem.topicBusinessId);
        messageContentVO.setTitle(goodsItem.title);
        messageContentVO.setPrice(goodsItem.price);
        messageContentVO.setImageUrl(AppConfig.SERVER_RESOURCE_URL + goodsItem.businessPicList.get(0).max);

        // In-app share entry that wraps the chat card as a business message.
        LocalShare localShare = new LocalShare();
        localShare.setDes(goodsItem.title);
        localShare.setResImage(false);
        localShare.setImageUrl(AppConfig.SERVER_RESOURCE_URL + goodsItem.businessPicList.get(0).max);
        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_WECHAT_BUSINESS);
        localShare.setMessageContent(messageContentVO);

        // Share settings for external platforms, using the title for the text, link title and link
        // description.
        PlatformShare platformShare = new PlatformShare();
        //设置分享图片
        platformShare.setLocalImage(false);
        platformShare.setPlatformImageUrl(AppConfig.SERVER_RESOURCE_URL + goodsItem.businessPicList.get(0).max);
        //设置分享文本
        platformShare.setPlatformText(goodsItem.title);
        //设置网页分享描述
        platformShare.setPlatformUrlDes(goodsItem.title);
        //设置网页分享标题
        platformShare.setPlatformUrlTitle(goodsItem.title);
        //H5
        platformShare.setPlatformUrl(ShareJsonUtils.getInstance().setType(107).setObjId(goodsItem.topicBusinessId)
                .put("simpleGoodsId", goodsItem.topicBusinessId)
                .builder());
        new ShareViewDialog().setLocalShare(localShare).setPlatformShare(platformShare).show(this);
    }


    private void showBottomMenu() {
        // Each option reads doPosition when it is clicked, not when the menu is built.
        new BottomDialog.Builder(this)
                .addOption("置顶", Color.BLACK
                        , new BottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                mPresenter.stickTheGoods(myGoodsBeanList.get(doPosition).topicBusinessId);
                            }
                        })
                .addOption("分享", Color.BLACK
                        , new BottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                // This is the only option that checks for an empty list before
                                // indexing it.
                                if (myGoodsBeanList.isEmpty()) {
                                    return;
                                }
                                share(myGoodsBeanList.get(doPosition));
                            }
                        })
                .addOption("编辑", Color.BLACK
                        , new BottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                Postcard postcard = ARouter.getInstance().build("/a06/05/publish_goods_activity");
                                postcard.withString("simpleGoodsId", myGoodsBeanList.get(doPosition).topicBusinessId);
                                postcard.navigation();
                            }
                        })
                .addOption("删除", Color.parseColor("#ff4343")
                        , new BottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                openConfirmDialog();
                            }
                        })
                .create().show();
    }


    /**
     * Required by OnItem2ClickListener; this screen takes no action on it.
     */
    @Override
    public void onItem2Click(View itemView, int position, int position2) {

    }
}
