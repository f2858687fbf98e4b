/*
 * Html.fromHtml calls handleTag for tags it does not know; this handler remembers where a cs tag
 * starts in the output and, at its closing tag, styles the text in between.
 */
package com.fenvovio.baselibrary.util;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;

import org.xml.sax.XMLReader;

/**
 * Handles CustomHtml's own tags: &lt;cs&gt; (a crossed-out, grey, smaller former price).
 */
public class CustomTagHandler implements Html.TagHandler {

    /**
     * -1 means no cs tag is open, so a closing tag without an opening one is ignored.
     */
    private int csStart = -1;

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"cs".equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            csStart = output.length();
        } else if (csStart >= 0) {
            int end = output.length();
            // An empty cs pair gets no spans. For ¥99<cs>¥129</cs>, the tag opens at offset 3 and
            // closes at 7, so the spans cover ¥129.
            if (end > csStart) {
                // EXCLUSIVE_EXCLUSIVE keeps text appended later from inheriting these styles.
                output.setSpan(new StrikethroughSpan(), csStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                output.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), csStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                output.setSpan(new RelativeSizeSpan(0.8f), csStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            csStart = -1;
        }
    }
}
