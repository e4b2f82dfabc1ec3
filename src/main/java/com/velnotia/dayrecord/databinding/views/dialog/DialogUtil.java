/*
 * Static helpers that build and show a dialog immediately: either a system date picker with an
 * optional date range, or a two-button message dialog. Neither returns the dialog; the user's
 * choice reaches the caller only through the listeners passed in.
 */
package com.velnotia.dayrecord.databinding.views.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.databinding.DataBindingUtil;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.DialogDatabindingMessageButtonBinding;

import java.util.Calendar;

public class DialogUtil {

    public static void showDatePickerDialog(Context context, Calendar calendar,  Calendar minDateCalendar, Calendar maxDateCalendar,
                                            DatePickerDialog.OnDateSetListener onDateSetListener){
        // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects, so no
        // adjustment is needed.
        DatePickerDialog datePicker = new DatePickerDialog(context, onDateSetListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        DatePicker picker = datePicker.getDatePicker();
        // A null bound leaves that side of the range open; both may be null.
        if(null != minDateCalendar){
            picker.setMinDate(minDateCalendar.getTimeInMillis());
        }
        if(null != maxDateCalendar){
            picker.setMaxDate(maxDateCalendar.getTimeInMillis());
        }
        datePicker.show();
    }

    public static void showMessageDialog(Context context, String title, String msg, View.OnClickListener sureListener, View.OnClickListener cancelListener){
        View promptView = LayoutInflater.from(context).inflate(R.layout.dialog_databinding_message_button, null);
        DialogDatabindingMessageButtonBinding binding = DataBindingUtil.bind(promptView);
        binding.tvTitle.setText(title);
        // msg is parsed as HTML, so tags are rendered rather than shown, and a literal < or & in
        // plain text must be escaped.
        binding.tvMessage.setText(Html.fromHtml(msg));
        final CustomDialog myDialog = new CustomDialog(context);
        myDialog.setView(promptView);
        myDialog.show();

        binding.tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs; a null listener simply closes
                // it.
                myDialog.dismiss();
                if(null != cancelListener){
                    cancelListener.onClick(v);
                }
            }
        });

        binding.tvSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                if(null != sureListener){
                    sureListener.onClick(v);
                }
            }
        });
    }




}
