/*
 * Shows a paged list of the user's borrowing orders, with a status filter, contact, return, detail
 * and return-QR actions on each row. Lifecycle hooks and the filter dialog ask the presenter for a
 * page of orders, and the backMyBorrowingList callback either replaces or extends the shared
 * borrowOrderList before handing it to the adapter. Row button taps record the tapped index in
 * doPosition, so the later backGiveBack callback knows which row to change. The return QR flow
 * fetches a code string, renders it with ZXing into bitmapQR, and composes bitmapQRFinal with a
 * caption for saving or sharing. Both bitmaps are recycled in onDestroy.
 */
package com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.util.DateUtil;
import com.fenvovio.baselibrary.util.SaveBitmapUtil;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.ZxingUtil;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.ImageMessageContent;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.OrderDetailsBean;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.adapter.BorrowingBorrowingAdapter;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.bean.BorrowOrderBean;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.mvp.BorrowBorrowingContract;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.mvp.BorrowBorrowingPresenter;
import com.fenvovio.share.ShareViewDialog;
import com.fenvovio.share.bean.LocalShare;
import com.fenvovio.share.bean.PlatformShare;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view, the adapter's row-button listener and the click listener for the
 * filter label, so every callback runs against the same list, page and filter fields.
 */
public class BorrowingBorrowingFragment extends BaseMvpFragment<BorrowBorrowingPresenter> implements BorrowBorrowingContract.BorrowBorrowingView, BorrowingBorrowingAdapter.OnItemBtnClickListener, View.OnClickListener {
    private SmartRefreshLayout refresh;
    private RelativeLayout rlBorrowManage;
    private RecyclerView recWaitPass;
    private TextView tvBorrowOrderNum;
    private TextView tvBorrowingFilterManager;
    private TextView tvEmptyText;
    private BorrowingBorrowingAdapter borrowingBorrowingAdapter;

    private Dialog dialogFilter;
    /**
     * These detail views are bound only inside openOrderDetailsDialog's convertView, and
     * backOrderDetails writes into them, so they refer to whichever details dialog was built last.
     */
    private TextView tvLeaseDate, tvLeaseDateAddition, tvYj, tvZj, tvZjAddition, tvOrderNum, tvBorrowingName, tvLinliState, tvPhoneNum, tvAddress, tvLy;
    private LinearLayout llLeaseDate, llZj;
    /**
     * bitmapQR holds the raw QR code, and bitmapQRFinal holds that code under a 100-pixel caption
     * band rebuilt by drawText on each save.
     */
    private Bitmap bitmapQR;
    private Bitmap bitmapQRFinal;
    private SaveBitmapUtil saveBitmapUtil;

    /**
     * One-based page index, reset to 1 on resume or filter change and incremented by each
     * load-more.
     */
    private int page = 1;
    /**
     * Status code sent to the presenter: 0, 3, 4 or 5, chosen in the filter dialog.
     */
    private int filterStatus = 0;
    /**
     * Index into filterStrs for the current label, kept in step with filterStatus; for example,
     * status 4 pairs with index 2.
     */
    private int filterChecked = 0;
    private String[] filterStrs = {"全部", "待收货", "使用中", "归还中"};
    /**
     * Receives the filter label's window coordinates; only the y value is used, to place the
     * filter dialog.
     */
    private int[] tvFilterLocation = new int[2];
    private List<BorrowOrderBean.BorrowOrder> borrowOrderList = new ArrayList<>();
    /**
     * Row index of the last tapped item button; backGiveBack relies on it still pointing at the
     * row whose return was requested.
     */
    private int doPosition = 0;


    public static BorrowingBorrowingFragment newInstance(String param) {
        BorrowingBorrowingFragment fragment = new BorrowingBorrowingFragment();
        Bundle args = new Bundle();
        // The argument is stored under the class's simple name as its key.
        args.putString(BorrowingBorrowingFragment.class.getSimpleName(), param);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public BorrowBorrowingPresenter initPresenter() {
        return new BorrowBorrowingPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_view_borrow_manage_vp;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Views are looked up before initData runs, because initData uses refresh, rlBorrowManage
        // and recWaitPass straight away.
        refresh = view.findViewById(R.id.refreshBorrowManage);
        rlBorrowManage = view.findViewById(R.id.rlBorrowManage);
        recWaitPass = view.findViewById(R.id.recBorrowManage);
        tvBorrowOrderNum = view.findViewById(R.id.tvBorrowOrderNum);
        tvBorrowingFilterManager = view.findViewById(R.id.tvBorrowingFilterManager);
        tvEmptyText = view.findViewById(R.id.tvEmptyText);
        tvBorrowingFilterManager.setOnClickListener(this);
        initData();
    }

    private void initData() {
        borrowOrderList.clear();
        rlBorrowManage.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recWaitPass.setLayoutManager(linearLayoutManager);
        borrowingBorrowingAdapter = new BorrowingBorrowingAdapter(mContext);
        borrowingBorrowingAdapter.setOnItemBtnClickListener(this);
        recWaitPass.setAdapter(borrowingBorrowingAdapter);
        // Load-more bumps page before the request, so backMyBorrowingList sees page greater than 1
        // and appends rather than clears.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                mPresenter.getMyBorrowingList(page, filterStatus);
            }
        });
    }


    @Override
    public void onItemBtnClick(View view, int position) {
        int i = view.getId();
        // doPosition is written before the empty check, so it changes even when the tap is
        // ignored.
        doPosition = position;
        // With no loaded orders, indexing borrowOrderList would fail, so taps are dropped until a
        // page arrives.
        if (borrowOrderList.isEmpty()) {
            return;
        }
        if (i == R.id.btnBorrowingContact) {
            // Opens an IM conversation with the order's owner, using the owner id and nickname
            // from the tapped row.
            IMClient.single().start(borrowOrderList.get(position).ownerUserId, borrowOrderList.get(position).nickName);

        } else if (i == R.id.btnBorrowingGoToBack) {
            // The result comes back through backGiveBack, which uses doPosition to update or
            // remove this row.
            mPresenter.giveBack(borrowOrderList.get(position).orderId);

        } else if (i == R.id.btnBorrowingDetails) {//收货详情接口
            openOrderDetailsDialog(borrowOrderList.get(position).orderId);

        } else if (i == R.id.btnBorrowingBackQR) {
            // The code string comes back through backQRString, which builds and shows the QR
            // dialog.
            mPresenter.getQRString(borrowOrderList.get(position).shareOrderCode, 2);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvBorrowingFilterManager) {
            openDialogFilter();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When a pager makes this page visible while the fragment is already resumed, onResume is
        // called by hand so the list reloads on each swipe to it.
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the page is visible, so pages that are resumed but hidden do not
        // fetch.
        if (getUserVisibleHint()) {
            page = 1;
            // Load-more is re-enabled because backMyBorrowingList may have turned it off for an
            // earlier short page.
            refresh.setEnableLoadMore(true);
            tvBorrowingFilterManager.setText(filterStrs[filterChecked]);
            mPresenter.getMyBorrowingList(page, filterStatus);
        }
    }

    public void openDialogFilter() {
        // The location is read on every open, but the window position below is set only when the
        // dialog is first created.
        tvBorrowingFilterManager.getLocationInWindow(tvFilterLocation);
        // The dialog and its radio listener are built once and reused, so its checked state
        // survives between openings.
        if (null == dialogFilter) {
            dialogFilter = new Dialog(mContext, R.style.mine_dialog_sharing_order_filter);
            View viewFliter = LayoutInflater.from(mContext).inflate(R.layout.mine_dialog_for_borrowing_filter, null);
            RadioGroup rgFilter = viewFliter.findViewById(R.id.rgFilter);
            rgFilter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedRadioId) {
                    int i = 0;
                    if (checkedRadioId == R.id.rbFilterAll) {
                        filterStatus = 0;
                        i = 0;
                    } else if (checkedRadioId == R.id.rbFilterWaitReceive) {
                        filterStatus = 3;
                        i = 1;
                    } else if (checkedRadioId == R.id.rbFilterUsing) {
                        filterStatus = 4;
                        i = 2;
                    } else if (checkedRadioId == R.id.rbFilterWaitBack) {
                        filterStatus = 5;
                        i = 3;
                    }
                    // Picking the already active option only dismisses the dialog, with no reload.
                    if (i != filterChecked) {
                        filterChecked = i;
                        page = 1;
                        //筛选数据
                        refresh.setEnableLoadMore(true);
                        tvBorrowingFilterManager.setText(filterStrs[filterChecked]);
                        mPresenter.getMyBorrowingList(page, filterStatus);

                    }
                    dialogFilter.dismiss();
                }
            });
            dialogFilter.setCanceledOnTouchOutside(true);
            dialogFilter.setContentView(viewFliter);
            Window dialogWindow = dialogFilter.getWindow();
            // Anchored to the top-right so that lp.x is an 8dp inset from the right edge and lp.y
            // lines up with the filter label's top.
            dialogWindow.setGravity(Gravity.RIGHT | Gravity.TOP);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.y = tvFilterLocation[1];
            lp.x = ScreenUtils.dip2px(8);
            lp.width = ScreenUtils.dip2px(133);
            lp.height = ScreenUtils.dip2px(190);
            dialogWindow.setAttributes(lp);
        }
        dialogFilter.show();
    }

    @Override
    public void backMyBorrowingList(BorrowOrderBean bean) {
        // Refresh and load-more animations are finished only while the layout is in an opening
        // state.
        if (null != refresh && refresh.getState().isOpening) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
        // The header count comes from the server's totalCount, not from the rows loaded so far.
        tvBorrowOrderNum.setText("共接收订单(" + bean.totalCount + ")");
        if (bean.totalCount < 1) {
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("暂无相关订单");
        } else {
            tvEmptyText.setVisibility(View.GONE);
        }
        // When pageSize is below 20, refresh.setEnableLoadMore(false) is called here. onResume and a filter change
        // call refresh.setEnableLoadMore(true) before they reload.
        if (20 > bean.pageSize) {
            refresh.setEnableLoadMore(false);
        }
        // The first page replaces the list, so a reload after a filter change or resume drops
        // stale rows; later pages are appended.
        if (page == 1) {
            borrowOrderList.clear();
        }
        borrowOrderList.addAll(bean.ordersList);
        // The adapter receives the same list instance that row taps and backGiveBack index into,
        // so positions stay in step.
        borrowingBorrowingAdapter.setData(borrowOrderList);
    }

    @Override
    public void backOrderDetails(OrderDetailsBean bean) {
        tvBorrowingName.setText(bean.nickName);
        // The tvLinliState marker is hidden when range is 1 and shown for any other value.
        tvLinliState.setVisibility(bean.range == 1 ? View.GONE : View.VISIBLE);
        tvPhoneNum.setText(bean.tel);
        tvAddress.setText(bean.place);
        tvLy.setText(bean.leaMessage);
        tvYj.setText(ConvertHelper.convertMoney(bean.deposit, "#333333", "#333333", 11, 11));
        tvOrderNum.setText(bean.shareOrderCode);
        // Lease dates and rent are shown only when platGoods is 1; otherwise those rows keep their
        // layout visibility.
        if (bean.platGoods == 1) {
            llLeaseDate.setVisibility(View.VISIBLE);
            llZj.setVisibility(View.VISIBLE);
            // Builds a range from planBeginDay and planEndDay, both formatted by DateUtil with
            // format code 12, joined by a separator character.
            tvLeaseDate.setText(DateUtil.getTimeString(bean.planBeginDay, 12) + "至" + DateUtil.getTimeString(bean.planEndDay, 12));
            tvLeaseDateAddition.setText("(" + bean.planDay + "天)");
            tvZj.setText(ConvertHelper.convertMoney(bean.rent, "#333333", "#333333", 11, 11));
            // The free-trial note is written only for a positive freeDays, so zero leaves
            // tvZjAddition unchanged.
            if (bean.freeDays > 0) {
                tvZjAddition.setText("(免费试用" + bean.freeDays + "天)");
            }
        }
    }

    @Override
    public void backGiveBack() {
        // Under the in-use filter (status 4), a returned order no longer matches, so its row is
        // removed and the count and empty text are recomputed from the local list.
        if (filterStatus == 4) {
            borrowingBorrowingAdapter.remove(doPosition);
            tvBorrowOrderNum.setText("共接收订单(" + borrowOrderList.size() + ")");
            if (borrowOrderList.size() < 1) {
                tvEmptyText.setVisibility(View.VISIBLE);
                tvEmptyText.setText("暂无相关订单");
            } else {
                tvEmptyText.setVisibility(View.GONE);
            }
        } else {
            // Under the other filters the row stays and its orderState becomes 5, matching the
            // status code the filter uses for returning.
            BorrowOrderBean.BorrowOrder borrowOrder = borrowOrderList.get(doPosition);
            borrowOrder.orderState = 5;
            borrowOrderList.set(doPosition, borrowOrder);
            borrowingBorrowingAdapter.update(doPosition);
        }

    }

    @Override
    public void backQRString(JSONObject userInfoMckBean) {
        try {
            // A missing QRCodeStr key throws JSONException, which is only printed, so no dialog
            // opens.
            String QRCodeStr = userInfoMckBean.getString("QRCodeStr");
            openGiveBackQRDialog(QRCodeStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void openGiveBackQRDialog(String QRCodeStr) {
        try {
            // The ZXing error is only printed, and the null check below decides whether the dialog
            // opens.
            bitmapQR = ZxingUtil.createQRCode(QRCodeStr, BarcodeFormat.QR_CODE, true);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        if (null == bitmapQR) {
            return;
        }

        OrderDialog.init()
                .setLayoutId(R.layout.mine_dialog_borrow_qr)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseDialog dialog) {
                        View view = holder.getConvertView();
                        TextView tvCode = view.findViewById(R.id.tv_code);
                        TextView tvDescribe = view.findViewById(R.id.tv_describe);
                        ImageView ivCode = view.findViewById(R.id.iv_code);
                        TextView tvCodeshare = view.findViewById(R.id.tv_code_share);
                        TextView tvCodeSave = view.findViewById(R.id.tv_code_save);
                        ImageView close = view.findViewById(R.id.close);

                        tvCode.setText(R.string.text_give_back);
                        tvDescribe.setText(R.string.text_give_back_describe);
                        ivCode.setImageBitmap(bitmapQR);


                        tvCodeshare.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Saving first runs drawText, which rebuilds bitmapQRFinal, and
                                // share then reads it, so the save must come before the share
                                // call.
                                String path = save(bitmapQR, false);
                                // An empty path means there was no bitmap or the file was not
                                // written, so sharing is skipped.
                                if (TextUtils.isEmpty(path)) {
                                    return;
                                }
                                share(path, bitmapQRFinal);
                            }
                        });
                        tvCodeSave.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Saving with true writes the captioned image to the album; the
                                // returned path is not used here.
                                String path = save(bitmapQR, true);
                            }
                        });
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(330)
                .setHeight(500)
                .setOutCancel(true)
                .show(((FragmentActivity) mContext).getSupportFragmentManager(), "GiveBackQRDialog");
    }

    private void openOrderDetailsDialog(String orderId) {
        OrderDialog.init()
                .setLayoutId(R.layout.mine_dialog_order_datelis_share_borrowing)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseDialog dialog) {
                        View view = holder.getConvertView();
                        // Binding into fields rather than locals is what lets backOrderDetails
                        // fill this dialog's views when the presenter answers.
                        llLeaseDate = view.findViewById(R.id.llLeaseDate);
                        tvLeaseDate = view.findViewById(R.id.tvLeaseDate);
                        tvLeaseDateAddition = view.findViewById(R.id.tvLeaseDateAddition);
                        tvYj = view.findViewById(R.id.tvYj);
                        llZj = view.findViewById(R.id.llZj);
                        tvZj = view.findViewById(R.id.tvZj);
                        tvZjAddition = view.findViewById(R.id.tvZjAddition);
                        tvOrderNum = view.findViewById(R.id.tvOrderNum);
                        tvBorrowingName = view.findViewById(R.id.tvBorrowingName);
                        tvLinliState = view.findViewById(R.id.tvLinliState);
                        tvPhoneNum = view.findViewById(R.id.tvPhoneNum);
                        tvAddress = view.findViewById(R.id.tvAddress);
                        tvLy = view.findViewById(R.id.tvLy);
                        TextView tvYjPlan = view.findViewById(R.id.tvYjPlan);
                        // The deposit caption is set here, while the deposit amount itself is
                        // filled by backOrderDetails.
                        tvYjPlan.setText("实付押金");

                        ImageView imgCloseOrderDetails = view.findViewById(R.id.imgCloseOrderDetails);
                        imgCloseOrderDetails.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                    }
                })
                .setWidth(330)
                .setHeight(500)
                .setOutCancel(true)
                .show(((FragmentActivity) mContext).getSupportFragmentManager(), "OrderDetalisDialog");
        // Details are requested after the dialog is shown; backOrderDetails depends on the views
        // assigned in convertView above.
        mPresenter.getOrderDetails(orderId);
    }


    /**
     * 根据实际所需的显示宽高创建bitmap
     */
    private void drawText(Bitmap bitmap) {
        //创建画笔
        Paint textPaint = new Paint();
        //文字大小
        textPaint.setTextSize(ScreenUtils.sp2px(mContext, 18));
        //文字颜色
        textPaint.setColor(0xff000000);
        //是否开启抗锯齿
        textPaint.setAntiAlias(true);

        // Text height is bottom minus top of the font metrics, the full vertical extent of a line
        // at this size.
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        //文字的高度
        float textHeight = fm.bottom - fm.top;
        float textWidth  = textPaint.measureText("归还码");
        // Centers the caption across the QR width; for example, a 400-pixel bitmap and 60-pixel
        // text give x = 170.
        float x = (bitmap.getWidth() - textWidth) / 2;
        // The baseline is placed so that the text's extent sits centered in the 100-pixel band;
        // for example, textHeight 40 and bottom 8 give y = 100 - 30 - 8 = 62.
        float y = 100 - (100 - textHeight) / 2 - fm.bottom;
        //创建一张空白图片   =============
        bitmapQRFinal = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() + 100, Bitmap.Config.RGB_565);
        //创建一个画布
        Canvas canvas = new Canvas(bitmapQRFinal);
        //画一张 空白图   白色
        canvas.drawColor(Color.WHITE);
        //为这个画布添加 画的内容(文字)  ===============
        canvas.drawText("归还码", x, y, textPaint);
        //为这个画布添加 画的内容(图片)
        canvas.drawBitmap(bitmap, 0, 100, textPaint);
    }

    /**
     * Returns the saved file path, or an empty string when the bitmap is null or saveBitmap
     * returns no file.
     */
    private String save(Bitmap bitmap, boolean isToAlbum) {
        if (null == bitmap) {
            return "";
        }
        if (null == saveBitmapUtil) {
            // The saver is created on first use and reused, then released in onDestroy.
            saveBitmapUtil = SaveBitmapUtil.init(getActivity());
        }
        // Must run before saving because the file is written from bitmapQRFinal, not from the
        // bitmap passed in.
        drawText(bitmap);
        File file = saveBitmapUtil.saveBitmap(bitmapQRFinal, "qr", isToAlbum);
        if (null != file) {
            return file.getPath();
        }
        return "";
    }

    private void share(String pathImg, Bitmap bitmap) {
        // The local share message sends the saved file as an image, flagged as a local path.
        ImageMessageContent imageMessageContent = new ImageMessageContent();
        imageMessageContent.setLocal(true);
        imageMessageContent.setPath(pathImg);
        LocalShare localShare = new LocalShare();
        localShare.setDes("归还码：归还物品时，由出借方扫码");
        localShare.setResImage(false);
        localShare.setImageUrl(pathImg);
        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_IMAGE);
        localShare.setMessageContent(imageMessageContent);
        PlatformShare platformShare = new PlatformShare();
        platformShare.setLocalImage(false);
        platformShare.setPlatformText(getString(R.string.text_give_back_describe));
        platformShare.setPlatformUrlDes(getString(R.string.text_give_back_describe));
        platformShare.setPlatformUrlTitle(getString(R.string.text_give_back));
        platformShare.setIsBitmap(true);
        platformShare.setShareImage(true);
        // A thumbnail of up to 150 by 150 is cut from the saved file, and the full bitmap is
        // attached only when one was passed.
        if (null != bitmap) {
            platformShare.setBitmapThumb(StartCameraUtil.getImageThumbnail(pathImg, 150, 150));
            platformShare.setBitmap(bitmap);
        }
        platformShare.setPlatformUrl(pathImg);//	图片链接
        new ShareViewDialog()
                .setLocalShare(localShare)
                .setPlatformShare(platformShare)
                .show(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both bitmaps are recycled and set to null so that no later callback can draw from a
        // recycled bitmap.
        if (null != bitmapQR) {
            bitmapQR.recycle();
            bitmapQR = null;
        }
        if (null != bitmapQRFinal) {
            bitmapQRFinal.recycle();
            bitmapQRFinal = null;
        }
        if (null != saveBitmapUtil) {
            saveBitmapUtil.onDestory();
        }

    }
}
