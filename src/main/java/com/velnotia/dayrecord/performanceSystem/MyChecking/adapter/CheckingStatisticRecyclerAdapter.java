/*
 * Binds attendance report rows (ReportInfo) into a list, colouring absence, leave and overtime red
 * when their parsed value is above zero and colouring the work status by its text. An annotated
 * row gets a green label that opens a read-only dialog with the annotation result and note. The
 * adapter also runs a bottom popup for annotating one row. initPopUpView builds it once and caches
 * its child views in fields, and each later show fills those shared views for the chosen row,
 * either read-only or as an editable form. Submitting posts the row's uuid, note and normal/error
 * choice. On responseType "N" the popup is dismissed on the UI thread and the activity is asked to
 * refresh; any other response shows the server message.
 */
package com.velnotia.dayrecord.performanceSystem.MyChecking.adapter;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.velnotia.dayrecord.NKApplication;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_utils.UIUtil;
import com.velnotia.dayrecord.common_views.MyDialog;
import com.velnotia.dayrecord.common_views.NKPopUpWindowFromDown;
import com.velnotia.dayrecord.performanceSystem.MyChecking.CheckingStatisticsActivity;
import com.velnotia.dayrecord.performanceSystem.bean.ReportInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计报表RecyclerView适配器
 */

public class CheckingStatisticRecyclerAdapter extends BaseRecyclerAdapter<CheckingStatisticRecyclerAdapter.MyViewHolder> {

    /**
     * Host screen: it supplies resources, the enableShow gate checked before showing or dismissing
     * the popup, runOnUiThread for the dismissal, and refreshData after a successful submit.
     */
    private final CheckingStatisticsActivity activity;
    /**
     * The constructor stores the caller's list itself, and every bind, popup fill and submit
     * indexes straight into it by adapter position.
     */
    ArrayList<ReportInfo> datas;
    private ItemClickListener mItemClickListener;
    /**
     * Created on the first show and reused after that, so the popup child views cached below stay
     * tied to this one window.
     */
    private NKPopUpWindowFromDown annotationPopWindow;
    /**
     * The popup views below are assigned only by initPopUpView, so each stays null until the popup
     * has been built once.
     */
    ImageButton close;
    TextView tv_employeeName;
    TextView tv_updateDate;
    TextView tv_check_exception;
    RadioGroup content_check_workHour_input;
    EditText content_check_exception_tip;
    Button btn_annotation;
    /**
     * Container handed to the popup when it is first constructed.
     */
    private final FrameLayout container_statistics;

    public CheckingStatisticRecyclerAdapter(CheckingStatisticsActivity activity, FrameLayout container_statistics, ArrayList<ReportInfo> datas) {
        this.activity = activity;
        this.container_statistics = container_statistics;
        this.datas = datas;
    }


    @Override
    public MyViewHolder getViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType, boolean isItem) {
        // Inflated without a parent, so the layout is not attached here; the holder looks up its
        // text views at once.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statistic_recycler, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position, boolean isItem) {

        // Positions at or past the end of the list are left unbound.
        if (position >= datas.size()) return;

        holder.tv_name.setText(datas.get(position).name);
        holder.tv_name.setTextColor(Color.parseColor("#9b9b9b"));


        // A null, empty or non-numeric value counts as 0. Example: "0.5" turns the text red,
        // "0" keeps it gray.
        if (MyCheckingReportRecyclerAdapter.parseNumber(datas.get(position).lessMini) > 0) {
            holder.tv_queqin.setTextColor(Color.RED);//缺勤时长大于0标红
        } else {
            holder.tv_queqin.setTextColor(Color.parseColor("#9b9b9b"));
        }
        holder.tv_queqin.setText(datas.get(position).lessMini);

        if (datas.get(position).workStatus.equals("打卡")) {       //打卡为绿色
            holder.tv_absenteeism.setTextColor(Color.parseColor("#FF417505"));
        } else if (datas.get(position).workStatus.equals("休息")) {    //休息为橙色
            holder.tv_absenteeism.setTextColor(Color.parseColor("#FFF6A623"));
        } else {                                 //其他为红色
            holder.tv_absenteeism.setTextColor(Color.RED);
        }


        //0：已批注   2：隐藏批注按钮
        if ("2".equals(datas.get(position).ifCheck)) {
            holder.tv_annotation.setVisibility(View.INVISIBLE);
        } else if ("0".equals(datas.get(position).ifCheck) && (!"-".equals(datas.get(position).uuid))) {

            holder.tv_annotation.setText("已批注");
            holder.tv_annotation.setTextColor(Color.GREEN);
            holder.tv_annotation.setVisibility(View.VISIBLE);

            holder.tv_annotation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyDialog.Builder dialogBuilder = new MyDialog.Builder(activity);
                    dialogBuilder.setTitle("批注");
                    String msg = "";
                    // checkTime "1" reads as error and "0" as normal. Any other value leaves the
                    // prefix empty, so the message starts with a newline before the note.
                    if("0".equals(datas.get(position).checkTime)){
                        msg = "异常状态：正常";
                    }else if("1".equals(datas.get(position).checkTime)){
                        msg = "异常状态：异常";
                    }
                    dialogBuilder.setMessage(msg + "\n说明：" + datas.get(position).memo);
                    dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                }
            });
        } else {
            holder.tv_annotation.setTextColor(Color.RED);
            holder.tv_annotation.setVisibility(View.INVISIBLE);
        }


        //绑定数据
        holder.tv_absenteeism.setText(datas.get(position).workStatus);

        if (MyCheckingReportRecyclerAdapter.parseNumber(datas.get(position).leaveTime) > 0) {
            holder.tv_ask_for_leave.setTextColor(Color.RED);//请假标红
        } else {
            holder.tv_ask_for_leave.setTextColor(Color.parseColor("#9b9b9b"));
        }
        holder.tv_ask_for_leave.setText(datas.get(position).leaveTime);

        if (MyCheckingReportRecyclerAdapter.parseNumber(datas.get(position).overTime) > 0) {
            holder.tv_over_work.setTextColor(Color.RED);//加班标红
        } else {
            holder.tv_over_work.setTextColor(Color.parseColor("#9b9b9b"));
        }
        holder.tv_over_work.setText(datas.get(position).overTime);


        // The tag stores the bound position; the click listener below captures the same value.
        holder.itemView.setTag(position);
        // The click handler is attached only if a listener was set before this bind. A row bound
        // earlier gets it only when it is bound again.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position);
                }
            });
        }


    }

    /**
     * Has no effect when the activity is missing, when enableShow returns false, or when the popup
     * is already showing. In that last case the views keep the data of the row shown before.
     */
    private void showAnnotationPopWindow(final int position) {
        if (activity == null || !activity.enableShow()) {
            return;
        }
        if (annotationPopWindow == null || !annotationPopWindow.isShow()) {
            if (annotationPopWindow == null) {
                // First show only: the popup is built and its inner view inflated, which also
                // fills the cached view fields.
                annotationPopWindow = new NKPopUpWindowFromDown(container_statistics, true);
                annotationPopWindow.setInnerView(initPopUpView());
            }
            if (tv_employeeName != null) {
                String title = formatStr(R.string.employeeName, datas.get(position).name);
                tv_employeeName.setText(title);
            }
            if (tv_updateDate != null) {
                String title = formatStr(R.string.updateDate, datas.get(position).attendanceDate);
                tv_updateDate.setText(title);
            }
            if (tv_check_exception != null) {
                String text = activity.getResources().getString(R.string.check_exception);
                // The styled part starts just after the first full-width colon of the unformatted
                // resource. For a pattern "AB：%s", temp is "AB：" and start is 3, so only the
                // inserted workStatus is resized and coloured. Without a colon, indexOf gives -1
                // and start is 0, so the whole text is styled.
                String temp = text.substring(0, text.indexOf("：") + 1);
                int start = temp.length();
                SpannableStringBuilder stringBuilder = getFontStyle(formatStr(R.string.check_exception, datas.get(position).workStatus), start, android.R.color.holo_red_dark);
                tv_check_exception.setText(stringBuilder);
            }

            //已批注时只展示批注结果和批注原因，不可编辑并隐藏提交按钮；否则可编辑并显示提交按钮
            if ("0".equals(datas.get(position).ifCheck)) {
                if (content_check_workHour_input != null) {
                    //批注结果
                    content_check_workHour_input.check("1".equals(datas.get(position).checkTime) ? R.id.error_radio : R.id.normal_radio);
                    //设为不可点击
                    content_check_workHour_input.findViewById(R.id.normal_radio).setEnabled(false);
                    content_check_workHour_input.findViewById(R.id.error_radio).setEnabled(false);
                }
                // An empty memo skips this block, so the tip field keeps whatever text, colour and
                // enabled state the previous row left in it.
                if (content_check_exception_tip != null && !"".equals(datas.get(position).memo)) {
                    //批注原因
                    content_check_exception_tip.setText(datas.get(position).memo);
                    //原因标为绿色
                    content_check_exception_tip.setTextColor(Color.GREEN);
                    //设为不可点击
                    content_check_exception_tip.setEnabled(false);
                }
                btn_annotation.setVisibility(View.INVISIBLE);

            } else {
                //可点击
                content_check_workHour_input.findViewById(R.id.normal_radio).setEnabled(true);
                content_check_workHour_input.findViewById(R.id.error_radio).setEnabled(true);
                //默认正常
                content_check_workHour_input.check(R.id.normal_radio);

                //批注原因
                //可点击
                content_check_exception_tip.setEnabled(true);
                //标为黑色
                content_check_exception_tip.setTextColor(Color.BLACK);
                //默认已确认
                content_check_exception_tip.setText("已确认");

                //显示按钮
                btn_annotation.setVisibility(View.VISIBLE);
                // The click listener is replaced on every show, so a submit always uses the
                // position of the row now displayed.
                btn_annotation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toAnnotate(position);
                    }
                });
            }


            annotationPopWindow.showpopUpWindow();
        }
    }

    /**
     * Uses the resource string as a format pattern with this one string as its argument.
     */
    private String formatStr(int id, String string) {
        return String.format(activity.getResources().getString(id), string);
    }

    /**
     * Applies a 13dp size and a colour from startIndex to the end of the text. Note that color is
     * a colour resource id, which is resolved here, and startIndex must lie between 0 and the text
     * length.
     */
    public SpannableStringBuilder getFontStyle(String string, int startIndex, int color) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(string);
        stringBuilder.setSpan(new AbsoluteSizeSpan(UIUtil.dip2px(13)), startIndex,
                string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(NKApplication.getInstance().getApplication().getResources().getColor(color)),
                startIndex, string.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }


    //弹出框内的布局
    private View initPopUpView() {
        // Inflated once per popup. The close button and the field lookups below are bound to this
        // single view.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_popwindow_annotation, null);
        close = view.findViewById(R.id.btn_annotation_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAnnotationWindow();
            }
        });

        tv_employeeName = view.findViewById(R.id.tv_employeeName);
        tv_updateDate = view.findViewById(R.id.tv_updateDate);
        tv_check_exception = view.findViewById(R.id.tv_check_exception);
        content_check_workHour_input = view.findViewById(R.id.radio_group);
        content_check_exception_tip = view.findViewById(R.id.content_check_exception_tip);
        btn_annotation = view.findViewById(R.id.btn_annotation);
        return view;
    }

    /**
     * Dismisses only when the activity allows it and the popup exists and is showing.
     */
    private void dismissAnnotationWindow() {
        if (activity == null || !activity.enableShow()) {
            return;
        }
        if (annotationPopWindow != null && annotationPopWindow.isShow()) {
            annotationPopWindow.dismissWindow();
        }
    }


    /**
     * 点击批注按钮后提交批注
     */
    private void toAnnotate(final int position){


        HashMap<String, Object> params = new HashMap<>();
        params.put("uuid", datas.get(position).uuid);
        // The comment is the tip field's current text object at the moment of submit.
        params.put("comment", content_check_exception_tip.getText());
        // The error radio maps to "1" and anything else to "0", the same codes used for checkTime
        // when an annotated row is shown.
        params.put("checkMini", content_check_workHour_input.getCheckedRadioButtonId() == R.id.error_radio ? "1" : "0");

        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_query_punch_annotation, params, new OkHttpUtils.RequestCallback() {

            @Override
            public void onFailure(String error) {
                ToastUtils.shortToast("错误:" + error.toString());
            }

            @Override
            public void onSuccess(String result) {
                try {
                    // The expected reply nests RSP_BODY, then replyInformation, then responseType.
                    // A missing key or bad JSON ends in the catch block, which only prints the
                    // error, so the popup stays open with no message.
                    JSONObject root_json = new JSONObject(result);
                    JSONObject rsp_body_json = root_json.getJSONObject("RSP_BODY");
                    JSONObject replyInformation = rsp_body_json.getJSONObject("replyInformation");
                    // Only "N" dismisses the popup and triggers a refresh. Any other type shows
                    // responseMessage as a long toast.
                    if (replyInformation.getString("responseType").equals("N")) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissAnnotationWindow();
                            }
                        });
                        activity.refreshData();

                    } else {
                        ToastUtils.longToast(replyInformation.getString("responseMessage"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        });
    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as zero rows.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Caches the six row text views once per inflated row so binding does no lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {


        private final TextView tv_name;
        private final TextView tv_queqin;
        private final TextView tv_absenteeism;
        private final TextView tv_ask_for_leave;
        private final TextView tv_over_work;
        private final TextView tv_annotation;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_queqin = itemView.findViewById(R.id.tv_queqin);
            tv_absenteeism = itemView.findViewById(R.id.tv_absenteeism);
            tv_ask_for_leave = itemView.findViewById(R.id.tv_ask_for_leave);
            tv_over_work = itemView.findViewById(R.id.tv_over_work);
            tv_annotation = itemView.findViewById(R.id.tv_annotation);
        }
    }

    /**
     * Must be called before rows are bound for their click handlers to be attached.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

}
