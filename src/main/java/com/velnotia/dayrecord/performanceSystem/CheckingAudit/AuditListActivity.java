/*
 * Hosts the punch-card review screen: three fragments in a ViewPager with tabs for abnormal
 * records, pending field check-ins and sent-back records, all created with STATUS_AUDIT. Only the
 * pending field check-ins fragment supports batch approval. The right top-bar button puts it in
 * edit mode and slides in a SateMenu. From then on, the fragment's listener keeps checkInInfos and
 * selectedCheckInInfos in step with its choices. Batch approval, from menu item 1 through
 * all_submit, confirms the action and posts every flagged record with checkFlag "2". On a success
 * reply it reloads the fragment. isAllC and the left top-bar label track the select-all state
 * shared by the menu and the top bar.
 */
package com.velnotia.dayrecord.performanceSystem.CheckingAudit;

import butterknife.BindView;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_views.MyDialog;
import com.velnotia.dayrecord.common_views.NKTabView;
import com.velnotia.dayrecord.common_views.SateMenu;
import com.velnotia.dayrecord.main.adapter.FragmentAdapter;
import com.velnotia.dayrecord.performanceSystem.bean.CheckInInfo;
import com.velnotia.dayrecord.performanceSystem.fragments.ErrorCheckingFragment;
import com.velnotia.dayrecord.performanceSystem.fragments.OutCheckingFragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AuditListActivity extends BaseActivity {

    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * The fragments are kept as fields so the activity can later call edit and requestData on
     * them.
     */
    private ErrorCheckingFragment errorCheckingFragment;
    private OutCheckingFragment auditFragment;
    private OutCheckingFragment backFragment;

    /**
     * Passed as the second argument to every fragment's newInstance.
     */
    public static final String STATUS_AUDIT = "2";
    @BindView(R.id.topbar_tv_right)
    TextView topbar_tv_right;

    @BindView(R.id.nk_tabview)
    NKTabView nk_tabview;
    /**
     * Latest list reported by auditFragment's listener. all_submit reads the isChoose flags from
     * it when the user confirms.
     */
    private ArrayList<CheckInInfo> checkInInfos;
    /**
     * Flagged subset as of the last listener call. all_submit uses it only to check that something
     * is selected.
     */
    private ArrayList<CheckInInfo> selectedCheckInInfos;

    @BindView(R.id.sateMenu)
    SateMenu sateMenu;

    public static void startActivity(Context c) {
        c.startActivity(new Intent(c, AuditListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audit_list;
    }

    @Override
    protected void start() {
        initData();
    }

    private void initData() {
        setLeftIcon(R.drawable.icon_btn_back);
        setTitle("打卡审核");
        // Makes the title bar background transparent.
        int viewBgTp = getResources().getColor(R.color.transparent);
        LinearLayout layout_title = (LinearLayout) findViewById(R.id.layout_title);
        layout_title.setBackgroundColor(viewBgTp);
        ArrayList<Fragment> fragments = new ArrayList<>();

        // Fragment order matches tabTitleList and the pager index. checkLayoutVisibility relies on
        // index 1 being auditFragment.
        fragments.add(errorCheckingFragment = ErrorCheckingFragment.newInstance(ErrorCheckingFragment.TYPE_CHECKIN_NOHANDLE, STATUS_AUDIT));
        fragments.add(auditFragment = OutCheckingFragment.newInstance(OutCheckingFragment.TYPE_CHECKIN_NOHANDLE, STATUS_AUDIT));
        fragments.add(backFragment = OutCheckingFragment.newInstance(OutCheckingFragment.TYPE_CHECKIN_BACK, STATUS_AUDIT));

        String[] tabTitleList = {"异常考勤", "外勤打卡", "已退回"};

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(adapter);
        // A limit of 3 with three pages keeps every fragment alive while swiping between tabs, so
        // edit state and loaded data stay put.
        vp.setOffscreenPageLimit(3);

        nk_tabview.setTabTitleList(tabTitleList);
        nk_tabview.setupWithViewPager(vp);

        // The callback clears and refills selectedCheckInInfos. For example, 5 rows with 2 flagged
        // leaves 2 entries. It relies on the lists created just below existing before the fragment
        // first calls it.
        auditFragment.setOnAuditItemClickListener(new OutCheckingFragment.OnAuditItemClickListener() {
            @Override
            public void onAuditItemClick(ArrayList<CheckInInfo> datas) {
                checkInInfos = datas;
                selectedCheckInInfos.clear();
                for (CheckInInfo checkInInfo : checkInInfos) {
                    if (checkInInfo.isChoose) {
                        selectedCheckInInfos.add(checkInInfo);
                    }
                }
            }
        });
        checkInInfos = new ArrayList<>();
        selectedCheckInInfos = new ArrayList<>();
        // Case 0 does the same as the right text button. Cases 2 and 3 set isAllC and the left
        // label together so the top-bar toggle stays consistent.
        sateMenu.setMenuItemListener(new SateMenu.MenuItemListener() {
            @Override
            public void onclick(int position) {
                // Menu positions: 0 leaves edit mode, 1 approves in batch, 2 inverts the selection
                // (edit("No"), labelled "反选"), and 3 selects all (edit("Yes"), labelled "全选").
                switch (position) {
                    case 0:
                        animOut();
                        auditFragment.edit("0");
                        setLeftIcon(R.drawable.icon_btn_back);
                        break;
                    case 1:
                        all_submit();
                        break;
                    case 2:
                        isAllC = false;
                        setLeftText("全选");
                        auditFragment.edit("No");
                        break;
                    case 3:
                        isAllC = true;
                        setLeftText("反选");
                        auditFragment.edit("Yes");
                        break;
                }
            }
        });
    }

    /**
     * Callable from any thread. ToastUtils.isMainThread decides whether to update the views
     * directly or post the work with runOnUiThread, because view changes must run on the UI
     * thread.
     */
    public void setLayoutAllCheckVisibility() {
        if (ToastUtils.isMainThread()) {
            checkLayoutVisibility();
        } else {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkLayoutVisibility();
                }
            });
        }
    }

    /**
     * On the pending-field tab, leaves edit mode and shows the floating-button icon on the right.
     * Other tabs clear the right text. Either way, the menu is closed if open and then hidden.
     */
    private void checkLayoutVisibility() {

        if (vp.getCurrentItem() == 1) {
            auditFragment.edit("0");
            setLeftIcon(R.drawable.icon_btn_back);
            setRightIcon(R.drawable.icon_floatbutton);
        } else {
            setRightText("");
            setLeftIcon(R.drawable.icon_btn_back);
        }
        if (sateMenu.getVisibility() == View.VISIBLE) {
            if (sateMenu.state == SateMenu.State.OPEN) {
                sateMenu.changeState();
            }
            sateMenu.setVisibility(View.GONE);
        }
    }

    /**
     * The menu is closed first if it is open, so it is not hidden while expanded.
     */
    private void animOut() {
        if (sateMenu.state == SateMenu.State.OPEN) {
            sateMenu.changeState();
        }
        // Slides the menu down by twice its own height over 1000 ms. The animation is attached
        // before visibility is set to GONE.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.f, Animation.RELATIVE_TO_SELF, 2.f);
        mHiddenAction.setDuration(1000);
        sateMenu.setAnimation(mHiddenAction);
        sateMenu.setVisibility(View.GONE);
    }

    /**
     * Reverse of animOut: starts two menu heights below its place and bounces up over 1000 ms.
     * Here the menu is made visible before the animation is attached.
     */
    private void animIn() {
        if (sateMenu.state == SateMenu.State.OPEN) {
            sateMenu.changeState();
        }
        TranslateAnimation showAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0.f,
                Animation.RELATIVE_TO_SELF,
                0.f,
                Animation.RELATIVE_TO_SELF,
                2.f,
                Animation.RELATIVE_TO_SELF,
                0.f);
        showAction.setDuration(1000);
        showAction.setInterpolator(new BounceInterpolator());
        sateMenu.setVisibility(View.VISIBLE);
        sateMenu.setAnimation(showAction);
    }

    /**
     * topbar_btn_right enters edit mode "1", shows the menu and resets the selection label to "全选"
     * with isAllC false. topbar_tv_right leaves edit mode with "0".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_btn_left:
                finish();
                break;
            case R.id.topbar_tv_left:
                // isAllC decides which way the left text toggles. The menu's select-all items set
                // the label and this flag together.
                isAllC = !isAllC;
                if (isAllC) {
                    setLeftText("反选");
                    auditFragment.edit("Yes");
                } else {
                    setLeftText("全选");
                    auditFragment.edit("No");
                }
                break;
            case R.id.topbar_tv_right:
                animOut();
                auditFragment.edit("0");
                setLeftIcon(R.drawable.icon_btn_back);
                break;
            case R.id.topbar_btn_right:
                auditFragment.edit("1");
                animIn();
                isAllC = false;
                setLeftText("全选");
                setRightText("取消");
                break;
        }
    }

    /**
     * The empty check uses the selection from the last listener call. The request itself is
     * rebuilt from isChoose when the user confirms.
     */
    private void all_submit() {
        if (selectedCheckInInfos.size() > 0) {
            final MyDialog.Builder builder = new MyDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("确定一键通过吗？");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ArrayList<HashMap<String, Object>> new_punchCardList = new ArrayList<>();
                    // The request is rebuilt from the isChoose flags at confirm time; every
                    // entry is sent as passed (checkFlag 2).
                    for (CheckInInfo checkInfo : checkInInfos) {
                        if (checkInfo.isChoose) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("employeeId", checkInfo.getEmployeeId());
                            map.put("employeeName", checkInfo.getEmployeeName());
                            map.put("checkFlag", "2");
                            // The reason sent is each record's getReason value, not the
                            // returnReason field.
                            map.put("returnReason", checkInfo.getReason());
                            map.put("groupNo", checkInfo.getGroupNo());
                            map.put("projectNo", checkInfo.getProjectNo());
                            map.put("punchcardDate", checkInfo.getPunchcardDate());
                            map.put("uuid", checkInfo.getUuid());
                            new_punchCardList.add(map);
                        }
                    }
                    // If no record is still flagged at this point, an empty array is posted.
                    requestAllAudit(new_punchCardList);
                }
            }).create().show();
        } else {
            toast("请选择审核项！");
        }
    }

    /**
     * what 2 is batch success. what 1 carries the server's responseMessage in obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    toast("考勤处理成功！");
                    break;
                case 1:
                    String error = (String) msg.obj;
                    toast(error);
                    break;
            }
        }
    };

    /**
     * false means the left label reads "全选" and the next tap selects all. true means it reads
     * "反选".
     */
    boolean isAllC = false;

    /**
     * Uses the same endpoint and "punchCardList" form field as single-record approval, with the
     * whole flagged list serialized by Gson.
     */
    private void requestAllAudit(ArrayList<HashMap<String, Object>> new_punchCardList) {
        final HashMap<String, Object> postParams = new HashMap<>();
        String punchCardList_post = new Gson().toJson(new_punchCardList);
        postParams.put("punchCardList", punchCardList_post);
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_all_audit, postParams, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String errorInfo) {
                toast("错误：" + errorInfo.toString());
            }

            @Override
            public void onSuccess(String body) {
                try {
                    JSONObject response = new JSONObject(body);
                    JSONObject rep_body = response.getJSONObject("RSP_BODY");
                    JSONObject replyInformation = rep_body.getJSONObject("replyInformation");
                    Message message = new Message();
                    String responseType = replyInformation.getString("responseType");
                    // On success the pending list is reloaded through requestData before message 2
                    // is posted.
                    if (responseType.equals("N")) {
                        auditFragment.requestData();
                        isRightTextShown();
                        message.what = 2;
                    } else {
                        message.what = 1;
                        message.obj = replyInformation.getString("responseMessage");
                    }
                    handler.sendMessage(message);

                } catch (JSONException e) {
                    // A malformed reply is only logged, so no message reaches the handler and no
                    // toast is shown.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * True while the right top-bar text view is visible.
     */
    public boolean isRightTextShown() {
        return topbar_tv_right.getVisibility() == View.VISIBLE;
    }
}
