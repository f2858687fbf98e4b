/*
 * Shows a store's goods as two linked vertical lists, with categories on one side and products on
 * the other. initData asks the parent StoreInexActivity's presenter to load the goods, and setData
 * takes the loaded bean, builds both adapters and then attaches the scroll and click listeners.
 * Scrolling the products highlights the category of the first visible product and moves the
 * category list to keep it near the middle. Tapping a category scrolls the products to that
 * category's first product, and mGoodsTypeClick suppresses the highlight sync for that scroll.
 * Cart changes go to the parent activity, and tapping a product pushes the shared detail fragment.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseFragment;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.adapter.goodsshow.GoodsAdapter;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.adapter.goodsshow.GoodsTypeAdapter;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreGoodsBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.view.GoodsRvItemDecoraction;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.view.GoodsTypeRvItemDecoraction;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.view.ShoppingCarAnimation;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_05_goods_detail.ui.GoodsDetailFragment;

import java.util.ArrayList;
import java.util.List;

/**
 ***************************************************
 * 商品列表
 * <p>
 ***************************************************
 */
public class GoodsShowFragment extends BaseFragment {

    private static final String TAG = "GoodsShowFragment";

    private View view;
    private RecyclerView rvGoodsType;
    private RecyclerView rvGoods;
    private TextView tvNotic;
    private List<StoreGoodsBean.GoodsCategoryListBean> mGoodsTypes;
    private List<StoreGoodsBean.ProductListBean> mGoodsBeans;
    private GoodsTypeAdapter mGoodsTypeAdapter;
    private GoodsAdapter mGoodsAdapter;
    /**
     * Set when the target product lay below the visible range. scrollToPosition only brings it to
     * the bottom edge, so the next product scroll event finishes aligning it near the top.
     */
    private boolean rvGoodsMove = false;
    /**
     * Index of the first product in the tapped category. It keeps its previous value when the id
     * is null or when no product matches.
     */
    private int rvGoodsPos = 0;
    /**
     * These two flags are set when the category to highlight was off screen. The next category
     * scroll event then shifts the list so the category sits near the middle.
     */
    private boolean rvGoodsTypeMoveUp = false;
    private boolean rvGoodsTypeMoveDown = false;
    private int rvGoodsTypePos = 0;
    /**
     * True from a category tap until the next product scroll event. That event then skips the
     * highlight sync, so the tapped category stays checked.
     */
    private boolean mGoodsTypeClick = false;
    private StoreInexActivity mParentActivity;
    private GoodsDetailFragment mGoodsDetailFragment;
    private View right;

    @Override
    public int getLayoutResId() {
        return R.layout.neighborhoodmarket_fragment_d04_01_goods_show;
    }

    @Override
    public void finishCreateView(Bundle state) {
        view = getView();
        initUI();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Relies on mParentActivity, which initData sets while the view is being created, so the
        // detail fragment is fetched again from the parent on each start.
        mGoodsDetailFragment = mParentActivity.getGoodsDetailFragment();
    }

    private void initUI() {
        rvGoodsType = (RecyclerView) view.findViewById(R.id.rv_goods_type);
        tvNotic = (TextView) view.findViewById(R.id.tv_notic);
        rvGoods = (RecyclerView) view.findViewById(R.id.rv_goods);
        right = view.findViewById(R.id.ll_right);

        // A grid with one span behaves as a vertical list. The scroll code later casts both
        // managers to GridLayoutManager to find the visible positions.
        rvGoodsType.setLayoutManager(new GridLayoutManager(getContext(), 1));
        rvGoods.setLayoutManager(new GridLayoutManager(getContext(), 1));
        rvGoodsType.setItemAnimator(new DefaultItemAnimator());
        rvGoodsType.addItemDecoration(new GoodsTypeRvItemDecoraction());
        rvGoods.setItemAnimator(new DefaultItemAnimator());

    }

    private void initData() {
        // Assumes the host is StoreInexActivity; any other host makes this cast throw.
        mParentActivity = (StoreInexActivity) getActivity();
        mParentActivity.mPresenter.getStoreGoodsShow();
    }

    public void setNoteView(String note) {
        // Html.fromHtml renders the prefix in red and appends the note unescaped, so markup in the
        // note is interpreted. A null note appears as the text "null".
        String notic = "<font color ='#ff463c'>活动信息：</font>" + note;
        tvNotic.setText(Html.fromHtml(notic));
    }

    public GoodsAdapter getRvGoodsAdapter() {
        // Returns null until setData has installed the adapter.
        return (GoodsAdapter) rvGoods.getAdapter();
    }

    public void setData(StoreGoodsBean bean, String mStoreNotice) {
        setNoteView(mStoreNotice);
        mGoodsBeans = bean.getProductList();
        mGoodsTypes = bean.getGoodsCategoryList();
        final List<StoreGoodsBean.ProductListBean> goodsBeans = bean.getProductList();
        // The decoration gets the category list plus a callback that maps a product position to
        // its category id, so it can group product rows by category.
        rvGoods.addItemDecoration(new GoodsRvItemDecoraction(mGoodsTypes, goodsBeans, getContext(),
                new GoodsRvItemDecoraction.CallBack() {
                    @Override
                    public String getGroupTypeId(int pos) {
                        return goodsBeans.get(pos).getGoodsCategoryId();
                    }
                }));
        mGoodsTypeAdapter = new GoodsTypeAdapter(bean.getGoodsCategoryList());
        rvGoodsType.setAdapter(mGoodsTypeAdapter);

        mGoodsAdapter = new GoodsAdapter(goodsBeans, bean.getGoodsCategoryList());
        mGoodsAdapter.isMyShop(mParentActivity.isMyShop);
        rvGoods.setAdapter(mGoodsAdapter);

        mGoodsAdapter.setCallBack(new GoodsAdapter.GoodsCallBack() {
            @Override
            public void add(View v) {
                // Starts the add-to-cart animation from the tapped view toward the parent's
                // shopping car icon.
                ShoppingCarAnimation.init().addParams(getActivity(), mParentActivity.findViewById(R.id.iv_shopping_car), v).start();
            }

            @Override
            public void data(List<StoreGoodsBean.ProductListBean> productList) {
                // Only products with a positive count go to the cart. For counts 2, 0 and 3,
                // goodsCount becomes 5 and beanList keeps the first and third products.
                int goodsCount = 0;
                List<StoreGoodsBean.ProductListBean> beanList = new ArrayList<>();
                for (StoreGoodsBean.ProductListBean productListBean : productList) {
                    if (productListBean.getCount() > 0) {
                        goodsCount += productListBean.getCount();
                        beanList.add(productListBean);
                    }
                }
                // The raw cast works because beanList was created as an ArrayList.
                mParentActivity.setShoppingCarData((ArrayList) beanList, goodsCount);
            }

            @Override
            public void itemClick(List<StoreGoodsBean.ProductListBean> mProductList, int position) {
                // The detail screen opens only when MultiClickUtil does not report a repeated
                // click.
                if (!MultiClickUtil.isMultiClick()) {
                    FragmentManager supportFragmentManager = mParentActivity.getSupportFragmentManager();
                    // The detail fragment is added over rl_content and put on the back stack, so
                    // back pops it and the goods list shows again.
                    supportFragmentManager.beginTransaction()
                            .add(R.id.rl_content, mGoodsDetailFragment, "goodsDetail")
                            .addToBackStack("goodsDetail").commit();
                    mParentActivity.hideShoppingCar();
                    // position must index into mProductList; the product's goods id tells the
                    // detail fragment which item to show.
                    mGoodsDetailFragment.setData(mProductList, mProductList.get(position).getGoodsId());
                    mGoodsDetailFragment.setParentCanFinish(false);
                    mGoodsDetailFragment.setFrom(1);
                }
            }
        });
        // Listeners are attached here, not in initUI, because the category click listener needs
        // mGoodsTypeAdapter, which only exists after setData.
        initListener();
    }

    private void initListener() {
        rvGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final GridLayoutManager manager = (GridLayoutManager) rvGoods.getLayoutManager();
                int firstP = manager.findFirstVisibleItemPosition();


                if (rvGoodsMove) {
                    rvGoodsMove = false;
                    // Child views are indexed from the first visible item, so the target's child
                    // index is rvGoodsPos minus firstP. The list then scrolls until that row sits
                    // rvGoodsScrollOffset below the top. For example, top 400 px at density 3
                    // gives a 105 px offset and a 295 px scroll.
                    int top = rvGoods.getChildAt(rvGoodsPos - firstP).getTop();
                    rvGoods.scrollBy(0, top - rvGoodsScrollOffset());
                } else {
                    setFirstTypeCheckedAndScrollToCenter(firstP);
                }

                mGoodsTypeClick = false;
            }
        });
        rvGoodsType.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final GridLayoutManager manager = (GridLayoutManager) rvGoodsType.getLayoutManager();
                int firstP = manager.findFirstVisibleItemPosition();
                int lastP = manager.findLastVisibleItemPosition();

                if (rvGoodsTypeMoveUp) {
                    rvGoodsTypeMoveUp = false;
                    // After scrollToPosition the target sits at the bottom edge. Scrolling by the
                    // top of the middle visible child, about half the list height, lifts it toward
                    // the centre. For example, first 10 and last 20 use child index 5.
                    int offset = (lastP - firstP) / 2;
                    View offsetView = rvGoodsType.getChildAt(offset);
                    int offsetTop = 0;
                    if (offsetView != null) {
                        offsetTop = offsetView.getTop();
                    }
                    // offsetTop stays 0 when no child exists at that index, so the scroll then
                    // does nothing.
                    rvGoodsType.scrollBy(0, offsetTop);
                }
                if (rvGoodsTypeMoveDown) {
                    rvGoodsTypeMoveDown = false;
                    int offset = (lastP - firstP) / 2;
                    View offsetView = rvGoodsType.getChildAt(offset);
                    int offsetTop = 0;
                    if (offsetView != null) {
                        offsetTop = offsetView.getTop();
                    }
                    // This is the mirror case: the target is at the top edge after
                    // scrollToPosition. Scrolling by the negative middle top moves it down toward
                    // the centre.
                    rvGoodsType.scrollBy(0, -offsetTop);
                }

            }
        });

        mGoodsTypeAdapter.setOnItemClick(new GoodsTypeAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int pos, StoreGoodsBean.GoodsCategoryListBean bean) {
                scrollGoodsListTo(bean.getGoodsCategoryId());
            }
        });
    }

    /**
     * Finds the category of the product at position, leaves only that category checked, and
     * scrolls the category list so it ends up near the middle. It does nothing while a category
     * tap is driving the scroll.
     */
    private void setFirstTypeCheckedAndScrollToCenter(int position) {
        if (mGoodsTypeClick) {
            return;
        }
        final GridLayoutManager manager = (GridLayoutManager) rvGoodsType.getLayoutManager();
        int firstP = manager.findFirstVisibleItemPosition();
        int lastP = manager.findLastVisibleItemPosition();
        StoreGoodsBean.ProductListBean productListBean = mGoodsBeans.get(position);
        String tid = productListBean.getGoodsCategoryId();
        // If no category id matches, rvGoodsTypePos keeps its previous value and that older
        // category is highlighted.
        for (int i = 0; i < mGoodsTypes.size(); i++) {
            if (tid.equals(mGoodsTypes.get(i).getGoodsCategoryId())) {
                rvGoodsTypePos = i;
                break;
            }
        }
        List<StoreGoodsBean.GoodsCategoryListBean> data = mGoodsTypeAdapter.getData();
        for (StoreGoodsBean.GoodsCategoryListBean bean : data) {
            bean.setChecked(false);
        }
        mGoodsTypeAdapter.getData().get(rvGoodsTypePos).setChecked(true);
        mGoodsTypeAdapter.notifyDataSetChanged();
        // The target is above the visible range, so scrolling it into view puts it at the top. The
        // flag lets the next scroll event push it down toward the middle.
        if (rvGoodsTypePos < firstP) {
            rvGoodsType.scrollToPosition(rvGoodsTypePos);
            rvGoodsTypeMoveDown = true;
        } else if (rvGoodsTypePos >= firstP && rvGoodsTypePos <= (lastP - firstP) / 2 + firstP) {
            int offset = (lastP - firstP) / 2 + firstP;
            int top = rvGoodsType.getChildAt(offset - rvGoodsTypePos).getTop();
            rvGoodsType.scrollBy(0, -top);
        } else if (rvGoodsTypePos <= lastP) {
            int offset = (lastP - firstP) / 2 + firstP;
            if (rvGoodsType.getChildAt(rvGoodsTypePos - offset) != null) {
                int top = rvGoodsType.getChildAt(rvGoodsTypePos - offset).getTop();
                rvGoodsType.scrollBy(0, top);
            }
        } else {
            rvGoodsType.scrollToPosition(rvGoodsTypePos);
            rvGoodsTypeMoveUp = true;
        }
    }

    private void scrollGoodsListTo(String goodsCategoryId) {
        // Set before scrolling so that the product scroll events triggered here do not re-sync the
        // category highlight.
        mGoodsTypeClick = true;
        final GridLayoutManager manager = (GridLayoutManager) rvGoods.getLayoutManager();
        int firstP = manager.findFirstVisibleItemPosition();
        int lastP = manager.findLastVisibleItemPosition();
        if (goodsCategoryId != null) {
            for (int i = 0; i < mGoodsBeans.size(); i++) {
                if (goodsCategoryId.equals(mGoodsBeans.get(i).getGoodsCategoryId())) {
                    rvGoodsPos = i;
                    break;
                }
            }
        }
        // A product above the visible range is brought to the top by scrollToPosition with no
        // further adjustment.
        if (rvGoodsPos < firstP) {
            rvGoods.scrollToPosition(rvGoodsPos);
        } else if (rvGoodsPos <= lastP) {
            int top = rvGoods.getChildAt(rvGoodsPos - firstP).getTop();
            rvGoods.scrollBy(0, top - rvGoodsScrollOffset());
        } else {
            rvGoods.scrollToPosition(rvGoodsPos);
            rvGoodsMove = true;
        }
    }

    private void toast(String msg) {
        ToastUtil.showToast(msg);
    }

    public void flashGoodsList(List<StoreGoodsBean.ProductListBean> mProductList) {
        // Counts are copied by index, so mProductList must be in the same order and at least as
        // long as mGoodsBeans, or get throws.
        for (int i = 0; i < mGoodsBeans.size(); i++) {
            mGoodsBeans.get(i).setCount(mProductList.get(i).getCount());
        }
        mGoodsAdapter.notifyDataSetChanged();
    }

    public void reSetGoodsdetailFragment() {
        mGoodsDetailFragment.reFlashUI();
    }

    private int rvGoodsScrollOffset() {
        // Converts 35 dp to pixels for the current display, which gives 70 px at density 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, mParentActivity.getResources().getDisplayMetrics());
    }

    public void setNotice(String shopNotice) {
        // tvNotic is null until initUI runs, so a notice that arrives earlier is dropped.
        if (tvNotic != null) {
            setNoteView(shopNotice);
        }
    }

    public void resetBottom(boolean resetBottom) {
        if (rvGoodsType != null && right != null) {
            // When resetBottom is true, both views get a 50 dp bottom margin; otherwise the margin
            // is 0. The margins are changed on the existing layout params objects and take effect
            // when the views are next laid out.
            int bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rvGoodsType.getLayoutParams();
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) right.getLayoutParams();
            layoutParams.bottomMargin = resetBottom ? bottom : 0;
            layoutParams1.bottomMargin = resetBottom ? bottom : 0;
        }
    }
}
