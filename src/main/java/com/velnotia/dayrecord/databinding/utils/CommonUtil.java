package com.velnotia.dayrecord.databinding.utils;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class CommonUtil {

    /**
     * 设置 View 在水平 LinearLayout 里的权重. 宽度置 0, 各列宽度按权重比例分配(如 2:2:1).
     * View 的父布局必须是 LinearLayout.
     */
    public static void setWeight(View view, int weight) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = 0;
        params.weight = weight;
        view.setLayoutParams(params);
    }

    /**
     * 根据图片名称取 drawable 资源 id, 找不到时返回 0.
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
