// Replacement of BasePopup 2.x's called members (razerdp.basepopup.BasePopupWindow), written from the app's
// callers (pop/*Pop.java); the 2.x API is not served by any registry (the served 3.x has another API).
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup over the whole activity: a dimmed background with the content view centred. The
 * constructor calls onCreateContentView, so a subclass's views are bound as soon as super(context)
 * returns (subclass fields holding them must have no initialiser, or it would clear them again).
 * A tap on the background, the back key or any other close goes through dismiss(), so an override
 * of dismiss() sees every close.
 */
public abstract class BasePopupWindow {

    private final Context mContext;
    private final FrameLayout mRoot;
    private final PopupWindow mPopupWindow;
    private boolean mDismissing;

    public BasePopupWindow(Context context) {
        mContext = context;
        mRoot = new FrameLayout(context);
        mRoot.setBackgroundColor(0x80000000);
        mRoot.setOnClickListener(v -> dismiss());
        View content = onCreateContentView();
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        mRoot.addView(content, new FrameLayout.LayoutParams(
                lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Taps on the content itself must not reach the background, which closes the popup.
        content.setClickable(true);
        mPopupWindow = new PopupWindow(mRoot, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(() -> {
            if (!mDismissing) {
                dismiss();
            }
        });
    }

    /** Builds the content view; called once, from the constructor. */
    public abstract View onCreateContentView();

    /** Inflates the layout for onCreateContentView, keeping its own width and height. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, mRoot, false);
    }

    /** Shows the popup over the activity's content; waits for the window if it is not attached yet. */
    public void showPopupWindow() {
        Activity activity = findActivity(mContext);
        if (activity == null || activity.isFinishing() || mPopupWindow.isShowing()) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        if (decor.getWindowToken() != null) {
            mPopupWindow.showAtLocation(decor, Gravity.CENTER, 0, 0);
        } else {
            decor.post(() -> {
                if (decor.getWindowToken() != null && !activity.isFinishing() && !mPopupWindow.isShowing()) {
                    mPopupWindow.showAtLocation(decor, Gravity.CENTER, 0, 0);
                }
            });
        }
    }

    public void dismiss() {
        if (mPopupWindow.isShowing()) {
            mDismissing = true;
            try {
                mPopupWindow.dismiss();
            } finally {
                mDismissing = false;
            }
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
