// Replacement of Android-PickerView 4.x's called members (com.bigkoo.pickerview.listener.OnOptionsSelectListener),
// written from the app's callers (AddAddressAct); the library is not served by any registry.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /** The picked index in each of the three columns (0 for a column with no items); v is the confirm button. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
