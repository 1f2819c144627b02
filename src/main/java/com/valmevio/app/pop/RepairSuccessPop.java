/*
 * A repair-submitted notice that reuses the pop_key_manager layout. It fixes the title and body
 * text and swaps the cancel view's background. getID stores an id, and the submit view hands that
 * id back to the listener before the popup closes.
 */
package com.valmevio.app.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valmevio.app.R;

import razerdp.basepopup.BasePopupWindow;

//报修提交成功的
public class RepairSuccessPop extends BasePopupWindow implements View.OnClickListener {

    private View contentView;
    private TextView tvDismiss, tvSubmit, tvTitle, tvContent;

    /**
     * Set only by getID; submit passes null if getID was never called.
     */
    private String id;

    public void setOnSubmitClickListener(onSubmitClickListener onSubmitClickListener) {
        this.onSubmitClickListener = onSubmitClickListener;
    }

    private onSubmitClickListener onSubmitClickListener;


    public RepairSuccessPop(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        contentView = createPopupById(R.layout.pop_key_manager);
        ViewInit(contentView);
        return contentView;
    }

    /**
     * Returns this so a show call can be chained, e.g. getID(id) followed by showing the popup.
     */
    public BasePopupWindow getID(String id) {
        this.id = id;
        return this;
    }


    /**
     * Because this runs from onCreateContentView, the fixed texts and background are in place
     * before the popup is first shown.
     */
    private void ViewInit(View contentView) {
        tvDismiss = (TextView) contentView.findViewById(R.id.tv_dismiss);
        tvSubmit = (TextView) contentView.findViewById(R.id.tv_submit);
        tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        tvContent = (TextView) contentView.findViewById(R.id.tv_content);
        tvTitle.setText("提交成功！");
        tvContent.setText("提交成功后报修状态请在个人中心-物业保修查看");
        tvDismiss.setBackgroundResource(R.drawable.repair_submit);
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
                // The listener needs to be registered before submit is tapped; it receives the id
                // from the latest getID and runs before dismiss.
                onSubmitClickListener.submitClickListener(v, id);
                dismiss();
                break;
        }
    }

    public interface onSubmitClickListener {
        void submitClickListener(View view, String id);
    }
}
