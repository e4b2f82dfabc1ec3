/*
 * Shows a single performance record, passed in as a Serializable extra, in an expandable list. A
 * header view at the top holds four label-and-value lines. MyPerformanceDetailAdapter supplies the
 * groups from the record. Every group is expanded at start, and group clicks are consumed so the
 * groups cannot be collapsed. getFontStyle splits each header line at the label and styles the
 * label bold black and the value gray.
 */
package com.velnotia.dayrecord.performance;

import butterknife.BindView;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_views.FlexibleExpandListView;
import com.velnotia.dayrecord.performance.adapter.MyPerformanceDetailAdapter;
import com.velnotia.dayrecord.performance.bean.MyPerformanceBean;

public class MyPerformanceDetailActivity extends BaseActivity {
    private static final String TAG ="MyPerformanceDetailActi" ;
    @BindView(R.id.lv_myperformance_detail) FlexibleExpandListView lv_myperformance_detail;
    TextView tv_myperformance_detail_proid;
    TextView tv_myperformance_detail_proname;
    TextView tv_myperformance_detail_tested;
    TextView tv_myperformance_detail_tester;
    MyPerformanceDetailAdapter jobContentAdapter;
    /**
     * Record read from the launching intent in start(). The adapter and the header texts both read
     * from it.
     */
    MyPerformanceBean.EmployeeDetailListBean performance;


    public static void startActivity(Context context, MyPerformanceBean.EmployeeDetailListBean bean) {
        Intent intent = new Intent(context, MyPerformanceDetailActivity.class);
        // "performanceInfo" is the key start() reads the record back from; the bean must be
        // Serializable.
        intent.putExtra("performanceInfo", bean);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_performance_detail;
    }

    @Override
    protected void start() {
        Intent intent = getIntent();
        // Read first, because initListView and initData both use the record.
        performance = (MyPerformanceBean.EmployeeDetailListBean) intent.getSerializableExtra("performanceInfo");
        setTileBar();
        initListView();
        initData();

    }

    private void setTileBar() {
        setLeftIcon(R.drawable.icon_btn_back);
        setTitle(getString(R.string.myperformance_detail_title));
    }

    private void initListView() {
        View myPerformanceHeaderView = initListViewHeaderView();
        // The header is added before setAdapter, which older Android releases require for ListView
        // headers.
        lv_myperformance_detail.addHeaderView(myPerformanceHeaderView);
        // Null hides the expand/collapse arrow, since the groups stay open anyway.
        lv_myperformance_detail.setGroupIndicator(null);
        jobContentAdapter = new MyPerformanceDetailAdapter(performance);
        lv_myperformance_detail.setAdapter(jobContentAdapter);
                lv_myperformance_detail.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView expandableListView, View view, int group, long l) {
                        // Returning true consumes the tap, so the list never toggles a group and
                        // the groups stay expanded.
                        return true;
                    }
                });
        // Expansion has to come after setAdapter, since the group count is taken from the list.
        refreshContent();

    }

    /**
     * 刷新列表数据
     */
    private void refreshContent() {
        //默认全部展开
        //第一个参数是组列表的位置
        int groupCount = lv_myperformance_detail.getCount() - 1;
        NLog.i("refreshContent:  groupCount:"+groupCount);
        // The list has not been expanded yet, so getCount() is the group rows plus the one header;
        // minus 1 gives the groups. For example, 3 groups give a count of 4, and groups 0 to 2 are
        // expanded.
        for (int i = 0; i < groupCount; i++) {
            lv_myperformance_detail.expandGroup(i);
        }
    }

    private View initListViewHeaderView() {
        // Inflated without a parent; the list gives it layout params when it is added as a header.
        View view = LayoutInflater.from(this).inflate(R.layout.listview_header_my_performance_detail, null, false);
        tv_myperformance_detail_proid=(TextView)view.findViewById(R.id.tv_myperformance_detail_proid);
        tv_myperformance_detail_proname=(TextView)view.findViewById(R.id.tv_myperformance_detail_proname);
        tv_myperformance_detail_tested=(TextView)view.findViewById(R.id.tv_myperformance_detail_tested);
        tv_myperformance_detail_tester=(TextView)view.findViewById(R.id.tv_myperformance_detail_tester);
        return view;
    }

    private void initData() {

        // Four backspace characters act as the separator between label and value; getFontStyle
        // finds the split point from them.
        SpannableStringBuilder proId=getFontStyle(getString(R.string.myperformance_project_number)+"\b\b\b\b"+performance.getProjectNo());
        SpannableStringBuilder proName=getFontStyle(getString(R.string.myperformance_project_name)+"\b\b\b\b"+performance.getProjectName());
        // The person assessed comes from the logged-in user's name, not from the record; the other
        // three values come from the record.
        SpannableStringBuilder tested=getFontStyle(getString(R.string.myperformance_detail_tested)+"\b\b\b\b"+RP.user_info.user_name);
        SpannableStringBuilder tester=getFontStyle(getString(R.string.myperformance_detail_tester)+"\b\b\b\b"+performance.getGradeName());
        tv_myperformance_detail_proid.setText(proId);
        tv_myperformance_detail_proname.setText(proName);
        tv_myperformance_detail_tested.setText(tested);
        tv_myperformance_detail_tester.setText(tester);
    }

    public SpannableStringBuilder getFontStyle(String text){
        NLog.i("getFontStyle:text="+text+";text.length:"+text.length());
        SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder(text);
        // Every text is split just after its own label plus four "\b". With a
        // 4-character label, characters 0–7 are bold black and the rest are gray.
        int separatorIndex=text.indexOf("\b\b\b\b");
        // Without a separator, the length of the project-number label plus four is used as the
        // split point.
        int titleLength=separatorIndex>=0?separatorIndex+4:(getString(R.string.myperformance_project_number)+"\b\b\b\b").length();  //包含了四个\b
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD),0,titleLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)),0,titleLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // When the value is empty, the split falls at the end of the text and no gray span is
        // added.
        if(titleLength!=text.length()){
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray)),titleLength, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }






    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_btn_left:
                backPrePage();
                break;


        }
    }

    private void backPrePage() {
        finish();
    }


}
