/*
 * Chat room bottom bar: tapping the input icon, the input text or the emoji icon opens the
 * InputPanel, but only after a gate that checks login and ban status through DataInterface. A
 * missing login is reported by posting NeedLoginEvent on the EventBus, and a ban by calling the
 * optional BanListener. The host routes back presses through onBackAction so an open panel is
 * closed before the screen is left. Views are bound in onCreateView, so the panel methods need it
 * to have run first.
 */
package com.fenvovio.imlibrary.chatroom.panel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.chatroom.model.NeedLoginEvent;
import com.fenvovio.imlibrary.chatroom.utils.DataInterface;

import io.rong.eventbus.EventBus;

/**
 * 聊天室底部 Fragment，显示表情、输入按钮
 */
public class BottomPanelFragment extends Fragment{

    private static final String TAG = "BottomPanelFragment";
    private ViewGroup buttonPanel;
    private ImageView btnInput;
    private TextView tvInput;
    private ImageView btnEmoji;
    private InputPanel inputPanel;

    /**
     * Optional and read at click time, so it may be set before or after the views exist; when it
     * is null, a banned user gets no warning.
     */
    private BanListener banListener;

    public void setBanListener(BanListener banListener) {
        this.banListener = banListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.imlibrary_fragment_bottombar, container);
        buttonPanel = (ViewGroup) v.findViewById(R.id.button_panel);
        btnInput = (ImageView) v.findViewById(R.id.btn_input);
        tvInput = (TextView) v.findViewById(R.id.tv_input);
        btnEmoji = (ImageView) v.findViewById(R.id.btn_emoji);
        inputPanel = (InputPanel) v.findViewById(R.id.input_panel2);

        btnInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three buttons share this gate and open the panel with type 1, so the emoji
                // button does not pick a different type here.
                if(isLoginAndCanInput()) {
                    inputPanel.setVisibility(View.VISIBLE);
                    inputPanel.setType(1);
                }
            }
        });

        tvInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isLoginAndCanInput()) {
                    inputPanel.setVisibility(View.VISIBLE);
                    inputPanel.setType(1);
                }
            }
        });

        btnEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isLoginAndCanInput()) {
                    inputPanel.setVisibility(View.VISIBLE);
                    inputPanel.setType(1);
                }
            }
        });
        return v;
    }

    /**
     * Returns true when logged in; otherwise it posts NeedLoginEvent(true) as a side effect and
     * returns false. Ban state is not checked.
     */
    public boolean isLogin(){
        boolean isLogin = true;
        if (!DataInterface.isLoginStatus()){
            EventBus.getDefault().post(new NeedLoginEvent(true));
            isLogin = false;
        }
        return isLogin;
    }

    /**
     * Returns true only when logged in and not banned. Not logged in posts NeedLoginEvent(true);
     * logged in but banned calls addBanWarn if a listener is set; both return false.
     */
    public boolean isLoginAndCanInput() {
        boolean can = false;
        if (DataInterface.isLoginStatus()) {
            if (DataInterface.isBanStatus()) {
                if (banListener != null) {
                    banListener.addBanWarn();
                }
            } else {
                can = true;
            }
        }else{
            EventBus.getDefault().post(new NeedLoginEvent(true));
        }
        return can;
    }

    /**
     * True means the back press was consumed, either by the panel itself or by hiding a visible
     * panel and showing the button row; false lets the caller handle it.
     */
    public boolean onBackAction() {
        // 优先关闭InputPanel
        boolean handled = true;
        if (!inputPanel.onBackAction()) {
            if (inputPanel.getVisibility() == View.VISIBLE) {
                inputPanel.setVisibility(View.GONE);
                buttonPanel.setVisibility(View.VISIBLE);
            } else {
                handled = false;
            }
        }
        return handled;
    }

    /**
     * Delegates to the panel bound in onCreateView, so it must be called after the view is
     * created.
     */
    public void setInputPanelListener(InputPanel.InputPanelListener listener) {
        inputPanel.setPanelListener(listener);
    }

    public interface BanListener {
        void addBanWarn();
    }
}
