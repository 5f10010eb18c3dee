/*
 * Stand-in for the QiYu (Unicorn) customer-service SDK's chat fragment (SDK not served; its IM service
 * can't run here). Customer-service chat is not available: the fragment only shows that, and it does not
 * consume the back key.
 */
package com.qiyukf.unicorn.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class ServiceMessageFragment extends Fragment {
    public static final String NOT_AVAILABLE_TEXT = "客服聊天暂不可用";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setGravity(Gravity.CENTER);
        text.setText(NOT_AVAILABLE_TEXT);
        return text;
    }

    /** @return true when the fragment handled the back key; it never does here */
    public boolean onBackPressed() {
        return false;
    }
}
