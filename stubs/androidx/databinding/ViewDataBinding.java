// Replacement of androidx.databinding:databinding-runtime (not served by any registry here):
// the members the app's generated binding classes call, written from those callers.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the generated binding classes. It finds the views of an inflated layout (mapBindings)
 * and runs the subclass's executeBindings when a rebind is requested.
 */
public abstract class ViewDataBinding {
    private static final String LAYOUT_TAG_PREFIX = "layout/";
    private static final String BINDING_TAG_PREFIX = "binding_";

    protected final DataBindingComponent mBindingComponent;
    private boolean mPendingRebind;
    private final Runnable mRebindRunnable = this::executePendingBindings;

    /**
     * @param localFieldCount number of observable fields the layout's expressions watch; the
     *                        layouts here watch none, so it is not used.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /** Clears every binding and requests a rebind. */
    public abstract void invalidateAll();

    /** Whether a change still waits for executeBindings. */
    public abstract boolean hasPendingBindings();

    /** Sets the layout variable with that BR id; false when the layout has no such variable. */
    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Writes the variables' current values into the views. */
    protected abstract void executeBindings();

    /**
     * Runs executeBindings now when on the main thread, else posts it there. Requests made while
     * one is waiting are merged into it.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            executePendingBindings();
        } else {
            new Handler(Looper.getMainLooper()).post(mRebindRunnable);
        }
    }

    /** Runs a waiting rebind at once. Must be called on the main thread. */
    public void executePendingBindings() {
        synchronized (this) {
            mPendingRebind = false;
        }
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Marks the root view as bound by this binding (its layout tag was cleared before). */
    protected void setRootTag(View view) {
        view.setTag(this);
    }

    /**
     * Collects the views of an inflated layout into an array indexed by binding slot: the root by
     * its tag "layout/<name>_<slot>", views with expressions by their tag "binding_<slot>", views
     * with an id by viewsWithIds, and included bound layouts (tag "layout/...") by includes, as
     * the binding of the included layout.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view,
            Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds,
            boolean isRoot) {
        Object tag = view.getTag();
        String tagString = tag instanceof String ? (String) tag : null;
        if (tagString != null && tagString.startsWith(LAYOUT_TAG_PREFIX)) {
            if (isRoot) {
                store(bindings, slotAfter(tagString, tagString.lastIndexOf('_') + 1), view);
            } else {
                // The root of an included bound layout: it gets its own binding, which binds
                // its views, so they are not walked here.
                bindInclude(bindingComponent, view, tagString, bindings, includes);
                return;
            }
        } else if (tagString != null && tagString.startsWith(BINDING_TAG_PREFIX)) {
            store(bindings, slotAfter(tagString, BINDING_TAG_PREFIX.length()), view);
        }
        int id = view.getId();
        if (id != View.NO_ID && viewsWithIds != null) {
            int slot = viewsWithIds.get(id, -1);
            if (slot >= 0) {
                store(bindings, slot, view);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(bindingComponent, group.getChildAt(i), bindings, includes,
                        viewsWithIds, false);
            }
        }
    }

    private static void bindInclude(DataBindingComponent bindingComponent, View view, String tag,
            Object[] bindings, IncludedLayouts includes) {
        if (includes == null) {
            return;
        }
        // "layout/include_info_car_0" names the layout include_info_car.
        String name = tag.substring(LAYOUT_TAG_PREFIX.length(), tag.lastIndexOf('_'));
        for (int i = 0; i < includes.layouts.length; i++) {
            String[] layouts = includes.layouts[i];
            if (layouts == null) {
                continue;
            }
            for (int j = 0; j < layouts.length; j++) {
                int slot = includes.indexes[i][j];
                if (name.equals(layouts[j]) && bindings[slot] == null) {
                    bindings[slot] = DataBindingUtil.bind(bindingComponent, view,
                            includes.layoutIds[i][j]);
                    return;
                }
            }
        }
    }

    private static void store(Object[] bindings, int slot, View view) {
        if (bindings[slot] == null) {
            bindings[slot] = view;
        }
    }

    private static int slotAfter(String tag, int start) {
        return Integer.parseInt(tag.substring(start));
    }

    /**
     * The bound layouts included by a layout: for the view in slot index, the names, the slots
     * and the layout ids of the layouts included directly in it.
     */
    public static class IncludedLayouts {
        final String[][] layouts;
        final int[][] indexes;
        final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
