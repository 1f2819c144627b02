// Replacement of androidx.databinding:databinding-runtime (not served by any registry here):
// the members the app's generated binding classes call, written from those callers.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Entry points that inflate a bound layout and return its binding. The layout id is resolved to a
 * binding class by the app's mapper (androidx.databinding.DataBinderMapperImpl).
 */
public class DataBindingUtil {
    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();
    private static DataBindingComponent sDefaultComponent = null;

    private DataBindingUtil() {
    }

    /** The component used when a caller passes none; null unless an app sets one. */
    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    /**
     * Sets the activity's content to the layout and returns the binding of its root view.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // The layout's root is the view just added to the content frame.
        View root = content.getChildAt(content.getChildCount() - 1);
        return (T) bind(sDefaultComponent, root, layoutId);
    }

    /**
     * Inflates the layout (attached to parent when asked) and binds its root view.
     */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        int childrenBefore = attachToParent && parent != null ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) {
            // inflate returned the parent; the layout's root is the child it added.
            view = parent.getChildAt(childrenBefore);
        }
        return (T) bind(bindingComponent, view, layoutId);
    }

    /** The binding of an inflated layout root, or null when no mapper knows the layout. */
    static ViewDataBinding bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return sMapper.getDataBinder(bindingComponent, root, layoutId);
    }
}
