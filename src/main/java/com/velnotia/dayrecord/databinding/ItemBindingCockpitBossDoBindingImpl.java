/*
 * Fills in the BossDo item binding. Six text views show the bean's name, impStatus, lssueTime,
 * assignStatus, endDate and userName, tvLeft and tvRight show its left and right values, and its
 * close flag sets the visibility of two more views. setBossDo and onChangeBossDo turn each event
 * into one bit of mDirtyFlags and request a rebind. executeBindings then calls only the getters
 * whose bits are set and updates only the matching views. The bean is observed through local slot
 * 0, and every view mask also carries 0x1 (bean replaced or all properties changed) and 0x400
 * (full invalidation).
 */
package com.velnotia.dayrecord.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.databinding.bean.cockpit.BossDoBean;

public class ItemBindingCockpitBossDoBindingImpl extends ItemBindingCockpitBossDoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id. All eleven slots of the bindings array are filled from the
        // layout's bound views, with the root at 0, tvLeft at 9 and tvRight at 10.
        sViewsWithIds = null;
    }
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
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.view.View mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;

    /**
     * Starts with every bit set, so nothing counts as clean before the first pass; the constructor
     * then narrows it to 0x400 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemBindingCockpitBossDoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemBindingCockpitBossDoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[9]
            , (TextView) bindings[10]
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
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.tvLeft.setTag(null);
        this.tvRight.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is the full-refresh bit and is part of every mask in executeBindings, so
                // the next pass rewrites all ten bound views.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending, including one set by a property event that has
            // not yet been applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, so a caller that sets variables by id can see that this
        // layout has no such variable.
        if (BR.bossDo == variableId) {
            setBossDo((BossDoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBossDo(@Nullable BossDoBean BossDo) {
        // Moves observation to the new bean in slot 0, so property events from the previous bean
        // no longer reach onFieldChange.
        updateRegistration(0, BossDo);
        this.mBossDo = BossDo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding's bossDo property are told first. The rebind request then
        // schedules executeBindings with 0x1 set, and every mask contains that bit, so every view
        // is refreshed.
        notifyPropertyChanged(BR.bossDo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBossDo((BossDoBean) object, fieldId);
        }
        return false;
    }
    /**
     * Each known property id gets its own bit, from 0x2 for name up to 0x200 for right, and
     * BR._all sets 0x1, which every mask includes. An unlisted id returns false and marks nothing
     * dirty.
     */
    private boolean onChangeBossDo(BossDoBean BossDo, int fieldId) {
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
        else if (fieldId == BR.impStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.lssueTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.assignStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.endDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.userName) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.close) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.left) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.right) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and zeroed together under the lock, so a property event that lands
            // during this pass sets new bits for a later pass rather than being wiped.
            mDirtyFlags = 0;
        }
        com.velnotia.dayrecord.databinding.bean.cockpit.BossDoBean bossDo = mBossDo;
        java.lang.String bossDoAssignStatus = null;
        java.lang.String bossDoEndDate = null;
        java.lang.String bossDoImpStatus = null;
        boolean bossDoClose = false;
        java.lang.String bossDoName = null;
        java.lang.String bossDoLeft = null;
        java.lang.String bossDoLssueTime = null;
        java.lang.String bossDoRight = null;
        java.lang.String bossDoUserName = null;
        int bossDoCloseViewGONEViewVISIBLE = 0;

        // 0x7ff is the union of all eleven bits; when none of them is set, no getter is called.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // Each getter is called only when its own mask hits. For example, 0x411 is
            // 0x400|0x10|0x1, so assignStatus is reread on a full refresh, a new bean or an
            // assignStatus event, and skipped for every other event.
            if ((dirtyFlags & 0x411L) != 0) {
                // A null bean leaves every string null and close false.
                if (bossDo != null) {
                    // read bossDo.assignStatus
                    bossDoAssignStatus = bossDo.getAssignStatus();
                }
            }
            if ((dirtyFlags & 0x421L) != 0) {
                if (bossDo != null) {
                    // read bossDo.endDate
                    bossDoEndDate = bossDo.getEndDate();
                }
            }
            if ((dirtyFlags & 0x405L) != 0) {
                if (bossDo != null) {
                    // read bossDo.impStatus
                    bossDoImpStatus = bossDo.getImpStatus();
                }
            }
            if ((dirtyFlags & 0x403L) != 0) {
                if (bossDo != null) {
                    // read bossDo.name
                    bossDoName = bossDo.getName();
                }
            }
            if ((dirtyFlags & 0x501L) != 0) {
                if (bossDo != null) {
                    // read bossDo.left
                    bossDoLeft = bossDo.getLeft();
                }
            }
            if ((dirtyFlags & 0x409L) != 0) {
                if (bossDo != null) {
                    // read bossDo.lssueTime
                    bossDoLssueTime = bossDo.getLssueTime();
                }
            }
            if ((dirtyFlags & 0x601L) != 0) {
                if (bossDo != null) {
                    // read bossDo.right
                    bossDoRight = bossDo.getRight();
                }
            }
            if ((dirtyFlags & 0x441L) != 0) {
                if (bossDo != null) {
                    // read bossDo.userName
                    bossDoUserName = bossDo.getUserName();
                }
            }

                // With no bean, close stays false and both views stay shown. Say close turns true:
                // the event sets 0x80, 0x80 & 0x481 is nonzero, and both views go GONE. Every text
                // mask, such as 0x403, gives 0 with 0x80, so no text is rewritten.
                if((dirtyFlags & 0x481L) != 0) {
                    if (bossDo != null) {
                        // read bossDo.close
                        bossDoClose = bossDo.getClose();
                    }
                    if(bossDoClose) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                    // a closed item hides its divider and detail row
                    bossDoCloseViewGONEViewVISIBLE = ((bossDoClose) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }
        if ((dirtyFlags & 0x403L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, bossDoName);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, bossDoImpStatus);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, bossDoLssueTime);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, bossDoAssignStatus);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, bossDoEndDate);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, bossDoUserName);
        }
        // Both views take the one computed visibility, so they are shown or hidden together.
        if ((dirtyFlags & 0x481L) != 0) {

            this.mboundView7.setVisibility(bossDoCloseViewGONEViewVISIBLE);
            this.mboundView8.setVisibility(bossDoCloseViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeft, bossDoLeft);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRight, bossDoRight);
        }
    }
}
