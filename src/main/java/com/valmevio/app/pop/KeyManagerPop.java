/*
 * A confirm/cancel popup built from pop_key_manager. The cancel view only closes it. The submit
 * view passes the tapped view to the listener set through setOnSubmitClickListener and then closes
 * the popup.
 */
package com.valmevio.app.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valmevio.app.R;

import razerdp.basepopup.BasePopupWindow;

//钥匙管理
public class KeyManagerPop extends BasePopupWindow implements View.OnClickListener {

    private View contentView;
    private TextView tvDismiss, tvSubmit;

    /**
     * Needs to be set before submit is tapped, since onClick calls the listener directly with no
     * null check.
     */
    public void setOnSubmitClickListener(onSubmitClickListener onSubmitClickListener) {
        this.onSubmitClickListener = onSubmitClickListener;
    }

    private onSubmitClickListener onSubmitClickListener;



    public KeyManagerPop(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        contentView = createPopupById(R.layout.pop_key_manager);
        ViewInit(contentView);
        return contentView;
    }

    /**
     * Called from onCreateContentView, which binds the two text views and routes both taps to
     * onClick.
     */
    private void ViewInit(View contentView) {
        tvDismiss = (TextView) contentView.findViewById(R.id.tv_dismiss);
        tvSubmit = (TextView) contentView.findViewById(R.id.tv_submit);
        tvDismiss.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dismiss:
                dismiss();
                break;
            case R.id.tv_submit:
                // The callback fires first and dismiss follows, so the listener runs while the
                // popup is still visible.
                onSubmitClickListener.submitClickListener(v);
                dismiss();
                break;
        }
    }

    public interface onSubmitClickListener {
        void submitClickListener(View view);
    }
}
