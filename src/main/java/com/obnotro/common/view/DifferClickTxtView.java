package com.obnotro.common.view;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Sets a text made of pieces, each in its own colour (and size, when sizes are given), where a
 * click on a piece reports the piece's position.
 */
public class DifferClickTxtView {

    public interface TxtViewClickListener {
        void click(int position);
    }

    /**
     * @param clickable whether the pieces take clicks
     * @param sizes     text size in px of each piece, or null to keep the view's size
     */
    public static void setText(TextView tv, boolean clickable, List<String> contents, List<Integer> colors,
                               @Nullable List<Integer> sizes, TxtViewClickListener listener) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // colors, and sizes when given, need an entry for each piece, or get throws.
        for (int i = 0; i < contents.size(); i++) {
            final int position = i;
            final int color = colors.get(i);
            int start = builder.length();
            builder.append(contents.get(i));
            // A ClickableSpan is set even when not clickable, so each piece still gets its colour
            // from updateDrawState.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (clickable && listener != null) listener.click(position);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    // Drops the underline that clickable spans get by default.
                    ds.setUnderlineText(false);
                }
            }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (sizes != null) {
                // AbsoluteSizeSpan with only an int takes px, not dp.
                builder.setSpan(new AbsoluteSizeSpan(sizes.get(i)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tv.setText(builder);
        // Without LinkMovementMethod the spans never receive clicks.
        if (clickable) tv.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
