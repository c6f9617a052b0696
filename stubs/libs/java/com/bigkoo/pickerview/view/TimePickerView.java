// Stand-in for Android-PickerView's TimePickerView: show() opens a Dialog with a title bar (cancel,
// title, submit), a DatePicker and/or TimePicker as the type asks; submit reports the chosen date,
// held inside the range.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private final TimePickerBuilder o;
    private Dialog dialog;

    public TimePickerView(TimePickerBuilder options) {
        o = options;
    }

    public void show() {
        if (dialog == null) dialog = create();
        dialog.show();
    }

    private Dialog create() {
        final Dialog d = new Dialog(o.context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCanceledOnTouchOutside(o.outSideCancelable);
        final Calendar date = (Calendar) (o.date != null ? o.date : Calendar.getInstance()).clone();
        LinearLayout root = new LinearLayout(o.context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(o.context);
        TextView cancel = text(o.cancelText, o.cancelColor, 16), title = text(o.titleText, o.titleColor, o.titleSize),
                submit = text(o.submitText, o.submitColor, 16);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        final DatePicker datePicker = o.type[0] || o.type[1] || o.type[2] ? new DatePicker(o.context) : null;
        if (datePicker != null) {
            datePicker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), null);
            if (o.startDate != null) datePicker.setMinDate(o.startDate.getTimeInMillis());
            if (o.endDate != null) datePicker.setMaxDate(o.endDate.getTimeInMillis());
            root.addView(datePicker);
        }
        // Unlike the library, which gives each field its own wheel, type[5] adds no seconds picker
        // here. Either type[3] or type[4] shows this one TimePicker with both hour and minute.
        final TimePicker timePicker = o.type[3] || o.type[4] ? new TimePicker(o.context) : null;
        if (timePicker != null) {
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(date.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(date.get(Calendar.MINUTE));
            root.addView(timePicker);
        }
        cancel.setOnClickListener(v -> d.dismiss());
        submit.setOnClickListener(v -> {
            Calendar c = (Calendar) date.clone();
            if (datePicker != null) c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            if (timePicker != null) {
                c.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                c.set(Calendar.MINUTE, timePicker.getCurrentMinute());
            }
            // This stub clamps an out-of-range choice to the range only on submit. The library's
            // wheels never offer dates outside the range.
            if (o.startDate != null && c.before(o.startDate)) c = (Calendar) o.startDate.clone();
            if (o.endDate != null && c.after(o.endDate)) c = (Calendar) o.endDate.clone();
            d.dismiss();
            if (o.listener != null) o.listener.onTimeSelect(c.getTime(), null);
        });
        d.setContentView(root);
        d.getWindow().setGravity(Gravity.BOTTOM);
        return d;
    }

    private TextView text(String s, int color, int sizeSp) {
        TextView t = new TextView(o.context);
        t.setText(s);
        t.setTextColor(color);
        t.setTextSize(sizeSp);
        t.setGravity(Gravity.CENTER);
        int pad = (int) (12 * o.context.getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }
}
