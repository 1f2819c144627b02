/*
 * Concrete binding for activity_payment_order. It finds the seventeen named views once, casts them
 * into the parent's fields and tracks pending work in one long of dirty flags. There are no
 * variables or observed fields, so the binding pass only resets the flags and the views are left
 * as the layout defines them.
 */
package com.valmevio.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valmevio.app.R;

public class ActivityPaymentOrderBindingImpl extends ActivityPaymentOrderBinding {

    /**
     * Null because no included layouts are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots go from 1 to 17 in layout order, with slot 0 held for the outer LinearLayout, so
        // the array needs 18 slots. Slots 2 to 13 form the four groups in threes, each a
        // RelativeLayout, a TextView and a View.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.rl_all, 2);
        sViewsWithIds.put(R.id.tv_all, 3);
        sViewsWithIds.put(R.id.v_all, 4);
        sViewsWithIds.put(R.id.rl_wait, 5);
        sViewsWithIds.put(R.id.tv_wait, 6);
        sViewsWithIds.put(R.id.v_wait, 7);
        sViewsWithIds.put(R.id.rl_finish, 8);
        sViewsWithIds.put(R.id.tv_finish, 9);
        sViewsWithIds.put(R.id.v_finish, 10);
        sViewsWithIds.put(R.id.rl_close, 11);
        sViewsWithIds.put(R.id.tv_close, 12);
        sViewsWithIds.put(R.id.v_close, 13);
        sViewsWithIds.put(R.id.refresh_layout, 14);
        sViewsWithIds.put(R.id.paymentOrderListView, 15);
        sViewsWithIds.put(R.id.iv_null, 16);
        sViewsWithIds.put(R.id.tv_null, 17);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPaymentOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the views in slot order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityPaymentOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's alphabetical parameters, not slot order. For example,
        // ivNull takes slot 16 and paymentOrderListView takes 15, while tvWait takes 6 and vWait
        // comes last from slot 7.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ListView) bindings[15]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the outer layout's plain tag. setRootTag then stores this binding on root so
        // later lookups find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the single bit 1 is used, and any nonzero value means pending.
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
        // Reports success for any variableId, though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observed fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock ends the pending state that hasPendingBindings
            // reports.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
