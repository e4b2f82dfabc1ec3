/*
 * Fills the report header from a HomeWeekReportBean and keeps it in step through a bitmask of
 * dirty flags. setWeekReport and the bean's property callbacks, which reach onFieldChange, only
 * set bits and request a rebind. executeBindings later takes and clears the mask under the lock,
 * calls only the getters whose bits are set, and writes those texts. The included title binding is
 * a contained child: invalidation, pending checks, the lifecycle owner and execution are all
 * forwarded to it, so both bind in the same pass.
 */
package com.velnotia.dayrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.bean.HomeWeekReportBean;

/**
 * Binds the header of one weekly report: name, sender, receivers, copies and date each go to their
 * own text view. The report is observed, so a change to one property rewrites only its view.
 */
public class ActivityDatabindingHomeWeekReportInfoBindingImpl extends ActivityDatabindingHomeWeekReportInfoBinding  {

    /**
     * Records that root slot 0 holds one include of view_binding_title, so mapBindings stores that
     * child's binding in slot 6.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 to 5 are the bound texts (tagged binding_1 to binding_5), the
        // title include directly under the root takes 6 and the WebView 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"view_binding_title"},
            new int[] {6},
            new int[] {R.layout.view_binding_title});
        sViewsWithIds = new SparseIntArray();
        // The WebView has an id but no expression, so it is found by id and given slot 7.
        sViewsWithIds.put(R.id.web_view, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    /**
     * Binding of the included title; this class sets no variables on it and only forwards rebind
     * and lifecycle calls.
     */
    @NonNull
    private final ViewBindingTitleBinding mboundView01;

    public ActivityDatabindingHomeWeekReportInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the slot array. The 8 must match the
        // IncludedLayouts size, because slots 6 and 7 need room.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityDatabindingHomeWeekReportInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0 is the weekReport bean.
        super(bindingComponent, root, 1
            , (WebView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find this bound view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView01 = (ViewBindingTitleBinding) bindings[6];
        setContainedBinding(this.mboundView01);
        // Stores this binding in the root's tag, which is how the library finds it again for a
        // later bind or getBinding on the same view.
        setRootTag(root);
        // Starting invalid makes the first pass run every mask, so the texts are set, or cleared
        // with no report, before any setter call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-rebind bit; every mask in executeBindings includes it.
                mDirtyFlags = 0x40L;
        }
        mboundView01.invalidateAll();
        // Schedules one executeBindings pass; further requests before it runs do not add passes.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title counts as pending here, since executing this binding runs the
        // title too.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // weekReport is the only variable; any other id leaves state alone and returns false.
        if (BR.weekReport == variableId) {
            setWeekReport((HomeWeekReportBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x1, which all five text masks include, so the next pass rereads every getter from the
     * new bean.
     */
    public void setWeekReport(@Nullable HomeWeekReportBean WeekReport) {
        // Observing the new bean also stops observing the previous one.
        updateRegistration(0, WeekReport);
        this.mWeekReport = WeekReport;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that its weekReport variable changed.
        notifyPropertyChanged(BR.weekReport);
        // The flag was set under the lock before this request, so the pass it schedules sees it.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the bean registered in setWeekReport. A true result makes the base
        // class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeWeekReport((HomeWeekReportBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWeekReport(HomeWeekReportBean WeekReport, int fieldId) {
        // BR._all marks the whole bean; each shown property has its own flag. Other ids change
        // nothing on this screen.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.sendPerIdName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.recieverNames) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.copyNames) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.date) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask in one locked step means a change during the pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no report every text is cleared.
        java.lang.String weekReportName = null;
        java.lang.String weekReportSendPerIdName = null;
        java.lang.String weekReportRecieverNames = null;
        java.lang.String weekReportCopyNames = null;
        java.lang.String weekReportDate = null;
        // Read once into a local so every getter in this pass uses the same bean.
        HomeWeekReportBean weekReport = mWeekReport;

        // Outer gate covering all seven flags; the inner masks then pick which getters run.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Each mask is full rebind | property bit | bean replaced, e.g. 0x43 = 0x40 | 0x2
            // name | 0x1.
            if ((dirtyFlags & 0x43L) != 0) {

                    if (weekReport != null) {
                        // read weekReport.name
                        weekReportName = weekReport.getName();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {

                    if (weekReport != null) {
                        // read weekReport.sendPerIdName
                        weekReportSendPerIdName = weekReport.getSendPerIdName();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                    if (weekReport != null) {
                        // read weekReport.recieverNames
                        weekReportRecieverNames = weekReport.getRecieverNames();
                    }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                    if (weekReport != null) {
                        // read weekReport.copyNames
                        weekReportCopyNames = weekReport.getCopyNames();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    if (weekReport != null) {
                        // read weekReport.date
                        weekReportDate = weekReport.getDate();
                    }
            }
        }
        // Writes use the same masks as the reads, so a view is written only in a pass that reread
        // its value.
        if ((dirtyFlags & 0x43L) != 0) {

            // The adapter skips the write when the new text equals the current one.
            TextViewBindingAdapter.setText(this.mboundView1, weekReportName);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, weekReportSendPerIdName);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, weekReportRecieverNames);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, weekReportCopyNames);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, weekReportDate);
        }
        // The title's pending bindings run after this binding's own texts, in the same pass.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): weekReport
        flag 1 (0x2L): weekReport.name
        flag 2 (0x4L): weekReport.sendPerIdName
        flag 3 (0x8L): weekReport.recieverNames
        flag 4 (0x10L): weekReport.copyNames
        flag 5 (0x20L): weekReport.date
        flag 6 (0x40L): null
    flag mapping end*/
}
