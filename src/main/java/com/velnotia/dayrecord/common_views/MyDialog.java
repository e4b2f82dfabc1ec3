package com.velnotia.dayrecord.common_views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velnotia.dayrecord.R;

/**
 * 通用对话框：标题、提示文字、自定义内容和“取消”“确定”两个按钮，由 MyDialog.Builder 创建。
 * <p>
 * 按钮点击不会自动关闭对话框，由监听自己调用 dialog.dismiss()（例如输入校验不通过时保持打开）；
 * 没有监听的按钮点击后直接关闭。
 */
public class MyDialog extends Dialog {

    /**
     * 对话框宽度占屏幕宽度的比例
     */
    private static final float WIDTH_RATIO = 0.85f;

    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private String title;
        /**
         * A colour string such as "#FF0000", parsed in create().
         */
        private String titleTextColor;
        private String message;
        private View contentView;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        /**
         * The dialog made by the last create(), for DialogDismiss().
         */
        private MyDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 标题，为空时不显示标题栏
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 标题文字颜色，如 "#FF0000"
         */
        public Builder setTitleTextColor(String color) {
            this.titleTextColor = color;
            return this;
        }

        /**
         * 提示文字，为空时不显示
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 自定义内容，显示在提示文字下面、按钮上面
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * 右边的按钮，which 为 DialogInterface.BUTTON_POSITIVE
         */
        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * 左边的按钮，which 为 DialogInterface.BUTTON_NEGATIVE
         */
        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Builds a new dialog from the values set so far; it is not shown. A button appears only
         * when it was set, and the button row only when at least one was.
         */
        public MyDialog create() {
            final MyDialog dialog = new MyDialog(context, R.style.MyDialogStyle);
            View layout = LayoutInflater.from(context).inflate(R.layout.my_dialog, null);

            TextView titleView = layout.findViewById(R.id.my_dialog_title);
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
                if (!TextUtils.isEmpty(titleTextColor)) {
                    titleView.setTextColor(Color.parseColor(titleTextColor));
                }
            }

            TextView messageView = layout.findViewById(R.id.my_dialog_message);
            if (TextUtils.isEmpty(message)) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setText(message);
            }

            FrameLayout contentLayout = layout.findViewById(R.id.my_dialog_content);
            if (contentView == null) {
                contentLayout.setVisibility(View.GONE);
            } else {
                if (contentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }
                contentLayout.addView(contentView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            boolean hasPositive = positiveButtonText != null;
            boolean hasNegative = negativeButtonText != null;
            TextView positiveButton = layout.findViewById(R.id.my_dialog_positive);
            TextView negativeButton = layout.findViewById(R.id.my_dialog_negative);
            setButton(dialog, positiveButton, positiveButtonText, positiveButtonClickListener,
                    DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, negativeButton, negativeButtonText, negativeButtonClickListener,
                    DialogInterface.BUTTON_NEGATIVE);
            layout.findViewById(R.id.my_dialog_button_divider)
                    .setVisibility(hasPositive && hasNegative ? View.VISIBLE : View.GONE);
            int buttonsVisibility = hasPositive || hasNegative ? View.VISIBLE : View.GONE;
            layout.findViewById(R.id.my_dialog_buttons).setVisibility(buttonsVisibility);
            layout.findViewById(R.id.my_dialog_button_line).setVisibility(buttonsVisibility);

            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * WIDTH_RATIO);
            dialog.setContentView(layout, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.dialog = dialog;
            return dialog;
        }

        private void setButton(final MyDialog dialog, TextView button, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }

        /**
         * 关闭最近一次 create() 创建的对话框；还没有 create() 过时不做任何事
         */
        public void DialogDismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
