/*
 * Hosts a conversation fragment whose input bar uses the switch-container style, and hides or
 * shows the activity's fl_right view as the keyboard, emoticon panel and plus board open and
 * close. A soft-keyboard observer is attached in initView and detached in onDestroyView. Its
 * callback and the input-bar callbacks update flag and isEmoticon, then call getKeyIsVisible,
 * which turns flag into the view's visibility.
 */
package com.fenvovio.imlibrary.conversation.neighborhoodhotchat.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.conversation.BaseConversationFragment;

import io.rong.imkit.InputBar;
import io.rong.imkit.RongExtension;

public class HotChatRoomFragment extends BaseConversationFragment implements RKeyboardUtil.OnSoftKeyboardChangeListener {
    private RongExtension mRongExtension;

    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

    /**
     * True while an input panel counts as open; getKeyIsVisible hides fl_right when this is true
     * and shows it when false.
     */
    private boolean flag = false;
    private boolean isEmoticon = false;

    @Override
    protected boolean showBuilding() {
        return true;
    }

    /**
     * The host activity's layout must contain R.id.fl_right, because the lookup result is used
     * without a null check.
     */
    private void getKeyIsVisible() {
        if (flag) {
            getActivity().findViewById(R.id.fl_right).setVisibility(View.GONE);
        } else {
            getActivity().findViewById(R.id.fl_right).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView(@NonNull View view) {
        // The returned listener is kept so onDestroyView can remove this same instance from the
        // activity's view tree.
        mOnGlobalLayoutListener = RKeyboardUtil.observeSoftKeyboard(getActivity(), this);

        mRongExtension = (RongExtension) view.findViewById(R.id.rc_extension);
        mRongExtension.setInputBarStyle(InputBar.Style.STYLE_SWITCH_CONTAINER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view =super.onCreateView(inflater, container, savedInstanceState);
        // Made transparent so whatever the host activity draws behind the fragment stays visible.
        view.setBackgroundColor(Color.TRANSPARENT);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RKeyboardUtil.removeSoftKeyboardObserver(getActivity(), mOnGlobalLayoutListener);
    }

    @Override
    public void onEditTextClick(EditText editText) {
        super.onEditTextClick(editText);
    }

    @Override
    public void onEmoticonToggleClick(View v, ViewGroup secondToolbar) {
        super.onEmoticonToggleClick(v, secondToolbar);
        //键盘收起  表情展开
        isEmoticon = true;
        flag = false;
        getActivity().findViewById(R.id.fl_right).setVisibility(View.GONE);
    }

    @Override
    public void onExtensionCollapsed() {
        super.onExtensionCollapsed();
        // Every branch ends with flag false and isEmoticon unchanged, so a collapse always shows
        // fl_right.
        if (!isEmoticon && flag) {
            flag = false;
            isEmoticon = false;
            getKeyIsVisible();
        } else if (isEmoticon && flag) {
            flag = false;
            isEmoticon = true;
            getKeyIsVisible();
        }else if (isEmoticon && !flag) {
            flag = false;
            isEmoticon = true;
            getKeyIsVisible();
        }else if (!isEmoticon && !flag) {
            flag = false;
            isEmoticon = false;
            getKeyIsVisible();
        }
    }

    @Override
    public void onExtensionExpanded(int h) {
        super.onExtensionExpanded(h);
        //键盘展开
        if (h > 0) {
            flag = true;
            isEmoticon = true;
            getKeyIsVisible();
        }
    }

    @Override
    public void onSendToggleClick(View v, String text) {
        super.onSendToggleClick(v, text);
    }

    @Override
    public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible) {
        // A height above 300 counts as the keyboard being up, whatever visible says. Below that, a
        // set isEmoticon clears flag, as after the emoticon toggle. Otherwise both fields take
        // visible, so a shown keyboard hides fl_right and a hidden one shows it.
        if (softKeybardHeight > 300) {
            this.flag = true;
            this.isEmoticon = true;
            getKeyIsVisible();
        } else if (!isEmoticon && flag) {
            this.flag = visible;
            this.isEmoticon = visible;
            getKeyIsVisible();
        } else if (isEmoticon && flag) {
            this.flag = false;
            this.isEmoticon = true;
            getKeyIsVisible();
        }else if (isEmoticon && !flag) {
            this.flag = false;
            this.isEmoticon = true;
            getKeyIsVisible();
        }else if (!isEmoticon && !flag) {
            this.flag = visible;
            this.isEmoticon = visible;
            getKeyIsVisible();
        }
    }

    @Override
    public void onSwitchToggleClick(View v, ViewGroup inputBoard) {
        super.onSwitchToggleClick(v, inputBoard);
        // Reads the board's visibility after the superclass handler has run: a visible board
        // clears flag and shows fl_right, while a hidden board sets flag and hides it.
        if (inputBoard.getVisibility() == View.VISIBLE) {
            //键盘 + 号展开事件
            //键盘关闭
            flag = false;
        } else {

            //键盘展开
            flag = true;

        }
        getKeyIsVisible();
    }
}
