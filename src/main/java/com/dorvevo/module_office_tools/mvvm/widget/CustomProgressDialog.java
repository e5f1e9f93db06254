/*
 * Builds its view in code in onCreate: a vertical, centered LinearLayout holding a ProgressBar
 * above the message. The constructors chain to the three-argument one, whose flag only controls
 * closing on an outside touch. setProgress rewrites the text from the stored message, and is
 * ignored until onCreate has created tvMessage.
 */
package com.dorvevo.module_office_tools.mvvm.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading dialog of BaseActivity: a spinner with its message, and a percentage once
 * setProgress is called.
 */
public class CustomProgressDialog extends Dialog {

    private final String message;
    private TextView tvMessage;

    public CustomProgressDialog(Context context) {
        this(context, "加载中...");
    }

    public CustomProgressDialog(Context context, String message) {
        this(context, message, false);
    }

    public CustomProgressDialog(Context context, String message, boolean isCanCancel) {
        super(context);
        this.message = message;
        setCanceledOnTouchOutside(isCanCancel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 24 dp in pixels, for example 48 px at density 2.0.
        int padding = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(getContext()));
        tvMessage = new TextView(getContext());
        tvMessage.setText(message);
        layout.addView(tvMessage);
        setContentView(layout);
    }

    public void setProgress(int progress) {
        if (tvMessage != null) {
            // Built from the stored message each time, so 42 shows "加载中... 42%" rather than
            // appending to earlier text.
            tvMessage.setText(message + " " + progress + "%");
        }
    }
}
