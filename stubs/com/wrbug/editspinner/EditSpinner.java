/* Stand-in for EditSpinner (com.wrbug.editspinner), which the registry does not serve:
 * a text field with a drop-down arrow. The arrow opens a list from the adapter given to
 * setAdapter; picking an item puts its text (item.toString()) into the field. If the adapter
 * is Filterable, typing narrows the list. getText() returns the field's text as a String. */
package com.wrbug.editspinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

public class EditSpinner extends LinearLayout {

    private final EditText editText;
    private final ListPopupWindow popup;
    private BaseAdapter adapter;
    // Set while an item's text is written into the field, so that text change does not reopen the list.
    private boolean settingItem;

    public EditSpinner(Context context) {
        this(context, null);
    }

    public EditSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        editText.setHint(a.getText(0));
        a.recycle();
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView arrow = new TextView(context);
        arrow.setText("▼");
        arrow.setTextColor(Color.GRAY);
        arrow.setGravity(Gravity.CENTER);
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics()));
        arrow.setPadding(pad, pad, pad, pad);
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        popup = new ListPopupWindow(context);
        popup.setAnchorView(this);
        popup.setModal(false);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            Object item = parent.getItemAtPosition(position);
            settingItem = true;
            editText.setText(item == null ? "" : item.toString());
            editText.setSelection(editText.length());
            settingItem = false;
            popup.dismiss();
        });

        arrow.setOnClickListener(v -> {
            if (popup.isShowing()) {
                popup.dismiss();
            } else {
                showList();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (settingItem || !(adapter instanceof Filterable)) {
                    return;
                }
                ((Filterable) adapter).getFilter().filter(s, count -> {
                    if (count > 0 && editText.hasFocus()) {
                        showList();
                    } else if (count == 0) {
                        popup.dismiss();
                    }
                });
            }
        });
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        popup.setAdapter(adapter);
    }

    /** The text typed or picked, never null. */
    public String getText() {
        return editText.getText().toString();
    }

    private void showList() {
        if (adapter == null || adapter.getCount() == 0 || getWindowToken() == null) {
            return;
        }
        if (getWidth() > 0) {
            popup.setWidth(getWidth());
        }
        popup.show();
    }
}
