package jp.wasabeef.richeditor;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * Stand-in for the rich text editor jp.wasabeef.richeditor.RichEditor (a WebView editor): an
 * EditText whose text is the HTML; images are inserted as img tags at the end.
 */
public class RichEditor extends EditText {

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    private OnTextChangeListener listener;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onTextChange(s.toString());
                }
            }
        });
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.listener = listener;
    }

    public void focusEditor() {
        requestFocus();
    }

    public void setEditorFontSize(int px) {
        // In the library this size goes to the page as a CSS pixel value, which scales with screen
        // density. Here it is applied as raw device pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setEditorFontColor(int color) {
        setTextColor(color);
    }

    public void setPlaceholder(String placeholder) {
        setHint(placeholder);
    }

    public String getHtml() {
        return getText().toString();
    }

    public void setHtml(String html) {
        setText(html == null ? "" : html);
    }

    public void insertImage(String url, String alt, int width, int height, int margin) {
        append("<img src=\"" + url + "\" alt=\"" + alt + "\" width=\"" + width + "\" height=\"" + height
                + "\" style=\"margin:" + margin + "px\"/>");
    }
}
