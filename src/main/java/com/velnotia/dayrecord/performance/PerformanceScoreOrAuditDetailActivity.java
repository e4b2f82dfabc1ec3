/*
 * Shows one employee's monthly performance record for either scoring or auditing, and posts the
 * result to the server. The activityType extra picks the mode. start() reads the extras and builds
 * a list. Its header names the employee and the grader, and its footer holds remark fields plus
 * stubs that differ by mode. It then fills those views from the record. The record object is
 * shared with PerformanceDetailAdapter, which writes star ratings back into it, so a score submit
 * sends whatever the user last rated. Approving, scoring and sending back all post through
 * callOKHttp, whose reply decides whether the screen closes.
 */
package com.velnotia.dayrecord.performance;

import butterknife.BindView;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_utils.UIUtil;
import com.velnotia.dayrecord.common_views.FlexibleListView;
import com.velnotia.dayrecord.performance.adapter.PerformanceDetailAdapter;
import com.velnotia.dayrecord.performance.bean.PerformanceBean;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

//评分，审核(分数明细界面)
public class PerformanceScoreOrAuditDetailActivity extends BaseActivity {
    private static final String TAG = "PerformanceScoreOrAudit";
    private TextView test_to;
    private TextView test_person;
    private TextView tv_all_point;
    /**
     * Record passed in by the list screen; the adapter gets this same instance and stores changed
     * star scores in it.
     */
    private PerformanceBean.AllEmployeeListBean markInfo;
    private PerformanceDetailAdapter jobContentAdapter;
    /**
     * Compared with PerformanceScoreOrAuditActivity.TYPE_AUDIT; any other value, including null,
     * means scoring mode.
     */
    private String activityType;
    /**
     * Stays null when the footer inflates no button stub, which updateListViewWithList checks for.
     */
    private TextView btn_ok;
    private TextView btn_back;
    /**
     * Set only when a score-mode record has status "0"; initData uses whether it is null to decide
     * where the examine result goes.
     */
    private TextView et_result;
    private EditText tv_remark;
    /**
     * Set only in audit mode, after the audit-opinion stub is inflated.
     */
    private EditText tv_examineResult;
    private EditText tv_specialRemark;
    private View dividerLine;
    @BindView(R.id.list_carditem) FlexibleListView list_carditem;


    /**
     * The extra keys here must match the ones read in start(); the record travels as a
     * Serializable extra.
     */
    public static void startActivityForResult(PerformanceScoreOrAuditActivity activity, String activityType, PerformanceBean.AllEmployeeListBean allEmployeeListBean,int requestCode) {
        NLog.i("startActivity");
        Intent intent = new Intent(activity, PerformanceScoreOrAuditDetailActivity.class);
        intent.putExtra("activityType", activityType);
        intent.putExtra("performanceInfo", allEmployeeListBean);
        activity.startActivityForResult(intent,requestCode);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_performance_detail;
    }

    @Override
    protected void start() {
        // Both extras must be read before setTitleBar and initListView, because the title, the
        // footer stubs and the adapter all depend on them.
        activityType = getIntent().getStringExtra("activityType");
        markInfo = (PerformanceBean.AllEmployeeListBean) getIntent().getSerializableExtra("performanceInfo");
        setTitleBar();
        // Must run before initData, which writes into the header and footer views created here.
        initListView();
        initData();

    }

    private void setTitleBar() {
        setLeftIcon(R.drawable.icon_btn_back);
        if (PerformanceScoreOrAuditActivity.TYPE_AUDIT.equals(activityType)) {
            setTitle(getString(R.string.sz_performance_03));
        } else {
            setTitle(getString(R.string.sz_performance_01));
        }

    }


    private void initListView() {
        NLog.i("initListView");
        // The adapter is created before the footer because initAuditView and initScoreView set its
        // rating-bar mode, which has to be in place before the list first asks for rows.
        jobContentAdapter = new PerformanceDetailAdapter(markInfo);
        View headView = initListViewHeaderView();
        View footView = initListViewFooterView();
        list_carditem.addHeaderView(headView);
        list_carditem.addFooterView(footView);
        list_carditem.setAdapter(jobContentAdapter);
    }


    private View initListViewHeaderView() {
        View headview = LayoutInflater.from(this).inflate(R.layout.listview_header_performance_detail,null,false);
        test_to = (TextView) headview.findViewById(R.id.performance_detail_test_to);
        test_person = (TextView) headview.findViewById(R.id.performance_detail_tester);
        tv_all_point = (TextView) headview.findViewById(R.id.performance_detail_total_point);
        return headview;
    }

    private View initListViewFooterView() {
        View footView = LayoutInflater.from(this).inflate(R.layout.listview_footer_performance_detail,null,false);
        tv_remark = (EditText) footView.findViewById(R.id.tv_remark);
        tv_specialRemark = (EditText) footView.findViewById(R.id.tv_specialRemark);
        dividerLine = footView.findViewById(R.id.dividerLine);
        // The footer's stubs and editable fields differ per mode.
        if (PerformanceScoreOrAuditActivity.TYPE_AUDIT.equals(activityType)) {
            initAuditView(footView);
        } else {
            initScoreView(footView);
        }

        return footView;
    }

    /**
     * In audit mode remarks and stars are read-only. Only the audit opinion can be typed, and only
     * when the record's status is not "2".
     */
    private void initAuditView(View footView) {
        ViewStub stub = (ViewStub) footView.findViewById(R.id.view_audit_opinion);
        stub.inflate();
        tv_examineResult = (EditText) footView.findViewById(R.id.tv_examineResult);
        tv_remark.setEnabled(false);
        tv_specialRemark.setEnabled(false);
        jobContentAdapter.setRatingBarEnable(false);

        // Status "2" hides the divider and inflates no buttons, so btn_ok and btn_back stay null
        // and nothing can be submitted.
        if(markInfo.getStatus().equals("2")){
            dividerLine.setVisibility(View.INVISIBLE);
            tv_examineResult.setEnabled(false);
        }else{
            ViewStub stub2 = (ViewStub) footView.findViewById(R.id.layout_option_twoButton);
            stub2.inflate();
            btn_ok = (TextView) footView.findViewById(R.id.btn_ok);
            btn_back = (TextView) footView.findViewById(R.id.btn_back);


            // Both icons get the same 30-by-30 bounds offset 40 along x; the score screen's single
            // button uses the same size at offset 0.
            UIUtil.setDrawableWithView(R.drawable.icon_check_submit, new Rect(40, 0, 70, 30), btn_ok, 1);
            UIUtil.setDrawableWithView(R.drawable.icon_check_back, new Rect(40, 0, 70, 30), btn_back, 1);
            tv_examineResult.setEnabled(true);
        }

    }

    /**
     * In score mode, status "0" adds the send-back stub that shows the examine result, and isGrade
     * decides whether scoring is still open.
     */
    private void initScoreView(View footView) {
        // A null or empty status becomes "", so the equals call below cannot throw.
        String scoreStatus = TextUtils.isEmpty(markInfo.getStatus())?"":markInfo.getStatus();
        if(scoreStatus.equals("0")){
            ViewStub stub = (ViewStub) footView.findViewById(R.id.view_back);
            stub.inflate();
            et_result = (TextView) footView.findViewById(R.id.et_result);

        }
        // isGrade 1 locks the remarks and stars and inflates no button. Any other value gives one
        // submit button and editable fields.
        if(markInfo.getIsGrade()==1){
            dividerLine.setVisibility(View.INVISIBLE);
            tv_remark.setEnabled(false);
            tv_specialRemark.setEnabled(false);
            jobContentAdapter.setRatingBarEnable(false);

        }else{
            markInfo.getIsGrade();
            ViewStub stub2 = (ViewStub) footView.findViewById(R.id.layout_option_oneButton);
            stub2.inflate();
            btn_ok = (TextView) footView.findViewById(R.id.btn_ok);
            UIUtil.setDrawableWithView(R.drawable.icon_check_submit, new Rect(0, 0, 30, 30), btn_ok, 1);
            tv_remark.setEnabled(true);
            tv_specialRemark.setEnabled(true);
            jobContentAdapter.setRatingBarEnable(true);
        }
    }

    /**
     * The header shows the employee name and the logged-in user as grader. The examine result goes
     * to et_result when the send-back stub exists, otherwise to the audit opinion field in audit
     * mode. In any other case it is not shown.
     */
    private void initData() {
        NLog.i("initData");
        test_to.setText(getString(R.string.performance_detail_test_to)+markInfo.getEmployeeName());

        test_person.setText(getString(R.string.performance_detail_tester)+ RP.user_info.user_name);

        // Each optional text becomes "" when null and is written only when non-empty, so blank
        // values leave the field as inflated.
        String remark = markInfo.getExamineResult() == null?"" : markInfo.getExamineResult().toString();
        if(et_result != null){
            if(!TextUtils.isEmpty(remark)){
                et_result.setText(remark);
            }
        }else{
            // Checks activityType as well, because in score mode tv_examineResult is never
            // assigned.
            if(PerformanceScoreOrAuditActivity.TYPE_AUDIT.equals(activityType) && !TextUtils.isEmpty(remark)){
                tv_examineResult.setText(remark);
            }

        }

        remark = markInfo.getRemark() == null?"" : markInfo.getRemark().toString();
        if(!TextUtils.isEmpty(remark)){
            tv_remark.setText(remark);
        }
        remark = markInfo.getSpecialRemark() == null?"" : markInfo.getSpecialRemark().toString();
        if(!TextUtils.isEmpty(remark)){
            tv_specialRemark.setText(remark);
        }

        tv_all_point.setText(getFontStyle(getString(R.string.performance_detail_total_point)+markInfo.getTotalScore()));
        updateListViewWithList();
    }

    /**
     * Splits at the first full-width colon "：". Everything up to and including it is black and
     * bold, and the rest is red. Example: in "Total：8.5" the colon is at index 5, so pi is 6;
     * indices 0–5 are bold black and "8.5" is red. Text without that colon (an ASCII ":" does not
     * count) comes back unstyled.
     */
    public static SpannableStringBuilder getFontStyle(String text){
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        int pi = text.indexOf("：")==-1 ? -1 : (text.indexOf("：")+1);
        if(pi<=-1)
            return style;
        style.setSpan(new ForegroundColorSpan(Color.BLACK), 0, pi, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new StyleSpan(Typeface.BOLD), 0, pi, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.RED), pi,text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    /**
     * Shows whichever buttons the footer inflated; buttons that were never inflated are null and
     * skipped.
     */
    private void updateListViewWithList() {
        NLog.i("updateListViewWithList");
        if (null != markInfo) {
            if (btn_ok != null) btn_ok.setVisibility(View.VISIBLE);
            if (btn_back != null) btn_back.setVisibility(View.VISIBLE);
        }
    }

    /**
     * btn_back exists only in the audit footer's two-button stub, and btn_ok only when a button
     * stub was inflated.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_btn_left:
                backToPrePage();
                break;
            case R.id.btn_ok:
                submit();
                break;
            case R.id.btn_back:
                submintBack();
                break;
        }

    }

    /**
     * One submit button serves both modes; activityType picks the request.
     */
    private void submit() {
        if (PerformanceScoreOrAuditActivity.TYPE_AUDIT.equals(activityType)) {
            submitAudit();
        } else {
            submintScore();
        }

    }

    /**
     * The three scores are read from markInfo, which PerformanceDetailAdapter updates at 0.02 per
     * star as the stars change. Status is always sent as "1", and the grader fields come from the
     * logged-in user.
     */
    private void submintScore() {
        HashMap<String,Object> params = new HashMap<>();
        double workCompletionRate = markInfo.getWorkCompletionRate();
        double workContribution = markInfo.getWorkContribution();
        double specialAddScore = markInfo.getSpecialAddScore();

        params.put("projectNo", markInfo.getProjectNo());
        params.put("employeeId", markInfo.getEmployeeId());
        params.put("year", markInfo.getYear());
        params.put("month", markInfo.getMonth());
        params.put("gradeId", RP.user_info.user_name);
        params.put("gradeName", RP.user_info.user_name2);
        params.put("status", "1");
        params.put("specialRemark",tv_specialRemark.getText().toString());
        params.put("remark", tv_remark.getText().toString());
        // Appending "" turns each double into text, e.g. 0.1 becomes "0.1".
        params.put("workCompletionRate", workCompletionRate + "");
        params.put("workContribution", workContribution + "");
        params.put("specialAddScore", specialAddScore + "");
        callOKHttp(RP.urls.url_sz_savePerformance,params);
    }

    /**
     * Approval sends approved "Y" with a fixed examineResult text; the opinion typed into
     * tv_examineResult is not sent here.
     */
    private void submitAudit() {
        NLog.i("submitAudit==");
        HashMap<String,Object> params = new HashMap<>();
        params.put("projectNo", markInfo.getProjectNo());
        params.put("year",markInfo.getYear());
        params.put("month", markInfo.getMonth() );
        params.put("employeeId", markInfo.getEmployeeId() );
        params.put("judgeId",RP.user_info.user_name );
        params.put("judgeName", RP.user_info.user_name2);
        params.put("approved","Y");
        params.put("examineResult","同意");
        callOKHttp(RP.urls.url_sz_audit,params);
    }


    //退回，只有审核界面有
    private void submintBack() {
        // Only an exactly empty opinion is refused, and whitespace-only text passes. On refusal a
        // toast asks for the audit opinion and nothing is posted.
        if(tv_examineResult.getText().toString().equals("")){
            ToastUtils.shortToast("请填写审核意见");
            return ;
        }
        HashMap<String,Object> params = new HashMap<>();
        params.put("projectNo", markInfo.getProjectNo());
        params.put("year",markInfo.getYear());
        params.put("month", markInfo.getMonth() );
        params.put("employeeId", markInfo.getEmployeeId() );
        params.put("judgeId",RP.user_info.user_name );
        params.put("judgeName", RP.user_info.user_name2);
        params.put("examineResult",tv_examineResult.getText().toString());
        // Send-back differs from approval in three ways: the typed opinion, approved "N", and the
        // record's examine role as roleId.
        params.put("roleId",markInfo.getExamineRole());
        params.put("approved","N");
        callOKHttp(RP.urls.url_sz_audit,params);
    }

    /**
     * Both scoring and auditing post through here. The screen closes only when
     * replyInformation.responseType is "N". Any other type shows responseMessage and stays open. A
     * body that fails to parse is printed and shown as an error toast.
     */
    private void callOKHttp(String url, HashMap<String,Object> params) {
        OkHttpUtils.get().postAsynHttp(url, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String errorMessage) {
                // A network failure only shows a toast; the screen stays open, so the user can
                // press the button again.
                ToastUtils.shortToast("错误:" + errorMessage.toString());
            }

            @Override
            public void onSuccess(String responseData) {
                JSONObject json;
                JSONObject jsonObject = null;
                try {
                    json = new JSONObject(responseData);
                    NLog.i(TAG + ":onSuccess responseData:" + responseData);
                    // A missing RSP_BODY, replyInformation or responseType key also throws
                    // JSONException and ends in the error toast below.
                    jsonObject = json.getJSONObject("RSP_BODY").getJSONObject("replyInformation");
                    if (jsonObject.getString("responseType").equals("N")) {
                        backToPrePage();
                    } else {
                        ToastUtils.longToast(jsonObject.getString("responseMessage"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.shortToast("错误:" + e.getMessage());
                }

            }
        });
    }

    /**
     * Used both for the back icon and after a successful submit.
     */
    private void backToPrePage() {
        finish();
    }




}
