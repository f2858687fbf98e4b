/*
 * Builds an input area with only the text box and the "+" and send buttons; the library's version
 * also has voice and emoticon toggles.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.imlibrary.R;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chat UI kit's input area (io.rong.imkit.RongExtension): a top slot, the text
 * box with "+" and send buttons, the panel of plug-ins of the registered modules, and a bottom
 * slot. Clicks go to the listener the conversation screen sets.
 */
public class RongExtension extends LinearLayout {

    /**
     * What the conversation screen does on the input area's clicks.
     */
    public interface ExtensionClickListener {
        void onSendToggleClick(View v, String text);

        void onPluginToggleClick(View v, ViewGroup extensionBoard);

        void onEditTextClick(EditText editText);
    }

    private final LinearLayout topLayout;
    private final EditText editText;
    private final Button pluginToggle;
    private final Button sendToggle;
    private final LinearLayout pluginPanel;
    private final LinearLayout bottomLayout;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private Fragment fragment;
    private ExtensionClickListener clickListener;
    private final List<IPluginModule> plugins = new ArrayList<>();
    private final List<Integer> pluginRequestCodes = new ArrayList<>();
    private final List<IPluginModule> pluginsWaiting = new ArrayList<>();

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        topLayout = new LinearLayout(context);
        topLayout.setId(R.id.rc_layout_extension_top);
        topLayout.setOrientation(VERTICAL);
        addView(topLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout bar = new LinearLayout(context);
        bar.setId(R.id.rc_extension_bar);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        pluginToggle = new Button(context);
        pluginToggle.setId(R.id.rc_plugin_toggle);
        pluginToggle.setText("+");
        editText = new EditText(context);
        editText.setId(R.id.rc_edit_text);
        sendToggle = new Button(context);
        sendToggle.setId(R.id.rc_send_toggle);
        sendToggle.setText("发送");
        bar.addView(pluginToggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bar.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sendToggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        pluginPanel = new LinearLayout(context);
        pluginPanel.setId(R.id.rc_plugin_panel);
        pluginPanel.setOrientation(HORIZONTAL);
        pluginPanel.setVisibility(GONE);
        addView(pluginPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        bottomLayout = new LinearLayout(context);
        bottomLayout.setId(R.id.ext_main_bar_bottom_ext);
        bottomLayout.setOrientation(VERTICAL);
        addView(bottomLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        sendToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onSendToggleClick(v, editText.getText().toString());
                }
            }
        });
        pluginToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onPluginToggleClick(v, pluginPanel);
                }
            }
        });
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onEditTextClick(editText);
                }
            }
        });
    }

    /**
     * Binds the area to a conversation and fills the plug-in panel from the registered modules.
     */
    public void setConversation(Fragment fragment, Conversation.ConversationType type, String targetId,
                                ExtensionClickListener listener) {
        this.fragment = fragment;
        this.conversationType = type;
        this.targetId = targetId;
        this.clickListener = listener;
        plugins.clear();
        pluginPanel.removeAllViews();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            List<IPluginModule> list = module.getPluginModules(type);
            if (list != null) {
                plugins.addAll(list);
            }
        }
        // Each plug-in shows only its title as text; the library's panel also shows each plug-in's
        // icon from obtainDrawable.
        for (final IPluginModule plugin : plugins) {
            TextView item = new TextView(getContext());
            item.setText(plugin.obtainTitle(getContext()));
            item.setPadding(16, 16, 16, 16);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    plugin.onClick(RongExtension.this.fragment, RongExtension.this);
                }
            });
            pluginPanel.addView(item);
        }
    }

    public List<IPluginModule> getPluginModules() {
        return plugins;
    }

    public EditText getInputEditText() {
        return editText;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public boolean isExtensionExpanded() {
        return pluginPanel.getVisibility() == VISIBLE;
    }

    public void collapseExtension() {
        pluginPanel.setVisibility(GONE);
    }

    public void setExtensionExpanded(boolean expanded) {
        pluginPanel.setVisibility(expanded ? VISIBLE : GONE);
    }

    /**
     * Only STYLE_CONTAINER hides the "+" toggle here; in the library STYLE_SWITCH_CONTAINER also
     * leaves out the plug-in toggle.
     */
    public void setInputBarStyle(InputBar.Style style) {
        pluginToggle.setVisibility(style == InputBar.Style.STYLE_CONTAINER ? GONE : VISIBLE);
    }

    /**
     * Starts an activity for a plug-in; its result comes back to that plug-in's onActivityResult.
     */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule pluginModule) {
        // The request code goes to the fragment unchanged and is matched later by list lookup; the
        // library rejects codes of 256 or more and packs the plug-in's position into the higher
        // bits.
        pluginRequestCodes.add(requestCode);
        pluginsWaiting.add(pluginModule);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Hands a result to the plug-in that asked for it; false if none did.
     */
    public boolean onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        int index = pluginRequestCodes.indexOf(requestCode);
        if (index < 0) {
            return false;
        }
        pluginRequestCodes.remove(index);
        pluginsWaiting.remove(index).onActivityResult(requestCode, resultCode, data);
        return true;
    }
}
