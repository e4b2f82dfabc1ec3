/*
 * Fills the annual-leave screen from an observable AnnuBean. mapBindings places nine views into
 * slots: 0 is the root LinearLayout, 1 is tvDate, 2 to 7 are six hour TextViews and 8 is the
 * included title binding. setAnnu registers the bean in observer slot 0. Bean property changes
 * then reach onChangeAnnu, which sets one dirty bit per property. executeBindings takes a snapshot
 * of the bits, recomputes only the strings whose masks hit, writes them to their TextViews, and
 * binds the included title last.
 */
package com.velnotia.dayrecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;

public class ActivityDatabindingMineAnnuBindingImpl extends ActivityDatabindingMineAnnuBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots; the include at the root is stored in slot 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"view_binding_title"},
            new int[] {8},
            new int[] {R.layout.view_binding_title});
        // No view is located by id alone; every slot is reached through the include or the
        // layout's binding tags.
        sViewsWithIds = null;
    }
    /**
     * This field holds the included title binding, while the root LinearLayout is held in
     * mboundView01.
     */
    @NonNull
    private final com.velnotia.dayrecord.databinding.ViewBindingTitleBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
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
    private final android.widget.TextView mboundView7;

    public ActivityDatabindingMineAnnuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 9 must equal the slot total in sIncludes so that every cast in the private
        // constructor lines up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityDatabindingMineAnnuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which setAnnu uses for the bean.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        // Each bound view has its marker tag cleared once it has been placed in its field.
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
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
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvDate.setTag(null);
        // Slot 8 holds the included title binding, not a plain view.
        this.mboundView0 = (com.velnotia.dayrecord.databinding.ViewBindingTitleBinding) bindings[8];
        setContainedBinding(this.mboundView0);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is flag 9, the full-rebind bit. Every mask in executeBindings includes it,
                // so all seven texts are recomputed.
                mDirtyFlags = 0x200L;
        }
        // The title child is invalidated together with this binding.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if any local bit is set or the included title has pending
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the annu id is handled; any other id returns false and leaves the state unchanged.
        if (BR.annu == variableId) {
            setAnnu((com.velnotia.dayrecord.databinding.bean.mine.AnnuBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAnnu(@Nullable com.velnotia.dayrecord.databinding.bean.mine.AnnuBean Annu) {
        // Moves observation from the previous bean to this one, so later property changes on the
        // new bean raise dirty bits. This registration must happen before the value is stored.
        updateRegistration(0, Annu);
        this.mAnnu = Annu;
        synchronized(this) {
            // Bit 0 means the whole bean was replaced; it appears in every mask, so all seven
            // texts refresh.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its annu property changed.
        notifyPropertyChanged(BR.annu);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Observer slot 0 is the only one in use, so all other ids return false and trigger no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAnnu((com.velnotia.dayrecord.databinding.bean.mine.AnnuBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAnnu(com.velnotia.dayrecord.databinding.bean.mine.AnnuBean Annu, int fieldId) {
        // BR._all means every property may have changed, so bit 0 is set; it hits every mask in
        // the same way as a new bean does.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.periStart) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.periEnd) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.ovtmTotalHour) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.ovtmUsedHour) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.ovtmAvalHour) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.totalAnnuHour) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.usedAnnuHour) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.avalAnnuHour) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // A property this binding does not display returns false, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change during the pass sets new
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the bean once, so every value in this pass comes from the same object.
        com.velnotia.dayrecord.databinding.bean.mine.AnnuBean Annu = mAnnu;
        java.lang.String stringValueOfAnnuOvtmTotalHour = null;
        java.lang.String stringValueOfAnnuOvtmUsedHour = null;
        java.lang.String stringValueOfAnnuOvtmAvalHour = null;
        java.lang.String stringValueOfAnnuTotalAnnuHour = null;
        java.lang.String stringValueOfAnnuUsedAnnuHour = null;
        java.lang.String stringValueOfAnnuAvalAnnuHour = null;
        java.lang.String annuPeriStartBolangAnnuPeriEnd = null;

        // 0x3ff covers bits 0 to 9; if none of them is set, no string is computed.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // 0x281 combines the full rebind (0x200), usedAnnuHour (0x80) and a bean change (0x1).
            // A null bean leaves 0.0, which is shown as the text 0.0, and a value of 7.5 is shown
            // as 7.5.
            if ((dirtyFlags & 0x281L) != 0) {
                double annuUsedAnnuHour = 0.0;
                if (Annu != null) {
                    annuUsedAnnuHour = Annu.getUsedAnnuHour();
                }
                stringValueOfAnnuUsedAnnuHour = String.valueOf(annuUsedAnnuHour);
            }
            if ((dirtyFlags & 0x209L) != 0) {
                double annuOvtmTotalHour = 0.0;
                if (Annu != null) {
                    annuOvtmTotalHour = Annu.getOvtmTotalHour();
                }
                stringValueOfAnnuOvtmTotalHour = String.valueOf(annuOvtmTotalHour);
            }
            if ((dirtyFlags & 0x241L) != 0) {
                double annuTotalAnnuHour = 0.0;
                if (Annu != null) {
                    annuTotalAnnuHour = Annu.getTotalAnnuHour();
                }
                stringValueOfAnnuTotalAnnuHour = String.valueOf(annuTotalAnnuHour);
            }
            // 0x207 reacts to periStart, periEnd, a bean change or a full rebind. With a null bean
            // both parts stay null, and Java concatenation writes each one as the text null around
            // the resource string. The resource is read from tvDate, so it follows that view's
            // configuration.
            if ((dirtyFlags & 0x207L) != 0) {
                java.lang.String annuPeriStart = null;
                java.lang.String annuPeriEnd = null;
                if (Annu != null) {
                    annuPeriStart = Annu.getPeriStart();
                    annuPeriEnd = Annu.getPeriEnd();
                }
                // period shown as start + R.string.bolang + end
                annuPeriStartBolangAnnuPeriEnd = (annuPeriStart + tvDate.getResources().getString(R.string.bolang)) + annuPeriEnd;
            }
            if ((dirtyFlags & 0x301L) != 0) {
                double annuAvalAnnuHour = 0.0;
                if (Annu != null) {
                    annuAvalAnnuHour = Annu.getAvalAnnuHour();
                }
                stringValueOfAnnuAvalAnnuHour = String.valueOf(annuAvalAnnuHour);
            }
            if ((dirtyFlags & 0x211L) != 0) {
                double annuOvtmUsedHour = 0.0;
                if (Annu != null) {
                    annuOvtmUsedHour = Annu.getOvtmUsedHour();
                }
                stringValueOfAnnuOvtmUsedHour = String.valueOf(annuOvtmUsedHour);
            }
            if ((dirtyFlags & 0x221L) != 0) {
                double annuOvtmAvalHour = 0.0;
                if (Annu != null) {
                    annuOvtmAvalHour = Annu.getOvtmAvalHour();
                }
                stringValueOfAnnuOvtmAvalHour = String.valueOf(annuOvtmAvalHour);
            }
        }
        // This mask matches the one used to compute the string, so a null string built for a clean
        // view is never written; views whose bits are clear keep their current text.
        if ((dirtyFlags & 0x209L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringValueOfAnnuOvtmTotalHour);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringValueOfAnnuOvtmUsedHour);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, stringValueOfAnnuOvtmAvalHour);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, stringValueOfAnnuTotalAnnuHour);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, stringValueOfAnnuUsedAnnuHour);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, stringValueOfAnnuAvalAnnuHour);
        }
        // tvDate receives the combined period text.
        if ((dirtyFlags & 0x207L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, annuPeriStartBolangAnnuPeriEnd);
        }

        // The included title binds after this binding's own views, in every pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Annu
        flag 1 (0x2L), flag 2 (0x4L): Annu.periStart, Annu.periEnd
        flag 3 (0x8L): Annu.ovtmTotalHour
        flag 4 (0x10L): Annu.ovtmUsedHour
        flag 5 (0x20L): Annu.ovtmAvalHour
        flag 6 (0x40L): Annu.totalAnnuHour
        flag 7 (0x80L): Annu.usedAnnuHour
        flag 8 (0x100L): Annu.avalAnnuHour
        flag 9 (0x200L): null
    flag mapping end*/
}
