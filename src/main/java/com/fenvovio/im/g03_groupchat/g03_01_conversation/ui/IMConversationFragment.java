/*
 * Deprecated fragment holding only fields: a keyboard offset of 200, a start point, a permission
 * helper and an input EditText.
 */
package com.fenvovio.im.g03_groupchat.g03_01_conversation.ui;

import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.fenvovio.baselibrary.util.WithCallBackPermissionUtil;

@Deprecated
public class IMConversationFragment extends Fragment {


    private final static int KEYBORD_SHOW_OFFSET =200;
    private float mStartPoint = 0;
    private WithCallBackPermissionUtil mPermissionUtil;

    private EditText edtInputText;
}
