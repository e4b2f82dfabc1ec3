/*
 * Shows a two-tab list of Area entries, fetched from one of two server endpoints chosen by the
 * type field. start() binds the views, installs the adapter and sets the first tab from the user
 * type, then loads the data. Tapping the other tab flips type and loads again. Each result
 * replaces the adapter's list on the UI thread, and an empty or unparsable response swaps in the
 * no-data layout. Tapping a row opens AreaTenderListActivity with that Area and the current type,
 * and that screen uses them to pick its own endpoint.
 */
package com.velnotia.dayrecord.tender;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_views.rv.CusRecycleView;
import com.velnotia.dayrecord.tender.adapter.AreaAdapter;
import com.velnotia.dayrecord.tender.model.Area;
import com.velnotia.dayrecord.tender.model.UserType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AreaActivity extends BaseActivity {
    @BindView(R.id.pull2refresh)
    XRefreshView xRefreshView;
    @BindView(R.id.recyclerView)
    CusRecycleView recyclerView;
    @BindView(R.id.relative_all_no_data)
    RelativeLayout relative_all_no_data;
    AreaAdapter areaAdapter;
    @BindView(R.id.tv_hang)
    TextView tvHang;
    @BindView(R.id.tv_area)
    TextView tvArea;
    /**
     * 0 selects the hang tab and endpoint, 1 the area tab and endpoint. The value is also handed
     * to AreaTenderListActivity.
     */
    private int type;
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AreaActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void start() {
        setTitle("招标信息");
        setLeftIcon(R.drawable.icon_btn_back);
        // Order matters here. initView runs initTab, which sets type before getData reads it to
        // pick the URL, and initAdapter must come before getData because the success callback
        // writes into areaAdapter.
        initView();
        initAdapter();
        getData();
    }

    private void initView() {
        // Pull-to-refresh and load-more are both off, so this list loads only on start and on each
        // tab switch, with no paging.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPullRefreshEnable(false);
        recyclerView.setHasFixedSize(true);
        initTab();

    }

    private void initTab() {
        // User type FANBOSS starts on the hang tab (type 0); every other user type starts on the
        // area tab (type 1).
        if(RP.user_info .user_type!=UserType.FANBOSS){
            type=1;
            tvArea.setSelected(true);
            tvHang.setSelected(false);
        }else{
            tvHang.setSelected(true);
            tvArea.setSelected(false);
            type=0;
        }
        tvHang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler acts only when the other tab is selected, so tapping the tab that is
                // already selected sends no duplicate request.
                if(type==1) {
                    type=0;
                    tvHang.setSelected(true);
                    tvArea.setSelected(false);
                    getData();
                }
            }
        });
        tvArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type==0){
                    type=1;
                    tvArea.setSelected(true);
                    tvHang.setSelected(false);
                    getData();
                }
            }
        });
    }

    private void initAdapter() {
        areaAdapter = new AreaAdapter(this);
        recyclerView.setAdapter(areaAdapter);
        areaAdapter.setOnItemClickListener(new AreaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's current data list, which is the list last set
                // by getData.
                Area area = areaAdapter.getDatas().get(position);
                goInfo(area);
            }
        });
    }

    private void getData(){
        // The province id is fixed at "0" for both endpoints. The query text is appended straight
        // onto the base URL, so any '?' or '&' separator has to come from the base string in
        // RP.urls.
        String provinceId="0";
       String    url_sz_all_area = RP.urls.url_sz_all_area +"provinceId="+provinceId;
       String url_sz_all_hang = RP.urls.url_sz_all_hang +"provinceId="+provinceId;
        // Example: with type 0 the hang URL is requested, and with type 1 the area URL.
        String url = type==0?url_sz_all_hang:url_sz_all_area;

        OkHttpUtils.get().getAsynHttp(url, null,new OkHttpUtils.RequestCallback(){
            @Override
            public void onFailure(String e) {
                // A failed request only shows a toast. The list and the no-data layout keep
                // whatever they showed before.
                ToastUtils.shortToast("错误:" + e.toString());
            }
            @Override
            public void onSuccess(final String data) {
                // Parsing and view updates are posted to the UI thread, because Android views and
                // the adapter must be changed only there.
                AreaActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object=new JSONObject(data);
                            // Information is read before tenderInfo is checked. If Information is
                            // missing, a JSONException is thrown and an error message is shown.
                            String responseMessage = object.getJSONObject("Information").getString("responseMessage");
                            if (object.has("tenderInfo")) {
                                JSONArray array=object.getJSONArray("tenderInfo");
                                List<Area>  list=new ArrayList();
                                for (int i = 0; i < array.length(); i++) {
                                    // Each array element is read back as a JSON string and turned
                                    // into an Area by Gson.
                                    list.add(new Gson().fromJson(array.getString(i),Area.class));
                                }
                                // A non-empty result replaces the adapter's data. An empty array
                                // leaves the previous list in the adapter but hides it behind the
                                // no-data layout.
                                if(list.size()>0){
                                    hideNoDataLayout();
                                    areaAdapter.setmDatas(list);
                                    areaAdapter.notifyDataSetChanged();
                                }else{
                                    showNoDataLayout();
                                }
                            }else{
                                // When tenderInfo is absent, the server's responseMessage is shown
                                // and the views are left unchanged.
                                ToastUtils.shortToast(responseMessage);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.shortToast("错误:" + e.toString());
                            showNoDataLayout();
                        }
                    }
                });

            }
        },true );
    }
    /**
     * Area travels as a Serializable extra and is read back with getSerializableExtra in
     * AreaTenderListActivity. The type extra tells that screen which of its two endpoints to
     * query.
     */
    private void goInfo(Area area) {
        Intent intent=new Intent(this,AreaTenderListActivity.class);
        intent.putExtra("area",area);
        intent.putExtra("type",type);
        startActivity(intent);
    }


    /**
     * Both layout helpers post to the no-data view's queue, so each swap between the no-data
     * layout and the list runs on the UI thread.
     */
    private void showNoDataLayout() {
        relative_all_no_data.post(new Runnable() {
            @Override
            public void run() {
                relative_all_no_data.setVisibility(View.VISIBLE);
                xRefreshView.setVisibility(View.GONE);
            }
        });
    }

    private void hideNoDataLayout() {
        relative_all_no_data.post(new Runnable() {
            @Override
            public void run() {
                relative_all_no_data.setVisibility(View.GONE);
                xRefreshView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Only the top bar's left button is handled, and it closes the screen.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.topbar_btn_left) {
            finish();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_tender_area;
    }
}
