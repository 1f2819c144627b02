/*
 * Creates the concrete binding for include_info_car. It walks the root's view tree once into an
 * 11-slot array, with the root in slot 0 and ten id-bearing views in slots 1 to 10, then hands
 * them to the parent. There are no variables or observed fields, so the rebind cycle is a single
 * dirty bit, set by invalidateAll and cleared by executeBindings under the instance lock.
 */
package com.valmevio.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valmevio.app.R;

/**
 * Concrete binding for include_info_car. It has no variables, so a rebind only clears the
 * dirty flag.
 */
public class IncludeInfoCarBindingImpl extends IncludeInfoCarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run 1 to 10; img_icon takes slot 3, which the constructor casts to ImageView, so
        // that id must stay on an ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.carTypeTexView, 1);
        sViewsWithIds.put(R.id.carNumberEditText, 2);
        sViewsWithIds.put(R.id.img_icon, 3);
        sViewsWithIds.put(R.id.carKindsTextView, 4);
        sViewsWithIds.put(R.id.carColorTextView, 5);
        sViewsWithIds.put(R.id.carDateTipsTextView, 6);
        sViewsWithIds.put(R.id.carDateTextView, 7);
        sViewsWithIds.put(R.id.carCountTipsTextView, 8);
        sViewsWithIds.put(R.id.carCountEditText, 9);
        sViewsWithIds.put(R.id.carRemarksEditText, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IncludeInfoCarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the ten ids plus the root. sIncludes is null because the form includes no other
        // bound layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private IncludeInfoCarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are rearranged from slot order into the parent's alphabetical order: for
        // example, slot 5 (carColorTextView) comes first and slot 3 (imgIcon) last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After mapping, the root's tag is cleared and this binding is set on it, so the view can
        // later lead back to its binding.
        setRootTag(root);
        // Marks the binding dirty and runs the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the all-ones start value that is present before
            // the first invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
