package com.velnotia.dayrecord.common_utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velnotia.dayrecord.R;

/**
 * 屏幕尺寸、dp 换算、TextView 图标等界面工具。
 * Sizes come from the display metrics of Resources.getSystem(), so no context is needed.
 */
public class UIUtil {

    /**
     * 屏幕宽度（像素），read once when the class loads.
     */
    public static int width = Resources.getSystem().getDisplayMetrics().widthPixels;

    /**
     * dp 转 px，四舍五入。With density 3, 13.5 dp gives 41 px.
     */
    public static int dip2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕尺寸（像素）："width" 为宽，"height" 为高，其他为 0。
     */
    public static int getScreen(String type) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        if ("width".equals(type)) {
            return dm.widthPixels;
        } else if ("height".equals(type)) {
            return dm.heightPixels;
        }
        return 0;
    }

    /**
     * 状态栏高度（像素），取系统的 status_bar_height；没有时为 0。
     */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? res.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 读取图片并缩小，使长边不超过 maxSize 像素；原本不超过的按原尺寸返回。
     * The file is first decoded at a power-of-two sample size that keeps the long side at or above
     * maxSize, then scaled exactly, so a 4000 x 3000 photo with maxSize 1000 is decoded at
     * 1000 x 750 and a 3000 x 2000 one is decoded at 1500 x 1000 and scaled to 1000 x 667.
     * Returns null when the file cannot be decoded.
     */
    public static Bitmap scaleBitmapForMax(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);

        int sampleSize = 1;
        while (longSide / (sampleSize * 2) >= maxSize) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (Math.max(w, h) <= maxSize) {
            return bitmap;
        }
        float scale = (float) maxSize / Math.max(w, h);
        int newW = Math.max(1, Math.round(w * scale));
        int newH = Math.max(1, Math.round(h * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, newW, newH, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * 给 TextView 设置一个图标。
     * rect gives the drawable bounds in dp; position is 1 left, 2 top, 3 right, 4 bottom. The
     * drawables already set on the other sides are kept.
     */
    public static void setDrawableWithView(int resId, Rect rect, TextView view, int position) {
        Drawable drawable = getBoundedDrawable(view.getContext(), resId, rect);
        Drawable[] drawables = view.getCompoundDrawables();
        drawables[position - 1] = drawable;
        view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * 给 TextView 四边设置图标，顺序为左、上、右、下。
     * A resource id of 0 leaves that side empty; each rect gives the bounds in dp.
     */
    public static void setDrawableWithView(int[] resIds, Rect[] rects, TextView view) {
        Drawable[] drawables = new Drawable[4];
        for (int i = 0; i < 4; i++) {
            if (resIds[i] != 0) {
                drawables[i] = getBoundedDrawable(view.getContext(), resIds[i], rects[i]);
            }
        }
        view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    private static Drawable getBoundedDrawable(Context context, int resId, Rect rect) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        drawable.setBounds(dip2px(rect.left), dip2px(rect.top), dip2px(rect.right), dip2px(rect.bottom));
        return drawable;
    }

    /**
     * "名称 值"样式：名称为灰色，值为深色。
     * The name runs, after any leading blanks, up to and including the first space or colon (":"
     * or "："), e.g. "项目编号 RD-15-0524-01" or "        合计：66000". Text with no such
     * separator is all shown as the value.
     */
    public static SpannableStringBuilder getFontStyle(Context context, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = 0;
        while (start < text.length() && text.charAt(start) == ' ') {
            start++;
        }
        int labelEnd = 0;
        for (int i = start; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == ' ' || c == ':' || c == '：') {
                labelEnd = i + 1;
                break;
            }
        }
        int labelColor = ContextCompat.getColor(context, R.color.ui_font_label);
        int valueColor = ContextCompat.getColor(context, R.color.ui_font_value);
        if (labelEnd > 0) {
            builder.setSpan(new ForegroundColorSpan(labelColor), 0, labelEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (labelEnd < text.length()) {
            builder.setSpan(new ForegroundColorSpan(valueColor), labelEnd, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
