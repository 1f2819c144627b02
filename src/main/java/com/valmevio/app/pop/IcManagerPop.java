/*
 * A confirm/cancel popup built from pop_ic_manager. The cancel view only closes it. The submit
 * view first hands the tapped view to the listener registered through setOnSubmitClickListener,
 * then closes the popup.
 */
package com.valmevio.app.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valmevio.app.R;

import razerdp.basepopup.BasePopupWindow;

//  门禁卡管理
public class IcManagerPop extends BasePopupWindow implements View.OnClickListener {

    private View contentView;
    private TextView tvDismiss, tvSubmit;


    /**
     * Must be called before the submit view can be tapped, because onClick invokes the listener
     * without a null check.
     */
    public void setOnSubmitClickListener(onSubmitClickListener onSubmitClickListener) {
        this.onSubmitClickListener = onSubmitClickListener;
    }

    private onSubmitClickListener onSubmitClickListener;



    public IcManagerPop(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        contentView = createPopupById(R.layout.pop_ic_manager);
        ViewInit(contentView);
        return contentView;
    }

    /**
     * Runs from onCreateContentView, so both text views are bound and clickable once the content
     * view exists.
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
                // The listener runs before dismiss, so it sees the popup still showing.
                onSubmitClickListener.submitClickListener(v);
                dismiss();
                break;
        }
    }

    public interface onSubmitClickListener {
        void submitClickListener(View view);
    }
}
