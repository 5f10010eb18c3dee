package com.obnotro.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The thin horizontal bar that shows a web page's loading progress (0..100) under the title bar.
 */
public class SnailBar extends ProgressBar {

    public SnailBar(Context context) {
        this(context, null);
    }

    public SnailBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
