/*
 * Binds one flow list item to a FlowBean. The two-argument constructor maps the inflated view tree
 * into a seven-slot array, passes the views to the superclass and marks everything dirty. setFlow,
 * or setVariable with the flow id, stores the bean, observes it as local field 0 and sets a dirty
 * bit. Later property changes on the bean arrive through onFieldChange and set narrower bits.
 * executeBindings then takes and clears mDirtyFlags under this object's monitor and writes bizdesc
 * and date1 into two text views, each only when its own bits say it changed.
 */
package com.velnotia.dayrecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;

public class ItemBindingFlowBindingImpl extends ItemBindingFlowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps four view ids to slots 3 to 6 of the binding array so mapBindings can place views
        // it finds by id; slots 0 to 2 hold the views whose tags are cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_todo_type, 3);
        sViewsWithIds.put(R.id.tv_flow_status, 4);
        sViewsWithIds.put(R.id.tv_todo_name, 5);
        sViewsWithIds.put(R.id.tv_todo_createtime, 6);
    }

    public ItemBindingFlowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven is the slot count, indices 0 to 6, covering the three tagged views and the four
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemBindingFlowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 1 is the number of observable local fields, and only the flow bean at index
        // 0 is registered. Each cast must match its slot number: slots 3 to 6 come from the static
        // map, slots 0 to 2 from the tagged views.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags that mapBindings read, so the views keep no leftover tag values.
        this.llFlow.setTag(null);
        this.tvTodoContent.setTag(null);
        this.tvTodoReceivetime.setTag(null);
        // Links the root view to this binding so a later bind on the same view can find it.
        setRootTag(root);
        // Starts with every binding pending so the first pass fills both text views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit; both read masks, 0xb and 0xd, include it, so both
                // text views are rewritten.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other variable id, telling the caller this layout has no such
        // variable.
        if (BR.flow == variableId) {
            setFlow((com.velnotia.dayrecord.databinding.bean.flow.FlowBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFlow(@Nullable com.velnotia.dayrecord.databinding.bean.flow.FlowBean Flow) {
        // Registers the new bean as observable local field 0 before storing it, so its property
        // notifications reach onFieldChange.
        updateRegistration(0, Flow);
        this.mFlow = Flow;
        synchronized(this) {
            // Bit 0x1 is in both read masks, so a new bean refreshes both texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.flow);
        // Schedules executeBindings rather than running it at once.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other id returns false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeFlow((com.velnotia.dayrecord.databinding.bean.flow.FlowBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFlow(com.velnotia.dayrecord.databinding.bean.flow.FlowBean Flow, int fieldId) {
        // A whole-object change sets 0x1, which covers both views; a single property sets only its
        // own bit. Example: a date1 change gives 0x2, which matches mask 0xb but not 0xd, so only
        // the receive-time text is rewritten.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.date1) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.bizdesc) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String flowDate1 = null;
        // With a null bean both strings stay null, and both text views are set to null text.
        com.velnotia.dayrecord.databinding.bean.flow.FlowBean flow = mFlow;
        java.lang.String flowBizdesc = null;

        // 0xf is the union of the two masks: 0xb is _all, date1 and invalidate-all, and 0xd is
        // _all, bizdesc and invalidate-all.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {
                if (flow != null) {
                    // read flow.date1
                    flowDate1 = flow.getDate1();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (flow != null) {
                    // read flow.bizdesc
                    flowBizdesc = flow.getBizdesc();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTodoContent, flowBizdesc);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTodoReceivetime, flowDate1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): flow._all
        flag 1 (0x2L): flow.date1
        flag 2 (0x4L): flow.bizdesc
        flag 3 (0x8L): null
    flag mapping end*/
}
