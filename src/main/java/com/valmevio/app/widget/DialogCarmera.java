package com.valmevio.app.widget;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Choice sheet for a new picture: take a photo or pick one from the album (or cancel). builder()
 * makes the dialog; the choice goes to the OnSheetItemClickListener.
 */
public class DialogCarmera {

    private final Context context;
    private AlertDialog dialog;
    private OnSheetItemClickListener listener;

    public DialogCarmera(Context context) {
        this.context = context;
    }

    public DialogCarmera builder() {
        dialog = new AlertDialog.Builder(context)
                .setItems(new String[]{"拍照", "从相册选择"}, (d, which) -> {
                    if (which == 0) {
                        listener.onTakePhoto();
                    } else {
                        listener.onAlbum();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        return this;
    }

    public void setOnClick(OnSheetItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnSheetItemClickListener {
        void onTakePhoto();

        void onAlbum();
    }
}
