package com.valmevio.app.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valmevio.app.event.SelectTimeEvent;
import com.valmevio.app.model.VisitCreateModel;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.Locale;

/**
 * Visit time picker: a date, then the half-day (上午, 下午 or 全天). The result is the text
 * "yyyy-MM-dd,上午" that the visitor forms split on the comma.
 */
public class SelectTimeUtils {

    private static final String[] PERIODS = {"上午", "下午", "全天"};

    private interface OnTimeSelected {
        void selected(String date, String period);
    }

    /**
     * Opens on cStart's date and posts the result as a SelectTimeEvent. dpd is the caller's
     * (unset) dialog field; a new dialog is built on every call.
     */
    public static void SelectTime(DatePickerDialog dpd, Activity activity, Calendar cStart) {
        show(activity, cStart, (date, period) -> EventBus.getDefault().post(new SelectTimeEvent(date + "," + period)));
    }

    /**
     * Same picker for the edit screen: the result goes straight into textView, and the date into
     * createModel.
     */
    public static void SelectTime(DatePickerDialog dpd, Activity activity, Calendar cStart,
                                  VisitCreateModel createModel, TextView textView) {
        show(activity, cStart, (date, period) -> {
            createModel.setInviteDate(date);
            textView.setText(date + "," + period);
        });
    }

    private static void show(Activity activity, Calendar cStart, OnTimeSelected callback) {
        new DatePickerDialog(activity, (view, year, month, dayOfMonth) -> {
            String date = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
            new AlertDialog.Builder(activity)
                    .setItems(PERIODS, (dialog, which) -> callback.selected(date, PERIODS[which]))
                    .show();
        }, cStart.get(Calendar.YEAR), cStart.get(Calendar.MONTH), cStart.get(Calendar.DAY_OF_MONTH)).show();
    }
}
