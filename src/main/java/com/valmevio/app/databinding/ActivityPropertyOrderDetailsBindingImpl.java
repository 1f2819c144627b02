/*
 * Binds activity_property_order_details, an order screen whose root RelativeLayout and 26 views
 * with ids are looked up once and handed to the holder as fields. The constructor maps the tree
 * into 27 slots, passes each slot's view up with its cast, clears the root's layout tag, attaches
 * itself to the root and marks itself dirty. With no variables, observed fields or included
 * layouts, a rebind only clears the dirty flag.
 */
package com.valmevio.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valmevio.app.R;

/**
 * Concrete binding for activity_property_order_details. The root RelativeLayout has an id,
 * so it is the rootLayout field rather than a private mboundView0. No variables.
 */
public class ActivityPropertyOrderDetailsBindingImpl extends ActivityPropertyOrderDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so every view is reached by its id alone.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root takes slot 0 from its tag; the 26 views with ids follow in layout order.
        sViewsWithIds.put(R.id.payStateImageView, 1);
        sViewsWithIds.put(R.id.payStateTextView, 2);
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.userAddressTextView, 4);
        sViewsWithIds.put(R.id.tancan_name, 5);
        sViewsWithIds.put(R.id.tancan_price, 6);
        sViewsWithIds.put(R.id.content_tv, 7);
        sViewsWithIds.put(R.id.textViewContent, 8);
        sViewsWithIds.put(R.id.colorTextView, 9);
        sViewsWithIds.put(R.id.textView2, 10);
        sViewsWithIds.put(R.id.shopInfoMoneyTextView, 11);
        sViewsWithIds.put(R.id.shopInfoNumberTextView, 12);
        sViewsWithIds.put(R.id.shopInfoTimeTextView, 13);
        sViewsWithIds.put(R.id.shopInfoStatusTextView, 14);
        sViewsWithIds.put(R.id.ll_pay, 15);
        sViewsWithIds.put(R.id.zhifubao_layout, 16);
        sViewsWithIds.put(R.id.imag1, 17);
        sViewsWithIds.put(R.id.tv_z, 18);
        sViewsWithIds.put(R.id.zhifubao_img, 19);
        sViewsWithIds.put(R.id.weixin_layout, 20);
        sViewsWithIds.put(R.id.imag2, 21);
        sViewsWithIds.put(R.id.tv_w, 22);
        sViewsWithIds.put(R.id.weixin_img, 23);
        sViewsWithIds.put(R.id.bottomLayout, 24);
        sViewsWithIds.put(R.id.cancelTextView, 25);
        sViewsWithIds.put(R.id.payTextView, 26);
    }

    public ActivityPropertyOrderDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the root plus the 26 ids above. Mapping another view means raising this count,
        // adding its id with the next slot, and adding a matching cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityPropertyOrderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments do not run in slot order: the first is slot 24 (bottomLayout), the twelfth
        // is slot 0 (the root) and the last is slot 16 (zhifubao_layout). Each cast must match the
        // view type found at its slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[26]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[16]
            );
        // The root arrives as the rootLayout field, so its layout marker tag is cleared through
        // that field.
        this.rootLayout.setTag(null);
        // Lets the binding be found again from the root view.
        setRootTag(root);
        // Marks the binding dirty and runs the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit, as nothing else is tracked.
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
            // Accepts any id without storing it, since there are no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no field change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock keeps an invalidate from another thread from
            // being lost.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
