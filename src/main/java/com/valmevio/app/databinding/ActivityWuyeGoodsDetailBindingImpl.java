/*
 * Creates the concrete binding for activity_wuye_goods_detail and keeps mboundView2 showing the
 * name of the shopInfo variable. The constructor maps the tree into an 8-slot array. Slot 2 has no
 * id and is found by its binding tag, which is why sViewsWithIds skips 2. Setting shopInfo,
 * directly or through setVariable with BR.shopInfo, stores the value, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2 instead. executeBindings takes and clears
 * the bits under the lock, then refreshes the name if either bit was set.
 */
package com.valmevio.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valmevio.app.BR;
import com.valmevio.app.R;
import com.valmevio.app.model.WuyeGoodsDetailModel;

/**
 * Concrete binding for activity_wuye_goods_detail. mboundView2 (tag "binding_2") shows
 * shopInfo.name.
 */
public class ActivityWuyeGoodsDetailBindingImpl extends ActivityWuyeGoodsDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.goodsIcon, 1);
        sViewsWithIds.put(R.id.goodsPrice, 3);
        sViewsWithIds.put(R.id.oldPrice, 4);
        sViewsWithIds.put(R.id.flow_layout, 5);
        sViewsWithIds.put(R.id.addShopButton, 6);
        sViewsWithIds.put(R.id.buyNowButton, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityWuyeGoodsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root in slot 0, the tagged name view in slot 2, and six ids in slots 1 and
        // 3 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityWuyeGoodsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (com.valmevio.app.widget.flowtaglayout.FlowTagLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and runs the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit from the flag map and overwrites any pending 0x1.
                // The name is still refreshed because executeBindings tests both bits with the
                // mask 0x3.
                mDirtyFlags = 0x2L;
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
        // Any other variable id returns false, which tells the caller this layout has no such
        // variable.
        if (BR.shopInfo == variableId) {
            setShopInfo((WuyeGoodsDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShopInfo(@Nullable WuyeGoodsDetailModel ShopInfo) {
        // Only the flag update is synchronized. executeBindings reads mShopInfo when it runs, so
        // the latest value set before then is the one shown.
        this.mShopInfo = ShopInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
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
        WuyeGoodsDetailModel shopInfo = mShopInfo;
        java.lang.String shopInfoName = null;

        // 0x3 tests both bits. For example, flags 0x1 after setShopInfo give 0x1 & 0x3 = 1, so the
        // name is read; a null shopInfo leaves shopInfoName null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (shopInfo != null) {
                    // read shopInfo.name
                    shopInfoName = shopInfo.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Passing null empties the name view when shopInfo or its name is null.
            this.mboundView2.setText(shopInfoName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shopInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
