/*
 * A menu popup with six tappable text views, built from pop_main_more. Each tap closes the popup
 * and reports a fixed index to the registered clickMainMoreListener. Every dismissal also notifies
 * that listener through the overridden dismiss, so the listener must be set before the popup can
 * close.
 */
package com.valmevio.app.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valmevio.app.R;

import razerdp.basepopup.BasePopupWindow;

//首页更多点击弹窗
public class MainMorePop extends BasePopupWindow implements View.OnClickListener {
    private TextView tv_dismiss, tv_close, tv_b1, tv_b2, tv_b3, tv_1f;

    public void setOnClickMainMoreListener(clickMainMoreListener clickMainMoreListener) {
        this.clickMainMoreListener = clickMainMoreListener;
    }

    private clickMainMoreListener clickMainMoreListener;

    public MainMorePop(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.pop_main_more);
        ViewInit(contentView);
        return contentView;
    }

    /**
     * Called from onCreateContentView, which binds all six views to onClick.
     */
    private void ViewInit(View view) {
        tv_dismiss = (TextView) view.findViewById(R.id.tv_dismiss);
        tv_close = (TextView) view.findViewById(R.id.tv_close);
        tv_b1 = (TextView) view.findViewById(R.id.tv_b1);
        tv_b2 = (TextView) view.findViewById(R.id.tv_b2);
        tv_b3 = (TextView) view.findViewById(R.id.tv_b3);
        tv_1f = (TextView) view.findViewById(R.id.tv_1f);

        tv_dismiss.setOnClickListener(this);
        tv_close.setOnClickListener(this);
        tv_b1.setOnClickListener(this);
        tv_b2.setOnClickListener(this);
        tv_b3.setOnClickListener(this);
        tv_1f.setOnClickListener(this);
    }

    /**
     * Because every path to closing goes through here, dismissListener runs on each close. A null
     * listener here would throw after the popup has already been dismissed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        clickMainMoreListener.dismissListener();
    }

    @Override
    public void onClick(View v) {
        // Indexes follow this order: tv_dismiss 0, tv_close 1, tv_b1 2, tv_b2 3, tv_b3 4, tv_1f 5.
        // In each case dismiss runs first, so tapping tv_b2 calls dismissListener and then
        // clickIndexListener(3, v).
        switch (v.getId()) {
            case R.id.tv_dismiss:
                dismiss();
                clickMainMoreListener.clickIndexListener(0, v);
                break;


            case R.id.tv_close:
                dismiss();
                clickMainMoreListener.clickIndexListener(1, v);
                break;

            case R.id.tv_b1:
                dismiss();
                clickMainMoreListener.clickIndexListener(2, v);
                break;


            case R.id.tv_b2:
                dismiss();
                clickMainMoreListener.clickIndexListener(3, v);
                break;


            case R.id.tv_b3:
                dismiss();
                clickMainMoreListener.clickIndexListener(4, v);
                break;


            case R.id.tv_1f:
                dismiss();
                clickMainMoreListener.clickIndexListener(5, v);
                break;
        }
    }



    /**
     * The first parameter receives the index chosen in onClick. The second method is called on
     * every dismissal, whatever the cause.
     */
    public interface clickMainMoreListener {
        void clickIndexListener(int posion, View v);

        void dismissListener();
    }
}
