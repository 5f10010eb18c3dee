/*
 * Stand-in for the face-verification SDK's privacy agreement page (the tree lacks it; the agreement's
 * text is not in the tree): a page with the agreement's title that goes back when it is tapped.
 */
package com.chuanglan.sdk.face.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PrivacyActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("人脸识别隐私协议");
        title.setOnClickListener(v -> finish());
        setContentView(title);
    }
}
