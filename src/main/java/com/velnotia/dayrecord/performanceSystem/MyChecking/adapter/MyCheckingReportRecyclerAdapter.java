/*
 * Binds a list of per-day attendance records into rows of item_report_recycler. Each count is
 * shown red when it parses above zero and grey otherwise, and the work status is colored by its
 * text. Rows whose ifCheck is "0" and whose uuid is not "-" show a green 已批注 label; tapping it
 * opens a dialog with the check state and memo. A separate pop-up, anchored on
 * container_statistics, is built once and refilled from one record each time it opens; its views
 * live in adapter fields that initPopUpView assigns, so it must run before they are filled. Row
 * taps go to an optional ItemClickListener.
 */
package com.velnotia.dayrecord.performanceSystem.MyChecking.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.velnotia.dayrecord.NKApplication;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.UIUtil;
import com.velnotia.dayrecord.common_views.MyDialog;
import com.velnotia.dayrecord.common_views.NKPopUpWindowFromDown;
import com.velnotia.dayrecord.performanceSystem.bean.ReportInfo;

import java.util.ArrayList;

/**
 * 我的考勤界面考勤报告recycleview适配器
 */

public class MyCheckingReportRecyclerAdapter extends BaseRecyclerAdapter<MyCheckingReportRecyclerAdapter.MyViewHolder> {
    /**
     * Rows read straight from this list by index; getAdapterItemCount treats a null list as empty.
     */
    ArrayList<ReportInfo> datas;
    /**
     * Parent view handed to NKPopUpWindowFromDown when the annotation pop-up is first created.
     */
    private final FrameLayout container_statistics;
    private Activity activity;
    /**
     * Created lazily on the first showAnnotationPopWindow call and reused afterwards, so its inner
     * view and the view fields below are built only once.
     */
    private NKPopUpWindowFromDown annotationPopWindow;

    public MyCheckingReportRecyclerAdapter(Activity activity, FrameLayout container_statistics, ArrayList<ReportInfo> datas) {
        super();
        this.datas = datas;
        this.activity = activity;
        this.container_statistics = container_statistics;
    }


    @Override
    public MyViewHolder getViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null root, the layout_width and layout_height set on the item layout's root are
        // not applied; the RecyclerView supplies default layout params instead.
        View view = inflater.inflate(R.layout.item_report_recycler, null);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position, boolean isItem) {
        // Positions past the end of the list are left unbound instead of reading outside datas.
        if (position >= datas.size()) {
            return;
        }

        holder.tv_date.setText(datas.get(position).attendanceDate);
        holder.tv_date.setTextColor(Color.parseColor("#9b9b9b"));

        // A null, non-numeric or empty value counts as 0 and shows grey.
        double dQueqin = parseNumber(datas.get(position).lessMini);
        // For example, "0.5" parses to 0.5 and turns red, while "0" or "-" ends up 0 and stays
        // grey; the raw text is shown either way.
        if (dQueqin > 0) {
            holder.tv_queqin.setTextColor(Color.RED);
        } else {
            holder.tv_queqin.setTextColor(Color.parseColor("#9b9b9b"));
        }
        holder.tv_queqin.setText(datas.get(position).lessMini);

        // Green for 正常打卡, orange for 休息, and red for any other status text.
        if (datas.get(position).workStatus.equals("正常打卡")) {
            holder.tv_absenteeism.setTextColor(Color.parseColor("#FF417505"));
        } else if (datas.get(position).workStatus.equals("休息")) {
            holder.tv_absenteeism.setTextColor(Color.parseColor("#FFF6A623"));
        } else {
            holder.tv_absenteeism.setTextColor(Color.RED);
        }
        holder.tv_absenteeism.setText(datas.get(position).workStatus);

        double dLeave = parseNumber(datas.get(position).leaveTime);
        if (dLeave > 0) {
            holder.tv_ask_for_leave.setTextColor(Color.RED);
        } else {
            holder.tv_ask_for_leave.setTextColor(Color.parseColor("#9b9b9b"));
        }
        holder.tv_ask_for_leave.setText(datas.get(position).leaveTime);

        double overTime = parseNumber(datas.get(position).overTime);
        if (overTime > 0) {
            holder.tv_over_work.setTextColor(Color.RED);
        } else {
            holder.tv_over_work.setTextColor(Color.parseColor("#9b9b9b"));
        }
        holder.tv_over_work.setText(datas.get(position).overTime);
        // ifCheck "2" hides the label. ifCheck "0" with a uuid other than "-" marks an annotated
        // day. Every other combination also hides the label, tinted red.
        if ("2".equals(datas.get(position).ifCheck)) {
            holder.tv_annotation.setVisibility(View.INVISIBLE);
        } else if ("0".equals(datas.get(position).ifCheck) && !"-".equals(datas.get(position).uuid)) {//已批注
            holder.tv_annotation.setText("已批注");
            holder.tv_annotation.setTextColor(Color.GREEN);
            holder.tv_annotation.setVisibility(View.VISIBLE);
            // The listener captures the bound position, so the dialog reads checkTime and memo
            // from datas at that index when tapped.
            holder.tv_annotation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String statusTxt = "";
                    // checkTime "0" maps to normal and "1" to abnormal; any other value leaves the
                    // status line empty, while the memo line still shows.
                    if ("0".equals(datas.get(position).checkTime)) {
                        statusTxt = "异常状态：正常";
                    } else if ("1".equals(datas.get(position).checkTime)) {
                        statusTxt = "异常状态：异常";
                    }
                    MyDialog.Builder builder = new MyDialog.Builder(activity);
                    builder.setTitle("批注");
                    builder.setMessage(statusTxt + "\n" + "说明：" + datas.get(position).memo);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    Dialog dialog = builder.create();
                    dialog.show();
                }
            });
        } else {
            holder.tv_annotation.setTextColor(Color.RED);
            holder.tv_annotation.setVisibility(View.INVISIBLE);
        }

        // Stores the bound position on the row view so code holding only the view can read it back
        // from the tag.
        holder.itemView.setTag(position);

        // A click listener is attached only if one was set before this bind; one set later reaches
        // only rows bound after that.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position);
                }
            });
        }

        if ("2".equals(datas.get(position).ifCheck)) {
            holder.tv_annotation.setVisibility(View.INVISIBLE);
        } else if ("0".equals(datas.get(position).ifCheck) && !"-".equals(datas.get(position).uuid)) {//已批注
            holder.tv_annotation.setText("已批注");
            holder.tv_annotation.setTextColor(Color.GREEN);
            holder.tv_annotation.setVisibility(View.VISIBLE);
        } else {
            holder.tv_annotation.setVisibility(View.INVISIBLE);
            holder.tv_annotation.setTextColor(Color.RED);
        }
    }

    @Override
    public int getAdapterItemCount() {
        // A null list yields zero rows.
        if (datas == null) {
            return 0;
        }
        return datas.size();
    }

    /**
     * Looks up the six text views of one row once, so binding does no findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_date;
        private final TextView tv_queqin;
        private final TextView tv_absenteeism;
        private final TextView tv_ask_for_leave;
        private final TextView tv_over_work;
        private final TextView tv_annotation;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_queqin = itemView.findViewById(R.id.tv_queqin);
            tv_absenteeism = itemView.findViewById(R.id.tv_absenteeism);
            tv_ask_for_leave = itemView.findViewById(R.id.tv_ask_for_leave);
            tv_over_work = itemView.findViewById(R.id.tv_over_work);
            tv_annotation = itemView.findViewById(R.id.tv_annotation);
        }
    }

    /**
     * 批注popwindow
     */
    ImageButton close;
    TextView tv_employeeName;
    TextView tv_updateDate;
    TextView tv_check_exception;
    RadioGroup content_check_workHour_input;
    LinearLayout status_layout;
    EditText content_check_exception_tip;
    Button btn_annotation;
    /**
     * Written by the pop-up's radio group: "0" for normal_radio and "1" for error_radio; it starts
     * as "0".
     */
    String checkMini = "0";

    /**
     * Returns without action when there is no activity or the pop-up is already showing. The first
     * call creates the pop-up and inflates its view, which assigns the view fields. It then fills
     * the name, date and exception from datas at position, and for ifCheck "0" shows the existing
     * annotation read-only. Each null check skips a view the pop-up layout does not provide.
     */
    private void showAnnotationPopWindow(int position) {
        if (activity != null) {
            if (annotationPopWindow == null || !annotationPopWindow.isShow()) {
                if (annotationPopWindow == null) {
                    annotationPopWindow = new NKPopUpWindowFromDown(container_statistics, true);
                    annotationPopWindow.setInnerView(initPopUpView());
                }

                if (tv_employeeName != null) {
                    // formatStr puts the record's name into the employeeName string resource.
                    String employeeName = formatStr(R.string.employeeName, datas.get(position).name);
                    tv_employeeName.setText(employeeName);
                }
                if (tv_updateDate != null) {
                    String updateDate = formatStr(R.string.updateDate, datas.get(position).attendanceDate);
                    tv_updateDate.setText(updateDate);
                }
                if (tv_check_exception != null) {

                    String tip = activity.getResources().getString(R.string.check_exception);
                    // The prefix runs up to and including the first "：". For a hypothetical tip
                    // "异常：%s", prefix is "异常：" with length 3, so styling starts after the colon.
                    // Without "：", indexOf gives -1, the prefix is empty and the whole text is
                    // styled.
                    String prefix = tip.substring(0, tip.indexOf("：") + 1);
                    String value = formatStr(R.string.check_exception, datas.get(position).workStatus);
                    SpannableStringBuilder builder = getFontStyle(value, prefix.length(), android.R.color.holo_red_dark);
                    tv_check_exception.setText(builder);
                }

                // Only this case rewrites the pop-up. Because the pop-up is reused, the hidden
                // status_layout, the disabled tip field and the hidden button stay that way on
                // later openings, since nothing here resets them.
                if ("0".equals(datas.get(position).ifCheck)) {//查看批注
                    String statusTxt = "";
                    if (content_check_workHour_input != null) {
                        if ("0".equals(datas.get(position).checkTime)) {
                            statusTxt = "异常状态：正常";
                        } else if ("1".equals(datas.get(position).checkTime)) {
                            statusTxt = "异常状态：异常";
                        }
                        status_layout.setVisibility(LinearLayout.GONE);
                    }
                    if (content_check_exception_tip != null) {
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        SpannableString lSpannableString = new SpannableString(statusTxt);
                        // Both status strings are seven characters long. The first five, "异常状态：",
                        // are black, and the value after the colon is red.
                        lSpannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        lSpannableString.setSpan(new ForegroundColorSpan(Color.RED), 5, lSpannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        // A non-empty memo follows the status line after a blank line, in black.
                        // Otherwise only the status line is set, with the field's base text color
                        // switched to green.
                        if (!"".equals(datas.get(position).memo)) {
                            String memoStr = datas.get(position).memo;
                            SpannableString comment = new SpannableString(memoStr);
                            comment.setSpan(new ForegroundColorSpan(Color.BLACK), 0, comment.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            spannableStringBuilder.append(lSpannableString).append("\n\n").append(comment);

                            content_check_exception_tip.setText(spannableStringBuilder);
                            // Disabling the field makes the annotation view-only.
                            content_check_exception_tip.setEnabled(false);
                        } else {
                            content_check_exception_tip.setTextColor(Color.GREEN);
                            content_check_exception_tip.setText(spannableStringBuilder.append(lSpannableString));
                            content_check_exception_tip.setEnabled(false);
                        }
                    }
                    btn_annotation.setVisibility(View.INVISIBLE);
                }
                // Shown whether or not the ifCheck "0" branch ran.
                annotationPopWindow.showpopUpWindow();
            }
        }
    }

    //初始化批注弹窗view
    private View initPopUpView() {
        // Assigns every view field used by showAnnotationPopWindow, so it must run before those
        // fields are read.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_popwindow_annotation, null);
        close = (ImageButton) view.findViewById(R.id.btn_annotation_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAnnotationWindow();
            }
        });
        tv_employeeName = (TextView) view.findViewById(R.id.tv_employeeName);
        tv_updateDate = (TextView) view.findViewById(R.id.tv_updateDate);
        tv_check_exception = (TextView) view.findViewById(R.id.tv_check_exception);
        content_check_workHour_input = (RadioGroup) view.findViewById(R.id.radio_group);
        status_layout = (LinearLayout) view.findViewById(R.id.status_layout);
        content_check_exception_tip = (EditText) view.findViewById(R.id.content_check_exception_tip);
        btn_annotation = (Button) view.findViewById(R.id.btn_annotation);
        // Any other checked id leaves checkMini unchanged.
        content_check_workHour_input.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.normal_radio:
                    checkMini = "0";
                    break;
                case R.id.error_radio:
                    checkMini = "1";
                    break;
            }
        });
        return view;
    }

    /** A null, empty or non-numeric value counts as 0. */
    static double parseNumber(String value) {
        if (value == null) {
            return 0;
        }
        try {
            // parseDouble trims surrounding whitespace, so " 1.5 " gives 1.5; an empty string
            // throws and thus becomes 0.
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String formatStr(int id, String str) {
        // Substitutes str for the resource's format specifier; a resource of the form "…%s" yields
        // the prefix followed by str.
        return String.format(activity.getResources().getString(id), str);
    }

    /**
     * startIndex is the character index where styling begins. From there to the end, the text gets
     * 13dp size and the color of the given color resource id.
     */
    public SpannableStringBuilder getFontStyle(String content,int startIndex,int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // AbsoluteSizeSpan takes pixels by default, hence the dip2px conversion of 13.
        builder.setSpan(new AbsoluteSizeSpan(UIUtil.dip2px(13.0F)), startIndex, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // color is a resource id resolved through the application's resources, not an ARGB value.
        builder.setSpan(new ForegroundColorSpan(NKApplication.getInstance().getApplication().getResources().getColor(color)), startIndex, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 关闭批注弹窗
     */
    private void dismissAnnotationWindow() {
        // Dismisses only when the pop-up exists and is showing, so repeated calls have no further
        // effect.
        if (activity != null) {
            if (annotationPopWindow != null && annotationPopWindow.isShow()) {
                annotationPopWindow.dismissWindow();
            }
        }
    }

    /**
     * Optional; when null, rows get no click handler at bind time.
     */
    private MyCheckingReportRecyclerAdapter.ItemClickListener mItemClickListener;

    public void setOnItemClickListener(MyCheckingReportRecyclerAdapter.ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


    /**
     * Receives the adapter position captured when the tapped row was bound.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
