/* Stand-in for Android-PickerView's OnDismissListener (library not served): called with the picker after it is dismissed. */
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
