/*
 * Builds a horizontal row of an EditText that takes the spare width and a send button. A click
 * trims the text and hands it with the current type to the registered listener, then clears the
 * box; onBackAction lets the host clear pending text before leaving.
 */
package com.fenvovio.imlibrary.chatroom.panel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 聊天室的输入栏：输入文字后点"发送"交给监听者（tag 为当前输入类型，1 为文字）。
 */
public class InputPanel extends LinearLayout {

    public interface InputPanelListener {
        void onSendClick(String content, int tag);
    }

    private final EditText editText;
    private InputPanelListener listener;
    /**
     * Starts at 1 and is passed through unchanged; setType changes it for later sends.
     */
    private int type = 1;

    public InputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        editText = new EditText(context);
        Button send = new Button(context);
        send.setText("发送");
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString().trim();
                // Blank or whitespace-only input, or no listener yet, ends the click without
                // clearing, so the typed text stays.
                if (TextUtils.isEmpty(text) || listener == null) {
                    return;
                }
                listener.onSendClick(text, type);
                editText.setText("");
            }
        });
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPanelListener(InputPanelListener listener) {
        this.listener = listener;
    }

    /**
     * 输入框里有文字时先清空它，返回 true；否则不处理。
     */
    public boolean onBackAction() {
        if (editText.getText().length() > 0) {
            editText.setText("");
            return true;
        }
        return false;
    }
}
