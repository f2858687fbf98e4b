/*
 * Shows a group or chat avatar either as one image filling the view or as three small cells in a
 * triangle, with a default icon for missing images. Five RoundImageView children are created once
 * in initUI, and every draw hides them all before showing the ones it needs, so only the last
 * call's layout remains. setImages picks the three-cell layout unless the type is PRIVATE and
 * sizes the cells and the container in dp; setImage, setImageBitmap and setBackgroundResource use
 * the single view. Images are loaded through ImageLoader.
 */
package com.fenvovio.baselibrary.widget.groupview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.im.util.message.IDevoteMessageContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 群组头像生成器：
 * 1、单个图片或私聊时显示一格
 * 2、群组时显示三格，空缺图片使用默认icon填充
 * 用法参见：
 * @see GroupView#setImages(List, IDevoteMessageContent.Type)
 * @see GroupView#setImage(String)
 * @see GroupView#setImageBitmap(Bitmap)
 * @see GroupView#setBackgroundResource(int)
 */

public class GroupView extends RelativeLayout {

    private static final String TAG = "GroupView";
    private RoundImageView singleView;//单格显示的图片
    private RoundImageView imageViewLeftTop;//左上角图片
    private RoundImageView imageViewOne;//上中图片
    private RoundImageView imageViewTwo;//下左图片
    private RoundImageView imageViewThree;//下右图片

    /**
     * Holds the caller's list itself; setImage replaces it with an immutable one-item list.
     */
    private List<String> mPaths = new ArrayList<>();
    /**
     * setImage leaves this unchanged, so only setImages sets it.
     */
    private IDevoteMessageContent.Type mType = IDevoteMessageContent.Type.GROUP;

    private int dp2px(float dp) {
        // Truncates toward zero, e.g. 1.5 dp at density 1.5 gives 2 px rather than 2.25.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    public GroupView(Context context) {
        this(context, null);
    }

    public GroupView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public GroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    private void initUI() {
        // singleView fills the parent; the four 24 dp cells sit at top-left, top-center,
        // bottom-left and bottom-right with 1.5 dp insets, and 24 matches the default childSize
        // that setImages does not resize.
        singleView = new RoundImageView(getContext());
        LayoutParams paramsContainer = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        paramsContainer.addRule(CENTER_IN_PARENT);
        addView(singleView, paramsContainer);

        //左上角图片
        imageViewLeftTop = new RoundImageView(getContext());
        LayoutParams paramsLefTop = new LayoutParams(dp2px(24), dp2px(24));
        paramsLefTop.addRule(ALIGN_PARENT_LEFT);
        paramsLefTop.addRule(ALIGN_PARENT_TOP);
        paramsLefTop.leftMargin = dp2px(1.5f);
        paramsLefTop.topMargin = dp2px(1.5f);
        addView(imageViewLeftTop, paramsLefTop);

        //上中图片
        imageViewOne = new RoundImageView(getContext());
        LayoutParams paramsOne = new LayoutParams(dp2px(24), dp2px(24));
        paramsOne.addRule(CENTER_HORIZONTAL);
        paramsOne.addRule(ALIGN_PARENT_TOP);
        paramsOne.topMargin = dp2px(1.5f);
        addView(imageViewOne, paramsOne);

        //左下角图片
        imageViewTwo = new RoundImageView(getContext());
        LayoutParams paramsTwo = new LayoutParams(dp2px(24), dp2px(24));
        paramsTwo.addRule(ALIGN_PARENT_LEFT);
        paramsTwo.addRule(ALIGN_PARENT_BOTTOM);
        paramsTwo.leftMargin = dp2px(1.5f);
        paramsTwo.bottomMargin = dp2px(1.5f);
        addView(imageViewTwo, paramsTwo);

        //下右图片
        imageViewThree = new RoundImageView(getContext());
        LayoutParams paramsThree = new LayoutParams(dp2px(24), dp2px(24));
        paramsThree.addRule(ALIGN_PARENT_RIGHT);
        paramsThree.addRule(ALIGN_PARENT_BOTTOM);
        paramsThree.rightMargin = dp2px(1.5f);
        paramsThree.bottomMargin = dp2px(1.5f);
        addView(imageViewThree, paramsThree);
    }

    /**
     * 外部不能设置背景，需要使用设置方法 @see GroupView#setImageBitmap(Bitmap)
     */
    @Override
    public void setBackground(Drawable background) {
    }

    /**
     * 绘制两格样式
     */
    @Deprecated
    private void drawDouble() {
        hiddenAllViews();
        imageViewLeftTop.setVisibility(View.VISIBLE);
        imageViewThree.setVisibility(View.VISIBLE);
        ImageLoader.loadImageView(getContext(), AppConfig.SERVER_RESOURCE_URL + mPaths.get(0), imageViewLeftTop);
        if (mPaths.size() == 2) {
            ImageLoader.loadImageView(getContext(), AppConfig.SERVER_RESOURCE_URL + mPaths.get(1), imageViewThree);
        } else {
            imageViewThree.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.common_ic_icon));
        }
    }

    /**
     * 绘制多格样式
     */
    private void drawMore() {
        // A PRIVATE type always uses the single layout with only the first path.
        if (this.mType == IDevoteMessageContent.Type.PRIVATE) {
            drawSingle();
            return;
        }
        // Only imageViewOne, imageViewTwo and imageViewThree are used here; imageViewLeftTop stays
        // hidden.
        hiddenAllViews();
        imageViewOne.setVisibility(View.VISIBLE);
        imageViewTwo.setVisibility(View.VISIBLE);
        imageViewThree.setVisibility(View.VISIBLE);
        // The prefix check on the first path alone decides for every path whether the base URL is
        // prepended; e.g. ["a.png", "b.png"] loads base + "a.png" top-center, base + "b.png"
        // bottom-left and the default icon bottom-right.
        boolean isOwner = mPaths.get(0).startsWith(AppConfig.SERVER_RESOURCE_URL);
        if (mPaths.size() == 1) {
            ImageLoader.loadImageView(getContext(),
                    isOwner ? mPaths.get(0) : AppConfig.SERVER_RESOURCE_URL + mPaths.get(0),
                    imageViewOne);
            // Each empty cell gets the default icon, decoded from resources on every call.
            imageViewTwo.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.common_ic_icon));
            imageViewThree.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.common_ic_icon));
        } else if (mPaths.size() == 2) {
            ImageLoader.loadImageView(getContext(),
                    isOwner ? mPaths.get(0) : AppConfig.SERVER_RESOURCE_URL + mPaths.get(0),
                    imageViewOne);
            ImageLoader.loadImageView(getContext(),
                    isOwner ? mPaths.get(1) : AppConfig.SERVER_RESOURCE_URL + mPaths.get(1),
                    imageViewTwo);
            imageViewThree.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.common_ic_icon));
        } else if (mPaths.size() >= 3) {
            // Three or more paths fill the three cells with the first three.
            ImageLoader.loadImageView(getContext(),
                    isOwner ? mPaths.get(0) : AppConfig.SERVER_RESOURCE_URL + mPaths.get(0),
                    imageViewOne);
            ImageLoader.loadImageView(getContext(),
                    isOwner ? mPaths.get(1) : AppConfig.SERVER_RESOURCE_URL + mPaths.get(1),
                    imageViewTwo);
            ImageLoader.loadImageView(getContext(),
                    isOwner ? mPaths.get(2) : AppConfig.SERVER_RESOURCE_URL + mPaths.get(2),
                    imageViewThree);
        } else {
            // Not reached: setImages draws no empty list.
            hiddenAllViews();
        }
    }

    /**
     * 绘制单格样式
     */
    private void drawSingle() {
        // Needs at least one path; a path already starting with the base URL is loaded as is,
        // otherwise the base URL is prepended.
        hiddenAllViews();
        singleView.setVisibility(View.VISIBLE);
        if (mPaths.get(0).startsWith(AppConfig.SERVER_RESOURCE_URL)) {
            ImageLoader.loadImageView(getContext(), mPaths.get(0), singleView);
        } else {
            ImageLoader.loadImageView(getContext(), AppConfig.SERVER_RESOURCE_URL + mPaths.get(0), singleView);
        }
    }

    /**
     * 隐藏所有子view
     */
    private void hiddenAllViews() {
        // Every draw starts here so views from an earlier layout do not stay visible.
        singleView.setVisibility(View.GONE);
        imageViewLeftTop.setVisibility(View.GONE);
        imageViewOne.setVisibility(View.GONE);
        imageViewTwo.setVisibility(View.GONE);
        imageViewThree.setVisibility(View.GONE);
    }

    /**
     * 使用默认宽度显示
     */
    public void setImages(@NonNull List<String> paths, IDevoteMessageContent.Type type) {
        // Defaults to a 45 dp container with 24 dp cells.
        setImages(paths, type, 45, 24);
    }

    /**
     * @param paths          群组头像
     * @param containerSize  容器的宽高
     * @param childSize      子view的宽高
     */
    public void setImages(@NonNull List<String> paths, IDevoteMessageContent.Type type,
                          int containerSize, int childSize) {
        // An empty list returns at once, leaving the current images, type and size as they were.
        if (paths.isEmpty()) {
            return;
        }
        this.mPaths = paths;
        this.mType = type;
        // 24 is the cells' size from initUI, so only other sizes rewrite their layout params.
        if (childSize != 24) {
            updateGroupViewsWidthAndHeight(childSize);
        }
        drawMore();

        // getLayoutParams is null for a view made in code and not yet added to a parent; it then
        // gets its own, whose size the parent takes over when the view is added.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(0, 0);
            setLayoutParams(params);
        }
        // containerSize is in dp: at density 2 the default 45 gives 90 by 90 px.
        params.width = dp2px(containerSize);
        params.height = dp2px(containerSize);
        postInvalidate();
    }

    /**
     * 更新Views的宽度和高度
     */
    private void updateGroupViewsWidthAndHeight(int size) {
        // Changes only the three cells of the multi-image layout; singleView and imageViewLeftTop
        // keep their size.
        int width = dp2px(size);
        int height = dp2px(size);
        imageViewOne.getLayoutParams().width = width;
        imageViewOne.getLayoutParams().height = height;
        imageViewTwo.getLayoutParams().width = width;
        imageViewTwo.getLayoutParams().height = height;
        imageViewThree.getLayoutParams().width = width;
        imageViewThree.getLayoutParams().height = height;
    }

    public void setImage(@NonNull String paths) {
        // Wraps the path so drawSingle can read it as mPaths.get(0); mType is left as is and
        // drawMore is bypassed.
        this.mPaths = Collections.singletonList(paths);
        drawSingle();
    }

    public void setImageBitmap(Bitmap bitmap) {
        // Shows the given bitmap in the single view without touching mPaths.
        hiddenAllViews();
        singleView.setVisibility(View.VISIBLE);
        singleView.setImageBitmap(bitmap);
    }

    @Override
    public void setBackgroundResource(int resourceId) {
        // Instead of setting a background, decodes the resource and shows it as the single image,
        // while setBackground ignores any drawable.
        hiddenAllViews();
        singleView.setVisibility(View.VISIBLE);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
        singleView.setImageBitmap(bitmap);
    }
}
