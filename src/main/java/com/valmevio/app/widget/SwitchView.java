package com.valmevio.app.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The visitor forms' on/off switch. It draws and behaves like the switch of the settings screen
 * (com.github.iielse.switchbutton.SwitchView): a tap only asks the listener, which answers with
 * setOpened. Its listener is given this class.
 */
public class SwitchView extends com.github.iielse.switchbutton.SwitchView {

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }

    public SwitchView(Context context) {
        super(context);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        super.setOnStateChangedListener(new com.github.iielse.switchbutton.SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(com.github.iielse.switchbutton.SwitchView view) {
                listener.toggleToOn(SwitchView.this);
            }

            @Override
            public void toggleToOff(com.github.iielse.switchbutton.SwitchView view) {
                listener.toggleToOff(SwitchView.this);
            }
        });
    }
}
