/*
 * Binds activity_car_info: a root LinearLayout holding the edit toggle, the included car form and
 * the done button. The constructor maps the tree into four slots, passes the toggle, the form
 * binding and the button up to the holder, and calls invalidateAll. Invalidation, pending checks
 * and rebinds all reach the form's binding as well, so the two rebind together.
 */
package com.valmevio.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valmevio.app.R;

/**
 * Concrete binding for activity_car_info. It has no variables of its own; a rebind also runs
 * the pending bindings of the included form.
 */
public class ActivityCarInfoBindingImpl extends ActivityCarInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 the toggle, 2 the form and 3 the done button. The slot
        // numbers here must agree with the casts in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The form is included directly in the root (slot 0) and bound into slot 2.
        sIncludes.setIncludes(0, new String[] {"include_info_car"}, new int[] {2}, new int[] {R.layout.include_info_car});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.openStateImageView, 1);
        sViewsWithIds.put(R.id.doneButton, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCarInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 must cover the root, the include and both ids, or mapBindings has no slot
        // for one of them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCarInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the holder's parameter order, not slot order: slot 3 (the button) comes
        // first and slot 1 (the toggle) last.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (com.valmevio.app.databinding.IncludeInfoCarBinding) bindings[2]
            , (android.widget.CheckBox) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and runs the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The form is invalidated along with the parent, so a full refresh also covers its views.
        layoutInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending bindings in the form count as pending for this binding too.
        if (layoutInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id without storing anything, since the class holds no variable
            // fields.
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
            // Flags are cleared under the lock, so an invalidate that arrives during the rebind is
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        // Runs the form's pending bindings in this pass, keeping it in step with the parent.
        layoutInfo.executePendingBindings();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
