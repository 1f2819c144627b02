/*
 * Builds and immediately shows a message dialog from the custom_dialog layout, with a title, an
 * optional content line and two text buttons. The constructor inflates the views, stores them in
 * fields and shows the dialog. The setters that follow therefore only change text or attach click
 * handlers on a dialog already on screen. Nothing here dismisses the dialog; that is left to the
 * listeners passed in.
 */
package com.valmevio.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valmevio.app.R;

/**
 * @function: 提示弹窗
 **/
public class CustomDialog extends Dialog {

    private TextView msgHint;
    private TextView negativeButton;
    private TextView commonButton;
    private TextView tvContent;

    public CustomDialog(Context context, String flag) {
        super(context, R.style.dialog_custom);
        // Must run before show() and before any setter, since it fills the view fields that every
        // setter uses.
        setCustomDialog(flag);
        // Only taps outside the window are blocked; the back key can still cancel, since
        // cancelable is left at its default.
        this.setCanceledOnTouchOutside(false);
        // Showing from the constructor means creating an instance is enough to put it on screen.
        this.show();
    }

    private void setCustomDialog(String flag) {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog, null);
        msgHint = mView.findViewById(R.id.title);
        tvContent = mView.findViewById(R.id.tv_content);
        // Only the exact string "0" hides the content line; any other value leaves it visible, and
        // a null flag throws a NullPointerException here.
        if (flag.equals("0")){
            tvContent.setVisibility(View.GONE);
        }
        //关闭键
        negativeButton = mView.findViewById(R.id.negativeButton);
        commonButton = mView.findViewById(R.id.commonButton);
        super.setContentView(mView);
    }

    /**
     * 标题
     */
    public void setText(String text) {
        msgHint.setText(text);
    }

    /**
     * 关闭键文字
     */
    public void setNegativeText(String text) {
        negativeButton.setText(text);
    }

    /**
     * 确认键文字
     */
    public void setCommonText(String text) {
        commonButton.setText(text);
    }

    /**
     * 内容
     */
    public void setTextContent(String content) {
        tvContent.setText(content);
    }

    /**
     * 关闭
     */
    public void setOnNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }

    /**
     * 确认
     */
    public void setCommonListener(View.OnClickListener listener) {
        commonButton.setOnClickListener(listener);
    }
}
