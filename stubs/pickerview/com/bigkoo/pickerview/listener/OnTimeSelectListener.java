/* Stand-in for Android-PickerView's OnTimeSelectListener (library not served): called with the picked date when the picker is confirmed. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
