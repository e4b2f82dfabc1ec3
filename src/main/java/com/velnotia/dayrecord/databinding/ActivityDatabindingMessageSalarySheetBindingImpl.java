/*
 * Binds one observable MessageSalarySheet to a fixed screen of text views and one included title
 * layout. The constructor resolves 53 view slots from the inflated tree. It hands most text views
 * and six layout containers to the superclass, keeps the rest as private fields, and marks
 * everything dirty. setSalery registers the sheet as observed slot 0, and each recognised property
 * change the sheet reports sets one bit in mDirtyFlags through onChangeSalery. The next
 * executeBindings pass calls only the getters whose bits are set and writes those strings into
 * their views. mDirtyFlags is the state shared by these paths and is read and written under the
 * instance lock.
 */
package com.velnotia.dayrecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.bean.message.MessageSalarySheet;

public class ActivityDatabindingMessageSalarySheetBindingImpl extends ActivityDatabindingMessageSalarySheetBinding  {

    /**
     * Describes the include tags in the layout; mapBindings uses it in the public constructor so
     * the included title layout lands in its own slot as a binding object rather than as a plain
     * view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps Android view ids to array slots for views that are found by id alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity 53 matches the slot count passed to mapBindings. Slots 0 to 45 hold the
        // root and the tagged text views, 46 holds the included title binding, and 47 to 52 hold
        // the layouts found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(53);
        // The root view at slot 0 holds one include of view_binding_title, and its binding object
        // goes to slot 46.
        sIncludes.setIncludes(0, 
            new String[] {"view_binding_title"},
            new int[] {46},
            new int[] {R.layout.view_binding_title});
        // Each id gets a slot after the include, 47 through 52, and the super call below picks
        // these layouts up by those indexes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.info_layout, 47);
        sViewsWithIds.put(R.id.allmoney_layout, 48);
        sViewsWithIds.put(R.id.days_layout, 49);
        sViewsWithIds.put(R.id.in_layout, 50);
        sViewsWithIds.put(R.id.out_layout, 51);
        sViewsWithIds.put(R.id.remark_layout, 52);
    }
    // views
    @NonNull
    private final ViewBindingTitleBinding mboundView0;
    /**
     * Root LinearLayout at slot 0; the constructor uses it only to clear its tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * TextViews whose text this class sets directly rather than through superclass fields. The
     * digits in each name are the slot index, so mboundView28 is bindings[28] and shows
     * unemplInsPayAmt.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView28;
    @NonNull
    private final android.widget.TextView mboundView29;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView30;
    @NonNull
    private final android.widget.TextView mboundView31;
    @NonNull
    private final android.widget.TextView mboundView32;
    @NonNull
    private final android.widget.TextView mboundView33;
    @NonNull
    private final android.widget.TextView mboundView34;
    @NonNull
    private final android.widget.TextView mboundView35;
    @NonNull
    private final android.widget.TextView mboundView36;
    @NonNull
    private final android.widget.TextView mboundView37;
    @NonNull
    private final android.widget.TextView mboundView38;
    @NonNull
    private final android.widget.TextView mboundView39;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView40;
    @NonNull
    private final android.widget.TextView mboundView41;
    @NonNull
    private final android.widget.TextView mboundView42;
    @NonNull
    private final android.widget.TextView mboundView43;
    @NonNull
    private final android.widget.TextView mboundView44;
    @NonNull
    private final android.widget.TextView mboundView45;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Bit layout: 0x1 means the salery variable was replaced or the sheet reported all properties
     * changed. 0x4 up to 0x400000000000 each stand for one sheet property, from title to
     * preDeduRate. 0x800000000000 means full invalidation. The initial -1 has every bit set until
     * the constructor's invalidateAll replaces it with the single full-invalidation bit.
     */
    private long mDirtyFlags = -1L;

    public ActivityDatabindingMessageSalarySheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 53-element array using the include and
        // id tables, and the private constructor then casts each slot by index to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    private ActivityDatabindingMessageSalarySheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding tracks; slot 0, the sheet, is the
        // one used by updateRegistration and onFieldChange. The remaining arguments must stay in
        // the superclass constructor's parameter order, because each cast only picks a slot by
        // index and a swap would wire a view to the wrong field.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[52]
            );
        // Slot 46 holds the child binding built for the included title layout rather than a view.
        this.mboundView0 = (ViewBindingTitleBinding) bindings[46];
        // Links the child binding to this one as its container; its pending work is run from
        // executeBindingsOn at the end of each executeBindings pass.
        setContainedBinding(this.mboundView0);
        // mapBindings located this view through its binding tag; once the array is built, the tag
        // is cleared.
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.TextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.TextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (android.widget.TextView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (android.widget.TextView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.widget.TextView) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (android.widget.TextView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (android.widget.TextView) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView40 = (android.widget.TextView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (android.widget.TextView) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (android.widget.TextView) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView43 = (android.widget.TextView) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView44 = (android.widget.TextView) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView45 = (android.widget.TextView) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        // Same tag clearing for the text views held in superclass fields, which already received
        // their slots in the super call.
        this.moneyBenyuezaizhiTextView.setTag(null);
        this.moneyBingjiaTextView.setTag(null);
        this.moneyBuchangTextView.setTag(null);
        this.moneyChidaoTextView.setTag(null);
        this.moneyChuchaiTextView.setTag(null);
        this.moneyChuchaibuzhuTextView.setTag(null);
        this.moneyGongzibiaozhunTextView.setTag(null);
        this.moneyItojixiaoTextView.setTag(null);
        this.moneyJiabanTextView.setTag(null);
        this.moneyJiangjinTextView.setTag(null);
        this.moneyKaoqinbutieTextView.setTag(null);
        this.moneyKuanggongTextView.setTag(null);
        this.moneyNianjiaTextView.setTag(null);
        this.moneyShijiaTextView.setTag(null);
        this.moneyShilingTextView.setTag(null);
        this.moneyShouruxiaojiTextView.setTag(null);
        this.moneyTeshuTextView.setTag(null);
        this.moneyYanglaoTextView.setTag(null);
        this.moneyYiliaoTextView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks every binding dirty and schedules the first pass. If no sheet has been set by
        // then, that pass hands null to each text view.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the full-invalidation bit. Because 0x800000000000 is part of every
     * mask in executeBindings, bits that were already pending are covered anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800000000000L;
        }
        // The included title binding keeps its own dirty state, so it is invalidated separately
        // before the rebind is requested.
        mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit set or the included title binding has
     * pending work of its own. The lock keeps the read consistent with the writers in setSalery
     * and onChangeSalery.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches on the BR id of a layout variable and returns false for ids this layout does not
     * declare, so a caller can tell the variable was not applied. A value of the wrong type for a
     * known id fails with ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 326: salery, 398: title
        if (BR.salery == variableId) {
            // The sheet goes through setSalery so that observation and dirty bits are updated
            // along with the field.
            setSalery((MessageSalarySheet) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else {
            // Any other id leaves this binding untouched.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Order matters. updateRegistration(0, ...) first moves the change listener from the previous
     * sheet to this one, so later notifications from this sheet reach onFieldChange. Bit 0x1 then
     * forces every property to be read again. A null sheet removes the listener, and the next pass
     * hands null to every bound text view.
     */
    public void setSalery(@Nullable MessageSalarySheet Salery) {
        updateRegistration(0, Salery);
        this.mSalery = Salery;
        synchronized(this) {
            // ORs rather than assigns, so property bits that are already pending are kept.
            mDirtyFlags |= 0x1L;
        }
        // Announces that the salery variable itself changed, for listeners registered on this
        // binding.
        notifyPropertyChanged(BR.salery);
        // Schedules executeBindings. The bits accumulate, so several changes made before the pass
        // are handled together in it.
        super.requestRebind();
    }
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
    }

    /**
     * Forwards the owner to the included title binding as well, so both follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called by the base class when an observed object notifies. localFieldId is the slot given to
     * updateRegistration, and 0 is the only slot registered here, so any other id returns false
     * and schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast relies on slot 0 being registered only with a MessageSalarySheet, as
                // setSalery does.
                return onChangeSalery((MessageSalarySheet) object, fieldId);
        }
        return false;
    }
    // Maps property ids of the observed sheet to their dirty flag bits
    private boolean onChangeSalery(MessageSalarySheet Salery, int fieldId) {
        // BR._all means the sheet reported that every property changed. Bit 0x1 is tested by every
        // read in executeBindings, so all 45 properties are fetched again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.staffName) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.idNo) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.instName) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.bankCardNo) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.salaBeforeTax) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.preDeduTax) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.compensation) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.salaAfterTax) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.shouldAttendDays) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.actualAttendDays) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.businessTravelDays) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.otSalaHour) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.annualLeaveHour) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.leaveHour) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.sickLeaveHour) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.absentHour) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.earlyLeaveMinute) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == BR.salaStandard) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == BR.bonus) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == BR.businessTravelAllowance) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == BR.performance) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == BR.specialAllowance) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == BR.attendAllowance) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == BR.subtotal) {
            // subtotal uses bit 0x4000000 and feeds moneyShouruxiaojiTextView; subtotalDedu
            // further down is a different property with bit 0x800000000.
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == BR.agedInsPayAmt) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == BR.mediInsPayAmt) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == BR.unemplInsPayAmt) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        else if (fieldId == BR.acmlFundPayAmt) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        else if (fieldId == BR.forfeit) {
            // The L suffix matters from here on. Without it, 0x80000000 would be a negative int
            // that widens to 0xFFFFFFFF80000000 when ORed into the long, which would set the
            // full-invalidation bit and every other high bit at once.
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        else if (fieldId == BR.attendDeduction) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        else if (fieldId == BR.remoteAttendDeduction) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        else if (fieldId == BR.isolateDeduction) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        else if (fieldId == BR.subtotalDedu) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        else if (fieldId == BR.remark) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        else if (fieldId == BR.totalDeduChildrenEdu) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        else if (fieldId == BR.totalDeduHousingLoan) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        else if (fieldId == BR.totalDeduHousingRent) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000000L;
            }
            return true;
        }
        else if (fieldId == BR.totalDeduSupportElder) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000000L;
            }
            return true;
        }
        else if (fieldId == BR.totalDeduContinuingEdu) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000000L;
            }
            return true;
        }
        else if (fieldId == BR.totalInfantCare) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000000L;
            }
            return true;
        }
        else if (fieldId == BR.totalDeduOther) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000000L;
            }
            return true;
        }
        else if (fieldId == BR.totalDeduSpecialAdd) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000000L;
            }
            return true;
        }
        else if (fieldId == BR.sumPreDeduTaxIncome) {
            // sumPreDeduTaxIncome and preDeduRate take bits 45 and 46. Any new property bit must
            // avoid 0x800000000000, which every mask uses for full invalidation.
            synchronized(this) {
                    mDirtyFlags |= 0x200000000000L;
            }
            return true;
        }
        else if (fieldId == BR.preDeduRate) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000000L;
            }
            return true;
        }
        // Property ids that no view shows return false, so those notifications do not schedule a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change that arrives while the views
        // are being updated sets fresh bits and triggers another pass, instead of being wiped out
        // by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The sheet reference is read once. A setSalery call during this pass takes effect in the
        // next pass, not this one.
        MessageSalarySheet Salery = mSalery;
        // Every value starts null and stays null when its bit is clear or the sheet is null. The
        // setText calls below use the same masks as the reads, so a value that was not read is
        // never written.
        java.lang.String saleryTitle = null;
        java.lang.String saleryStaffName = null;
        java.lang.String saleryIdNo = null;
        java.lang.String saleryInstName = null;
        java.lang.String saleryBankCardNo = null;
        java.lang.String salerySalaBeforeTax = null;
        java.lang.String saleryPreDeduTax = null;
        java.lang.String saleryCompensation = null;
        java.lang.String salerySalaAfterTax = null;
        java.lang.String saleryShouldAttendDays = null;
        java.lang.String saleryActualAttendDays = null;
        java.lang.String saleryBusinessTravelDays = null;
        java.lang.String saleryOtSalaHour = null;
        java.lang.String saleryAnnualLeaveHour = null;
        java.lang.String saleryLeaveHour = null;
        java.lang.String salerySickLeaveHour = null;
        java.lang.String saleryAbsentHour = null;
        java.lang.String saleryEarlyLeaveMinute = null;
        java.lang.String salerySalaStandard = null;
        java.lang.String saleryBonus = null;
        java.lang.String saleryBusinessTravelAllowance = null;
        java.lang.String saleryPerformance = null;
        java.lang.String salerySpecialAllowance = null;
        java.lang.String saleryAttendAllowance = null;
        java.lang.String salerySubtotal = null;
        java.lang.String saleryAgedInsPayAmt = null;
        java.lang.String saleryMediInsPayAmt = null;
        java.lang.String saleryUnemplInsPayAmt = null;
        java.lang.String saleryAcmlFundPayAmt = null;
        java.lang.String saleryForfeit = null;
        java.lang.String saleryAttendDeduction = null;
        java.lang.String saleryRemoteAttendDeduction = null;
        java.lang.String saleryIsolateDeduction = null;
        java.lang.String salerySubtotalDedu = null;
        java.lang.String saleryRemark = null;
        java.lang.String saleryTotalDeduChildrenEdu = null;
        java.lang.String saleryTotalDeduHousingLoan = null;
        java.lang.String saleryTotalDeduHousingRent = null;
        java.lang.String saleryTotalDeduSupportElder = null;
        java.lang.String saleryTotalDeduContinuingEdu = null;
        java.lang.String saleryTotalInfantCare = null;
        java.lang.String saleryTotalDeduOther = null;
        java.lang.String saleryTotalDeduSpecialAdd = null;
        java.lang.String salerySumPreDeduTaxIncome = null;
        java.lang.String saleryPreDeduRate = null;

        // The mask covers the variable bit, every property bit and the full-invalidation bit, but
        // not 0x2. When none of these is set, all getter calls are skipped.
        if ((dirtyFlags & 0xfffffffffffdL) != 0) {

            // Each mask combines full invalidation 0x800000000000, variable replacement 0x1 and
            // the property's own bit; for title, 0x4 gives 0x800000000005. A new sheet, an _all
            // notice or invalidateAll therefore runs every getter, while a single title change
            // runs only this one.
            if ((dirtyFlags & 0x800000000005L) != 0) {
                    // A null sheet skips the getter and leaves the value null.
                    if (Salery != null) {
                        // read salery.title
                        saleryTitle = Salery.getTitle();
                    }
            }
            // Trace: if only staffName changed, dirtyFlags is 0x8. 0x8 & 0x800000000009 is 0x8, so
            // this read runs, while 0x8 & 0x800000000005 is 0, so the title read above is skipped.
            if ((dirtyFlags & 0x800000000009L) != 0) {
                    if (Salery != null) {
                        // read salery.staffName
                        saleryStaffName = Salery.getStaffName();
                    }
            }
            if ((dirtyFlags & 0x800000000011L) != 0) {
                    if (Salery != null) {
                        // read salery.idNo
                        saleryIdNo = Salery.getIdNo();
                    }
            }
            if ((dirtyFlags & 0x800000000021L) != 0) {
                    if (Salery != null) {
                        // read salery.instName
                        saleryInstName = Salery.getInstName();
                    }
            }
            if ((dirtyFlags & 0x800000000041L) != 0) {
                    if (Salery != null) {
                        // read salery.bankCardNo
                        saleryBankCardNo = Salery.getBankCardNo();
                    }
            }
            if ((dirtyFlags & 0x800000000081L) != 0) {
                    if (Salery != null) {
                        // read salery.salaBeforeTax
                        salerySalaBeforeTax = Salery.getSalaBeforeTax();
                    }
            }
            if ((dirtyFlags & 0x800000000101L) != 0) {
                    if (Salery != null) {
                        // read salery.preDeduTax
                        saleryPreDeduTax = Salery.getPreDeduTax();
                    }
            }
            if ((dirtyFlags & 0x800000000201L) != 0) {
                    if (Salery != null) {
                        // read salery.compensation
                        saleryCompensation = Salery.getCompensation();
                    }
            }
            if ((dirtyFlags & 0x800000000401L) != 0) {
                    if (Salery != null) {
                        // read salery.salaAfterTax
                        salerySalaAfterTax = Salery.getSalaAfterTax();
                    }
            }
            if ((dirtyFlags & 0x800000000801L) != 0) {
                    if (Salery != null) {
                        // read salery.shouldAttendDays
                        saleryShouldAttendDays = Salery.getShouldAttendDays();
                    }
            }
            if ((dirtyFlags & 0x800000001001L) != 0) {
                    if (Salery != null) {
                        // read salery.actualAttendDays
                        saleryActualAttendDays = Salery.getActualAttendDays();
                    }
            }
            if ((dirtyFlags & 0x800000002001L) != 0) {
                    if (Salery != null) {
                        // read salery.businessTravelDays
                        saleryBusinessTravelDays = Salery.getBusinessTravelDays();
                    }
            }
            if ((dirtyFlags & 0x800000004001L) != 0) {
                    if (Salery != null) {
                        // read salery.otSalaHour
                        saleryOtSalaHour = Salery.getOtSalaHour();
                    }
            }
            if ((dirtyFlags & 0x800000008001L) != 0) {
                    if (Salery != null) {
                        // read salery.annualLeaveHour
                        saleryAnnualLeaveHour = Salery.getAnnualLeaveHour();
                    }
            }
            if ((dirtyFlags & 0x800000010001L) != 0) {
                    if (Salery != null) {
                        // read salery.leaveHour
                        saleryLeaveHour = Salery.getLeaveHour();
                    }
            }
            if ((dirtyFlags & 0x800000020001L) != 0) {
                    if (Salery != null) {
                        // read salery.sickLeaveHour
                        salerySickLeaveHour = Salery.getSickLeaveHour();
                    }
            }
            if ((dirtyFlags & 0x800000040001L) != 0) {
                    if (Salery != null) {
                        // read salery.absentHour
                        saleryAbsentHour = Salery.getAbsentHour();
                    }
            }
            if ((dirtyFlags & 0x800000080001L) != 0) {
                    if (Salery != null) {
                        // read salery.earlyLeaveMinute
                        saleryEarlyLeaveMinute = Salery.getEarlyLeaveMinute();
                    }
            }
            if ((dirtyFlags & 0x800000100001L) != 0) {
                    if (Salery != null) {
                        // read salery.salaStandard
                        salerySalaStandard = Salery.getSalaStandard();
                    }
            }
            if ((dirtyFlags & 0x800000200001L) != 0) {
                    if (Salery != null) {
                        // read salery.bonus
                        saleryBonus = Salery.getBonus();
                    }
            }
            if ((dirtyFlags & 0x800000400001L) != 0) {
                    if (Salery != null) {
                        // read salery.businessTravelAllowance
                        saleryBusinessTravelAllowance = Salery.getBusinessTravelAllowance();
                    }
            }
            if ((dirtyFlags & 0x800000800001L) != 0) {
                    if (Salery != null) {
                        // read salery.performance
                        saleryPerformance = Salery.getPerformance();
                    }
            }
            if ((dirtyFlags & 0x800001000001L) != 0) {
                    if (Salery != null) {
                        // read salery.specialAllowance
                        salerySpecialAllowance = Salery.getSpecialAllowance();
                    }
            }
            if ((dirtyFlags & 0x800002000001L) != 0) {
                    if (Salery != null) {
                        // read salery.attendAllowance
                        saleryAttendAllowance = Salery.getAttendAllowance();
                    }
            }
            if ((dirtyFlags & 0x800004000001L) != 0) {
                    if (Salery != null) {
                        // read salery.subtotal
                        salerySubtotal = Salery.getSubtotal();
                    }
            }
            if ((dirtyFlags & 0x800008000001L) != 0) {
                    if (Salery != null) {
                        // read salery.agedInsPayAmt
                        saleryAgedInsPayAmt = Salery.getAgedInsPayAmt();
                    }
            }
            if ((dirtyFlags & 0x800010000001L) != 0) {
                    if (Salery != null) {
                        // read salery.mediInsPayAmt
                        saleryMediInsPayAmt = Salery.getMediInsPayAmt();
                    }
            }
            if ((dirtyFlags & 0x800020000001L) != 0) {
                    if (Salery != null) {
                        // read salery.unemplInsPayAmt
                        saleryUnemplInsPayAmt = Salery.getUnemplInsPayAmt();
                    }
            }
            if ((dirtyFlags & 0x800040000001L) != 0) {
                    if (Salery != null) {
                        // read salery.acmlFundPayAmt
                        saleryAcmlFundPayAmt = Salery.getAcmlFundPayAmt();
                    }
            }
            if ((dirtyFlags & 0x800080000001L) != 0) {
                    if (Salery != null) {
                        // read salery.forfeit
                        saleryForfeit = Salery.getForfeit();
                    }
            }
            if ((dirtyFlags & 0x800100000001L) != 0) {
                    if (Salery != null) {
                        // read salery.attendDeduction
                        saleryAttendDeduction = Salery.getAttendDeduction();
                    }
            }
            if ((dirtyFlags & 0x800200000001L) != 0) {
                    if (Salery != null) {
                        // read salery.remoteAttendDeduction
                        saleryRemoteAttendDeduction = Salery.getRemoteAttendDeduction();
                    }
            }
            if ((dirtyFlags & 0x800400000001L) != 0) {
                    if (Salery != null) {
                        // read salery.isolateDeduction
                        saleryIsolateDeduction = Salery.getIsolateDeduction();
                    }
            }
            if ((dirtyFlags & 0x800800000001L) != 0) {
                    if (Salery != null) {
                        // read salery.subtotalDedu
                        salerySubtotalDedu = Salery.getSubtotalDedu();
                    }
            }
            // remark uses bit 0x1000000000, and its mask 0x801000000001 is the same one that gates
            // the setText for mboundView35 below.
            if ((dirtyFlags & 0x801000000001L) != 0) {
                    if (Salery != null) {
                        // read salery.remark
                        saleryRemark = Salery.getRemark();
                    }
            }
            if ((dirtyFlags & 0x802000000001L) != 0) {
                    if (Salery != null) {
                        // read salery.totalDeduChildrenEdu
                        saleryTotalDeduChildrenEdu = Salery.getTotalDeduChildrenEdu();
                    }
            }
            if ((dirtyFlags & 0x804000000001L) != 0) {
                    if (Salery != null) {
                        // read salery.totalDeduHousingLoan
                        saleryTotalDeduHousingLoan = Salery.getTotalDeduHousingLoan();
                    }
            }
            if ((dirtyFlags & 0x808000000001L) != 0) {
                    if (Salery != null) {
                        // read salery.totalDeduHousingRent
                        saleryTotalDeduHousingRent = Salery.getTotalDeduHousingRent();
                    }
            }
            if ((dirtyFlags & 0x810000000001L) != 0) {
                    if (Salery != null) {
                        // read salery.totalDeduSupportElder
                        saleryTotalDeduSupportElder = Salery.getTotalDeduSupportElder();
                    }
            }
            if ((dirtyFlags & 0x820000000001L) != 0) {
                    if (Salery != null) {
                        // read salery.totalDeduContinuingEdu
                        saleryTotalDeduContinuingEdu = Salery.getTotalDeduContinuingEdu();
                    }
            }
            if ((dirtyFlags & 0x840000000001L) != 0) {
                    if (Salery != null) {
                        // read salery.totalInfantCare
                        saleryTotalInfantCare = Salery.getTotalInfantCare();
                    }
            }
            if ((dirtyFlags & 0x880000000001L) != 0) {
                    if (Salery != null) {
                        // read salery.totalDeduOther
                        saleryTotalDeduOther = Salery.getTotalDeduOther();
                    }
            }
            if ((dirtyFlags & 0x900000000001L) != 0) {
                    if (Salery != null) {
                        // read salery.totalDeduSpecialAdd
                        saleryTotalDeduSpecialAdd = Salery.getTotalDeduSpecialAdd();
                    }
            }
            if ((dirtyFlags & 0xa00000000001L) != 0) {
                    if (Salery != null) {
                        // read salery.sumPreDeduTaxIncome
                        salerySumPreDeduTaxIncome = Salery.getSumPreDeduTaxIncome();
                    }
            }
            // The last property bit, 0x400000000000, sits just below the full-invalidation bit
            // 0x800000000000, so together they give 0xc00000000001.
            if ((dirtyFlags & 0xc00000000001L) != 0) {
                    if (Salery != null) {
                        // read salery.preDeduRate
                        saleryPreDeduRate = Salery.getPreDeduRate();
                    }
            }
        }

        // Second phase: views are written in an order unrelated to the reads, each gated by the
        // same mask as its read, so a view is written only when its value was read in this pass.
        // Slots 1 to 7 show title, staffName, idNo, instName, bankCardNo, salaBeforeTax and
        // preDeduTax in bit order, and slot 10 shows shouldAttendDays.
        if ((dirtyFlags & 0x800000000005L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, saleryTitle);
        }
        if ((dirtyFlags & 0x800000000801L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, saleryShouldAttendDays);
        }
        if ((dirtyFlags & 0x800000000009L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, saleryStaffName);
        }
        if ((dirtyFlags & 0x800020000001L) != 0) {
            // Slots 28 through 45 follow the properties' bit order, from unemplInsPayAmt at 28 to
            // preDeduRate at 45.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView28, saleryUnemplInsPayAmt);
        }
        if ((dirtyFlags & 0x800040000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView29, saleryAcmlFundPayAmt);
        }
        if ((dirtyFlags & 0x800000000011L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, saleryIdNo);
        }
        if ((dirtyFlags & 0x800080000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView30, saleryForfeit);
        }
        if ((dirtyFlags & 0x800100000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView31, saleryAttendDeduction);
        }
        if ((dirtyFlags & 0x800200000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView32, saleryRemoteAttendDeduction);
        }
        if ((dirtyFlags & 0x800400000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView33, saleryIsolateDeduction);
        }
        if ((dirtyFlags & 0x800800000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView34, salerySubtotalDedu);
        }
        if ((dirtyFlags & 0x801000000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView35, saleryRemark);
        }
        if ((dirtyFlags & 0x802000000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView36, saleryTotalDeduChildrenEdu);
        }
        if ((dirtyFlags & 0x804000000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView37, saleryTotalDeduHousingLoan);
        }
        if ((dirtyFlags & 0x808000000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView38, saleryTotalDeduHousingRent);
        }
        if ((dirtyFlags & 0x810000000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView39, saleryTotalDeduSupportElder);
        }
        if ((dirtyFlags & 0x800000000021L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, saleryInstName);
        }
        if ((dirtyFlags & 0x820000000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView40, saleryTotalDeduContinuingEdu);
        }
        if ((dirtyFlags & 0x840000000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView41, saleryTotalInfantCare);
        }
        if ((dirtyFlags & 0x880000000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView42, saleryTotalDeduOther);
        }
        if ((dirtyFlags & 0x900000000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView43, saleryTotalDeduSpecialAdd);
        }
        if ((dirtyFlags & 0xa00000000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView44, salerySumPreDeduTaxIncome);
        }
        if ((dirtyFlags & 0xc00000000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView45, saleryPreDeduRate);
        }
        if ((dirtyFlags & 0x800000000041L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, saleryBankCardNo);
        }
        if ((dirtyFlags & 0x800000000081L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, salerySalaBeforeTax);
        }
        if ((dirtyFlags & 0x800000000101L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, saleryPreDeduTax);
        }
        if ((dirtyFlags & 0x800000001001L) != 0) {
            // From here the targets are superclass fields whose names differ from the property
            // names; moneyBenyuezaizhiTextView, for instance, shows actualAttendDays. When
            // editing, match each view to its property by the mask, not by the name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyBenyuezaizhiTextView, saleryActualAttendDays);
        }
        if ((dirtyFlags & 0x800000020001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyBingjiaTextView, salerySickLeaveHour);
        }
        if ((dirtyFlags & 0x800000000201L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyBuchangTextView, saleryCompensation);
        }
        // moneyChidaoTextView receives earlyLeaveMinute, bit 0x80000.
        if ((dirtyFlags & 0x800000080001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyChidaoTextView, saleryEarlyLeaveMinute);
        }
        if ((dirtyFlags & 0x800000002001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyChuchaiTextView, saleryBusinessTravelDays);
        }
        if ((dirtyFlags & 0x800000400001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyChuchaibuzhuTextView, saleryBusinessTravelAllowance);
        }
        if ((dirtyFlags & 0x800000100001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyGongzibiaozhunTextView, salerySalaStandard);
        }
        if ((dirtyFlags & 0x800000800001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyItojixiaoTextView, saleryPerformance);
        }
        if ((dirtyFlags & 0x800000004001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyJiabanTextView, saleryOtSalaHour);
        }
        if ((dirtyFlags & 0x800000200001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyJiangjinTextView, saleryBonus);
        }
        if ((dirtyFlags & 0x800002000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyKaoqinbutieTextView, saleryAttendAllowance);
        }
        if ((dirtyFlags & 0x800000040001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyKuanggongTextView, saleryAbsentHour);
        }
        if ((dirtyFlags & 0x800000008001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyNianjiaTextView, saleryAnnualLeaveHour);
        }
        if ((dirtyFlags & 0x800000010001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyShijiaTextView, saleryLeaveHour);
        }
        // moneyShilingTextView receives salaAfterTax, bit 0x400.
        if ((dirtyFlags & 0x800000000401L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyShilingTextView, salerySalaAfterTax);
        }
        if ((dirtyFlags & 0x800004000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyShouruxiaojiTextView, salerySubtotal);
        }
        if ((dirtyFlags & 0x800001000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyTeshuTextView, salerySpecialAllowance);
        }
        if ((dirtyFlags & 0x800008000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyYanglaoTextView, saleryAgedInsPayAmt);
        }
        if ((dirtyFlags & 0x800010000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyYiliaoTextView, saleryMediInsPayAmt);
        }
        // Runs the included title binding's pending bindings after this binding's own views, so
        // both are updated within the same pass.
        executeBindingsOn(mboundView0);
    }
}
