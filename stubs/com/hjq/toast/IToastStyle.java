// Replacement of ToastUtils 8.x's called members (com.hjq.toast.IToastStyle), written from the app's callers;
// the library is not served by any registry.
package com.hjq.toast;

import android.content.Context;
import android.view.View;

/** A toast look: the view a toast shows, holding a TextView with the id android.R.id.message. */
public interface IToastStyle {
    View createView(Context context);
}
