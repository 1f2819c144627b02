/*
 * Concrete binding for activity_message. It finds the layout's views once, hands them to the
 * parent's fields, and tracks pending work in one long of dirty flags. No variables or observed
 * fields are handled, so a binding pass only clears that flag word and writes nothing to the
 * views.
 */
package com.valmevio.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valmevio.app.R;

public class ActivityMessageBindingImpl extends ActivityMessageBinding {

    /**
     * sIncludes is null because no included layouts are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the outer
        // LinearLayout, so 3 ids need 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.messageRefreshView, 2);
        sViewsWithIds.put(R.id.rl_news, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the views in the slot order from sViewsWithIds,
        // and the private constructor then casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order. For example, slot 2
        // is the list view, 3 is the RelativeLayout and 1 is the title.
        super(bindingComponent, root, 0
            , (com.valmevio.app.widget.RefreshLoadListView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // This clears the outer layout's plain tag. setRootTag then stores this binding on root so
        // a later lookup on that view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means work is pending, and 1 is the only flag bit used here.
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
        boolean variableSet = true;
            // Accepts any variableId as set, since there are no variable fields to store into.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags under the lock makes hasPendingBindings false once
            // the pass has run.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
