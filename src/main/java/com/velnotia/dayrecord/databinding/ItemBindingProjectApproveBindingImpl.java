/*
 * Binds one approval record (an ApproveBean) and an edit switch to a row of text views, a status
 * label and an editable back-reason field. Setters and the bean's property notices only record
 * what changed as bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears
 * those bits under the instance lock, calls only the bean getters whose bits are set, maps status
 * codes to text through Constants, and pushes the results to the views. The back-reason EditText
 * also works the other way: its text watcher writes each edit into the bean's backReason.
 */
package com.velnotia.dayrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.bean.check.ApproveBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.views.MyTextView;

/**
 * Bit layout of mDirtyFlags: 0x1 is a new or wholly changed approve bean, 0x2 is isEdit, 0x4
 * through 0x800 are one bean property each from userName to backReason, and 0x1000 is a full
 * invalidation. Each view update tests its own property bit together with 0x1 and 0x1000, so the
 * create-time view, for example, tests 0x1009.
 */
public class ItemBindingProjectApproveBindingImpl extends ItemBindingProjectApproveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These two ids get no bound expressions here; mapping fills slots 11 and 12 of the
        // bindings array with them, and the constructor hands them to the superclass as MyTextView
        // fields.
        sViewsWithIds.put(R.id.tv_refuse, 11);
        sViewsWithIds.put(R.id.tv_agree, 12);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView userNameView;
    @NonNull
    private final LinearLayout editLayout;
    @NonNull
    private final TextView createTimeView;
    @NonNull
    private final TextView projectView;
    @NonNull
    private final TextView dateView;
    @NonNull
    private final MyTextView dayEndStatusView;
    @NonNull
    private final TextView reasonView;
    @NonNull
    private final TextView exceRemarkView;
    @NonNull
    private final TextView approveStatusView;
    @NonNull
    private final EditText backReasonEdit;
    // listeners
    private InverseBindingListener backReasonAttrChanged = new InverseBindingListener() {
        // Called by the text watcher installed in executeBindings whenever the EditText text
        // changes; it copies the text into the current bean and does nothing while no bean is set.
        @Override
        public void onChange() {
            // Inverse of approve.backReason
            String callbackArg_0 = TextViewBindingAdapter.getTextString(backReasonEdit);
            // Reading mApprove into a local once keeps the null check and the setter call on the
            // same object even if setApprove runs in between.
            ApproveBean approve = mApprove;
            if (approve != null) {
                approve.setBackReason(callbackArg_0);
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with just 0x1000
     * before the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemBindingProjectApproveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an array of 13 slots: bound views land at their
        // own indices and the two id-only views land at 11 and 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemBindingProjectApproveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the approve bean that setApprove
        // registers.
        super(bindingComponent, root, 1
            , (MyTextView) bindings[12]
            , (MyTextView) bindings[11]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker used while mapping bound views, so the tag is not
        // left holding it.
        this.rootLayout.setTag(null);
        this.userNameView = (TextView) bindings[1];
        this.userNameView.setTag(null);
        this.editLayout = (LinearLayout) bindings[10];
        this.editLayout.setTag(null);
        this.createTimeView = (TextView) bindings[2];
        this.createTimeView.setTag(null);
        this.projectView = (TextView) bindings[3];
        this.projectView.setTag(null);
        this.dateView = (TextView) bindings[4];
        this.dateView.setTag(null);
        this.dayEndStatusView = (MyTextView) bindings[5];
        this.dayEndStatusView.setTag(null);
        this.reasonView = (TextView) bindings[6];
        this.reasonView.setTag(null);
        this.exceRemarkView = (TextView) bindings[7];
        this.exceRemarkView.setTag(null);
        this.approveStatusView = (TextView) bindings[8];
        this.approveStatusView.setTag(null);
        this.backReasonEdit = (EditText) bindings[9];
        this.backReasonEdit.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so every view is filled once even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits collapse into the single
                // full-refresh bit, which every update test in executeBindings includes.
                mDirtyFlags = 0x1000L;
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
        // Returns false for a variable id this layout does not declare, telling the caller the
        // value was ignored.
        if (BR.approve == variableId) {
            setApprove((ApproveBean) variable);
        }
        else if (BR.isEdit == variableId) {
            // setIsEdit takes a primitive boolean, so the Boolean is unboxed and a null value here
            // throws NullPointerException.
            setIsEdit((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setApprove(@Nullable ApproveBean Approve) {
        // Moves the property listener from the previous bean to this one in slot 0, so later
        // property notices from it arrive in onFieldChange.
        updateRegistration(0, Approve);
        this.mApprove = Approve;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.approve);
        super.requestRebind();
    }
    @Override
    public void setIsEdit(boolean IsEdit) {
        this.mIsEdit = IsEdit;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isEdit);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other slot id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeApprove((ApproveBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeApprove(ApproveBean Approve, int fieldId) {
        // A BR._all notice marks the whole bean dirty, which refreshes every bean-driven view,
        // while a single-property notice sets only that property's bit. Returning true asks for a
        // rebind; an unknown field id returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // userName
        else if (fieldId == BR.userName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // createTime
        else if (fieldId == BR.createTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // projCode
        else if (fieldId == BR.projCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // projName
        else if (fieldId == BR.projName) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // date
        else if (fieldId == BR.date) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // dayEndStatus
        else if (fieldId == BR.dayEndStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // reason
        else if (fieldId == BR.reason) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // exceRemark
        else if (fieldId == BR.exceRemark) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // approveStatus
        else if (fieldId == BR.approveStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // backReason
        else if (fieldId == BR.backReason) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means changes that arrive while this
        // pass runs set fresh bits and are handled by the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ApproveBean approve = mApprove;
        boolean isEdit = mIsEdit;
        String dayEndStatusText = null;
        String projectText = null;
        String approveStatusText = null;
        String date = null;
        String createTime = null;
        String exceRemarkText = null;
        String userName = null;
        String reason = null;
        boolean approveGetPass = false;
        String backReason = null;
        int editLayoutVisibility = 0;
        int approveStatusColor = 0;

        // The 0x1ffd mask is every stored bit except isEdit's 0x2, so a change to edit mode alone
        // skips every bean read.
        if ((dirtyFlags & 0x1ffdL) != 0) {

                if ((dirtyFlags & 0x1801L) != 0 && approve != null) {
                    // read approve.getBackReason()
                    backReason = approve.getBackReason();
                }

                // The shown text is whatever Constants.getDayEndStatusMap() holds for the raw
                // status code, cast to String; with no bean the lookup key is null. The
                // approve-status and exception-remark blocks below follow the same pattern with
                // their own maps.
                if ((dirtyFlags & 0x1081L) != 0) {
                    String approveDayEndStatus = null;
                    if (approve != null) {
                        // read approve.getDayEndStatus()
                        approveDayEndStatus = approve.getDayEndStatus();
                    }
                    // read Constants.getDayEndStatusMap().get(approve.dayEndStatus)
                    dayEndStatusText = (String) Constants.getDayEndStatusMap().get(approveDayEndStatus);
                }

                // Code and name are joined with the R.string.text_space string between them; with
                // no bean both parts are null, and Java string concatenation writes each as the
                // word null.
                if ((dirtyFlags & 0x1031L) != 0) {
                    String projCode = null;
                    String projName = null;
                    if (approve != null) {
                        // read approve.getProjCode()
                        projCode = approve.getProjCode();
                        // read approve.getProjName()
                        projName = approve.getProjName();
                    }
                    // read approve.getProjCode() + projectView.getResources().getString(R.string.text_space) + approve.getProjName()
                    projectText = projCode + projectView.getResources().getString(R.string.text_space) + projName;
                }

                if ((dirtyFlags & 0x1401L) != 0) {
                    String approveApproveStatus = null;
                    if (approve != null) {
                        // read approve.getApproveStatus()
                        approveApproveStatus = approve.getApproveStatus();
                    }
                    // read Constants.getApproveStatusMap().get(approve.approveStatus)
                    approveStatusText = (String) Constants.getApproveStatusMap().get(approveApproveStatus);
                }

                if ((dirtyFlags & 0x1041L) != 0 && approve != null) {
                    // read approve.getDate()
                    date = approve.getDate();
                }

                if ((dirtyFlags & 0x1009L) != 0 && approve != null) {
                    // read approve.getCreateTime()
                    createTime = approve.getCreateTime();
                }

                if ((dirtyFlags & 0x1201L) != 0) {
                    String approveExceRemark = null;
                    if (approve != null) {
                        // read approve.getExceRemark()
                        approveExceRemark = approve.getExceRemark();
                    }
                    // read Constants.getExceRemarkBackMap().get(approve.exceRemark)
                    exceRemarkText = (String) Constants.getExceRemarkBackMap().get(approveExceRemark);
                }

                if ((dirtyFlags & 0x1005L) != 0 && approve != null) {
                    // read approve.getUserName()
                    userName = approve.getUserName();
                }

                if ((dirtyFlags & 0x1101L) != 0 && approve != null) {
                    // read approve.getReason()
                    reason = approve.getReason();
                }

                // The pass and fail flags choose the status color: pass gives green, otherwise
                // fail gives red, and neither gives my_blue. The 0x80000 bit set here lives only
                // in the local copy and sends the not-passed case into the red-or-blue block
                // below.
                if ((dirtyFlags & 0x1001L) != 0) {
                    if (approve != null) {
                        // read approve.getPass()
                        approveGetPass = approve.getPass();
                    }
                    if (approveGetPass) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
        }
        // The edit flag shows or hides the edit area and enables the back-reason field;
        // editLayoutVisibility starts at 0, the value of View.VISIBLE, but is applied only when
        // this bit test passes.
        if ((dirtyFlags & 0x1002L) != 0) {
                if (isEdit) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
                // read isEdit ? View.VISIBLE : View.GONE
                editLayoutVisibility = isEdit ? View.VISIBLE : View.GONE;
        }
        // not passed: red when failed, blue otherwise
        if ((dirtyFlags & 0x80000L) != 0) {
                boolean approveGetFail = false;
                if (approve != null) {
                    // read approve.getFail()
                    approveGetFail = approve.getFail();
                }
                if (approveGetFail) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
                approveStatusColor = getColorFromResource(approveStatusView, approveGetFail ? R.color.red : R.color.my_blue);
        }
        // Runs after the red-or-blue step, so a passed record ends up green. When only isEdit
        // changed the color is zeroed, but it is not applied, because setTextColor below uses the
        // same 0x1001 test.
        if ((dirtyFlags & 0x1001L) != 0) {
                if (approveGetPass) {
                    approveStatusColor = getColorFromResource(approveStatusView, R.color.green);
                }
        }
        else {
                approveStatusColor = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x1005L) != 0) {
                // Example: a userName notice sets 0x4, and 0x4 & 0x1005 is nonzero while 0x4 ANDed
                // with every other view mask is zero, so this is the only view refreshed.
                TextViewBindingAdapter.setText(userNameView, userName);
        }
        if ((dirtyFlags & 0x1002L) != 0) {
                editLayout.setVisibility(editLayoutVisibility);
                backReasonEdit.setEnabled(isEdit);
        }
        if ((dirtyFlags & 0x1009L) != 0) {
                TextViewBindingAdapter.setText(createTimeView, createTime);
        }
        if ((dirtyFlags & 0x1031L) != 0) {
                TextViewBindingAdapter.setText(projectView, projectText);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
                TextViewBindingAdapter.setText(dateView, date);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
                TextViewBindingAdapter.setText(dayEndStatusView, dayEndStatusText);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
                TextViewBindingAdapter.setText(reasonView, reason);
        }
        if ((dirtyFlags & 0x1201L) != 0) {
                TextViewBindingAdapter.setText(exceRemarkView, exceRemarkText);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
                TextViewBindingAdapter.setText(approveStatusView, approveStatusText);
        }
        if ((dirtyFlags & 0x1001L) != 0) {
                approveStatusView.setTextColor(approveStatusColor);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
                TextViewBindingAdapter.setText(backReasonEdit, backReason);
        }
        // The watcher that feeds backReasonAttrChanged is installed only on a full invalidation,
        // which the constructor triggers, so it is not added again on later passes.
        if ((dirtyFlags & 0x1000L) != 0) {
                TextViewBindingAdapter.setTextWatcher(backReasonEdit, null, null, null, backReasonAttrChanged);
        }
    }
}
