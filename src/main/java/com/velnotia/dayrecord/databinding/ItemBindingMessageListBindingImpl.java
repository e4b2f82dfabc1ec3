/*
 * Binds a MessageBean to a message row by writing its messageInfo into tvMsgInfo; tvMsgTitle is
 * located but never written here. setMessage and observed changes on the message set bits in
 * mDirtyFlags under the lock and request a rebind. executeBindings then clears those bits and
 * refreshes the info text. The message is observed in slot 0, so messageInfo changes arrive
 * through onFieldChange.
 */
package com.velnotia.dayrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;

public class ItemBindingMessageListBindingImpl extends ItemBindingMessageListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // tv_msg_title is found by id at index 2 and passed on as tvMsgTitle. Unlike the other two
        // views, its tag is not cleared in the constructor.
        sViewsWithIds.put(R.id.tv_msg_title, 2);
    }

    public ItemBindingMessageListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots are index 0 for the root itself (llMessage), index 1 for tvMsgInfo and
        // index 2 for tvMsgTitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemBindingMessageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.llMessage.setTag(null);
        this.tvMsgInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 2 (0x4) lies inside mask 0x7, so a full invalidation rewrites the info text.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.message is the only variable accepted; other ids return false.
        if (BR.message == variableId) {
            setMessage((com.velnotia.dayrecord.databinding.bean.message.MessageBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMessage(@Nullable com.velnotia.dayrecord.databinding.bean.message.MessageBean Message) {
        // Moves observation slot 0 onto the new message so that its messageInfo changes are
        // delivered.
        updateRegistration(0, Message);
        this.mMessage = Message;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMessage((com.velnotia.dayrecord.databinding.bean.message.MessageBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMessage(com.velnotia.dayrecord.databinding.bean.message.MessageBean Message, int fieldId) {
        // Only BR._all and BR.messageInfo are handled. A change to any other field returns false
        // and causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.messageInfo) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and the reset happen together under the lock, so a concurrent change
            // lands in a fresh bit and is not wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageMessageInfo = null;
        com.velnotia.dayrecord.databinding.bean.message.MessageBean message = mMessage;

        // Mask 0x7 covers all three flags. There is only one output, so any change at all re-reads
        // messageInfo.
        if ((dirtyFlags & 0x7L) != 0) {


                // With a null message, messageMessageInfo stays null and is written to tvMsgInfo
                // as null.
                if (message != null) {
                    // read message.messageInfo
                    messageMessageInfo = message.getMessageInfo();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMsgInfo, messageMessageInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): message.messageInfo
        flag 2 (0x4L): null
    flag mapping end*/
}
