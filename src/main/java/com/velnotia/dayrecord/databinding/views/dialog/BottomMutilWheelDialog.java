/*
 * A bottom-anchored dialog with a row of linked wheel pickers, where each wheel's list depends on
 * the item chosen in the wheel to its left. The constructor builds the button bar, a divider and
 * wheelNum equally wide wheels. setData then fills the first wheel from a list and each later
 * wheel from one shared map, looked up with the previous wheel's current item. Scrolling any wheel
 * rebuilds every wheel to its right the same way, which keeps the chain consistent. Confirming
 * reports only the last wheel's selected item and position, then closes the dialog.
 */
package com.velnotia.dayrecord.databinding.views.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnotia.dayrecord.databinding.views.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BottomMutilWheelDialog<T> extends CustomDialog {
    /**
     * Fixed at construction; setData and the confirm button both read wheel 0 or the last wheel,
     * so at least one wheel is required.
     */
    private int wheelNum;
    private List<WheelView<T>> wheelViews = new ArrayList<>();
    private List<T> firstData = new ArrayList<>();
    /**
     * One flat map serves every level: an item from any wheel maps to the list shown in the next
     * wheel, so equal items at two levels share a single child list.
     */
    private Map<T,List<T>> map = new HashMap<>();
    private Context mContext;
    private TextView sureTextView;
    private TextView cancelTextView;

    public BottomMutilWheelDialog(Context context) {
        // With a single wheel the map is never consulted.
        this(context, 1);
    }

    public BottomMutilWheelDialog(Context context, int wheelNum) {
        super(context);
        this.mContext = context;
        this.wheelNum = wheelNum;
        initView();
    }

    private void initView() {
        LinearLayout main_layout = new LinearLayout(mContext);
        LinearLayout.LayoutParams main_layout_params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        main_layout_params.gravity = Gravity.CENTER_HORIZONTAL;
        main_layout.setLayoutParams(main_layout_params);
        main_layout.setBackgroundColor(Color.parseColor("#ffffff"));
        main_layout.setOrientation(LinearLayout.VERTICAL);

        // 按钮布局
        RelativeLayout btn_layout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams btn_layout_params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp2px(50));
        btn_layout.setLayoutParams(btn_layout_params);
        sureTextView = new TextView(mContext);
        RelativeLayout.LayoutParams textView_params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        textView_params.addRule(RelativeLayout.CENTER_VERTICAL);
        textView_params.rightMargin = dp2px(15);
        sureTextView.setLayoutParams(textView_params);
        sureTextView.setText("确定");
        sureTextView.setTextSize(16f);
        sureTextView.setTextColor(Color.parseColor("#358EF1"));
        sureTextView.setOnClickListener(v -> {
            if(onDialogSureListener != null){
                // Only the rightmost wheel's item and position are passed on; the selections in
                // earlier wheels are not reported.
                WheelView<T> wheelView = wheelViews.get(wheelViews.size() - 1);
                onDialogSureListener.onSure(wheelView.getSelectedItemData(), wheelView.getSelectedItemPosition());
            }
            // Dismisses whether or not a listener is set.
            dismiss();
        });
        btn_layout.addView(sureTextView);

        cancelTextView = new TextView(mContext);
        textView_params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        textView_params.addRule(RelativeLayout.CENTER_VERTICAL);
        textView_params.leftMargin = dp2px(15);
        cancelTextView.setLayoutParams(textView_params);
        cancelTextView.setText("取消");
        cancelTextView.setTextSize(16f);
        cancelTextView.setTextColor(Color.parseColor("#358EF1"));
        cancelTextView.setOnClickListener(v -> {
            dismiss();
        });
        btn_layout.addView(cancelTextView);
        main_layout.addView(btn_layout);
        // 分界线
        View div_line = new View(mContext);
        div_line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(0.5f)));
        div_line.setBackgroundColor(Color.parseColor("#eeeeee"));
        main_layout.addView(div_line);

        LinearLayout wheel_lay = new LinearLayout(mContext);
        LinearLayout.LayoutParams wheel_lay_params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wheel_lay_params.gravity = Gravity.CENTER;
        wheel_lay.setLayoutParams(wheel_lay_params);
        wheel_lay.setOrientation(LinearLayout.HORIZONTAL);

        // 生成滑轮
        for (int i = 0; i < wheelNum; i++){
            WheelView<T> wheel_view = getWheelView(i);
            wheelViews.add(wheel_view);
            wheel_lay.addView(wheel_view);
        }

        main_layout.addView(wheel_lay);
        setView(main_layout, Gravity.BOTTOM);
    }

    private WheelView<T> getWheelView(int index) {
        WheelView<T> wheel_view = new WheelView<>(mContext);
        LinearLayout.LayoutParams wheel_params = new LinearLayout.LayoutParams(
                0, dp2px(200));
        wheel_params.weight = 1;
        wheel_view.setLayoutParams(wheel_params);
        wheel_view.setTextSize(21, true);
        wheel_view.setTextAlign(1);
        wheel_view.setDividerColor(Color.parseColor("#358EF1"));
        wheel_view.setDividerHeight(dp2px(0.5f));
        wheel_view.setDividerType(1);
        wheel_view.setSelectedItemPosition(0);
        wheel_view.setSelectedItemTextColor(Color.parseColor("#358EF1"));
        wheel_view.setShowDivider(true);
        wheel_view.setVisibleItems(5);
        wheel_view.setLineSpacing(10, true);
        wheel_view.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<T>() {
            @Override
            public void onItemSelected(WheelView<T> view, T t, int position) {
                // index is captured from getWheelView's argument, so each listener knows its own
                // column and refreshes only the columns to its right.
                for(int i = index + 1; i < wheelViews.size(); i++){

                    //第一个列表子列表的数据需要根据选择的第一个列表的位置获取
                    int position0 = 0;
                    // Only the wheel directly after this one follows the chosen position. Each
                    // wheel further right is keyed by item 0 of its predecessor, because that
                    // predecessor was just reset to position 0. With three wheels, picking
                    // position 2 on wheel 0 loads wheel 1 from map.get(wheel 0 item 2), then wheel
                    // 2 from map.get(wheel 1 item 0).
                    if(i == (index + 1)){
                        position0 = position;
                    }
                    List<T> list = map.get(wheelViews.get(i - 1).getData().get(position0));
                    wheelViews.get(i).setData(list);
                    // Resetting to the first item keeps the selection equal to the item the next
                    // iteration uses as its key.
                    wheelViews.get(i).setSelectedItemPosition(0);
                }
            }
        });
        return wheel_view;
    }

    /**
     * Call after construction, before the user interacts. The list is copied into firstData, but
     * the map reference is kept as passed, so later edits to it by the caller affect future
     * lookups.
     */
    public void setData(List<T> data, Map<T, List<T>> map){
        this.firstData.clear();
        this.firstData.addAll(data);
        this.map = map;
        this.wheelViews.get(0).setData(firstData);

        //默认选取第一个选择，则需要通过第一个的位置来获取对应的子列表
        for(int i = 1; i < this.wheelViews.size(); i++){
            // Each later wheel is keyed by item 0 of the previous wheel, matching the default
            // selection of position 0.
            List<T> list =  map.get(this.wheelViews.get(i-1).getData().get(0));
            this.wheelViews.get(i).setData(list);
        }
    }

    public void setSureMsg(String name) {
        if (null != sureTextView) {
            // A null or empty name restores the default label.
            if (TextUtils.isEmpty(name)) {
                sureTextView.setText("确定");
            } else {
                sureTextView.setText(name);
            }
        }
    }

    public void setCancelMsg(String name) {
        if (null != cancelTextView) {
            if (TextUtils.isEmpty(name)) {
                cancelTextView.setText("取消");
            } else {
                cancelTextView.setText(name);
            }
        }
    }

    /**
     * Positions are given left to right, one per wheel; a negative value leaves that wheel
     * unchanged. Passing more values than there are wheels throws IndexOutOfBoundsException. This
     * loop only moves selections; it does not itself reload the lists of the wheels to the right.
     */
    public void setSelectIndex(int ... index){
        for(int i = 0; i < index.length; i++){
            if(index[i] >= 0) {
                wheelViews.get(i).setSelectedItemPosition(index[i]);
            }
        }
    }

    /**
     * Null until set; the confirm button then only dismisses the dialog.
     */
    private OnDialogSureListener<T> onDialogSureListener;

    public void setOnDialogSureListener(OnDialogSureListener<T> onDialogSureListener){
        this.onDialogSureListener = onDialogSureListener;
    }

    public interface OnDialogSureListener<T> {
        void onSure(T t, int position);
    }
}
