/*
 * Binds an expandable list of check results made of group rows and child rows. The layouts come
 * from Constants, and view type 0 selects the group binding. Taps on a child's annotation are
 * reported through OnAnnoListener. onShrink and onExpand swap the group row's arrow icon between
 * its down and up images.
 */
package com.velnotia.dayrecord.databinding.ui.project.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ItemBindingProjectCheckBinding;
import com.velnotia.dayrecord.databinding.ItemBindingProjectCheckChildBinding;
import com.velnotia.dayrecord.databinding.base.MyBaseExpendRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.check.ProjectCheckBean;
import com.velnotia.dayrecord.databinding.common.Constants;

import java.util.List;

public class ProjectCheckAdapter extends MyBaseExpendRecyclerAdapter<ProjectCheckBean> {

    private OnAnnoListener onAnnoListener;

    public ProjectCheckAdapter(Context context, List<ProjectCheckBean> list) {
        super(context, list);
        // The layout list must match the view types, because onBindItem, onShrink and onExpand
        // cast the binding according to the row kind.
        setLayoutList(Constants.getProjectCheckLayouts());
    }

    public void setOnAnnoListener(OnAnnoListener onAnnoListener) {
        this.onAnnoListener = onAnnoListener;
    }

    @Override
    protected void onBindItem(ViewDataBinding binding, ProjectCheckBean projectCheckBean, int position) {
        // View type 0 is a group row. Any other value is treated as a child row.
        if (projectCheckBean.getViewType() == 0) {
            ((ItemBindingProjectCheckBinding) binding).setProjectCheck(projectCheckBean);
        } else {
            ItemBindingProjectCheckChildBinding b = ((ItemBindingProjectCheckChildBinding) binding);
            b.setProjectCheck(projectCheckBean);
            b.tvAnnotation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An abnormal row always reports the tap. A normal row reports it only when it
                    // has a non-empty remark. For example, a normal row with an empty remark
                    // ignores the tap.
                    if (!projectCheckBean.getIsNormal()) {
                        if (onAnnoListener != null) {
                            onAnnoListener.onAnnoClick(projectCheckBean);
                        }
                    } else {
                        if (!TextUtils.isEmpty(projectCheckBean.getExceRemark())) {
                            if (onAnnoListener != null) {
                                onAnnoListener.onAnnoClick(projectCheckBean);
                            }
                        }
                    }
                }
            });
        }
        // Flushes pending bindings for both group and child rows so values show in the current
        // frame.
        binding.executePendingBindings();
    }

    /**
     * Casts to the group binding, so it has to be called with group rows only.
     */
    @Override
    protected void onShrink(ViewDataBinding binding, ProjectCheckBean projectCheckBean, int position) {
        ((ItemBindingProjectCheckBinding) binding).ivArrow.setImageResource(R.drawable.date_jiantou);
    }

    @Override
    protected void onExpand(ViewDataBinding binding, ProjectCheckBean projectCheckBean, int position) {
        ((ItemBindingProjectCheckBinding) binding).ivArrow.setImageResource(R.drawable.date_jiantou_up);
    }

    public interface OnAnnoListener {

        /**
         * Receives the child row's bean whose annotation was tapped.
         */
        void onAnnoClick(ProjectCheckBean bean);
    }
}
