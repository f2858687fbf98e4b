/*
 * Drives a comment-entry panel that is a view inside the activity's own layout. The constructor
 * finds the container with id dialog, hides it, looks up its child views and wires their
 * listeners. show makes the container visible and, after a short delay, focuses the text field and
 * raises the keyboard. A valid submit hands the trimmed text to the OnCallBack set through
 * setCallBack, clears the field and closes the panel through dismiss.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_06_store_evaluation.view;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.neighborhoodmarket.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * 评论输入弹框
 */
public class InputDialog {
    //主页面Activity弱引用
    private WeakReference<Activity> mActivityRef;
    //用于显示当前弹窗的父布局
    private ViewGroup mParent;
    //遮罩
    private View mask;
    //关闭按钮
    private View close;
    //评论输入框
    private EditText edtContent;
    //评论输入框内容计数
    private TextView contentCount;
    //表情
    private View emtion;
    //提交
    private TextView submit;

    public InputDialog(Activity activity) {
        mActivityRef = new WeakReference<>(activity);
        // The activity was wrapped on the line above, so get() is non-null here; the layout must
        // contain a ViewGroup with id dialog, or setVisibility below fails on null.
        mParent = (ViewGroup) mActivityRef.get().findViewById(R.id.dialog);

        // Starts hidden so the panel only appears once show is called.
        mParent.setVisibility(View.GONE);

        initUI();
    }

    //根据ID获取View
    private  <T extends View> T findView(@IdRes int id){
        // Searches inside mParent only, so every id looked up must belong to the panel; the
        // generic return type spares callers a cast.
        return mParent.findViewById(id);
    }

    //初始化UI
    private void initUI(){
        mask = findView(R.id.mask);
        close = findView(R.id.close);
        edtContent = findView(R.id.edt_content);
        contentCount = findView(R.id.content_count);
        emtion = findView(R.id.emotion);
        submit = findView(R.id.submit);

        // Listeners are wired only after every field is assigned, because they use other fields,
        // for example the text watcher updates contentCount and submit.
        initListener();
    }

    //初始化监听，点击遮罩或关闭按钮隐藏Dialog
    private void initListener(){
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text shows 0/7 and disables submit in grey; otherwise the counter shows
                // the untrimmed length, so typing "ab " gives 3/7 and enables submit in white
                // although the trailing space is trimmed on submit.
                if (TextUtils.isEmpty(s)){
                    contentCount.setText("0/7");
                    submit.setEnabled(false);
                    submit.setTextColor(Color.parseColor("#999999"));
                } else {
                    contentCount.setText(String.format("%s/7",s.length()));
                    submit.setEnabled(true);
                    submit.setTextColor(Color.parseColor("#ffffff"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        emtion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MultiClickUtil.isMultiClick()){
                    return;
                }

                // Whitespace-only text still enables the button, so this check stops it; the panel
                // stays open because dismiss is not reached.
                if (edtContent.getText().toString().trim().length() ==0 ){
                    return;
                }

                // Without a callback the text is neither delivered nor cleared, but the panel
                // still closes below.
                if (mCall != null){
                    mCall.submit(
                            edtContent.getText().toString().trim()
                    );

                    // Clearing fires the text watcher, which resets the counter to 0/7 and
                    // disables submit for the next opening.
                    edtContent.setText("");
                }
                dismiss();
            }
        });
    }

    //隐藏当前弹窗
    public void dismiss(){
        KeyboardUtils.HideKeyboard(edtContent);
        if (mParent.getVisibility() == View.VISIBLE){
            mParent.setVisibility(View.GONE);
        }
    }

    private OnCallBack mCall;

    //点击提交按钮回调
    public void setCallBack(OnCallBack call){
        mCall = call;
    }

    public interface OnCallBack {
        void submit(String content);
    }

    //显示当前弹窗
    public void show(){
        // Only changes visibility when hidden, so a repeated show just refocuses the field.
        if (mParent.getVisibility() == View.GONE){
            mParent.setVisibility(View.VISIBLE);
        }

        // Emits one item, delays it 100 ms and delivers it on the main thread, where views must be
        // touched, so the focus request runs after the panel was made visible.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                e.onNext("");
            }
        }).delay(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        //弹出输入框并获取焦点
                        edtContent.setFocusable(true);
                        // Both focusable flags are set before requestFocus, which does nothing for
                        // a view that cannot take focus in touch mode.
                        edtContent.setFocusableInTouchMode(true);
                        edtContent.requestFocus();

                        KeyboardUtils.ShowKeyboard(edtContent);

                    }
                });
    }


}
