/*
 * Builds the typed binding for one list item layout: a root LinearLayout, the tancan_name and
 * tancan_price text views, a content text view and a selection image. The constructor has
 * mapBindings walk the view tree into a five-slot array, using the id-to-slot map, and then casts
 * each slot into the base class fields. The binding has no variables and no observed fields. So
 * invalidateAll sets one dirty bit and asks for a rebind, and executeBindings only clears that
 * bit.
 */
package com.valmevio.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valmevio.app.R;

/**
 * Concrete binding for ui_taocan_list_item. It has no variables, so a rebind only clears the
 * dirty flag.
 */
public class UiTaocanListItemBindingImpl extends UiTaocanListItemBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 of the bindings array is the root, so the four id'd children take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tancan_name, 1);
        sViewsWithIds.put(R.id.tancan_price, 2);
        sViewsWithIds.put(R.id.content_tv, 3);
        sViewsWithIds.put(R.id.selectImageView, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UiTaocanListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UiTaocanListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot read for each argument must match the number put for that id in sViewsWithIds,
        // or the casts fail or bind the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once the views have been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and runs the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists, since there are no variables to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and resets them under the lock, so hasPendingBindings returns false
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
