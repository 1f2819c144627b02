package com.valmevio.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Plate keyboard for one EditText: a grid of keys shown at the bottom of the activity. At the start
 * of the plate it offers the province abbreviations, after that letters, digits and 港/澳/学; 删除
 * deletes before the cursor, 完成 closes it. The field's own length filters still apply.
 */
public class CarKeyboardUtils {

    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    private static final String LETTERS = "1234567890QWERTYUPASDFGHJKLZXCVBNM港澳学";
    private static final String DELETE = "删除";
    private static final String DONE = "完成";

    private final Activity activity;
    private final EditText editText;
    private final GridView keys;
    private final PopupWindow window;

    public CarKeyboardUtils(Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        keys = new GridView(activity);
        keys.setNumColumns(8);
        keys.setGravity(Gravity.CENTER);
        keys.setOnItemClickListener((parent, view, position, id) -> press((String) parent.getItemAtPosition(position)));
        window = new PopupWindow(keys, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.LTGRAY));
    }

    private void press(String key) {
        if (DONE.equals(key)) {
            hideKeyboard();
            return;
        }
        Editable text = editText.getText();
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        if (!DELETE.equals(key)) {
            text.replace(start, end, key);
        } else if (start != end) {
            text.delete(start, end);
        } else if (start > 0) {
            text.delete(start - 1, start);
        }
        setKeys();
    }

    private void setKeys() {
        String chars = Math.max(0, editText.getSelectionStart()) == 0 ? PROVINCES : LETTERS;
        List<String> list = new ArrayList<>();
        for (int i = 0; i < chars.length(); i++) {
            list.add(String.valueOf(chars.charAt(i)));
        }
        list.add(DELETE);
        list.add(DONE);
        keys.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, list));
    }

    public void showKeyboard() {
        setKeys();
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void hideKeyboard() {
        window.dismiss();
    }

    public boolean isShow() {
        return window.isShowing();
    }

    /** Closes the system soft keyboard if it is open for this field. */
    public void hideSystemKeyBroad() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** Keeps the cursor in the field but stops the system keyboard from opening on focus. */
    public void hideSoftInputMethod() {
        editText.setShowSoftInputOnFocus(false);
    }
}
