/*
 * Fills a week-report list row from a HomeWeekReportBean: a type badge whose text, background and
 * colour depend on the bean, a sender line with read and attachment markers, a name, HTML-rendered
 * content, a week label, a submit-dependent image and a date. Each bean property owns one bit in
 * mDirtyFlags (bits 1 to 10), bit 0 marks a new bean and bit 11 a full refresh. onChangeWeekReport
 * sets the bit for a changed property. executeBindings snapshots and clears the flags, then reads
 * and applies only the properties whose mask matches, so one property change touches only its own
 * views.
 */
package com.velnotia.dayrecord.databinding;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.bean.HomeWeekReportBean;

public class ItemBindingHomeWeekReportBindingImpl extends ItemBindingHomeWeekReportBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    public ItemBindingHomeWeekReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemBindingHomeWeekReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, slot 0, is used to observe the bean.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass binds every view from the current bean, which
        // is null at this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 11 is enough for a full refresh, because every mask tested in
                // executeBindings contains 0x800.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 429: id of the "weekReport" variable
        if (BR.weekReport == variableId) {
            setWeekReport((HomeWeekReportBean) variable);
        }
        else {
            // False tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setWeekReport(@Nullable HomeWeekReportBean WeekReport) {
        // Registering in slot 0 routes the bean's property-change notifications through
        // onFieldChange to onChangeWeekReport.
        updateRegistration(0, WeekReport);
        this.mWeekReport = WeekReport;
        synchronized(this) {
            // Bit 0 is part of every mask, so setting a new bean, or null, refreshes all views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.weekReport);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot; a notification for any other slot returns
                // false and causes no rebind.
                return onChangeWeekReport((HomeWeekReportBean) object, fieldId);
        }
        return false;
    }
    /**
     * Maps the changed property id to its single dirty bit and returns true so a rebind is
     * scheduled. An id not listed returns false and leaves the flags alone. Example: a change to
     * read sets 0x8, and in the next executeBindings only the mask 0x809 matches, so only the left
     * drawable of mboundView2 is redone.
     */
    private boolean onChangeWeekReport(HomeWeekReportBean WeekReport, int fieldId) {
        // 0: all properties changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // project
        else if (fieldId == BR.project) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // type
        else if (fieldId == BR.type) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // read
        else if (fieldId == BR.read) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // file
        else if (fieldId == BR.file) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // sendPerIdName
        else if (fieldId == BR.sendPerIdName) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // name
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // content
        else if (fieldId == BR.content) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // weeks
        else if (fieldId == BR.weeks) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // submit
        else if (fieldId == BR.submit) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // date
        else if (fieldId == BR.date) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them under the lock means a change that arrives while
            // views are being updated sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The booleans default to false and the strings to null, and keep those values when the
        // bean is null. With no bean, the badge uses the work shape and green text, the red dot
        // shows, no file icon shows and mboundView6 is visible.
        boolean weekReportProject = false;
        java.lang.String weekReportType = null;
        java.lang.String weekReportContent = null;
        Spanned weekReportContentHtml = null;
        java.lang.String weekReportDate = null;
        java.lang.String weekReportSendPerIdName = null;
        boolean weekReportRead = false;
        boolean weekReportFile = false;
        java.lang.String weekReportName = null;
        java.lang.String weekReportWeeks = null;
        boolean weekReportSubmit = false;
        com.velnotia.dayrecord.databinding.bean.HomeWeekReportBean weekReport = mWeekReport;

        // 0xfff covers all twelve bits. Each inner mask is 0x801 (new bean plus full refresh) ORed
        // with one property bit; for example 0x881 adds content's 0x80 and 0xc01 adds date's
        // 0x400.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Content is shown as styled text parsed from HTML, so markup in the bean's content is
            // rendered rather than printed in mboundView4.
            if ((dirtyFlags & 0x881L) != 0) {

                    if (weekReport != null) {
                        // read weekReport.content
                        weekReportContent = weekReport.getContent();
                    }


                    // read Html.fromHtml(weekReport.content)
                    weekReportContentHtml = Html.fromHtml(weekReportContent);
            }
            if ((dirtyFlags & 0x805L) != 0) {

                    if (weekReport != null) {
                        // read weekReport.type
                        weekReportType = weekReport.getType();
                    }
            }
            if ((dirtyFlags & 0x803L) != 0) {

                    if (weekReport != null) {
                        // read weekReport.project
                        weekReportProject = weekReport.getProject();
                    }
            }
            if ((dirtyFlags & 0x901L) != 0) {

                    if (weekReport != null) {
                        // read weekReport.weeks
                        weekReportWeeks = weekReport.getWeeks();
                    }
            }
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (weekReport != null) {
                        // read weekReport.date
                        weekReportDate = weekReport.getDate();
                    }
            }
            if ((dirtyFlags & 0x811L) != 0) {

                    if (weekReport != null) {
                        // read weekReport.file
                        weekReportFile = weekReport.getFile();
                    }
            }
            if ((dirtyFlags & 0x821L) != 0) {

                    if (weekReport != null) {
                        // read weekReport.sendPerIdName
                        weekReportSendPerIdName = weekReport.getSendPerIdName();
                    }
            }
            if ((dirtyFlags & 0x809L) != 0) {

                    if (weekReport != null) {
                        // read weekReport.read
                        weekReportRead = weekReport.getRead();
                    }
            }
            if ((dirtyFlags & 0x841L) != 0) {

                    if (weekReport != null) {
                        // read weekReport.name
                        weekReportName = weekReport.getName();
                    }
            }
            if ((dirtyFlags & 0xa01L) != 0) {

                    if (weekReport != null) {
                        // read weekReport.submit
                        weekReportSubmit = weekReport.getSubmit();
                    }
            }
        }
        // Both background and text colour follow project: true picks the project shape and blue3,
        // false picks the work shape and green. Example: project false gives green text on the
        // work shape.
        if ((dirtyFlags & 0x803L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView1, weekReportProject ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.shape_circle_week_report_project)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.shape_circle_week_report_work)));
            this.mboundView1.setTextColor(weekReportProject ? (getColorFromResource(mboundView1, R.color.blue3)) : (getColorFromResource(mboundView1, R.color.green)));
        }
        // The badge text comes from type under its own mask, so a change to type alone does not
        // reload the badge drawables.
        if ((dirtyFlags & 0x805L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, weekReportType);
        }
        // The red dot on the left of the sender line appears only while read is false.
        if ((dirtyFlags & 0x809L) != 0) {
            TextViewBindingAdapter.setDrawableLeft(this.mboundView2, weekReportRead ? (null) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.red_circle)));
        }
        // The attachment icon on the right appears only while file is true. The left and right
        // drawables sit under separate masks, so each updates on its own.
        if ((dirtyFlags & 0x811L) != 0) {
            TextViewBindingAdapter.setDrawableRight(this.mboundView2, weekReportFile ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.ic_work_report_file)) : (null));
        }
        if ((dirtyFlags & 0x821L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, weekReportSendPerIdName);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, weekReportName);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, weekReportContentHtml);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, weekReportWeeks);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            // GONE takes the image out of layout when submit is true, so the row closes the gap;
            // false shows it.
            this.mboundView6.setVisibility(weekReportSubmit ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, weekReportDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): weekReport
        flag 1 (0x2L): weekReport.project
        flag 2 (0x4L): weekReport.type
        flag 3 (0x8L): weekReport.read
        flag 4 (0x10L): weekReport.file
        flag 5 (0x20L): weekReport.sendPerIdName
        flag 6 (0x40L): weekReport.name
        flag 7 (0x80L): weekReport.content
        flag 8 (0x100L): weekReport.weeks
        flag 9 (0x200L): weekReport.submit
        flag 10 (0x400L): weekReport.date
        flag 11 (0x800L): null
    flag mapping end*/
}
