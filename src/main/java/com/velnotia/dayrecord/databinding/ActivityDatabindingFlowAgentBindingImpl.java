/*
 * Two-way binds a FlowAgentBean to the flow-agent form. Five bean properties are shown in views,
 * and typing in the reason field writes back to the bean through an inverse listener. setFlowAgent
 * registers the bean as observed field 0. onFieldChange maps each property change to its own dirty
 * bit. executeBindings takes and clears the bits under a lock, then calls only the getters and
 * setters whose masks match. Every mask includes 0x1 (the bean itself) and 0x40 (full invalidate),
 * so replacing the bean or calling invalidateAll refreshes every view. mDirtyFlags is shared
 * between property callbacks and the rebind pass, hence the synchronized blocks.
 */
package com.velnotia.dayrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;

public class ActivityDatabindingFlowAgentBindingImpl extends ActivityDatabindingFlowAgentBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the save and cancel views, which have no bound values, are found by id here.
        // mapBindings fills the root and the five bound views into slots 0 to 5.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_save, 6);
        sViewsWithIds.put(R.id.tv_cancel, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener edAgentReasonandroidTextAttrChanged = new InverseBindingListener() {
        // Called when edAgentReason's text changes. It reads the text as a String and passes it to
        // setAgentReason on the current bean.
        @Override
        public void onChange() {
            // Inverse of flowAgent.agentReason
            //         is flowAgent.setAgentReason((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edAgentReason);
            // flowAgent
            com.velnotia.dayrecord.databinding.bean.flow.FlowAgentBean flowAgent = mFlowAgent;
            // flowAgent != null
            boolean flowAgentJavaLangObjectNull = false;



            flowAgentJavaLangObjectNull = (flowAgent) != (null);
            // With no bean set, the typed text stays only in the view.
            if (flowAgentJavaLangObjectNull) {


                // If the bean reports BR.agentReason after this, bit 0x20 is set and the next pass
                // writes the getter's value back into edAgentReason.
                flowAgent.setAgentReason(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public ActivityDatabindingFlowAgentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 8 slots: root 0, tvPrincipal 1, tvAgent 2, tvStartTime 3, tvEndTime 4,
        // edAgentReason 5, tvSave 6 and tvCancel 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityDatabindingFlowAgentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed object, the bean at local field 0. The casts follow the
        // superclass parameter order.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Tags on the bound views and the root are cleared once mapping is done.
        this.edAgentReason.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAgent.setTag(null);
        this.tvEndTime.setTag(null);
        this.tvPrincipal.setTag(null);
        this.tvStartTime.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x40, so the first pass also installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone refreshes everything because every mask contains it; for example,
                // 0x61 & 0x40 is not 0.
                mDirtyFlags = 0x40L;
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
        // Only BR.flowAgent is accepted. Any other id returns false, and the variable is ignored.
        if (BR.flowAgent == variableId) {
            setFlowAgent((com.velnotia.dayrecord.databinding.bean.flow.FlowAgentBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFlowAgent(@Nullable com.velnotia.dayrecord.databinding.bean.flow.FlowAgentBean FlowAgent) {
        // Moves observation at local field 0 to the new bean, so its property changes reach
        // onFieldChange.
        updateRegistration(0, FlowAgent);
        this.mFlowAgent = FlowAgent;
        synchronized(this) {
            // Bit 0x1 marks the whole bean as changed, so all five properties are read again.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding's own flowAgent property, then schedules the rebind.
        notifyPropertyChanged(BR.flowAgent);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0, the bean, is the only observed object.
                return onChangeFlowAgent((com.velnotia.dayrecord.databinding.bean.flow.FlowAgentBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFlowAgent(com.velnotia.dayrecord.databinding.bean.flow.FlowAgentBean FlowAgent, int fieldId) {
        // BR._all means the bean reported a change to all of its properties, which is treated the
        // same as a new bean.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.principalName) {
            synchronized(this) {
                    // Each property maps to one bit. For example, principalName sets 0x2, which
                    // only mask 0x43 contains, so only tvPrincipal is updated. Returning true asks
                    // for a rebind; an unknown field id returns false and changes nothing.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. Changes that arrive during this pass set
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String flowAgentEnd_date = null;
        java.lang.String flowAgentBegin_date = null;
        java.lang.String flowAgentAgentName = null;
        java.lang.String flowAgentAgentReason = null;
        // The bean is read once. If it is null, every string below stays null and the views are
        // set to null text.
        com.velnotia.dayrecord.databinding.bean.flow.FlowAgentBean flowAgent = mFlowAgent;
        java.lang.String flowAgentPrincipalName = null;

        // 0x7f covers all seven bits, so the getters only run when at least one bit is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x51 is the bean bit 0x1, the end_date bit 0x10 and the invalidate bit 0x40.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (flowAgent != null) {
                        // read flowAgent.end_date
                        flowAgentEnd_date = flowAgent.getEnd_date();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                    if (flowAgent != null) {
                        // read flowAgent.begin_date
                        flowAgentBegin_date = flowAgent.getBegin_date();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {

                    if (flowAgent != null) {
                        // read flowAgent.agentName
                        flowAgentAgentName = flowAgent.getAgentName();
                    }
            }
            // 0x61 is the bean bit 0x1, the agentReason bit 0x20 and the invalidate bit 0x40.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (flowAgent != null) {
                        // read flowAgent.agentReason
                        flowAgentAgentReason = flowAgent.getAgentReason();
                    }
            }
            if ((dirtyFlags & 0x43L) != 0) {

                    if (flowAgent != null) {
                        // read flowAgent.principalName
                        flowAgentPrincipalName = flowAgent.getPrincipalName();
                    }
            }
        }
        // The view setters reuse the getter masks, so each view gets exactly the value just read.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edAgentReason, flowAgentAgentReason);
        }
        // This runs only on a full invalidate, not when the bean is replaced (0x1). The watcher is
        // installed with only the inverse listener; the other three callbacks are null.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edAgentReason, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edAgentReasonandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAgent, flowAgentAgentName);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEndTime, flowAgentEnd_date);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrincipal, flowAgentPrincipalName);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStartTime, flowAgentBegin_date);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): flowAgent
        flag 1 (0x2L): flowAgent.principalName
        flag 2 (0x4L): flowAgent.agentName
        flag 3 (0x8L): flowAgent.begin_date
        flag 4 (0x10L): flowAgent.end_date
        flag 5 (0x20L): flowAgent.agentReason
        flag 6 (0x40L): null
    flag mapping end*/
}
