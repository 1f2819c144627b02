/*
 * A confirm/cancel popup that reuses the pop_key_manager layout, shows a lock name as its title
 * and hides the body text. getPosition records a position and sets the title, and submit passes
 * that position back to the listener. This lets one popup instance serve any item in a list.
 */
package com.valmevio.app.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valmevio.app.R;

import razerdp.basepopup.BasePopupWindow;

public class KeyStatusPop extends BasePopupWindow implements View.OnClickListener {

    private TextView tvDismiss, tvSubmit, tvTitle, tvContent;

    /**
     * Set only by getPosition; it keeps its default of 0 if getPosition is never called.
     */
    private int position;

    public void setOnSubmitClickListener(onSubmitClickListener onSubmitClickListener) {
        this.onSubmitClickListener = onSubmitClickListener;
    }

    private onSubmitClickListener onSubmitClickListener;

    public KeyStatusPop(Context context) {
        super(context);
    }

    /**
     * Writes into tvTitle, which is bound only in ViewInit, so this must run after
     * onCreateContentView. It returns this so a show call can be chained on.
     */
    public BasePopupWindow getPosition(int position,String lockName) {
        this.position = position;
        tvTitle.setText(lockName);
        return this;
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.pop_key_manager);
        ViewInit(contentView);
        return contentView;
    }

    private void ViewInit(View contentView) {
        tvDismiss = (TextView) contentView.findViewById(R.id.tv_dismiss);
        tvSubmit = (TextView) contentView.findViewById(R.id.tv_submit);
        tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        tvDismiss.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        tvContent = (TextView) contentView.findViewById(R.id.tv_content);
        // INVISIBLE hides the body text but keeps its layout space, so the popup's size does not
        // change.
        tvContent.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dismiss:
                dismiss();
                break;
            case R.id.tv_submit:
                // Passes back the position from the most recent getPosition, e.g. getPosition(3,
                // name) makes this call submitClickListener(v, 3).
                onSubmitClickListener.submitClickListener(v, position);
                dismiss();
                break;
        }
    }

    public interface onSubmitClickListener {
        void submitClickListener(View view, int position);
    }
}
