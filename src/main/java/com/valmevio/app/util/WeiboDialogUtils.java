/*
 * Builds and shows a cancelable, untitled loading dialog with a spinner above a message, and
 * dismisses it later only if it is still open.
 */
package com.valmevio.app.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载对话框
 */
public class WeiboDialogUtils {

    public static Dialog createLoadingDialog(Context context, String msg) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Converts 16 dp to pixels; at density 2 the padding is 32 px on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        layout.addView(text);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(layout);
        // The dialog is already on screen when it is returned; the caller keeps it and later
        // passes it to closeDialog.
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        // A null dialog, or one already closed by the back key, is skipped.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
