/*
 * Shows a text view that opens a new popup below itself on each tap. The popup holds a
 * RecyclerView listing the strings in dataList. Tapping a row sets that string as the view's text,
 * dismisses the popup and notifies the listener with the position. dataList, adapterLayout and
 * widthScale are read each time the popup opens, so setter changes apply at the next opening. Rows
 * are bound through data binding, with the row string passed as variable BR.data.
 */
package com.velnotia.dayrecord.databinding.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ViewBindingSpinnerPopupwindowBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择框: 显示当前选中的文字, 点击后在下方弹出选项列表, 选中后显示选中项并回调.
 * 调用 setOnClickListener(null) 后不再弹出列表(只读).
 */
public class MySpinner extends AppCompatTextView {

    /**
     * Held by reference, not copied, so changes the caller makes to the list show the next time
     * the popup opens.
     */
    private List<String> dataList = new ArrayList<>();
    // 列表每一项的布局, 必须有 String 类型的 data 变量
    private int adapterLayout = R.layout.item_binding_spinner_popupwindow;
    // 列表宽度 = 控件宽度 * widthScale; 为 0 时列表宽度随内容
    private float widthScale = 0;
    /**
     * Optional; onItemClick skips the callback when it is null.
     */
    private OnItemSelectListener onItemSelectListener;
    /**
     * Replaced on every opening; onItemClick dismisses the most recent one.
     */
    private PopupWindow popupWindow;

    public MySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered here so tapping works by default; a later setOnClickListener call replaces
        // it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow();
            }
        });
    }

    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }

    public void setAdapterLayout(int adapterLayout) {
        this.adapterLayout = adapterLayout;
    }

    /**
     * Values of 0 or below make showPopupWindow use WRAP_CONTENT.
     */
    public void setWidthScale(float widthScale) {
        this.widthScale = widthScale;
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    private void showPopupWindow() {
        // 没有选项时不弹出
        if (dataList.isEmpty()) {
            return;
        }
        ViewBindingSpinnerPopupwindowBinding binding = ViewBindingSpinnerPopupwindowBinding.inflate(LayoutInflater.from(getContext()));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(new ItemAdapter());

        // For example, a 300 px view with widthScale 1.5 gives a 450 px popup; the int cast drops
        // any fraction.
        int width = widthScale > 0 ? (int) (getWidth() * widthScale) : ViewGroup.LayoutParams.WRAP_CONTENT;
        // The final true makes the popup focusable, so it takes key and touch events while it is
        // shown.
        popupWindow = new PopupWindow(binding.getRoot(), width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 点击列表外面关闭
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With the transparent background set above, a touch outside the popup dismisses it.
        popupWindow.setOutsideTouchable(true);
        // Anchored below this view's bottom-left corner.
        popupWindow.showAsDropDown(this);
    }

    private void onItemClick(int position) {
        // position indexes dataList as it is at the moment of the tap.
        String text = dataList.get(position);
        setText(text);
        popupWindow.dismiss();
        if (onItemSelectListener != null) {
            onItemSelectListener.OnItemSelect(position, text);
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated from adapterLayout on each new holder. If that layout has no data variable,
            // setVariable returns false and the row shows no text.
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), adapterLayout, parent, false);
            return new ItemHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            holder.binding.setVariable(BR.data, dataList.get(position));
            // Applies the binding immediately, so the row shows its text in this frame instead of
            // after a deferred rebind.
            holder.binding.executePendingBindings();
            // The click listener is set again on every bind, so a recycled row never keeps its old
            // handler.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's position at click time rather than the position captured
                    // when it was bound.
                    onItemClick(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            final ViewDataBinding binding;

            ItemHolder(ViewDataBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    public interface OnItemSelectListener {
        /**
         * Called after the text is updated and the popup is dismissed.
         */
        void OnItemSelect(int position, String text);
    }
}
