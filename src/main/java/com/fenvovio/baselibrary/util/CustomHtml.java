/*
 * Parses HTML into Spanned text, passing a new CustomTagHandler on each call. The Html.fromHtml
 * overload is chosen by API level, because the flag-taking overload exists only from Android N.
 */
package com.fenvovio.baselibrary.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public final class CustomHtml {

    private CustomHtml() {}

    public static Spanned fromHtml(String source) {

        // FROM_HTML_MODE_LEGACY keeps parsing on N and later consistent with the older overload
        // used below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, null, new CustomTagHandler());
        } else {
            return Html.fromHtml(source, null, new CustomTagHandler());
        }
    }

    public static Spanned fromHtml(String source, Html.ImageGetter imageGetter) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, imageGetter, new CustomTagHandler());
        } else {
            return Html.fromHtml(source, imageGetter, new CustomTagHandler());
        }
    }
}
