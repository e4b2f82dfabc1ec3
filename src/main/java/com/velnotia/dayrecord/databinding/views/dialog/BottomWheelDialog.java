/*
 * Builds a bottom-anchored single-column picker: a white vertical panel holding a cancel/confirm
 * bar, a thin divider and a five-row WheelView. The panel is handed to CustomDialog.setView with
 * Gravity.BOTTOM, so it spans the full screen width. Callers fill the wheel with setData, may
 * preselect an entry with setSelectIndex, and register an OnDialogSureListener. Confirming passes
 * the wheel's current item and position to that listener and then dismisses. CustomDialog turns
 * off cancelling, so the two buttons are what close the panel.
 */
package com.velnotia.dayrecord.databinding.views.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnotia.dayrecord.databinding.views.WheelView;

import java.util.List;

/**
 * 底部单列滚轮选择弹窗: 取消 / 确定 按钮 + 一个滚轮. 点确定时回调当前选中项和位置.
 */
public class BottomWheelDialog<T> extends CustomDialog {
    /**
     * Context that initView uses to create every child view.
     */
    private Context mContext;
    private WheelView<T> wheelView;

    public BottomWheelDialog(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    /**
     * Called from the constructor, so wheelView is already non-null when setData, setSelectIndex
     * or a confirm click reach it.
     */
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
        TextView sureTextView = new TextView(mContext);
        RelativeLayout.LayoutParams textView_params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        textView_params.addRule(RelativeLayout.CENTER_VERTICAL);
        textView_params.rightMargin = dp2px(15);
        sureTextView.setLayoutParams(textView_params);
        sureTextView.setText("确定");
        sureTextView.setTextSize(16f);
        sureTextView.setTextColor(Color.parseColor("#358EF1"));
        // The listener is read when the click happens, so it may be registered after construction;
        // the dialog dismisses whether or not a listener is set.
        sureTextView.setOnClickListener(v -> {
            if (onDialogSureListener != null) {
                onDialogSureListener.onSure(wheelView.getSelectedItemData(), wheelView.getSelectedItemPosition());
            }
            dismiss();
        });
        btn_layout.addView(sureTextView);

        TextView cancelTextView = new TextView(mContext);
        // A fresh LayoutParams object is needed here, because reusing the confirm button's object
        // would carry its ALIGN_PARENT_RIGHT rule and right margin over to the cancel button.
        textView_params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        textView_params.addRule(RelativeLayout.CENTER_VERTICAL);
        textView_params.leftMargin = dp2px(15);
        cancelTextView.setLayoutParams(textView_params);
        cancelTextView.setText("取消");
        cancelTextView.setTextSize(16f);
        cancelTextView.setTextColor(Color.parseColor("#358EF1"));
        cancelTextView.setOnClickListener(v -> dismiss());
        btn_layout.addView(cancelTextView);
        main_layout.addView(btn_layout);
        // 分界线
        View div_line = new View(mContext);
        // dp2px takes a float, so a half-dp hairline can be requested.
        div_line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(0.5f)));
        div_line.setBackgroundColor(Color.parseColor("#eeeeee"));
        main_layout.addView(div_line);

        // 滚轮
        wheelView = new WheelView<>(mContext);
        wheelView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(200)));
        wheelView.setTextSize(21, true);
        wheelView.setTextAlign(1);
        wheelView.setDividerColor(Color.parseColor("#358EF1"));
        wheelView.setDividerHeight(dp2px(0.5f));
        wheelView.setDividerType(1);
        wheelView.setSelectedItemTextColor(Color.parseColor("#358EF1"));
        wheelView.setShowDivider(true);
        wheelView.setVisibleItems(5);
        wheelView.setLineSpacing(10, true);
        main_layout.addView(wheelView);

        // Gravity.BOTTOM makes CustomDialog.setView give the window MATCH_PARENT width instead of
        // 80% of the screen.
        setView(main_layout, Gravity.BOTTOM);
    }

    /**
     * Replaces the wheel's items; the indexes later passed to setSelectIndex and reported to
     * onSure refer to positions in this list.
     */
    public void setData(List<T> data) {
        wheelView.setData(data);
    }

    /**
     * 默认选中的位置; 小于 0(如 indexOf 没找到)时不改变
     */
    public void setSelectIndex(int index) {
        // A negative index, such as the -1 from List.indexOf when the value is absent, leaves the
        // wheel at whatever position it already shows.
        if (index >= 0) {
            wheelView.setSelectedItemPosition(index);
        }
    }

    /**
     * Null until setOnDialogSureListener is called; the confirm handler checks for null before
     * calling it.
     */
    private OnDialogSureListener<T> onDialogSureListener;

    public void setOnDialogSureListener(OnDialogSureListener<T> onDialogSureListener) {
        this.onDialogSureListener = onDialogSureListener;
    }

    /**
     * Receives the selected element together with its index in the list given to setData.
     */
    public interface OnDialogSureListener<T> {
        void onSure(T t, int position);
    }
}
