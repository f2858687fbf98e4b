/*
 * Category management screen for the shop whose id is read from shared preferences when the
 * activity is created. Each onResume asks the presenter for the category list and the
 * deleted-goods summary, and their callbacks fill the adapter and the bottom delete row. Adapter
 * callbacks open the goods list, the rename screen or a delete confirmation. The Edit and Complete
 * buttons switch the adapter's edit mode together with the header row. Screens opened with
 * REQUEST_CODE report back through result codes that trigger a targeted reload.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_01_goods_management.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_01_goods_management.adapter.GoodsCategoryAdapter;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_01_goods_management.bean.CategoryDelNumBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_01_goods_management.bean.CategoryListNumBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_01_goods_management.mvp.GoodsManagerContract;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_01_goods_management.mvp.GoodsManagerPresenter;

@Route(path = "/d11/01/ui/GoodsManagementActivity")
public class GoodsManagementActivity extends BaseMvpActivity<GoodsManagerPresenter> implements GoodsManagerContract.GoodsManagerView {

    /**
     * Passed to both for-result navigations and checked again in onActivityResult to recognise
     * their replies.
     */
    private static final int REQUEST_CODE = 0;
    protected int type = 0;
    private TitleBarView toolbar_goods_management;
    private ImageView iv_backimage;
    private LinearLayout ll_category;
    private TextView tv_btn_add, tv_btn_edit, tv_complete, tv_del_num;
    private RelativeLayout rl_del;
    private RecyclerView rl_category;
    private GoodsCategoryAdapter goodsCategoryAdapter;
    /**
     * Read once at field initialisation, so this instance keeps the value it found when it was
     * created.
     */
    private String shopId = SpUtils.getString(BaseApplication.getInstance(), "shopId", "");
    /**
     * Filled by showCategoryDel. It stays empty until that callback runs, and the delete row
     * forwards whatever it holds at click time.
     */
    private String delCategoryId = "";
    /**
     * Index of the row whose delete was last requested; delCategorySuccess removes the row at this
     * index from the adapter.
     */
    private int pos = -1;

    @Override
    public GoodsManagerPresenter initPresenter() {
        return new GoodsManagerPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_activity_d11_01_goods_management;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initUI();
        initListener();
        initData();
    }

    private void initData() {
        // The adapter is created here, after initUI has found rl_category; changeEditStatus and
        // the later callbacks all assume it exists.
        goodsCategoryAdapter = new GoodsCategoryAdapter(this);
        rl_category.setLayoutManager(new LinearLayoutManager(rl_category.getContext()));
        rl_category.setAdapter(goodsCategoryAdapter);
        goodsCategoryAdapter.setOnItemClickListener(new GoodsCategoryAdapter.GoodsCategoryItemClickListener() {
            @Override
            public void onItemClick(View view, int pos, String categoryId, String categoryName) {
                // Opened for result, so that returning from the goods list can refresh counts
                // through onActivityResult.
                Postcard postcard = ARouter.getInstance().build("/d11/02/ui/GoodsListActivity");
                //传递categoryId和categoryName参数
                postcard.withString("categoryId", categoryId);
                postcard.withString("categoryName", categoryName);
                postcard.withString("shopId", shopId);
                postcard.navigation(GoodsManagementActivity.this, REQUEST_CODE);
            }
        });
        goodsCategoryAdapter.setOnBtnClickListener(new GoodsCategoryAdapter.GoodsCategoryBtnClickListener() {

            @Override
            public void delBtnClick(View view, int pos, String categoryId) { //删除
                // A confirm with an empty categoryId only shows a toast and leaves the dialog
                // open. The delete request is sent, and the dialog dismissed, only when an id is
                // present.
                CommomDialog dialog = new CommomDialog(GoodsManagementActivity.this, 0, "确认要删除该分类吗？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            if (TextUtils.isEmpty(categoryId)) {
                                Toast.makeText(GoodsManagementActivity.this, "您还没有选择商品分类", Toast.LENGTH_SHORT).show();
                            } else {
                                mPresenter.delCategory(shopId, categoryId);
                                dialog.dismiss();
                            }
                        }
                    }
                });
                dialog.setNegativeButton(getResources().getString(R.string.text_cancel));
                dialog.setPositiveButton(getResources().getString(R.string.text_sure));
                dialog.setTitle("删除提醒");
                dialog.show();
                // Stored when the dialog is shown, not when it is confirmed, because show returns
                // without waiting. A later delete click on another row overwrites it.
                GoodsManagementActivity.this.pos = pos;
            }

            @Override
            public void editBtnClick(View view, int pos, String categoryId, String categoryName) {//编辑
                Postcard postcard = ARouter.getInstance().build("/d11/01/ui/AddCategoryActivity");
                //categoryType和categoryId都是必要的参数
                postcard.withInt("categoryType",1);
                postcard.withString("categoryId", categoryId);
                postcard.withString("categoryName", categoryName);
                postcard.withString("shopId", shopId);
                // Opened without a request code. The list is refreshed by onResume when this
                // screen comes back to the front.
                postcard.navigation();
            }
        });
    }

    private void initListener() {
        iv_backimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        tv_btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Postcard postcard = ARouter.getInstance().build("/d11/01/ui/AddCategoryActivity");
                //categoryType是必要的参数
                postcard.withInt("categoryType", 0);
                postcard.withString("shopId", shopId);
                postcard.navigation();
            }
        });

        tv_btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Enters edit mode: the adapter flag is turned on, the header row is hidden and
                // Complete is shown. The Complete handler below reverses all three steps.
                changeEditStatus(true);
                ll_category.setVisibility(View.GONE);
                tv_complete.setVisibility(View.VISIBLE);
            }
        });

        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeEditStatus(false);
                ll_category.setVisibility(View.VISIBLE);
                tv_complete.setVisibility(View.GONE);
            }
        });

        rl_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opened for result. If the header is in its edit state, it is reset right after
                // navigating.
                Postcard postcard = ARouter.getInstance().build("/d11/02/ui/DeleteGoodsListActivity");
                //传递categoryId参数
                postcard.withString("shopId", shopId);
                postcard.withString("categoryId", delCategoryId);
                postcard.navigation(GoodsManagementActivity.this, REQUEST_CODE);
                if (tv_complete.getVisibility() == View.VISIBLE) {
                    ll_category.setVisibility(View.VISIBLE);
                    tv_complete.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initUI() {
        iv_backimage = (ImageView) findViewById(R.id.iv_backimage);
        ll_category = (LinearLayout) findViewById(R.id.ll_category);
        tv_btn_add = (TextView) findViewById(R.id.tv_btn_add);
        tv_btn_edit = (TextView) findViewById(R.id.tv_btn_edit);
        tv_complete = (TextView) findViewById(R.id.tv_complete);
        tv_del_num = (TextView) findViewById(R.id.tv_del_num);
        rl_del = (RelativeLayout) findViewById(R.id.rl_del);
        rl_category = (RecyclerView) findViewById(R.id.rl_category);

    }

    private void initTitleBar() {
        toolbar_goods_management = (TitleBarView) findViewById(R.id.toolbar_goods_management);
        if (toolbar_goods_management == null) {
            return;
        }
        type = toolbar_goods_management.getStatusBarModeType();
        if (type <= 0) {
            toolbar_goods_management.setStatusAlpha(102);
        }
        toolbar_goods_management.setTitleMainText("商品管理")
                .setTitleMainTextColor(Color.BLACK)//设置中心标题文字的颜色
                .setLeftTextDrawable(R.drawable.common_arrows_l) //设置左边图标
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * Sets the flag and then rebinds the whole list so every visible row redraws in the new mode.
     */
    public void changeEditStatus(boolean isEdi) {
        goodsCategoryAdapter.setEdit(isEdi);
        goodsCategoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void delCategorySuccess(String msg) {
        ToastUtil.showToast("删除成功");
        // Keeps the adapter in edit mode after a delete. With 4 categories, one delete leaves 3,
        // which is more than 2, so editing continues. With 3 categories, one delete leaves 2,
        // which leaves edit mode and disables the Edit button.
        goodsCategoryAdapter.setEdit(true);
        goodsCategoryAdapter.remove(pos);
        if (goodsCategoryAdapter.getData().size() > 2) {
            ll_category.setVisibility(View.GONE);
            tv_complete.setVisibility(View.VISIBLE);
        } else {
            tv_btn_edit.setEnabled(false);
            // The greyed text and the shape background mark the Edit button as unavailable while
            // it is disabled.
            tv_btn_edit.setTextColor(Color.parseColor("#DCDCDC"));
            tv_btn_edit.setBackgroundResource(R.drawable.neighborhoodmarket_edit_manager_shape);
            ll_category.setVisibility(View.VISIBLE);
            tv_complete.setVisibility(View.GONE);
        }
    }

    @Override
    public void delCategoryError(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10 reloads the category list and 20 reloads the deleted-goods summary; any
        // other code, or a different request code, is ignored.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == 10) {
                mPresenter.getCategoryListNum(shopId);
            }
            if (resultCode == 20) {
                mPresenter.getCategoryDelNum(shopId);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen resets the header row to its non-edit state.
        if (tv_complete.getVisibility() == View.VISIBLE) {
            ll_category.setVisibility(View.VISIBLE);
            tv_complete.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (tv_complete.getVisibility() == View.VISIBLE) {
            ll_category.setVisibility(View.VISIBLE);
            tv_complete.setVisibility(View.GONE);
        }
        // Without network the method returns early and nothing is reloaded. Otherwise both
        // requests go out on every resume, which also refreshes the list after returning from
        // AddCategoryActivity.
        if(!NetUtils.isConnected(this)){
            Toast.makeText(this, "当网络不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        mPresenter.getCategoryListNum(shopId);
        mPresenter.getCategoryDelNum(shopId);
    }

    @Override
    public void showCategoryListNum(CategoryListNumBean categoryListNumBean) { //显示分类的数量
        // This method only enables the Edit button, and only for more than two categories: 3
        // enables it, while 2 leaves it as it was. Disabling happens in delCategorySuccess.
        if (categoryListNumBean.getCategoryList().size() > 2) {
            tv_btn_edit.setEnabled(true);
            tv_btn_edit.setTextColor(Color.parseColor("#FF8900"));
            tv_btn_edit.setBackgroundResource(R.drawable.neighborhoodmarket_tv_goods_batch_shape);
        }
        // Replaces the adapter data wholesale with the fetched list before rebinding.
        goodsCategoryAdapter.setData(categoryListNumBean.getCategoryList());
        goodsCategoryAdapter.notifyDataSetChanged();
        goodsCategoryAdapter.changeUI(0);
    }

    @Override
    public void showCategoryDel(CategoryDelNumBean categoryDelNumBean) {
        // The delete row becomes visible only once a summary has arrived.
        rl_del.setVisibility(View.VISIBLE);
        // For category name "Drinks" with goods count 5, this renders a large dark "Drinks"
        // followed by a small grey "(5)".
        String formatText = "<font color='#333333'><big>" + categoryDelNumBean.getCategoryName() + " " +
                "</big></font><font color='#999999'><small><small>" + " " + " (" + categoryDelNumBean.getGoodsCount() + ")" + "</small></small></font>";
        Spanned html;
        // API 24 and above use the overload with a mode flag; older releases only offer the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            html = Html.fromHtml(formatText, Html.FROM_HTML_MODE_LEGACY);
        } else {
            html = Html.fromHtml(formatText);
        }
        tv_del_num.setText(html);
        delCategoryId = categoryDelNumBean.getCategoryId();
    }


}
