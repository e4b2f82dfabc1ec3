/*
 * Feeds an expandable list of attendance groups: each group header shows its name, child count and
 * leader, and each child row shows one person's record, with amounts colored by value and status
 * colored by kind. refresh rebuilds three parallel structures from GroupInfo objects: ordered
 * group names, leader labels, and a map from group name to its ReportInfo list. Every getter
 * resolves a position through the name list into that map. Rows can carry an annotation badge
 * whose tap opens a dialog, and the adapter also owns a popup, hosted in the statistics container,
 * whose form posts an annotation through OkHttpUtils and, on an "N" reply, closes itself and asks
 * the activity to reload. Item taps are forwarded to an optional OnItemClickListener.
 */
package com.velnotia.dayrecord.performanceSystem.MyChecking.adapter;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velnotia.dayrecord.NKApplication;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_utils.UIUtil;
import com.velnotia.dayrecord.common_views.MyDialog;
import com.velnotia.dayrecord.common_views.NKPopUpWindowFromDown;
import com.velnotia.dayrecord.performanceSystem.MyChecking.CheckingStatisticsActivity;
import com.velnotia.dayrecord.performanceSystem.bean.GroupInfo;
import com.velnotia.dayrecord.performanceSystem.bean.ReportInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyExpandableListViewAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
    /**
     * Keyed by group name, so two GroupInfo entries with the same groupName share one entry and
     * the later list replaces the earlier one; getGroupCount counts these keys.
     */
    HashMap<String, List<ReportInfo>> datas = new HashMap<String, List<ReportInfo>>();
    /**
     * Replaced by a fresh ChildHolder on every getChildView call and never stored as a view tag,
     * so it only lives for one bind.
     */
    private ChildHolder holder;

    /**
     * Group names in the order given to refresh; index i here and in leaderList describe the same
     * group, and the name is the key for that group's rows in datas.
     */
    List<String> parentList = new ArrayList<>();
    /**
     * One label per group: either the headName or the placeholder that refresh substitutes.
     */
    List<String> leaderList = new ArrayList<>();
    private GroupHolder groupHolder;
    /**
     * Keeps the list passed to the constructor; refresh does not update this field.
     */
    ArrayList<GroupInfo> groupInfos_person;
    /**
     * Created lazily on the first showAnnotationPopWindow call and reused afterwards; the form
     * fields below are bound to its inner view by initPopUpView and stay null until then.
     */
    private NKPopUpWindowFromDown annotationPopWindow;
    private final FrameLayout container_statistics;
    private final CheckingStatisticsActivity activity;
    TextView tv_employeeName;
    TextView tv_updateDate;
    TextView tv_check_exception;
    ImageButton close;
    RadioGroup content_check_workHour_input;
    LinearLayout status_layout;
    EditText content_check_exception_tip;
    Button btn_annotation;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Value sent as checkMini by toAnnotate; the radio listener sets it to "0" for the normal
     * button and "1" for the error button.
     */
    String checkMini = "0";

    public MyExpandableListViewAdapter(CheckingStatisticsActivity activity, FrameLayout alone_container, ArrayList<GroupInfo> groupInfos_person) {
        this.activity = activity;
        container_statistics = alone_container;
        this.groupInfos_person = groupInfos_person;
        // Fills the lists before the list view asks for counts.
        refresh(groupInfos_person);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Goes from position to group name to map entry; the list found for that name is then
        // indexed by childPosition.
        return datas.get(parentList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public int getGroupCount() {
        return datas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose groupNameList was null in refresh has a null map value, so it reports no
        // children instead of throwing.
        if (datas.get(parentList.get(groupPosition)) == null) {
            return 0;
        }
        return datas.get(parentList.get(groupPosition)).size() > 0 ? datas.get(parentList.get(groupPosition)).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return datas.get(parentList.get(groupPosition));
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        groupHolder = new GroupHolder();
        // Inflates only when no recycled view is passed in; the views are looked up again on each
        // call because the holder is not cached in a tag.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.expand_parent, null);
        }
        groupHolder.expand_parent_name = (TextView) view.findViewById(R.id.expand_parent_name);
        groupHolder.child_no = (TextView) view.findViewById(R.id.child_no);
        groupHolder.tv_leader = (TextView) view.findViewById(R.id.tv_leader);
        groupHolder.expand_parent_name.setText(parentList.get(groupPosition));
        // The count comes from getChildrenCount, so a group whose list is null shows 0.
        groupHolder.child_no.setText(getChildrenCount(groupPosition) + "");
        groupHolder.child_no.setTextColor(activity.getResources().getColor(R.color.my_blue));
        // The constructor and refresh substitute the placeholder for a null or empty headName.
        if (leaderList.get(groupPosition).equals("未设置组长")) {
            groupHolder.tv_leader.setText(leaderList.get(groupPosition));
        } else {
            groupHolder.tv_leader.setText("组长：" + leaderList.get(groupPosition));
        }
        // The plain tag holds the group position.
        view.setTag(groupPosition);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup group) {
        // Texts and colors are set on every path below, so a recycled view does not keep another
        // row's values.
        holder = new ChildHolder();
        if (view == null) {
            view = LayoutInflater.from(group.getContext()).inflate(R.layout.item_statistic_recycler, null);
        }
        holder.itemView = view;
        holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
        holder.tv_queqin = (TextView) view.findViewById(R.id.tv_queqin);
        holder.tv_absenteeism = (TextView) view.findViewById(R.id.tv_absenteeism);
        holder.tv_ask_for_leave = (TextView) view.findViewById(R.id.tv_ask_for_leave);
        holder.tv_over_work = (TextView) view.findViewById(R.id.tv_over_work);
        holder.tv_annotation = (TextView) view.findViewById(R.id.tv_annotation);
        holder.tv_name.setText(datas.get(parentList.get(groupPosition)).get(childPosition).name);
        holder.tv_name.setTextColor(Color.parseColor("#9b9b9b"));
        // A null, empty or non-numeric value counts as zero. For example, "0.5" is above zero and
        // turns the cell red.
        double lessMini = MyCheckingReportRecyclerAdapter.parseNumber(datas.get(parentList.get(groupPosition)).get(childPosition).lessMini);
        if (lessMini > 0) {
            holder.tv_queqin.setTextColor(Color.RED);
        } else {
            holder.tv_queqin.setTextColor(Color.parseColor("#9b9b9b"));
        }
        holder.tv_queqin.setText(datas.get(parentList.get(groupPosition)).get(childPosition).lessMini);
        // Two of the status literals get green and one gets orange; any other status, including
        // unknown ones, is red.
        if (datas.get(parentList.get(groupPosition)).get(childPosition).workStatus.equals("打卡")) {
            holder.tv_absenteeism.setTextColor(Color.parseColor("#FF417505"));
        } else if (datas.get(parentList.get(groupPosition)).get(childPosition).workStatus.equals("休息")) {
            holder.tv_absenteeism.setTextColor(Color.parseColor("#FFF6A623"));
        } else if (datas.get(parentList.get(groupPosition)).get(childPosition).workStatus.equals("正常打卡")) {
            holder.tv_absenteeism.setTextColor(Color.parseColor("#FF417505"));
        } else {
            holder.tv_absenteeism.setTextColor(Color.RED);
        }
        // An ifCheck of "2" hides the badge; "0" with a real uuid (not "-") shows the annotated
        // badge; any other combination hides it.
        if (!"2".equals(datas.get(parentList.get(groupPosition)).get(childPosition).ifCheck)) {
            if ("0".equals(datas.get(parentList.get(groupPosition)).get(childPosition).ifCheck) && !"-".equals(datas.get(parentList.get(groupPosition)).get(childPosition).uuid)) {
                holder.tv_annotation.setText("已批注");
                holder.tv_annotation.setTextColor(Color.GREEN);
                holder.tv_annotation.setVisibility(View.VISIBLE);
                holder.tv_annotation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final MyDialog.Builder builder = new MyDialog.Builder(activity);
                        builder.setTitle("批注");
                        String msg = "";
                        // A checkTime of "0" or "1" picks the status line; any other value leaves
                        // it empty, so the dialog shows only the memo line.
                        if ("0".equals(datas.get(parentList.get(groupPosition)).get(childPosition).checkTime)) {
                            msg = "异常状态：正常";
                        } else if ("1".equals(datas.get(parentList.get(groupPosition)).get(childPosition).checkTime)) {
                            msg = "异常状态：异常";
                        }
                        builder.setMessage(msg + "\n" + "说明：" + datas.get(parentList.get(groupPosition)).get(childPosition).memo);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        });

                        builder.create().show();
                    }
                });
            } else {
                holder.tv_annotation.setTextColor(Color.RED);
                holder.tv_annotation.setVisibility(View.INVISIBLE);
            }

        } else {
            holder.tv_annotation.setVisibility(View.INVISIBLE);
        }
        holder.tv_absenteeism.setText(datas.get(parentList.get(groupPosition)).get(childPosition).workStatus);
        double leaveTime = MyCheckingReportRecyclerAdapter.parseNumber(datas.get(parentList.get(groupPosition)).get(childPosition).leaveTime);
        if (leaveTime > 0) {
            holder.tv_ask_for_leave.setTextColor(Color.RED);
        } else {
            holder.tv_ask_for_leave.setTextColor(Color.parseColor("#9b9b9b"));
        }
        holder.tv_ask_for_leave.setText(datas.get(parentList.get(groupPosition)).get(childPosition).leaveTime);
        double overTime = MyCheckingReportRecyclerAdapter.parseNumber(datas.get(parentList.get(groupPosition)).get(childPosition).overTime);
        if (overTime > 0) {
            holder.tv_over_work.setTextColor(Color.RED);
        } else {
            holder.tv_over_work.setTextColor(Color.parseColor("#9b9b9b"));
        }
        holder.tv_over_work.setText(datas.get(parentList.get(groupPosition)).get(childPosition).overTime);

        // The row click is wired only when a listener was set before this bind, so setting one
        // later affects only rows bound afterwards.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onitemClick(view, childPosition, groupPosition);
                }
            });
        }
        view.setTag(childPosition);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Callback that receives the tapped view and both positions, child first.
     */
    public interface OnItemClickListener {
        void onitemClick(View view, int childPosition, int groupPosition);
    }

    class ChildHolder {
        private TextView tv_name;
        private TextView tv_queqin;
        private TextView tv_ask_for_leave;
        private TextView tv_absenteeism;
        private TextView tv_over_work;
        private TextView tv_annotation;
        private View itemView;
    }

    class GroupHolder {
        public TextView expand_parent_name;
        public TextView child_no;
        public TextView tv_leader;
    }

    @Override
    public void onClick(View view) {
        // Reads the positions from the keyed tags R.id.tag_child and R.id.tag_parent, not from the
        // plain tag set in getChildView.
        switch (view.getId()) {
            case R.id.linear_item:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onitemClick(view, (int) view.getTag(R.id.tag_child), (int) view
                            .getTag(R.id.tag_parent));
                }
                break;
        }
    }



    /**
     * Does nothing while the activity reports it cannot show UI or while the popup is already
     * visible, so a second tap cannot reopen it for another row.
     */
    private void showAnnotationPopWindow(final int groupPosition, final int childPosition) {
        if (activity != null && activity.enableShow()) {
            if (annotationPopWindow == null || !annotationPopWindow.isShow()) {
                if (annotationPopWindow == null) {
                    annotationPopWindow = new NKPopUpWindowFromDown(container_statistics, true);
                    // initPopUpView runs once, together with creating the popup, and binds the
                    // form fields used below.
                    annotationPopWindow.setInnerView(initPopUpView());
                }
                if (tv_employeeName != null) {
                    tv_employeeName.setText(formatStr(R.string.employeeName, datas.get(parentList.get(groupPosition)).get(childPosition).name));
                }
                if (tv_updateDate != null) {
                    tv_updateDate.setText(formatStr(R.string.updateDate, datas.get(parentList.get(groupPosition)).get(childPosition).attendanceDate));
                }
                if (tv_check_exception != null) {
                    String check_exception = activity.getResources().getString(R.string.check_exception);
                    // The prefix runs through the first full-width colon, so for a template whose
                    // colon is the fourth character the prefix length is 4 and only the text after
                    // it gets the red 13dp style; with no colon, indexOf gives -1, the prefix is
                    // empty and the whole text is styled.
                    String prefix = check_exception.substring(0, check_exception.indexOf("：") + 1);
                    String status_desc3 = formatStr(R.string.check_exception, datas.get(parentList.get(groupPosition)).get(childPosition).workStatus);
                    SpannableStringBuilder fontStyle = getFontStyle(status_desc3, prefix.length(), android.R.color.holo_red_dark);
                    tv_check_exception.setText(fontStyle);
                }
                // An ifCheck of "0" shows an existing annotation read-only; any other value opens
                // an editable form.
                if ("0".equals(datas.get(parentList.get(groupPosition)).get(childPosition).ifCheck)) {
                    String check_exception_tip = "";
                    if (content_check_workHour_input != null) {
                        if ("0".equals(datas.get(parentList.get(groupPosition)).get(childPosition).checkTime)) {
                            check_exception_tip = "异常状态：正常";
                        } else if ("1".equals(datas.get(parentList.get(groupPosition)).get(childPosition).checkTime)) {
                            check_exception_tip = "异常状态：异常";
                        }
                        status_layout.setVisibility(View.GONE);

                    }
                    if (content_check_exception_tip != null) {
                        SpannableStringBuilder style = new SpannableStringBuilder();
                        //黑色字体
                        SpannableString string_black = new SpannableString(check_exception_tip);
                        // The first five characters are the status label up to and including its
                        // colon, drawn black; the rest is the status value, drawn red.
                        string_black.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5,
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        string_black.setSpan(new ForegroundColorSpan(Color.RED), 5, string_black.length(),
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        // With a memo, the tip shows the status, a blank line, then the memo;
                        // without one, only the status line is shown.
                        if (!("".equals(datas.get(parentList.get(groupPosition)).get(childPosition).memo))) {
                            //说明
                            SpannableString string_black_detail = new SpannableString(datas.get(parentList.get(groupPosition)).get(childPosition).memo);
                            string_black_detail.setSpan(new ForegroundColorSpan(Color.BLACK), 0, string_black_detail.length(),
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            content_check_exception_tip.setText(style.append(string_black).append("\n\n").append(string_black_detail));
                            content_check_exception_tip.setEnabled(false);
                        } else {
                            content_check_exception_tip.setTextColor(Color.GREEN);
                            content_check_exception_tip.setText(style.append(string_black));
                            content_check_exception_tip.setEnabled(false);
                        }
                    }
                    btn_annotation.setVisibility(View.INVISIBLE);
                } else {
                    // The editable branch resets the form: the group and both radios are enabled,
                    // normal is checked, and the tip is preset and editable.
                    status_layout.setVisibility(View.VISIBLE);
                    content_check_workHour_input.setEnabled(true);
                    content_check_workHour_input.findViewById(R.id.normal_radio).setEnabled(true);
                    content_check_workHour_input.findViewById(R.id.error_radio).setEnabled(true);
                    // Checking the normal radio fires the change listener when it was not already
                    // checked, setting checkMini to "0"; if it was already checked, the last
                    // change already left checkMini at "0".
                    content_check_workHour_input.check(R.id.normal_radio);
                    content_check_exception_tip.setEnabled(true);
                    content_check_exception_tip.setTextColor(Color.BLACK);
                    content_check_exception_tip.setText("已确认");
                    btn_annotation.setVisibility(View.VISIBLE);
                    // The listener is replaced on each show, so the button posts the row this
                    // popup was opened for.
                    btn_annotation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toAnnotate(groupPosition, childPosition);
                        }
                    });
                }
                annotationPopWindow.showpopUpWindow();
            }
        }

    }

    /**
     * Fills the resource string's format placeholder with status using String.format.
     */
    private String formatStr(int resourceID, String status) {
        return String.format(activity.getResources().getString(resourceID), status);
    }

    /**
     * startIndex is the start index of the styled range, and color is a color resource id, not a
     * color value. Both spans run from that index to the end of the text.
     */
    public SpannableStringBuilder getFontStyle(String text, int startIndex, int color) {
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // dip2px converts 13dp to pixels, since AbsoluteSizeSpan with a single int takes a pixel
        // size.
        style.setSpan(new AbsoluteSizeSpan(UIUtil.dip2px(13f)), startIndex, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(NKApplication.getInstance().getApplication().getResources().getColor(color)), startIndex, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    private View initPopUpView() {
        //通过LayoutInflater的from方法获取一个LayoutInflater对象，再调用inflate方法加载布局文件。
        //inflate参数：要加载的布局文件的id
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.layout_popwindow_annotation, null);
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
        // Only the two known radio ids change checkMini; any other id leaves it unchanged.
        content_check_workHour_input.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.normal_radio:
                        checkMini = "0";
                        break;
                    case R.id.error_radio:
                        checkMini = "1";
                        break;
                }
            }
        });
        return view;
    }

    private void toAnnotate(int groupPosition, int childPosition) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The uuid identifies the record being annotated; the comment is the tip's current
        // Editable, holding either what the user typed or the preset text.
        paramsMap.put("uuid", datas.get(parentList.get(groupPosition)).get(childPosition).uuid);
        paramsMap.put("comment", content_check_exception_tip.getText());
        paramsMap.put("checkMini", checkMini);
        // The post is asynchronous, and both callbacks run after this method returns; a failure
        // only shows a short toast with the error text.
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_query_punch_annotation, paramsMap, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String errorInfo) {
                ToastUtils.shortToast("错误:" + errorInfo.toString());
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject RSP_BODY = jsonObject.getJSONObject("RSP_BODY");
                    JSONObject replyInformation = RSP_BODY.getJSONObject("replyInformation");
                    // Only a responseType of "N" closes the popup and reloads; any other value
                    // shows responseMessage in a long toast and keeps the form open. A malformed
                    // body or a missing key lands in the JSONException catch, which only prints
                    // the stack trace.
                    if (replyInformation.getString("responseType").equals("N")) {
                        // Dismissal goes through runOnUiThread so the window is touched on the UI
                        // thread; refreshData is called directly on the callback's thread.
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

    private void dismissAnnotationWindow() {
        // Uses the same guard as showing: it does nothing when the activity cannot show UI or when
        // the popup is absent or already hidden.
        if (activity != null && activity.enableShow()) {
            if (annotationPopWindow != null && annotationPopWindow.isShow()) {
                annotationPopWindow.dismissWindow();
            }
        }
    }

    public void refresh(ArrayList<GroupInfo> groupInfos) {
        // All three collections are cleared and rebuilt together so their indexes and keys stay in
        // step; notifyDataSetChanged then makes the list re-query counts and views.
        parentList.clear();
        leaderList.clear();
        datas.clear();
        for (int i = 0; i < groupInfos.size(); i++) {
            parentList.add(groupInfos.get(i).groupName);
            // A null or empty headName becomes the placeholder label, which getGroupView shows
            // without the leader prefix.
            if (groupInfos.get(i).headName != null && !"".equals(groupInfos.get(i).headName)) {
                leaderList.add(groupInfos.get(i).headName);
            } else {
                leaderList.add("未设置组长");
            }
            // The map stores a reference to the GroupInfo's list, not a copy.
            datas.put(groupInfos.get(i).groupName, groupInfos.get(i).groupNameList);
        }
        notifyDataSetChanged();
    }

    /**
     * Takes effect for rows bound after the call; passing null stops wiring row clicks on later
     * binds.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
