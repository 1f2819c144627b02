// Replacement of ToastUtils 8.x's called members (com.hjq.toast.ToastUtils), written from the app's callers;
// the library is not served by any registry. App.onCreate calls init(Application).
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/** Shows one android.widget.Toast at a time on the application context, from any thread. */
public final class ToastUtils {

    private static Application sApplication;
    private static IToastStyle sStyle;
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static void initStyle(IToastStyle style) {
        sStyle = style;
    }

    public static void show(CharSequence text) {
        if (sApplication == null) {
            throw new IllegalStateException("ToastUtils.init(Application) has not been called");
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(text));
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        Toast toast = Toast.makeText(sApplication, text, Toast.LENGTH_SHORT);
        if (sStyle != null) {
            View view = sStyle.createView(sApplication);
            ((TextView) view.findViewById(android.R.id.message)).setText(text);
            toast.setView(view);
        }
        toast.show();
        sToast = toast;
    }
}
