/*
 * Binds one SalarySheet and one title string to the text views of a money layout using Android
 * data binding. setVariable, setSalery and setTitle, and property-change events that come back
 * from the registered SalarySheet through onFieldChange and onChangeSalery, each set bits in the
 * shared mDirtyFlags word and lead to a rebind. executeBindings later takes and clears that word
 * under the instance lock. It calls only the getters whose own bit, the whole-object bit 0 or the
 * invalidate-all bit 45 is set, and writes those strings to the matching TextViews. The
 * constructor has to end with invalidateAll so the first pass fills every view.
 */
package com.velnotia.dayrecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;

/**
 * Holds the views found by mapBindings and the dirty-bit bookkeeping; the money...TextView and
 * layout fields, plus mSalery and mTitle, are inherited, and the parent constructor fills the view
 * fields from the same bindings array used here.
 */
public class LayoutMoneyBindingImpl extends LayoutMoneyBinding  {

    /**
     * This layout has no included layouts, so null is passed to mapBindings as the includes
     * description and no nested bindings are created.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids of views that carry an id but no binding expression to their slot in the
     * bindings array; filled once in the static block before any instance exists.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no includes there is nothing for mapBindings to build recursively.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 45 to 50 come after the expression views at 0 to 44, which is why the constructor
        // asks mapBindings for 51 slots; each slot here has to stay below 51 and hold a
        // LinearLayout, because the private constructor casts slots 45 to 50 to that type.
        sViewsWithIds.put(R.id.info_layout, 45);
        sViewsWithIds.put(R.id.allmoney_layout, 46);
        sViewsWithIds.put(R.id.days_layout, 47);
        // in_layout goes to slot 48 and out_layout to slot 49; the private constructor passes slot
        // 48 among the first four layout arguments and slot 49 near the end, so the argument
        // position, not the slot number, decides which parent field gets each layout.
        sViewsWithIds.put(R.id.in_layout, 48);
        sViewsWithIds.put(R.id.out_layout, 49);
        // remark_layout takes the last slot, 50, which is also the last argument handed to the
        // parent constructor.
        sViewsWithIds.put(R.id.remark_layout, 50);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each mboundViewN field holds the view found at bindings[N]; they are private to this class,
     * and executeBindings is the only method that writes text to them.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * mboundView10 shows attendance_days, under the mask that combines bits 45, 10 and 0.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * mboundView1 shows mTitle; mboundView2 through mboundView7 show user_name, id_number,
     * org_name, bj_card, shuiqian and shuijin, in that order.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * mboundView28 through mboundView44 show, in index order, shiye_price, gongjijin_price,
     * specialf, kaoqinf, yccq_kou, geli_kou, koukuanxiaoji, memo, jiaoyu_kou, fangdai_kou,
     * zufang_kou, shanlao_kou, jixujiao_kou, other_kou, zhuanxiang_kou, leiji_count and shuilv.
     */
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
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    /**
     * Public entry point for an inflated root view; mapBindings walks the view tree once and
     * returns 51 slots, 0 to 44 for the tagged expression views and 45 to 50 from sViewsWithIds.
     */
    public LayoutMoneyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is built inside the this(...) argument because Java requires the delegating
        // call to come first, and the parent constructor needs the views as arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    /**
     * Every cast here assumes the layout puts a view of exactly that type at that index; if the
     * layout and these indices drift apart, construction fails with a ClassCastException.
     */
    private LayoutMoneyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields this binding tracks, and it matches the
        // single registration slot 0 that setSalery passes to updateRegistration. The view
        // arguments are positional, so their order has to follow the parent constructor's
        // parameter list.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[45]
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
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[50]
            );
        // Slot 0 is the root LinearLayout itself.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view, so the
        // view's tag is left empty.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Fields are assigned in the same order as their declarations, which is by name, not by
        // index; any order works because each reads a fixed slot.
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // The jump from 10 to 28 is because slots 8, 9 and 11 to 27 went to the parent as its
        // named TextViews.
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
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        // Inherited views get the same tag clearing; they were assigned by the parent constructor
        // above, so these lines only work after super has run.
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
        // Links this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Marks everything dirty and asks for the first executeBindings; without it no rebind is
        // requested, and the views keep their layout defaults until a variable is set.
        invalidateAll();
    }

    /**
     * Forces a full refresh of every view on the next pass, whatever was already pending.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits with bit 45 alone; every mask tested
                // in executeBindings contains bit 45, so one pass rereads every getter and
                // rewrites all views. This is also what replaces the field's all-ones starting
                // value during construction.
                mDirtyFlags = 0x200000000000L;
        }
        // Called after the lock is released; the flag is already stored, so the pass that runs
        // sees bit 45.
        requestRebind();
    }

    /**
     * True from the moment any setter or listener sets a bit until executeBindings clears the
     * word; with no included bindings there are no child bindings to ask as well.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The 64-bit field is read under the same lock the writers use, because Java does not
            // promise that a plain long read is atomic.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets a variable by its BR id and returns false for ids this layout does not declare, so
     * callers can tell the value was ignored. A value of the wrong type throws ClassCastException
     * at the cast; null passes through to the typed setter.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR ids are compared as ints, so the first matching branch wins.
        if (BR.salery == variableId) {
            setSalery((com.velnotia.dayrecord.message.bean.SalarySheet) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            // Unknown ids change no state and request no rebind.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the bound SalarySheet and schedules a full reread of its fields.
     */
    public void setSalery(@Nullable com.velnotia.dayrecord.message.bean.SalarySheet Salery) {
        // Moves the listener in registration slot 0 to the new object, which detaches it from the
        // previous one; later property events from this object reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Salery);
        this.mSalery = Salery;
        synchronized(this) {
            // Bit 0 is part of every mask that reads a SalarySheet getter, so a new object, or
            // null, causes all 43 fields to be reread on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its salery variable changed; this is separate from
        // the view update.
        notifyPropertyChanged(BR.salery);
        // Bits OR together, so several setter calls made before the pass are handled by a single
        // executeBindings.
        super.requestRebind();
    }
    /**
     * A String cannot report changes, so nothing is registered here; bit 1 is only tested for
     * mboundView1, and the whole SalarySheet read block is skipped when it is the only dirty bit.
     */
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Only bit 1 is set, so the other views are not rewritten when the title changes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    /**
     * The base class calls this when a registered observable reports a change; localFieldId is the
     * registration slot, and only slot 0, the SalarySheet, exists. Returning true means the change
     * matters to this binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The object argument is the SalarySheet that raised the event, cast to that type.
                return onChangeSalery((com.velnotia.dayrecord.message.bean.SalarySheet) object, fieldId);
        }
        // Any other slot number is ignored and leads to no rebind.
        return false;
    }
    /**
     * Turns a SalarySheet property id into its dirty bit; these are the same bit positions listed
     * in the flag mapping and tested by executeBindings. Example: BR.memo sets 0x800000000 (bit
     * 35), which matches only the memo masks 0x200800000001, so only getMemo runs and only
     * mboundView35 is rewritten.
     */
    private boolean onChangeSalery(com.velnotia.dayrecord.message.bean.SalarySheet Salery, int fieldId) {
        // BR._all means the whole object changed; bit 0 then makes every field reread, the same as
        // setting the object again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.user_name) {
            synchronized(this) {
                    // Bit 2 for user_name; its mask 0x200000000005 is bits 45, 2 and 0.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.id_number) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.org_name) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.bj_card) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.shuiqian) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.shuijin) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.buchang_price) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.shiling_price) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.attendance_days) {
            synchronized(this) {
                    // attendance_days gets bit 10 (0x400), which appears in the mask
                    // 0x200000000401 for mboundView10.
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.total_days) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.chuchai_days) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.jiaban_hours) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.nianjia_hours) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.shijia_hours) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.bingjia_hours) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.kuanggong) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.less_minis) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.jangjin_level) {
            // jangjin_level gets bit 19 (0x80000), tested by the mask 0x200000080001.
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == BR.jiangjin_price) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == BR.chuchai_price) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == BR.jixiao) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == BR.specialz) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == BR.kaoqinz) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == BR.shouruxiaoji) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == BR.yanglao_price) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == BR.yiliao_price) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == BR.shiye_price) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == BR.gongjijin_price) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        else if (fieldId == BR.specialf) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        else if (fieldId == BR.kaoqinf) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        else if (fieldId == BR.yccq_kou) {
            synchronized(this) {
                    // From yccq_kou on, the bits pass 31, so the long literals need the L suffix
                    // and a 64-bit flag word.
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        else if (fieldId == BR.geli_kou) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        else if (fieldId == BR.koukuanxiaoji) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        else if (fieldId == BR.memo) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        else if (fieldId == BR.jiaoyu_kou) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        else if (fieldId == BR.fangdai_kou) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        else if (fieldId == BR.zufang_kou) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        else if (fieldId == BR.shanlao_kou) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000000L;
            }
            return true;
        }
        else if (fieldId == BR.jixujiao_kou) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000000L;
            }
            return true;
        }
        else if (fieldId == BR.other_kou) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000000L;
            }
            return true;
        }
        else if (fieldId == BR.zhuanxiang_kou) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000000L;
            }
            return true;
        }
        else if (fieldId == BR.leiji_count) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000000L;
            }
            return true;
        }
        else if (fieldId == BR.shuilv) {
            synchronized(this) {
                    // shuilv takes bit 44, the last data bit; with bit 45 and bit 0 it forms the
                    // mask 0x300000000001, where the top hex digit 3 holds bits 44 and 45
                    // together.
                    mDirtyFlags |= 0x100000000000L;
            }
            return true;
        }
        // Property ids not listed here return false, so changes to fields this layout does not
        // show request no rebind.
        return false;
    }

    /**
     * Runs during the rebind pass and copies changed SalarySheet and title values into the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting in one locked step means bits set by a setter or listener during
        // the rest of this pass stay in mDirtyFlags and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copy of mSalery; a setSalery that happens during this pass only affects the next
        // pass.
        com.velnotia.dayrecord.message.bean.SalarySheet salery = mSalery;
        // Every value starts as null, so with a null SalarySheet the getters are skipped and the
        // views are given null text.
        java.lang.String geliKou = null;
        java.lang.String kaoqinz = null;
        java.lang.String buchangPrice = null;
        java.lang.String shanlaoKou = null;
        java.lang.String lessMinis = null;
        java.lang.String kuanggong = null;
        java.lang.String jixiao = null;
        java.lang.String attendanceDays = null;
        java.lang.String jiaoyuKou = null;
        java.lang.String koukuanxiaoji = null;
        java.lang.String shuilv = null;
        java.lang.String yccqKou = null;
        // mTitle is read every time, but it is only used under the mask with bit 1 or bit 45.
        java.lang.String title = mTitle;
        java.lang.String userName = null;
        java.lang.String jangjinLevel = null;
        java.lang.String otherKou = null;
        java.lang.String leijiCount = null;
        java.lang.String bjCard = null;
        java.lang.String fangdaiKou = null;
        java.lang.String zhuanxiangKou = null;
        java.lang.String idNumber = null;
        java.lang.String yanglaoPrice = null;
        java.lang.String shuiqian = null;
        java.lang.String shiyePrice = null;
        java.lang.String specialf = null;
        java.lang.String chuchaiPrice = null;
        java.lang.String yiliaoPrice = null;
        java.lang.String jiabanHours = null;
        java.lang.String nianjiaHours = null;
        java.lang.String shuijin = null;
        java.lang.String jixujiaoKou = null;
        java.lang.String shijiaHours = null;
        java.lang.String jiangjinPrice = null;
        java.lang.String gongjijinPrice = null;
        java.lang.String chuchaiDays = null;
        java.lang.String zufangKou = null;
        java.lang.String kaoqinf = null;
        java.lang.String bingjiaHours = null;
        java.lang.String specialz = null;
        java.lang.String totalDays = null;
        java.lang.String orgName = null;
        java.lang.String shilingPrice = null;
        java.lang.String shouruxiaoji = null;
        java.lang.String memo = null;

        // 0x3ffffffffffd covers bits 0 through 45 except bit 1, so when only the title changed
        // (dirtyFlags is 0x2) none of the SalarySheet getters are called.
        if ((dirtyFlags & 0x3ffffffffffdL) != 0) {


                // Each read mask is bit 45, bit 0 and the property's own bit; here 0x200200000001
                // is bits 45, 33 and 0 for geli_kou.
                if ((dirtyFlags & 0x200200000001L) != 0) {
                        // A null SalarySheet is handled field by field by skipping the getter,
                        // which leaves the local at null.
                        if (salery != null) {
                            // read Salery.geli_kou
                            geliKou = salery.getGeli_kou();
                        }
                }
                // Trace: if only BR.kaoqinz fired, dirtyFlags is 0x1000000, the outer test passes,
                // and this is the only read block that matches; the other locals stay null, but
                // their setText calls use the same masks and are skipped too, so those views keep
                // their current text.
                if ((dirtyFlags & 0x200001000001L) != 0) {
                        if (salery != null) {
                            // read Salery.kaoqinz
                            kaoqinz = salery.getKaoqinz();
                        }
                }
                if ((dirtyFlags & 0x200000000101L) != 0) {
                        if (salery != null) {
                            // read Salery.buchang_price
                            buchangPrice = salery.getBuchang_price();
                        }
                }
                if ((dirtyFlags & 0x208000000001L) != 0) {
                        if (salery != null) {
                            // read Salery.shanlao_kou
                            shanlaoKou = salery.getShanlao_kou();
                        }
                }
                if ((dirtyFlags & 0x200000040001L) != 0) {
                        if (salery != null) {
                            // read Salery.less_minis
                            lessMinis = salery.getLess_minis();
                        }
                }
                if ((dirtyFlags & 0x200000020001L) != 0) {
                        if (salery != null) {
                            // read Salery.kuanggong
                            kuanggong = salery.getKuanggong();
                        }
                }
                if ((dirtyFlags & 0x200000400001L) != 0) {
                        if (salery != null) {
                            // read Salery.jixiao
                            jixiao = salery.getJixiao();
                        }
                }
                if ((dirtyFlags & 0x200000000401L) != 0) {
                        if (salery != null) {
                            // read Salery.attendance_days
                            attendanceDays = salery.getAttendance_days();
                        }
                }
                if ((dirtyFlags & 0x201000000001L) != 0) {
                        if (salery != null) {
                            // read Salery.jiaoyu_kou
                            jiaoyuKou = salery.getJiaoyu_kou();
                        }
                }
                if ((dirtyFlags & 0x200400000001L) != 0) {
                        if (salery != null) {
                            // read Salery.koukuanxiaoji
                            koukuanxiaoji = salery.getKoukuanxiaoji();
                        }
                }
                // Mask 0x300000000001 is bits 45, 44 and 0; it differs from the others only
                // because bit 44 falls in the same hex digit as bit 45.
                if ((dirtyFlags & 0x300000000001L) != 0) {
                        if (salery != null) {
                            // read Salery.shuilv
                            shuilv = salery.getShuilv();
                        }
                }
                if ((dirtyFlags & 0x200100000001L) != 0) {
                        if (salery != null) {
                            // read Salery.yccq_kou
                            yccqKou = salery.getYccq_kou();
                        }
                }
                // user_name uses 0x200000000005, so bit 2 from onChangeSalery, or bit 0 or bit 45,
                // triggers this read.
                if ((dirtyFlags & 0x200000000005L) != 0) {
                        if (salery != null) {
                            // read Salery.user_name
                            userName = salery.getUser_name();
                        }
                }
                if ((dirtyFlags & 0x200000080001L) != 0) {
                        if (salery != null) {
                            // read Salery.jangjin_level
                            jangjinLevel = salery.getJangjin_level();
                        }
                }
                if ((dirtyFlags & 0x220000000001L) != 0) {
                        if (salery != null) {
                            // read Salery.other_kou
                            otherKou = salery.getOther_kou();
                        }
                }
                if ((dirtyFlags & 0x280000000001L) != 0) {
                        if (salery != null) {
                            // read Salery.leiji_count
                            leijiCount = salery.getLeiji_count();
                        }
                }
                if ((dirtyFlags & 0x200000000021L) != 0) {
                        if (salery != null) {
                            // read Salery.bj_card
                            bjCard = salery.getBj_card();
                        }
                }
                if ((dirtyFlags & 0x202000000001L) != 0) {
                        if (salery != null) {
                            // read Salery.fangdai_kou
                            fangdaiKou = salery.getFangdai_kou();
                        }
                }
                if ((dirtyFlags & 0x240000000001L) != 0) {
                        if (salery != null) {
                            // read Salery.zhuanxiang_kou
                            zhuanxiangKou = salery.getZhuanxiang_kou();
                        }
                }
                // id_number's bit 3 gives the low digit 9, which is bit 3 plus bit 0.
                if ((dirtyFlags & 0x200000000009L) != 0) {
                        if (salery != null) {
                            // read Salery.id_number
                            idNumber = salery.getId_number();
                        }
                }
                if ((dirtyFlags & 0x200004000001L) != 0) {
                        if (salery != null) {
                            // read Salery.yanglao_price
                            yanglaoPrice = salery.getYanglao_price();
                        }
                }
                if ((dirtyFlags & 0x200000000041L) != 0) {
                        if (salery != null) {
                            // read Salery.shuiqian
                            shuiqian = salery.getShuiqian();
                        }
                }
                if ((dirtyFlags & 0x200010000001L) != 0) {
                        if (salery != null) {
                            // read Salery.shiye_price
                            shiyePrice = salery.getShiye_price();
                        }
                }
                if ((dirtyFlags & 0x200040000001L) != 0) {
                        if (salery != null) {
                            // read Salery.specialf
                            specialf = salery.getSpecialf();
                        }
                }
                if ((dirtyFlags & 0x200000200001L) != 0) {
                        if (salery != null) {
                            // read Salery.chuchai_price
                            chuchaiPrice = salery.getChuchai_price();
                        }
                }
                if ((dirtyFlags & 0x200008000001L) != 0) {
                        if (salery != null) {
                            // read Salery.yiliao_price
                            yiliaoPrice = salery.getYiliao_price();
                        }
                }
                if ((dirtyFlags & 0x200000002001L) != 0) {
                        if (salery != null) {
                            // read Salery.jiaban_hours
                            jiabanHours = salery.getJiaban_hours();
                        }
                }
                if ((dirtyFlags & 0x200000004001L) != 0) {
                        if (salery != null) {
                            // read Salery.nianjia_hours
                            nianjiaHours = salery.getNianjia_hours();
                        }
                }
                // shuijin's mask ends in 81, which is bit 7 plus bit 0.
                if ((dirtyFlags & 0x200000000081L) != 0) {
                        if (salery != null) {
                            // read Salery.shuijin
                            shuijin = salery.getShuijin();
                        }
                }
                if ((dirtyFlags & 0x210000000001L) != 0) {
                        if (salery != null) {
                            // read Salery.jixujiao_kou
                            jixujiaoKou = salery.getJixujiao_kou();
                        }
                }
                if ((dirtyFlags & 0x200000008001L) != 0) {
                        if (salery != null) {
                            // read Salery.shijia_hours
                            shijiaHours = salery.getShijia_hours();
                        }
                }
                if ((dirtyFlags & 0x200000100001L) != 0) {
                        if (salery != null) {
                            // read Salery.jiangjin_price
                            jiangjinPrice = salery.getJiangjin_price();
                        }
                }
                if ((dirtyFlags & 0x200020000001L) != 0) {
                        if (salery != null) {
                            // read Salery.gongjijin_price
                            gongjijinPrice = salery.getGongjijin_price();
                        }
                }
                if ((dirtyFlags & 0x200000001001L) != 0) {
                        if (salery != null) {
                            // read Salery.chuchai_days
                            chuchaiDays = salery.getChuchai_days();
                        }
                }
                if ((dirtyFlags & 0x204000000001L) != 0) {
                        if (salery != null) {
                            // read Salery.zufang_kou
                            zufangKou = salery.getZufang_kou();
                        }
                }
                if ((dirtyFlags & 0x200080000001L) != 0) {
                        if (salery != null) {
                            // read Salery.kaoqinf
                            kaoqinf = salery.getKaoqinf();
                        }
                }
                if ((dirtyFlags & 0x200000010001L) != 0) {
                        if (salery != null) {
                            // read Salery.bingjia_hours
                            bingjiaHours = salery.getBingjia_hours();
                        }
                }
                if ((dirtyFlags & 0x200000800001L) != 0) {
                        if (salery != null) {
                            // read Salery.specialz
                            specialz = salery.getSpecialz();
                        }
                }
                // total_days uses bit 11; the same mask later sends its value to
                // moneyBenyuezaizhiTextView.
                if ((dirtyFlags & 0x200000000801L) != 0) {
                        if (salery != null) {
                            // read Salery.total_days
                            totalDays = salery.getTotal_days();
                        }
                }
                if ((dirtyFlags & 0x200000000011L) != 0) {
                        if (salery != null) {
                            // read Salery.org_name
                            orgName = salery.getOrg_name();
                        }
                }
                if ((dirtyFlags & 0x200000000201L) != 0) {
                        if (salery != null) {
                            // read Salery.shiling_price
                            shilingPrice = salery.getShiling_price();
                        }
                }
                if ((dirtyFlags & 0x200002000001L) != 0) {
                        if (salery != null) {
                            // read Salery.shouruxiaoji
                            shouruxiaoji = salery.getShouruxiaoji();
                        }
                }
                // memo is the last read; the order of these blocks has no effect because each one
                // writes a different local.
                if ((dirtyFlags & 0x200800000001L) != 0) {
                        if (salery != null) {
                            // read Salery.memo
                            memo = salery.getMemo();
                        }
                }
        }
        // Each view write uses the same mask as the read of its value, so a local that was not
        // fetched in this pass never reaches a view; the only nulls written are from a null
        // SalarySheet or a null getter result.
        if ((dirtyFlags & 0x200000000002L) != 0) {
            // Text goes through TextViewBindingAdapter.setText, which compares it with the view's
            // current text before changing it, so rewriting an unchanged value costs little.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        // attendance_days goes to mboundView10 under the same bits 45, 10 and 0 as its read.
        if ((dirtyFlags & 0x200000000401L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, attendanceDays);
        }
        if ((dirtyFlags & 0x200000000005L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userName);
        }
        // shiye_price goes to mboundView28; bit 28 happens to match the view index here, but not
        // for all fields.
        if ((dirtyFlags & 0x200010000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView28, shiyePrice);
        }
        if ((dirtyFlags & 0x200020000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView29, gongjijinPrice);
        }
        if ((dirtyFlags & 0x200000000009L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, idNumber);
        }
        if ((dirtyFlags & 0x200040000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView30, specialf);
        }
        if ((dirtyFlags & 0x200080000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView31, kaoqinf);
        }
        if ((dirtyFlags & 0x200100000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView32, yccqKou);
        }
        // geli_kou, bit 33, goes to mboundView33.
        if ((dirtyFlags & 0x200200000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView33, geliKou);
        }
        if ((dirtyFlags & 0x200400000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView34, koukuanxiaoji);
        }
        if ((dirtyFlags & 0x200800000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView35, memo);
        }
        if ((dirtyFlags & 0x201000000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView36, jiaoyuKou);
        }
        if ((dirtyFlags & 0x202000000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView37, fangdaiKou);
        }
        if ((dirtyFlags & 0x204000000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView38, zufangKou);
        }
        if ((dirtyFlags & 0x208000000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView39, shanlaoKou);
        }
        // org_name, bit 4, goes to mboundView4, which sits between views 39 and 40 because the
        // writes follow field name order, not index order.
        if ((dirtyFlags & 0x200000000011L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, orgName);
        }
        if ((dirtyFlags & 0x210000000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView40, jixujiaoKou);
        }
        if ((dirtyFlags & 0x220000000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView41, otherKou);
        }
        if ((dirtyFlags & 0x240000000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView42, zhuanxiangKou);
        }
        if ((dirtyFlags & 0x280000000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView43, leijiCount);
        }
        // shuilv is written under bits 45, 44 and 0, matching its read.
        if ((dirtyFlags & 0x300000000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView44, shuilv);
        }
        if ((dirtyFlags & 0x200000000021L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, bjCard);
        }
        if ((dirtyFlags & 0x200000000041L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, shuiqian);
        }
        if ((dirtyFlags & 0x200000000081L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, shuijin);
        }
        // Writes from here on target the inherited fields that the parent constructor filled from
        // slots 8, 9 and 11 to 27.
        if ((dirtyFlags & 0x200000000801L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyBenyuezaizhiTextView, totalDays);
        }
        if ((dirtyFlags & 0x200000010001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyBingjiaTextView, bingjiaHours);
        }
        if ((dirtyFlags & 0x200000000101L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyBuchangTextView, buchangPrice);
        }
        if ((dirtyFlags & 0x200000040001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyChidaoTextView, lessMinis);
        }
        if ((dirtyFlags & 0x200000001001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyChuchaiTextView, chuchaiDays);
        }
        if ((dirtyFlags & 0x200000200001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyChuchaibuzhuTextView, chuchaiPrice);
        }
        // moneyGongzibiaozhunTextView is written with jangjinLevel under bit 19, the jangjin_level
        // bit.
        if ((dirtyFlags & 0x200000080001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyGongzibiaozhunTextView, jangjinLevel);
        }
        if ((dirtyFlags & 0x200000400001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyItojixiaoTextView, jixiao);
        }
        if ((dirtyFlags & 0x200000002001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyJiabanTextView, jiabanHours);
        }
        if ((dirtyFlags & 0x200000100001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyJiangjinTextView, jiangjinPrice);
        }
        // kaoqinz, bit 24, goes to moneyKaoqinbutieTextView.
        if ((dirtyFlags & 0x200001000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyKaoqinbutieTextView, kaoqinz);
        }
        if ((dirtyFlags & 0x200000020001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyKuanggongTextView, kuanggong);
        }
        if ((dirtyFlags & 0x200000004001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyNianjiaTextView, nianjiaHours);
        }
        if ((dirtyFlags & 0x200000008001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyShijiaTextView, shijiaHours);
        }
        if ((dirtyFlags & 0x200000000201L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyShilingTextView, shilingPrice);
        }
        // shouruxiaoji, bit 25, goes to moneyShouruxiaojiTextView.
        if ((dirtyFlags & 0x200002000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyShouruxiaojiTextView, shouruxiaoji);
        }
        if ((dirtyFlags & 0x200000800001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyTeshuTextView, specialz);
        }
        if ((dirtyFlags & 0x200004000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyYanglaoTextView, yanglaoPrice);
        }
        // yiliao_price, bit 27, is the last write; after this pass mDirtyFlags holds only bits set
        // while the pass was running.
        if ((dirtyFlags & 0x200008000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyYiliaoTextView, yiliaoPrice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): salery
        flag 1 (0x2L): title
        flag 2 (0x4L): user_name
        flag 3 (0x8L): id_number
        flag 4 (0x10L): org_name
        flag 5 (0x20L): bj_card
        flag 6 (0x40L): shuiqian
        flag 7 (0x80L): shuijin
        flag 8 (0x100L): buchang_price
        flag 9 (0x200L): shiling_price
        flag 10 (0x400L): attendance_days
        flag 11 (0x800L): total_days
        flag 12 (0x1000L): chuchai_days
        flag 13 (0x2000L): jiaban_hours
        flag 14 (0x4000L): nianjia_hours
        flag 15 (0x8000L): shijia_hours
        flag 16 (0x10000L): bingjia_hours
        flag 17 (0x20000L): kuanggong
        flag 18 (0x40000L): less_minis
        flag 19 (0x80000L): jangjin_level
        flag 20 (0x100000L): jiangjin_price
        flag 21 (0x200000L): chuchai_price
        flag 22 (0x400000L): jixiao
        flag 23 (0x800000L): specialz
        flag 24 (0x1000000L): kaoqinz
        flag 25 (0x2000000L): shouruxiaoji
        flag 26 (0x4000000L): yanglao_price
        flag 27 (0x8000000L): yiliao_price
        flag 28 (0x10000000L): shiye_price
        flag 29 (0x20000000L): gongjijin_price
        flag 30 (0x40000000L): specialf
        flag 31 (0x80000000L): kaoqinf
        flag 32 (0x100000000L): yccq_kou
        flag 33 (0x200000000L): geli_kou
        flag 34 (0x400000000L): koukuanxiaoji
        flag 35 (0x800000000L): memo
        flag 36 (0x1000000000L): jiaoyu_kou
        flag 37 (0x2000000000L): fangdai_kou
        flag 38 (0x4000000000L): zufang_kou
        flag 39 (0x8000000000L): shanlao_kou
        flag 40 (0x10000000000L): jixujiao_kou
        flag 41 (0x20000000000L): other_kou
        flag 42 (0x40000000000L): zhuanxiang_kou
        flag 43 (0x80000000000L): leiji_count
        flag 44 (0x100000000000L): shuilv
        flag 45 (0x200000000000L): invalidate all
    flag mapping end*/
}
