/*
 * Queries the contacts provider's phone table for display name and number and builds one map per
 * phone row, so a contact with two numbers yields two entries. Rows without a number are skipped.
 * If reading is refused with a SecurityException, the list built so far is returned, which is
 * empty when the query itself was refused. The shared instance holds no state.
 */
package com.fenvovio.baselibrary.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.fenvovio.baselibrary.base.BaseApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 读手机通讯录：每个号码一项 {name, phone}（号码去掉空格和横线）。
 */
public class ContactsUtil {

    private static final ContactsUtil INSTANCE = new ContactsUtil();

    public static ContactsUtil getInstance() {
        return INSTANCE;
    }

    public List<Map<String, String>> getContactsData() {
        List<Map<String, String>> list = new ArrayList<>();
        ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
        Cursor c = null;
        try {
            c = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            while (c != null && c.moveToNext()) {
                // Column indices follow the projection order: 0 is the display name, 1 the number.
                String number = c.getString(1);
                if (number == null) continue;
                Map<String, String> m = new LinkedHashMap<>();
                m.put("name", c.getString(0) == null ? "" : c.getString(0));
                // Whitespace and hyphens are removed, so "123-45 67" becomes "1234567".
                m.put("phone", number.replaceAll("[\\s-]", ""));
                list.add(m);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including the permission failure.
            if (c != null) c.close();
        }
        return list;
    }
}
