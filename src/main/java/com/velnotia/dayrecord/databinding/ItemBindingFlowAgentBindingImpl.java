/*
 * Fills the flow agent row from a FlowAgentBean. Five text views each show one of principal name,
 * agent name, agent reason, creator name and create time. Two more views show the begin date, the
 * bolang string and the end date joined together. setFlow and the bean's property callbacks only
 * set bits in mDirtyFlags; executeBindings takes and clears them and rewrites just the views tied
 * to those bits. Bit 0 is the whole bean, bits 1 to 7 are its properties, and bit 8 is a full
 * refresh.
 */
package com.velnotia.dayrecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;

public class ItemBindingFlowAgentBindingImpl extends ItemBindingFlowAgentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view needs a fixed slot by id, so every slot in the bindings array comes from the
        // layout's binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView5;

    /**
     * mapBindings fills eight slots: slot 0 is the LinearLayout and slots 1 to 7 are TextViews.
     * Slot 5 is kept in this class because it has no public field.
     */
    public ItemBindingFlowAgentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemBindingFlowAgentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the one watched slot, which the bean uses.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.llFlow.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvFlowStatus.setTag(null);
        this.tvTodoContent.setTag(null);
        this.tvTodoCreatetime.setTag(null);
        this.tvTodoName.setTag(null);
        this.tvTodoReceivetime.setTag(null);
        this.tvTodoType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces pending bits with bit 8. Every mask in executeBindings includes bit 8, so the next
     * pass rewrites all seven text views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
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
        if (BR.flow == variableId) {
            setFlow((com.velnotia.dayrecord.databinding.bean.flow.FlowAgentBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFlow(@Nullable com.velnotia.dayrecord.databinding.bean.flow.FlowAgentBean Flow) {
        // Switches the property listener in slot 0 to the new bean before storing it, so later
        // property changes arrive through onFieldChange. A null bean just removes the listener.
        updateRegistration(0, Flow);
        this.mFlow = Flow;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.flow);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFlow((com.velnotia.dayrecord.databinding.bean.flow.FlowAgentBean) object, fieldId);
        }
        return false;
    }
    /**
     * Each bean property sets its own bit. begin_date and end_date set different bits, but both
     * feed the same two views. BR._all sets bit 0, and an unknown property id returns false.
     */
    private boolean onChangeFlow(com.velnotia.dayrecord.databinding.bean.flow.FlowAgentBean Flow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.principalName) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.agentName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.begin_date) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.end_date) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.agentReason) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.creatorName) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.createTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot and clears the flags under the lock, so a setter running during this
        // pass leaves its bit for a new pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velnotia.dayrecord.databinding.bean.flow.FlowAgentBean flow = mFlow;
        java.lang.String agentName = null;
        java.lang.String flowBeginDateStringBolangFlowEndDate = null;
        java.lang.String createTime = null;
        java.lang.String flowPrincipalName = null;
        java.lang.String flowBeginDate = null;
        java.lang.String flowAgentReason = null;
        java.lang.String flowEndDate = null;
        java.lang.String flowBeginDateStringBolangFlowEndDatemStringBolangFlowEndDate = null;
        java.lang.String creatorName = null;

        if ((dirtyFlags & 0x1ffL) != 0) {


            // Mask 0x119 means bit 0, begin_date, end_date or a full refresh. The text is the
            // begin date, then the bolang string read from each target view's resources, then the
            // end date. Java concatenation writes null as the word null, so a missing bean or date
            // puts that word into the text.
            if ((dirtyFlags & 0x119L) != 0) {

                    if (flow != null) {
                        // read flow.getBegin_date()
                        flowBeginDate = flow.getBegin_date();
                        // read flow.getEnd_date()
                        flowEndDate = flow.getEnd_date();
                    }


                    // read (flow.getBegin_date()) + (@string/bolang)
                    flowBeginDateStringBolangFlowEndDate = (flowBeginDate) + (tvFlowStatus.getResources().getString(R.string.bolang));
                    // read (flow.getBegin_date()) + (@string/bolang)
                    flowBeginDateStringBolangFlowEndDatemStringBolangFlowEndDate = (flowBeginDate) + (mboundView5.getResources().getString(R.string.bolang));


                    // read ((flow.getBegin_date()) + (@string/bolang)) + (flow.getEnd_date())
                    flowBeginDateStringBolangFlowEndDate = (flowBeginDateStringBolangFlowEndDate) + (flowEndDate);
                    // read ((flow.getBegin_date()) + (@string/bolang)) + (flow.getEnd_date())
                    flowBeginDateStringBolangFlowEndDatemStringBolangFlowEndDate = (flowBeginDateStringBolangFlowEndDatemStringBolangFlowEndDate) + (flowEndDate);
            }
            // Each remaining mask pairs one property bit with bits 0 and 8. A change of createTime
            // alone sets 0x80, which matches only 0x181, so only the create time view is
            // rewritten.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (flow != null) {
                        // read flow.getCreateTime()
                        createTime = flow.getCreateTime();
                    }
            }
            if ((dirtyFlags & 0x103L) != 0) {

                    if (flow != null) {
                        // read flow.getPrincipalName()
                        flowPrincipalName = flow.getPrincipalName();
                    }
            }
            if ((dirtyFlags & 0x105L) != 0) {

                    if (flow != null) {
                        // read flow.getAgentName()
                        agentName = flow.getAgentName();
                    }
            }
            if ((dirtyFlags & 0x121L) != 0) {

                    if (flow != null) {
                        // read flow.getAgentReason()
                        flowAgentReason = flow.getAgentReason();
                    }
            }
            if ((dirtyFlags & 0x141L) != 0) {

                    if (flow != null) {
                        // read flow.getCreatorName()
                        creatorName = flow.getCreatorName();
                    }
            }
        }
        // Both date views share mask 0x119, so they are always rewritten together.
        if ((dirtyFlags & 0x119L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, flowBeginDateStringBolangFlowEndDatemStringBolangFlowEndDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFlowStatus, flowBeginDateStringBolangFlowEndDate);
        }
        // The getters map to views as follows: agentReason feeds tvTodoContent, createTime feeds
        // tvTodoCreatetime, creatorName feeds tvTodoName, principalName feeds tvTodoReceivetime,
        // and agentName feeds tvTodoType.
        if ((dirtyFlags & 0x121L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTodoContent, flowAgentReason);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTodoCreatetime, createTime);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTodoName, creatorName);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTodoReceivetime, flowPrincipalName);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTodoType, agentName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): flow
        flag 1 (0x2L): flow.principalName
        flag 2 (0x4L): flow.agentName
        flag 3 (0x8L), flag 4 (0x10L): flow.begin_date, flow.end_date
        flag 5 (0x20L): flow.agentReason
        flag 6 (0x40L): flow.creatorName
        flag 7 (0x80L): flow.createTime
        flag 8 (0x100L): invalidate all
    */
}
