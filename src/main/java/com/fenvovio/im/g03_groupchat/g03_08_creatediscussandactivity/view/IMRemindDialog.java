/*
 * Bottom-anchored, full-width picker dialog that shows a list of strings in a LoopView and hands
 * the chosen row to a listener. Callers fill a Builder with title, data, initial index and
 * listener, then call create(). create() inflates the layout, wires the finish and cancel buttons,
 * sizes the window and passes its Params to the dialog. Builder and dialog share that one Params
 * object, so the dialog's setSelection moves the same LoopView that the finish button reads.
 */
package com.fenvovio.im.g03_groupchat.g03_08_creatediscussandactivity.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.LoopView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class IMRemindDialog extends Dialog {

  /**
   * The theme is picked by create() from params.shadow, which starts true.
   */
  public IMRemindDialog(@NonNull Context context, @StyleRes int themeResId) {
    super(context, themeResId);
  }

  private Params params;

  /**
   * 选择事件回调
   */
  public interface OnDataSelectedListener {
    void onDataSelected(int position, String value);
  }

  private void setParams(Params params) {
    this.params = params;
  }

  /**
   * Looks value up with indexOf, so the first equal entry wins; e.g. data [a, b, c] and "b"
   * selects index 1, while an unknown value or an empty list changes nothing. Works only on a
   * dialog from create(), where params is set.
   */
  public void setSelection(String value) {
    if (params.dataList.size() > 0) {
      int pos = params.dataList.indexOf(value);
      if (pos >= 0) {
        params.initSelection = pos;
        params.loopData.setCurrentItem(params.initSelection);
      }
    }
  }

  /**
   * 构造
   */
  public static class Builder {
    private final Context context;
    private final Params params;

    public Builder(Context context) {
      this.context = context;
      params = new Params();
    }

    public IMRemindDialog create() {
      final IMRemindDialog dialog = new IMRemindDialog(context,
          params.shadow ? R.style.Theme_Light_NoTitle_Dialog : R.style.Theme_Light_NoTitle_NoShadow_Dialog);
      View layout = LayoutInflater.from(context).inflate(R.layout.layout_picker_common, null);
      if (!TextUtils.isEmpty(params.title)) {
        TextView tvTitle = layout.findViewById(R.id.tv_title);
        tvTitle.setText(params.title);
      }
      LoopView loopData = layout.findViewById(R.id.loop_data);
      loopData.setArrayList(params.dataList);
      loopData.setNotLoop();
      // An empty list skips setCurrentItem; otherwise initSelection is passed to LoopView as
      // given.
      if (params.dataList.size() > 0) {
        loopData.setCurrentItem(params.initSelection);
      }

      layout.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Closes first, then reports the position and value read from the LoopView at click
          // time; a listener must be set, as callback is called without a null check.
          dialog.dismiss();
          params.callback.onDataSelected(getCurrPosition(), getCurrDateValue());
        }
      });

      layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dialog.dismiss();
        }
      });

      // 调整布局,确保设满宽
      Window window = dialog.getWindow();
      // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges.
      window.getDecorView().setPadding(0, 0, 0, 0);
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
      layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
      window.setAttributes(layoutParams);
      window.setGravity(Gravity.BOTTOM);
      window.setWindowAnimations(R.style.Animation_Bottom_Rising);
      dialog.setContentView(layout);
      // Outside touches never close it; back closes it only when canCancel, which starts true.
      dialog.setCanceledOnTouchOutside(false);
      dialog.setCancelable(params.canCancel);

      // Kept in Params so setSelection and the getCurr methods reach the wheel after create()
      // returns.
      params.loopData = loopData;

      dialog.setParams(params);
      dialog.getWindow().setDimAmount(0f);
      return dialog;
    }

    public Builder setTitle(String title) {
      params.title = title;
      return this;
    }

    /**
     * 设置数据
     *
     * @param list 集合的数据类型必须要是String类型
     */
    public Builder setData(List<String> list) {
      // Replaces earlier data by copying into the shared list rather than keeping the caller's
      // list.
      this.params.dataList.clear();
      this.params.dataList.addAll(list);
      return this;
    }


    public Builder setOnDataSelectedListener(OnDataSelectedListener listener) {
      params.callback = listener;
      return this;
    }

    /**
     * Only stored; create() applies it, and only when data is non-empty.
     */
    public Builder setSelection(int selection) {
      params.initSelection = selection;
      return this;
    }

    private String getCurrDateValue() {
      return params.loopData.getCurrentItemValue();
    }

    private int getCurrPosition() {
      return params.loopData.getCurrentItem();
    }

  }


  /**
   * 参数
   */
  private static final class Params {
    /**
     * Final, so Builder and dialog always see the same list instance.
     */
    private final List<String> dataList = new ArrayList<>();
    private String title;
    private boolean shadow = true;
    private boolean canCancel = true;
    private int initSelection;
    private LoopView loopData;

    private OnDataSelectedListener callback;

  }
}
