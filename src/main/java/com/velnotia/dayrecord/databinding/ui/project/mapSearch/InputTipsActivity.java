package com.velnotia.dayrecord.databinding.ui.project.mapSearch;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ui.project.MapActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 地址搜索：MapActivity 点标题栏的搜索框打开此页，选中一项后以 "ExtraTip" 返回一个 Tip，结果码为
 * MapActivity.RESULT_CODE_INPUTTIPS。
 * <p>
 * There is no AMap POI search service here, so the text typed in the top bar is looked up with
 * android.location.Geocoder when the keyboard's search key is pressed. Every address found becomes
 * one Tip: its point is the address's coordinates, its name the address text, and its POI id the
 * coordinates written as "latitude,longitude" (MapActivity ignores a Tip without an id).
 */
public class InputTipsActivity extends BaseActivity {

    private static final String EXTRA_TIP = "ExtraTip";
    /** At most this many addresses are asked of the geocoder for one search. */
    private static final int MAX_RESULTS = 10;

    private EditText inputSearch;
    private ListView listView;
    private TextView tvEmpty;
    private final TipAdapter adapter = new TipAdapter();
    /** Counts the searches, so that only the answer to the latest one is shown. */
    private int searchNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_tips;
    }

    @Override
    protected void start() {
        setLeftIcon(R.drawable.icon_btn_back);
        setRightText("");
        setInputSearch("");
        inputSearch = (EditText) findViewById(R.id.topbar_input_search);
        inputSearch.setHint("请输入搜索内容");
        inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
                    search(inputSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        listView = (ListView) findViewById(R.id.lv_tips);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_TIP, adapter.getItem(position));
                setResult(MapActivity.RESULT_CODE_INPUTTIPS, intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.topbar_btn_left) {
            finish();
        }
    }

    /**
     * Looks the text up on a worker thread, since the geocoder may go to the network. An empty
     * text clears the list.
     */
    private void search(final String keyword) {
        final int no = ++searchNo;
        if (keyword.isEmpty()) {
            showTips(new ArrayList<Tip>(), false);
            return;
        }
        tvEmpty.setText("正在搜索…");
        tvEmpty.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Tip> tips = geocode(keyword);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (no == searchNo && !isFinishing()) {
                            showTips(tips, true);
                        }
                    }
                });
            }
        }, "InputTips-geocode").start();
    }

    private List<Tip> geocode(String keyword) {
        List<Tip> tips = new ArrayList<>();
        List<Address> addresses = null;
        try {
            @SuppressWarnings("deprecation")
            List<Address> found = new Geocoder(this, Locale.getDefault()).getFromLocationName(keyword, MAX_RESULTS);
            addresses = found;
        } catch (IOException | RuntimeException e) {
            // No geocoder service or no network: nothing is found.
            e.printStackTrace();
        }
        if (addresses == null) {
            return tips;
        }
        for (Address address : addresses) {
            if (!address.hasLatitude() || !address.hasLongitude()) {
                continue;
            }
            String poiId = String.format(Locale.US, "%.6f,%.6f", address.getLatitude(), address.getLongitude());
            String name = addressText(address);
            tips.add(new Tip(poiId, new LatLonPoint(address.getLatitude(), address.getLongitude()),
                    name.isEmpty() ? keyword : name));
        }
        return tips;
    }

    /**
     * The address lines joined, or else its named parts from province down to the feature.
     */
    private static String addressText(Address address) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (address.getAddressLine(i) != null) {
                text.append(address.getAddressLine(i));
            }
        }
        if (text.length() > 0) {
            return text.toString();
        }
        String[] parts = {address.getAdminArea(), address.getLocality(), address.getSubLocality(),
                address.getThoroughfare(), address.getSubThoroughfare(), address.getFeatureName()};
        for (String part : parts) {
            if (part != null && text.indexOf(part) < 0) {
                text.append(part);
            }
        }
        return text.toString();
    }

    private void showTips(List<Tip> tips, boolean searched) {
        adapter.setTips(tips);
        if (tips.isEmpty() && searched) {
            tvEmpty.setText("未找到相关地点");
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * One row per Tip: its name, and under it the coordinates it will put on the map.
     */
    private class TipAdapter extends BaseAdapter {
        private final List<Tip> tips = new ArrayList<>();

        void setTips(List<Tip> list) {
            tips.clear();
            tips.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return tips.size();
        }

        @Override
        public Tip getItem(int position) {
            return tips.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
            Tip tip = tips.get(position);
            ((TextView) view.findViewById(android.R.id.text1)).setText(tip.getName());
            ((TextView) view.findViewById(android.R.id.text2)).setText(tip.getPoint().toString());
            return view;
        }
    }
}
