/*
 * Shows the detail screen for one pushed message, picking a layout from the message's info type
 * number: a web page, a plain text card with delete or allow/reject buttons, a salary sheet, a
 * tender reminder with a link, or a scrollable table. start reads the message from the intent,
 * sets the title, then iniViews inflates exactly one ViewStub and fills it. The salary and table
 * paths fetch data with an async GET, parse the JSON off the screen, then post view updates
 * through runOnUiThread. The text card's read-status, delete and allow/reject calls are POSTs
 * sharing one response handler, which closes the screen after a delete or a decision and does
 * nothing after a status update.
 */
package com.velnotia.dayrecord.message;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.BaseFragment;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.StringUtil;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_views.CustomHorizontalScrollView;
import com.velnotia.dayrecord.common_views.MyDialog;
import com.velnotia.dayrecord.common_views.rv.CusRecycleView;
import com.velnotia.dayrecord.databinding.LayoutMoneyBinding;
import com.velnotia.dayrecord.databinding.ui.tender.NewTenderInfoActivity;
import com.velnotia.dayrecord.message.adapter.DetailAdapter;
import com.velnotia.dayrecord.message.adapter.DetailNumAdapter;
import com.velnotia.dayrecord.message.adapter.DetailTitleAdapter;
import com.velnotia.dayrecord.message.bean.SalarySheet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen lifecycle comes from BaseActivity: start runs the setup and getLayoutId supplies the host
 * layout holding the ViewStubs this class inflates.
 */
public class MessageDetailNewActivity extends BaseActivity {

    /**
     * Type codes are compared with constant.equals(getInfoTypeNo()), so a null type number matches
     * none of them and reaches the generic table branch. Codes 11 and 19 have no branch of their
     * own in iniViews and also end up in that table branch.
     */
    private final static String INFO_TYPE_1 = "1";//推送集合中类型为1的时候,网页
    private final static String INFO_TYPE_2 = "2";
    private final static String INFO_TYPE_3 = "3";
    private final static String INFO_TYPE_4 = "4";
    private final static String INFO_TYPE_5 = "5";//推送集合中类型为5的时候，显示允许加入和拒绝加入
    private final static String INFO_TYPE_11 = "11";
    private final static String INFO_TYPE_17 = "17";//工资条
    private final static String INFO_TYPE_19 = "19";
    private final static String INFO_TYPE_30 = "30";//收件箱投标详情

    private static final String TAG = "MessageDetailActivity"; //log输出标识
    /**
     * Set only by showMoneyView; the salary callback writes the title and sheet into it.
     */
    LayoutMoneyBinding binding;
    /**
     * Written just before each POST and copied by getRequestCallback at that moment, so each
     * response is handled by the kind of request that produced it even if another request starts
     * later.
     */
    private int requestType;
    /**
     * Read-status update: success is silent.
     */
    private static final int REQUEST_UPDATE = 1;
    /**
     * Delete and allow/reject both use this value, so a successful decision closes the screen just
     * as a delete does.
     */
    private static final int REQUEST_DELETE = 2;
    /**
     * Read from the "message" intent extra in start; every view path calls its getters directly,
     * so it must be non-null once iniViews runs.
     */
    private com.velnotia.dayrecord.message.bean.Message.InfoListBean.NewListBean message;//推送消息列表中的每一个item
    /**
     * Assigned only when loadWebView gets past its empty-content check; onKeyDown tests it for
     * null before using it.
     */
    private WebView webview;

    //show RV
    private CusRecycleView titleRecycleView, numRecycleView,recycleView;
    /**
     * The title adapter fills the header row, the detail adapter fills the value grid and the
     * number adapter fills the row-number column.
     */
    private DetailTitleAdapter titleAdapter;
    private DetailAdapter adapter;
    private DetailNumAdapter numAdapter;
    /**
     * Header labels of the table layout; hidden on inflate and shown by getInfo only when the
     * response has column headers beyond the number column.
     */
    private TextView customView, customView2;
    private CustomHorizontalScrollView horizontalScrollView;
    /**
     * True while the header row is the one being dragged, so the scroll view's listener does not
     * push the same movement back into the header row and start a feedback loop.
     */
    private boolean isTitleScroll = false;//是否是title自己在滚动
    /**
     * Tender reminder type; its branch in iniViews is checked after type 30.
     */
    private static final String INFO_TYPE_18 = "18";

    /**
     * For a message with what 0 it reads content, num and data from the Bundle, sets the text,
     * resets the grid to num columns and refreshes the detail adapter; it needs recycleView and
     * adapter, which only the table paths create.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                String content = msg.getData().getString("content");
                ((TextView) findViewById(R.id.tv_content_message_detail)).setText(content);
                int num = msg.getData().getInt("num");
                recycleView.setGridLayoutManager(true, num);
                ArrayList<String> data = msg.getData().getStringArrayList("data");
                adapter.refresh(data);
            }
        }
    };


    /**
     * The message goes in as a Serializable extra, matching getSerializableExtra in start. The
     * fragment starts the screen, so the result reaches the fragment's onActivityResult; activity
     * only serves as the Intent's context.
     */
    public static void startActivityForResult(BaseActivity activity,
                                              com.velnotia.dayrecord.message.bean.Message.InfoListBean.NewListBean message,
                                              int requestCode, BaseFragment fragment) {
        Intent intent = new Intent(activity, MessageDetailNewActivity.class);
        intent.putExtra("message", message);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void start() {
        // Must come first: setTileBar and iniViews both read message.
        message = (com.velnotia.dayrecord.message.bean.Message.InfoListBean.NewListBean) getIntent().getSerializableExtra("message");
        setTileBar();
        iniViews();
    }

    /**
     * 设置标题栏
     */
    private void setTileBar() {
        setLeftIcon(R.drawable.icon_btn_back);
        // A missing message falls back to a fixed title; the stored title is used otherwise.
        if (message == null)
            setTitle("消息详情");
        else
            setTitle(message.getTitle());
    }

    /**
     * 初始化页面内容
     */
    private void iniViews() {
        // A ViewStub can be inflated only once and each branch inflates one, so exactly one branch
        // may run per screen. Order matters only in that 30 is tested before 18; neither overlaps.
        if (INFO_TYPE_1.equals(message.getInfoTypeNo())) {
            loadWebView();
        } else if (INFO_TYPE_2.equals(message.getInfoTypeNo())) {
            showContentView();
        } else if (INFO_TYPE_3.equals(message.getInfoTypeNo())) {
            showContentView();
        } else if (INFO_TYPE_4.equals(message.getInfoTypeNo())) {
            showContentView();
        } else if (INFO_TYPE_5.equals(message.getInfoTypeNo())) {
            //添加加入项目
            showContentView();
        }else if (INFO_TYPE_17.equals(message.getInfoTypeNo())) {
            showMoneyView();
        }else if (INFO_TYPE_30.equals(message.getInfoTypeNo())) { //显示收件箱投标详情
            showTenderRecyclerView();
        }else if (INFO_TYPE_18.equals(message.getInfoTypeNo())) {//显示投标提醒
            showTenderRemindView();
        }else {
            showRecyclerView();
        }
    }

    /**
     * Needs the content to contain the marker split on below; with no marker the split gives one
     * piece and reading the second piece throws ArrayIndexOutOfBoundsException.
     */
    private void showTenderRemindView() {
        ViewStub viewStub = (ViewStub) findViewById(R.id.layout_11);
        viewStub.inflate();//这句话激活viewstub
        customView = (TextView) findViewById(R.id.customView);
        customView2 = (TextView) findViewById(R.id.customView2);
        customView.setVisibility(View.GONE);
        customView2.setVisibility(View.GONE);

        TextView tv_title = ((TextView) findViewById(R.id.tv_content_message_detail));
        // Text before the marker is the visible notice and text after it is the target page.
        // Example: "Notice<p value='page1\/>" splits into "Notice" and "page1\/>".
        String[] contents = message.getContent().split("<p value='");
        // The Java literal is the three characters \/> , so the example's second piece becomes
        // "page1".
        contents[1] = contents[1].replace("\\/>","");
        // Only the first piece is shown, rendered as HTML.
        tv_title.setText(Html.fromHtml(contents[0]));

        TextView tv_goInfo = findViewById(R.id.tv_go_info);
        tv_goInfo.setVisibility(View.VISIBLE);
        // contents is effectively final, so the click listener reads the stripped address at click
        // time. The tender screen gets it as "url", with an empty tenderId and position 0.
        tv_goInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MessageDetailNewActivity.this, NewTenderInfoActivity.class);
                intent.putExtra("url",contents[1]);
                intent.putExtra("tenderId","");
                intent.putExtra("position", 0);
                startActivity(intent);
            }
        });
    }

    /**
     * Same table layout as the table paths, but only the content text is set, as HTML, and no data
     * is fetched.
     */
    private void showTenderNumView() {
        ViewStub viewStub = (ViewStub) findViewById(R.id.layout_11);
        viewStub.inflate();//这句话激活viewstub
        customView = (TextView) findViewById(R.id.customView);
        customView2 = (TextView) findViewById(R.id.customView2);
        customView.setVisibility(View.GONE);
        customView2.setVisibility(View.GONE);

        ((TextView) findViewById(R.id.tv_content_message_detail)).setText(Html.fromHtml(message.getContent()));
    }

    /**
     * layout_16 holds a data-binding layout; binding must be set before getMoneyInfo because its
     * callback writes into it. The fixed title replaces the one from setTileBar.
     */
    private void showMoneyView() {
        ViewStub viewStub = (ViewStub) findViewById(R.id.layout_16);
        View view = viewStub.inflate();//这句话激活viewstub
        binding = DataBindingUtil.bind(view);
        setTitle("工资条");
        getMoneyInfo(message);
    }

    /**
     * 显示RecyclerView
     */
    private void showRecyclerView() {
        //激活viewstub
        ViewStub viewStub = (ViewStub) findViewById(R.id.layout_11);
        // Inflation must come before the findViewById calls, since the table views exist only
        // after the stub is replaced.
        viewStub.inflate();//这句话激活viewstub
        customView = (TextView) findViewById(R.id.customView);
        customView2 = (TextView) findViewById(R.id.customView2);
        // Headers start hidden and are shown by getInfo when the response carries column titles.
        customView.setVisibility(View.GONE);
        customView2.setVisibility(View.GONE);

        titleRecycleView = (CusRecycleView) findViewById(R.id.title_recycler_view);
        // The header row scrolls horizontally in step with the value grid held inside
        // horizontalScrollView.
        titleRecycleView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        titleAdapter = new DetailTitleAdapter(this);
        titleRecycleView.setAdapter(titleAdapter);
        titleRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE; clearing the flag here lets scroll
                // view movement drive the header row again.
                if(newState == 0){
                    isTitleScroll = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only movement made while the header row itself is scrolling is copied into the
                // scroll view; the flag makes the scroll view's listener skip copying it back.
                if (recyclerView.getScrollState() != recyclerView.SCROLL_STATE_IDLE) {
                    isTitleScroll = true;
                    horizontalScrollView.scrollBy(dx, dy);
                }else {
                    isTitleScroll = false;
                }
            }
        });


        horizontalScrollView = (CustomHorizontalScrollView) findViewById(R.id.content_scrollView);
        horizontalScrollView.fling(0);
        horizontalScrollView.setOnScrollChangedListener(new CustomHorizontalScrollView.OnScrollViewListener() {
            @Override
            public void onScrollChanged(CustomHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The header row follows the scroll view by the change in position. Example: x 120
                // and oldx 100 scroll the header row by 20.
                if (!isTitleScroll)
                    titleRecycleView.scrollBy(x - oldx, y - oldy);
            }
        });

        /*序号列RecyclerView*/
        numRecycleView = (CusRecycleView) findViewById(R.id.num_recycler_view);
        // Three spans per row, with even positions taking one span and odd positions two, so each
        // grid row holds one pair: a row number, then that row's number-column value. getInfo adds
        // num_data in exactly these pairs.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position % 2 == 0 ? 1 : 2;
            }
        });
        numRecycleView.setLayoutManager(gridLayoutManager);
        numAdapter = new DetailNumAdapter(this);
        numRecycleView.setAdapter(numAdapter);
        numRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Vertical scrolling of the number column is copied into the value grid only while
                // the column itself is moving, and the grid listener below does the reverse,
                // keeping rows aligned.
                if (recyclerView.getScrollState() != recyclerView.SCROLL_STATE_IDLE)
                    recycleView.scrollBy(dx, dy);
            }
        });

        recycleView = (CusRecycleView) findViewById(R.id.recycler_view);
        // Seven columns is only a starting layout; getInfo resets the count to the number of value
        // columns once data arrives.
        recycleView.setGridLayoutManager(true,7);


        adapter = new DetailAdapter(this);
        recycleView.setAdapter(adapter);

        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getScrollState() != recyclerView.SCROLL_STATE_IDLE)
                    numRecycleView.scrollBy(dx, dy);
            }
        });

        // Called last because its callback refreshes every adapter and view assigned above.
        getInfo(message);
    }
    /**
     * Same three synchronized views and scroll links as showRecyclerView; the only difference is
     * that the header and value adapters are switched to tender mode with setTender(true), while
     * the number adapter is not.
     */
    private void showTenderRecyclerView() {
        //激活viewstub
        ViewStub viewStub = (ViewStub) findViewById(R.id.layout_11);
        viewStub.inflate();//这句话激活viewstub
        customView = (TextView) findViewById(R.id.customView);
        customView2 = (TextView) findViewById(R.id.customView2);
        customView.setVisibility(View.GONE);
        customView2.setVisibility(View.GONE);

        titleRecycleView = (CusRecycleView) findViewById(R.id.title_recycler_view);
        titleRecycleView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        titleAdapter = new DetailTitleAdapter(this);
        titleAdapter.setTender(true);
        titleRecycleView.setAdapter(titleAdapter);
        titleRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == 0){
                    isTitleScroll = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (recyclerView.getScrollState() != recyclerView.SCROLL_STATE_IDLE) {
                    isTitleScroll = true;
                    horizontalScrollView.scrollBy(dx, dy);
                }else {
                    isTitleScroll = false;
                }
            }
        });


        horizontalScrollView = (CustomHorizontalScrollView) findViewById(R.id.content_scrollView);
        horizontalScrollView.fling(0);
        horizontalScrollView.setOnScrollChangedListener(new CustomHorizontalScrollView.OnScrollViewListener() {
            @Override
            public void onScrollChanged(CustomHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (!isTitleScroll)
                    titleRecycleView.scrollBy(x - oldx, y - oldy);
            }
        });

        /*序号列RecyclerView*/
        numRecycleView = (CusRecycleView) findViewById(R.id.num_recycler_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position % 2 == 0 ? 1 : 2;
            }
        });
        numRecycleView.setLayoutManager(gridLayoutManager);
        numAdapter = new DetailNumAdapter(this);
        numRecycleView.setAdapter(numAdapter);
        numRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getScrollState() != recyclerView.SCROLL_STATE_IDLE)
                    recycleView.scrollBy(dx, dy);
            }
        });

        recycleView = (CusRecycleView) findViewById(R.id.recycler_view);
        recycleView.setGridLayoutManager(true,7);


        adapter = new DetailAdapter(this);
        adapter.setTender(true);
        recycleView.setAdapter(adapter);

        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getScrollState() != recyclerView.SCROLL_STATE_IDLE)
                    numRecycleView.scrollBy(dx, dy);
            }
        });

        getInfo(message);
    }
    /**
     * The query string is built by appending the message fields as they are; param stays empty, so
     * everything the server gets travels in the URL.
     */
    private void getMoneyInfo(com.velnotia.dayrecord.message.bean.Message.InfoListBean.NewListBean message) {
        HashMap<String, Object> param = new HashMap<>();

        String s3 = message.getS3();
        String employeeid = message.getEmployeeid();
        String createtime = message.getUpdateTime();
        String uuid = message.getUuid();

        String url3 = "http://appsms.app-host.example/mis/appmobileinfo/appRemindInfoById?s3="+s3+"&employeeid="+employeeid+"&updateTime="+createtime+"&uuid="+uuid;

        OkHttpUtils.get(this).getAsynHttp(url3, param, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(final String msg) {
                toast("错误：" + msg.toString());
            }

            @Override
            public void onSuccess(String jsonStr) {
                try {
                    JSONObject jsonObject1 = new JSONObject(jsonStr);
                    // Only a result of "success" goes on; any other result, or an empty varList,
                    // returns without touching the screen.
                    if (jsonObject1.getString("result").equals("success")) {

                        final String content = jsonObject1.getString("content");

                        JSONArray varList = jsonObject1.getJSONArray("varList");

                        if (varList.length() <= 0)
                            return;

                        // Only the first row is used; Gson maps its fields onto SalarySheet.
                        JSONObject jsonObject2 = varList.getJSONObject(0);
                        Gson gson = new Gson();
                        final SalarySheet salarySheet = gson.fromJson(jsonObject2.toString(), SalarySheet.class);

                        try{
                            // Special items and attendance are each split into a positive part
                            // (…z) and the magnitude of a negative part (…f). Example:
                            // special_price "-50" gives specialz "0" and specialf "50.0" (the text
                            // of a double); "30" gives specialz "30" and specialf "0".
                            final double specialPrice = (!TextUtils.isEmpty(salarySheet.getSpecial_price())) ? Double.parseDouble(salarySheet.getSpecial_price()) : 0;
                            final double kaoqin = (!TextUtils.isEmpty(salarySheet.getKaoqin_kou())) ? Double.parseDouble(salarySheet.getKaoqin_kou()) : 0;

                            if(specialPrice > 0){//特殊事项为正
                                salarySheet.setSpecialz(salarySheet.getSpecial_price());
                                salarySheet.setSpecialf("0");
                            }else if(specialPrice == 0){//特殊事项为0
                                salarySheet.setSpecialz("0");
                                salarySheet.setSpecialf("0");
                            }else {//特殊事项为负
                                salarySheet.setSpecialz("0");
                                salarySheet.setSpecialf(""+Math.abs(specialPrice));
                            }

                            if(kaoqin > 0){//考勤为正
                                salarySheet.setKaoqinz(salarySheet.getKaoqin_kou());
                                salarySheet.setKaoqinf("0");
                            }else if(kaoqin == 0){//考勤为0
                                salarySheet.setKaoqinz("0");
                                salarySheet.setKaoqinf("0");
                            }else {//考勤为负
                                salarySheet.setKaoqinz("0");
                                salarySheet.setKaoqinf(""+Math.abs(kaoqin));
                            }

                            // Income subtotal. Example: jangjin_level "100", jiangjin_price empty,
                            // chuchai_price "20", jixiao "80", specialz "30", kaoqinz "0" add up
                            // to 230.0, stored as "230.0".
                            double shouru = 0;//收入小计 = 职称津贴+奖惩奖金+出差补助+绩效奖金+特殊事项(正)+考勤(正)
                            shouru += (!TextUtils.isEmpty(salarySheet.getJangjin_level())) ? Double.parseDouble(salarySheet.getJangjin_level()) : 0;
                            shouru += (!TextUtils.isEmpty(salarySheet.getJiangjin_price())) ? Double.parseDouble(salarySheet.getJiangjin_price()) : 0;
                            shouru += (!TextUtils.isEmpty(salarySheet.getChuchai_price())) ? Double.parseDouble(salarySheet.getChuchai_price()) : 0;
                            shouru += (!TextUtils.isEmpty(salarySheet.getJixiao())) ? Double.parseDouble(salarySheet.getJixiao()) : 0;
                            // No empty check is needed here: both parts were set just above to
                            // "0", an absolute value or a string that already parsed.
                            shouru += Double.parseDouble(salarySheet.getSpecialz());
                            shouru += Double.parseDouble(salarySheet.getKaoqinz());

                            salarySheet.setShouruxiaoji(shouru+"");

                            // Deduction subtotal, built the same way from insurance, fund, the
                            // negative parts and the two extra deductions; the pre-tax value
                            // stored next is income minus deductions.
                            double kukuan = 0;//扣款小计 = 养老保险+医疗保险+失业保险+公积金+特殊事项(负)+考勤(负)+yccq_kou+geli_kou
                            kukuan += (!TextUtils.isEmpty(salarySheet.getYanglao_price())) ? Double.parseDouble(salarySheet.getYanglao_price()) : 0;
                            kukuan += (!TextUtils.isEmpty(salarySheet.getYiliao_price())) ? Double.parseDouble(salarySheet.getYiliao_price()) : 0;
                            kukuan += (!TextUtils.isEmpty(salarySheet.getShiye_price())) ? Double.parseDouble(salarySheet.getShiye_price()) : 0;
                            kukuan += (!TextUtils.isEmpty(salarySheet.getGongjijin_price())) ? Double.parseDouble(salarySheet.getGongjijin_price()) : 0;
                            kukuan += Double.parseDouble(salarySheet.getSpecialf());
                            kukuan += Double.parseDouble(salarySheet.getKaoqinf());
                            kukuan += (!TextUtils.isEmpty(salarySheet.getYccq_kou())) ? Double.parseDouble(salarySheet.getYccq_kou()) : 0;
                            kukuan += (!TextUtils.isEmpty(salarySheet.getGeli_kou())) ? Double.parseDouble(salarySheet.getGeli_kou()) : 0;
                            salarySheet.setKoukuanxiaoji(kukuan+"");

                            //税前 = 收入小计 - 扣款小计
                            salarySheet.setShuiqian(""+(shouru-kukuan));

                            //税率按百分比显示
                            double shuilv = 0;
                            // The rate is stored as a fraction and shown as a whole percent. Going
                            // through BigDecimal of the decimal string shifts the point exactly:
                            // "0.29" becomes 29, where 0.29 * 100 in double is 28.999999999999996
                            // and the cast would give 28. The int cast still drops fractions, so
                            // "0.035" shows "3%".
                            shuilv = (!TextUtils.isEmpty(salarySheet.getShuilv())) ? Double.parseDouble(salarySheet.getShuilv()) : 0;
                            shuilv = new BigDecimal(Double.toString(shuilv)).movePointRight(2).doubleValue();
                            salarySheet.setShuilv((int) shuilv + "%");

                        }catch (Throwable t){
                            t.printStackTrace();
                        }

                        // Formatting must come after the sums: parseDouble above could not read
                        // the blank or comma-formatted strings this produces.
                        initData(salarySheet);

                        // The binding writes are posted to the main thread whatever thread
                        // delivers onSuccess.
                        MessageDetailNewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.setTitle(content);
                                binding.setSalery(salarySheet);
                            }
                        });

                    }

                } catch (Throwable throwable) {
                    // Malformed JSON or a missing key ends here and leaves the salary layout
                    // unfilled.
                    throwable.printStackTrace();
                }
            }

        }, true);
    }


    /**
     * Each displayed figure is run through formatNumber and written back into the same field, so
     * it is meant to run once per sheet. shuilv is left alone because it already carries its "%"
     * form.
     */
    private void initData(SalarySheet salarySheet){
        salarySheet.setAttendance_days(formatNumber(salarySheet.getAttendance_days()));//出勤天数
        salarySheet.setTotal_days(formatNumber(salarySheet.getTotal_days()));//全勤天数
        salarySheet.setChuchai_days(formatNumber(salarySheet.getChuchai_days()));//出差天数
        salarySheet.setJiaban_hours(formatNumber(salarySheet.getJiaban_hours()));//加班小时数
        salarySheet.setNianjia_hours(formatNumber(salarySheet.getNianjia_hours()));//年假
        salarySheet.setShijia_hours(formatNumber(salarySheet.getShijia_hours()));//事假
        salarySheet.setBingjia_hours(formatNumber(salarySheet.getBingjia_hours()));//病假时长
        salarySheet.setKuanggong(formatNumber(salarySheet.getKuanggong()));//旷工天数
        salarySheet.setLess_minis(formatNumber(salarySheet.getLess_minis()));//迟到或早退
        salarySheet.setShuiqian(formatNumber(salarySheet.getShuiqian()));//税前工资
        salarySheet.setShuijin(formatNumber(salarySheet.getShuijin()));//税金
        salarySheet.setBuchang_price(formatNumber(salarySheet.getBuchang_price()));
        salarySheet.setShiling_price(formatNumber(salarySheet.getShiling_price()));
        salarySheet.setJangjin_level(formatNumber(salarySheet.getJangjin_level()));//职称津贴
        salarySheet.setJiangjin_price(formatNumber(salarySheet.getJiangjin_price()));//奖惩奖金
        salarySheet.setChuchai_price(formatNumber(salarySheet.getChuchai_price()));//出差补助
        salarySheet.setJixiao(formatNumber(salarySheet.getJixiao()));//绩效奖金
        salarySheet.setSpecialz(formatNumber(salarySheet.getSpecialz()));//特殊事项(正)
        salarySheet.setSpecialf(formatNumber(salarySheet.getSpecialf()));//特殊事项(负)
        salarySheet.setKaoqinz(formatNumber(salarySheet.getKaoqinz()));//考勤(正)
        salarySheet.setKaoqinf(formatNumber(salarySheet.getKaoqinf()));//考勤(负)
        salarySheet.setShouruxiaoji(formatNumber(salarySheet.getShouruxiaoji()));//收入小计
        salarySheet.setKoukuanxiaoji(formatNumber(salarySheet.getKoukuanxiaoji()));//扣款小计
        salarySheet.setYanglao_price(formatNumber(salarySheet.getYanglao_price()));//养老保险
        salarySheet.setYiliao_price(formatNumber(salarySheet.getYiliao_price()));//医疗保险
        salarySheet.setShiye_price(formatNumber(salarySheet.getShiye_price()));//失业保险
        salarySheet.setGongjijin_price(formatNumber(salarySheet.getGongjijin_price()));//公积金
        salarySheet.setYccq_kou(formatNumber(salarySheet.getYccq_kou()));
        salarySheet.setGeli_kou(formatNumber(salarySheet.getGeli_kou()));
        salarySheet.setJiaoyu_kou(formatNumber(salarySheet.getJiaoyu_kou()));
        salarySheet.setShanlao_kou(formatNumber(salarySheet.getShanlao_kou()));
        salarySheet.setZufang_kou(formatNumber(salarySheet.getZufang_kou()));//租房
        salarySheet.setFangdai_kou(formatNumber(salarySheet.getFangdai_kou()));//房贷
        salarySheet.setJixujiao_kou(formatNumber(salarySheet.getJixujiao_kou()));//继续教育扣款
        salarySheet.setOther_kou(formatNumber(salarySheet.getOther_kou()));//其他扣款
        salarySheet.setZhuanxiang_kou(formatNumber(salarySheet.getZhuanxiang_kou()));//专项扣款
        salarySheet.setLeiji_count(formatNumber(salarySheet.getLeiji_count()));//累计金额
    }

    /**
     * Only the exact text "0" or an empty value becomes blank; "0.0", such as an all-zero income
     * subtotal, is passed on to StringUtil.addCommaDots.
     */
    private String formatNumber(String s) {
        if ("0".equals(s) || TextUtils.isEmpty(s)) {
            return "";
        }
        return StringUtil.addCommaDots(s);
    }

    /**
     * 从后台获取该消息具体信息
     */
    private void getInfo(com.velnotia.dayrecord.message.bean.Message.InfoListBean.NewListBean message) {
        // Same URL as getMoneyInfo; the response differs only in how it is read here, as a header
        // object plus an array of row objects.
        HashMap<String, Object> param = new HashMap<>();

        String s3 = message.getS3();
        String employeeid = message.getEmployeeid();
        String createtime = message.getUpdateTime();
        String uuid = message.getUuid();

        String url3 = "http://appsms.app-host.example/mis/appmobileinfo/appRemindInfoById?s3="+s3+"&employeeid="+employeeid+"&updateTime="+createtime+"&uuid="+uuid;

        OkHttpUtils.get(this).getAsynHttp(url3, param, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(final String msg) {
                toast("错误：" + msg.toString());
            }

            @Override
            public void onSuccess(String json) {
                JSONObject jsonObject1;
                try {
                    jsonObject1 = new JSONObject(json);
                    if (jsonObject1.getString("result").equals("success")) {
                        final String content = jsonObject1.getString("content");

                        // varList1 maps each column key to its header text; every object in
                        // varList uses the same keys for its cells.
                        JSONObject title_json = jsonObject1.getJSONObject("varList1");
                        JSONArray content_json = jsonObject1.getJSONArray("varList");

                        List<String> data = new ArrayList<>();
                        List<String> title = new ArrayList<>();

                        // The headers and, later, the cells are read by iterating keys() of this
                        // same object, so both passes see the keys in the same order and cells
                        // line up under their headers.
                        Iterator<String> keys = title_json.keys();
                        int titleIndex = 0;
                        while (keys.hasNext()){
                            title.add(title_json.getString(keys.next()));
                            titleIndex++;
                        }
                        String customTitle = "";
                        // The first header becomes the row-number column and is removed from the
                        // header row; titleIndex ends as the count of value columns. Example:
                        // {"a":"No.","b":"Name","c":"Pay"} gives customTitle "No.", title
                        // ["Name","Pay"] and titleIndex 2.
                        if(title.size()>0){
                            customTitle = title.get(0);
                            title.remove(0);
                            titleIndex--;
                        }


                        List<String> num_data = new ArrayList<>();


                        // Each row walks the keys in header order. Example: row 0
                        // {"a":7,"b":"Li","c":3.5} adds "1" and "7" to num_data and "Li" and "3.5"
                        // to data.
                        for(int i =  0;i<content_json.length();i++){
                            JSONObject cell_json = content_json.getJSONObject(i);
                            Iterator<String> cell_keys = title_json.keys();
                            while (cell_keys.hasNext()){
                                String key = cell_keys.next();
                                // Matching is by header text, not key, so any other column whose
                                // header equals the first header also goes into the number column.
                                if(customTitle.equals(title_json.getString(key))){//num
                                    num_data.add(""+(i+1));
                                    // get throws JSONException when a row lacks a header key; the
                                    // outer catch then drops the whole table.
                                    Object value = cell_json.get(key);
                                    if(value instanceof Double){
                                        // Doubles are printed through BigDecimal so exponent forms
                                        // are spelled out, e.g. 1.0E7 becomes "10000000".
                                        value = new BigDecimal(value.toString()).toPlainString();
                                        num_data.add(value.toString());
                                    }else {
                                        // A JSON null, and equally the literal string "null",
                                        // prints as "null" and is shown as an empty cell.
                                        if("null".equals(value.toString())){
                                            value = "";
                                            num_data.add(value.toString());
                                        }else {
                                            num_data.add(value.toString());
                                        }
                                    }
                                }else {
                                    Object value = cell_json.get(key);
                                    if(value instanceof Double){
                                        value = new BigDecimal(value.toString()).toPlainString();
                                        data.add(value.toString());
                                    }else {
                                        if("null".equals(value.toString())){
                                            value = "";
                                            data.add(value.toString());
                                        }else {
                                            data.add(value.toString());
                                        }
                                    }
                                }

                            }

                        }

                        // Copies into final locals so the Runnable can read them.
                        final String title_final = customTitle;
                        final int titleIndex_final = titleIndex;
                        MessageDetailNewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                ((TextView) findViewById(R.id.tv_content_message_detail)).setText(Html.fromHtml(content));

                                // Headers appear only when there was at least one column besides
                                // the number column.
                                if(title.size()>0) {

                                    customView.setVisibility(View.VISIBLE);
                                    customView2.setVisibility(View.VISIBLE);
                                    customView2.setText(title_final);
                                    titleAdapter.refresh(title);

                                }
                                // The grid's column count is set to the value-column count so that
                                // each row's cells, added in order, fill exactly one grid row.
                                if(titleIndex_final>0) {
                                    recycleView.setGridLayoutManager(true, titleIndex_final);
                                    adapter.refresh(data);
                                    numAdapter.refresh(num_data);
                                }
                            }
                        });
                    }
                } catch (Throwable throwable) {
                    // Any parse error leaves the table empty without telling the user.
                    throwable.printStackTrace();
                }
            }
        }, true);
    }

    /**
     * 加载WebView
     */
    private void loadWebView() {
        ViewStub viewStub = (ViewStub) findViewById(R.id.layout_webview);
        // The stub is inflated before the content check, so an empty address leaves an empty web
        // layout on screen.
        viewStub.inflate();//这句话激活viewstub
        // An empty address shows a toast and returns before webview is assigned, so the back key
        // then behaves normally.
        if (message.getContent() == null || TextUtils.isEmpty(message.getContent().toString())) {
            ToastUtils.longToast("请确认webView 打开地址" + message.getContent() + "是否正确");
            return;
        }
        webview = (WebView) findViewById(R.id.webView);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Every link the page opens is loaded in this same WebView rather than handed to another
        // app.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        String url = message.getContent() == null ? "" : message.getContent().toString();

        // The message content is a path appended to RP.urls.host_pic_new.
        webview.loadUrl(RP.urls.host_pic_new+url);

    }


    /**
     * 显示消息内容，类型5时显示拒绝、同意按钮
     */
    private void showContentView() {
        ViewStub viewStub = (ViewStub) findViewById(R.id.layout_local);
        // Serves types 2 to 5; only type 5 gets the allow/reject pair.
        viewStub.inflate();//这句话激活viewstub

        TextView tu_title_message_detail = (TextView) findViewById(R.id.tv_title_message_detail);
        TextView tv_time_message_detail = (TextView) findViewById(R.id.tv_time_message_detail);
        TextView tu_content_message_detail = (TextView) findViewById(R.id.tv_content_message_detail);
        LinearLayout relate_two_btn = (LinearLayout) findViewById(R.id.relate_two_btn);
        Button button_delete_message_ok = (Button) findViewById(R.id.button_delete_message_ok);
        Button button_delete_message_no = (Button) findViewById(R.id.button_delete_message_no);
        Button button_delete_message_detail = (Button) findViewById(R.id.button_delete_message_detail);

        tu_title_message_detail.setText(message.getTitle());
        tv_time_message_detail.setText(message.getUpdateTime());
        tu_content_message_detail.setText(message.getContent() == null ? "" : message.getContent().toString());

        //类型5显示允许加入和拒绝加入的按钮，其余显示删除按钮
        if (INFO_TYPE_5.equals(message.getInfoTypeNo())) {
            button_delete_message_detail.setVisibility(View.GONE);
            relate_two_btn.setVisibility(View.VISIBLE);
            button_delete_message_no.setText("拒绝加入");
            button_delete_message_ok.setText("允许加入");
        } else {
            button_delete_message_detail.setVisibility(View.VISIBLE);
            relate_two_btn.setVisibility(View.GONE);
        }
        // Showing the card counts as reading it, so the read-status POST is sent right away.
        updateMsgStatus(message);
    }


    @Override
    public void onClick(View view) {
        // Clicks come from the top bar and the text card's buttons. Allow sends checkFlag "2" with
        // an empty reason; reject first asks for a reason in a dialog.
        switch (view.getId()) {
            case R.id.topbar_btn_left:
                backPrePage();
                break;
            case R.id.button_delete_message_detail:
                deleteMessage(message);
                break;
            case R.id.button_delete_message_ok:
                requestDeal("2", "");
                break;
            case R.id.button_delete_message_no:
                TextDialog("请输入拒绝理由");
                break;
        }
    }

    //输入拒绝理由的对话框
    private void TextDialog(String title) {
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitle(title);
        View view = getLayoutInflater().inflate(R.layout.mydialog_edittext, null);
        builder.setContentView(view);
        final EditText edit_info = view.findViewById(R.id.edit_in);
        edit_info.setHint("请填写拒绝理由");
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        requestDeal("3", edit_info.getText().toString());
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    //申请拒绝或允许
    private void requestDeal(String code, String inforTreatReason) {
        // The body is a one-element JSON array, serialized by Gson, carrying uuid, infoId,
        // checkFlag and returnReason, and posted as the "punchCardList" parameter.
        List<Map> list = new ArrayList<>();
        String result = "";
        Map map = new HashMap();
        HashMap<String, Object> params = new HashMap<>();
        map.put("uuid", message.getUuid());
        map.put("infoId", message.getInfoId());
        map.put("checkFlag", code);
        map.put("returnReason", inforTreatReason);
        list.add(map);
        result = new Gson().toJson(list);
        params.put("punchCardList", result);
        // Tagged as a delete so that a successful decision closes the screen.
        requestType = REQUEST_DELETE;
        callOkHttp(RP.urls.url_sz_scan_code_audit, params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history first and leaves the screen only when the page has none.
        if (webview != null && (keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 进入此界面后都认为用户是看到了消息，所以更改通知状态
     */
    private void updateMsgStatus(com.velnotia.dayrecord.message.bean.Message.InfoListBean.NewListBean message) {
        // The only parameter is the message uuid; a successful response is ignored.
        HashMap<String, Object> params = new HashMap<>();
        params.put("uuid", message.getUuid());
        requestType = REQUEST_UPDATE;
        callOkHttp(RP.urls.url_sz_msg_push_update, params);
    }

    /**
     * 删除消息
     */
    private void deleteMessage(com.velnotia.dayrecord.message.bean.Message.InfoListBean.NewListBean message) {
        // The message uuid alone identifies what to delete; success closes the screen.
        HashMap<String, Object> params = new HashMap<>();
        params.put("uuid", message.getUuid());
        requestType = REQUEST_DELETE;
        callOkHttp(RP.urls.url_sz_msg_push_delete, params);
    }


    private void callOkHttp(String url, HashMap<String, Object> params) {
        // The callback is built here, after the caller has set requestType, so it records the
        // right request kind.
        OkHttpUtils.get(this).postAsynHttp(url, params, getRequestCallback());
    }

    private OkHttpUtils.RequestCallback getRequestCallback() {
        // Copied now because requestType is a shared field that a later request may overwrite
        // before this response arrives.
        final int type = requestType;
        return new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String msg) {
                toast("错误：" + msg.toString());
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject jsonBody = jsonObject.getJSONObject("RSP_BODY");
                    JSONObject replyInformation = jsonBody.getJSONObject("replyInformation");
                    String responseType = replyInformation.getString("responseType");
                    // "N" is treated as success here; any other code shows and logs
                    // responseMessage and leaves the screen open.
                    if (responseType.equals("N")) {
                        switch (type) {
                            case REQUEST_DELETE:
                                backPrePage();
                                break;
                            case REQUEST_UPDATE:
                                break;
                        }
                    } else {
                        ToastUtils.longToast(replyInformation.getString("responseMessage"));
                        NLog.e("error:" + replyInformation.getString("responseMessage"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * 返回上一页
     */
    private void backPrePage() {
        // Used for the back button and after a successful delete or decision.
        finish();
    }


}
