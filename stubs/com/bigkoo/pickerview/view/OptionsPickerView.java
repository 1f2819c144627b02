// Replacement of Android-PickerView 4.x's called members (com.bigkoo.pickerview.view.OptionsPickerView), written
// from the app's callers (AddAddressAct); the library is not served by any registry.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A dialog with up to three linked wheels: column 2 lists options2Items.get(column 1) and column 3
 * lists options3Items.get(column 1).get(column 2). The confirm button reports the three indices.
 */
public class OptionsPickerView<T> {

    private final OptionsPickerBuilder mBuilder;
    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        mBuilder = builder;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1 = options1Items;
        mOptions2 = options2Items;
        mOptions3 = options3Items;
    }

    public void show() {
        LinearLayout row = new LinearLayout(mBuilder.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        NumberPicker p1 = newWheel(row);
        NumberPicker p2 = newWheel(row);
        NumberPicker p3 = newWheel(row);
        fill(p1, mOptions1);
        fill(p2, level2(0));
        fill(p3, level3(0, 0));
        p2.setVisibility(mOptions2 != null ? View.VISIBLE : View.GONE);
        p3.setVisibility(mOptions3 != null ? View.VISIBLE : View.GONE);
        p1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fill(p2, level2(newVal));
            fill(p3, level3(newVal, 0));
        });
        p2.setOnValueChangedListener((picker, oldVal, newVal) -> fill(p3, level3(p1.getValue(), newVal)));
        // Shows as a platform AlertDialog with system Cancel and OK buttons around NumberPicker
        // wheels, whereas the library shows its own panel of WheelView wheels with its own confirm
        // and cancel buttons.
        new AlertDialog.Builder(mBuilder.context)
                .setTitle(mBuilder.titleText)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (mBuilder.listener != null && mOptions1 != null && !mOptions1.isEmpty()) {
                        mBuilder.listener.onOptionsSelect(p1.getValue(), p2.getValue(), p3.getValue(),
                                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
                    }
                })
                .show();
    }

    private NumberPicker newWheel(LinearLayout row) {
        NumberPicker picker = new NumberPicker(mBuilder.context);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // The centre text colour and text size reach the wheels only on Android 10 and later,
        // where NumberPicker has setTextColor and setTextSize. On older versions the wheels keep
        // the theme's look, while the library's own wheels take both settings on any version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mBuilder.textColorCenter != 0) {
                picker.setTextColor(mBuilder.textColorCenter);
            }
            if (mBuilder.contentTextSizeSp > 0) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        mBuilder.contentTextSizeSp, mBuilder.context.getResources().getDisplayMetrics()));
            }
        }
        row.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private List<T> level2(int i1) {
        return mOptions2 != null && i1 < mOptions2.size() ? mOptions2.get(i1) : null;
    }

    private List<T> level3(int i1, int i2) {
        List<List<T>> cities = mOptions3 != null && i1 < mOptions3.size() ? mOptions3.get(i1) : null;
        return cities != null && i2 < cities.size() ? cities.get(i2) : null;
    }

    /** Shows the items' texts, or one blank row (index 0) when there are none. */
    private static void fill(NumberPicker picker, List<?> items) {
        int n = items == null || items.isEmpty() ? 1 : items.size();
        String[] texts = new String[n];
        for (int i = 0; i < n; i++) {
            Object item = items == null || items.isEmpty() ? null : items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : item == null ? "" : item.toString();
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(n - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(0);
    }
}
