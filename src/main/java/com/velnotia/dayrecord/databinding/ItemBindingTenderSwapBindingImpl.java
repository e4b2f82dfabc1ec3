/*
 * Binds a TenderBean to a list item with a checkbox, a name, and a show or hide toggle made of an
 * arrow image and a text. setTender registers the bean as the only observed local, and
 * onFieldChange turns each watched property change into one dirty bit. executeBindings later
 * rereads only the properties whose bits are set and writes the matching views. The checkbox works
 * both ways, because its inverse listener writes the ticked state back into the bean's select
 * property. Every change to mDirtyFlags happens under a lock on this.
 */
package com.velnotia.dayrecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;

/**
 * Bit 0x20 means a full refresh, and bits 0x1 to 0x10 mean the whole bean or one of its four
 * watched properties changed.
 */
public class ItemBindingTenderSwapBindingImpl extends ItemBindingTenderSwapBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each id-only view to its slot in the array that mapBindings fills. Slots 0 to 4
        // hold the root, cbSelect, tvName and the two toggle views, and slots 5 to 25 hold these
        // views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe, 5);
        sViewsWithIds.put(R.id.ll_item, 6);
        sViewsWithIds.put(R.id.tv_num, 7);
        sViewsWithIds.put(R.id.layout, 8);
        sViewsWithIds.put(R.id.tv_project_type, 9);
        sViewsWithIds.put(R.id.tv_in_time, 10);
        sViewsWithIds.put(R.id.ll_operation, 11);
        sViewsWithIds.put(R.id.rv_operation, 12);
        sViewsWithIds.put(R.id.ll_show_operation, 13);
        sViewsWithIds.put(R.id.rg_op, 14);
        sViewsWithIds.put(R.id.rb_sign, 15);
        sViewsWithIds.put(R.id.rb_unsign, 16);
        sViewsWithIds.put(R.id.tv_time, 17);
        sViewsWithIds.put(R.id.tv_status, 18);
        sViewsWithIds.put(R.id.img, 19);
        sViewsWithIds.put(R.id.tv_timeout, 20);
        sViewsWithIds.put(R.id.tv_ask, 21);
        sViewsWithIds.put(R.id.rl_item, 22);
        sViewsWithIds.put(R.id.tv_third, 23);
        sViewsWithIds.put(R.id.tv_first, 24);
        sViewsWithIds.put(R.id.tv_second, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener cbSelectandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of tender.select
            boolean tenderSelect = cbSelect.isChecked();
            // tender can be null, so check for null
            com.velnotia.dayrecord.databinding.bean.tender.TenderBean tender = mTender;
            // With no bean bound, the user's tick is kept only by the checkbox and is not stored
            // anywhere.
            if (tender != null) {
                // tender is not null, so try to inverse set
                tender.setSelect(tenderSelect);
            }
        }
    };
    // End Inverse Binding Event Handlers

    public ItemBindingTenderSwapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the slot count: the root, four expression-bound views and the 21 id-only views
        // listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ItemBindingTenderSwapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable locals, which is only the TenderBean at local id 0
        // that updateRegistration and onFieldChange use.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            , (com.velnotia.dayrecord.common_views.NKImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioGroup) bindings[14]
            , (android.widget.RelativeLayout) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.velnotia.dayrecord.common_views.SwipeLayout) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            );
        // Each bound view's tag is reset to null once mapBindings has located the view.
        this.cbSelect.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvName.setTag(null);
        // Associates this binding with the root view so the binding can be found from that view
        // later.
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings pass writes every view and
        // attaches the checkbox listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x20, so this bit alone forces
                // every branch, including the one-time listener setup.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit set since the last executeBindings cleared the field counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than tender, so a caller that sets variables by
        // id can tell this layout ignored the value.
        boolean variableSet = true;
        // 389: tender
        if (BR.tender == variableId) {
            setTender((com.velnotia.dayrecord.databinding.bean.tender.TenderBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTender(@Nullable com.velnotia.dayrecord.databinding.bean.tender.TenderBean Tender) {
        // Points the observer for local 0 at the new bean, so that bean's property notifications
        // reach onFieldChange.
        updateRegistration(0, Tender);
        this.mTender = Tender;
        synchronized(this) {
            // Bit 0x1 is part of every property mask below, so a new bean causes all four
            // properties to be reread.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tender);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local 0, the TenderBean, is observed here; any other local id returns false
                // and schedules nothing.
                return onChangeTender((com.velnotia.dayrecord.databinding.bean.tender.TenderBean) object, fieldId);
        }
        return false;
    }
    /**
     * Each property owns one bit: _all 0x1, select 0x2, inviteTendersName 0x4, isread 0x8,
     * showOperation 0x10. Returning true asks for a rebind, and an unwatched property id returns
     * false without touching the bits.
     */
    private boolean onChangeTender(com.velnotia.dayrecord.databinding.bean.tender.TenderBean Tender, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.select) {
            // tender.select
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.inviteTendersName) {
            // tender.inviteTendersName
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.isread) {
            // tender.isread
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.showOperation) {
            // tender.showOperation
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand whenever the bean is null: no name, an unticked box, the my_blue
        // color, the show text and the down arrow.
        java.lang.String tenderInviteTendersName = null;
        android.graphics.drawable.Drawable tenderShowOperationDrawable = null;
        boolean tenderSelect = false;
        int tenderIsreadColor = 0;
        java.lang.String tenderShowOperationText = null;
        boolean tenderShowOperation = false;
        com.velnotia.dayrecord.databinding.bean.tender.TenderBean tender = mTender;
        java.lang.String tenderIsread = null;
        boolean tenderIsreadTextOne = false;

        // 0x3f covers every input bit, so this block reads bean values only when something
        // changed.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x29 is tender 0x1 plus isread 0x8 plus refresh 0x20. For example, isread equal to
            // the text_one string gives no_change_tv_color, and any other value, including null,
            // gives my_blue.
            if ((dirtyFlags & 0x29L) != 0) {
                if (tender != null) {
                    // read tender.isread
                    tenderIsread = tender.getIsread();
                }
                if (tenderIsread != null) {
                    // read tender.isread == @string/text_one
                    tenderIsreadTextOne = tenderIsread.equals(tvName.getResources().getString(R.string.text_one));
                }
                if((dirtyFlags & 0x29L) != 0) {
                    if(tenderIsreadTextOne) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    // read tender.isread == @string/text_one ? @color/no_change_tv_color : @color/my_blue
                    tenderIsreadColor = ((tenderIsreadTextOne) ? (getColorFromResource(tvName, R.color.no_change_tv_color)) : (getColorFromResource(tvName, R.color.my_blue)));
            }
            // 0x23 is tender plus select plus refresh.
            if ((dirtyFlags & 0x23L) != 0) {
                if (tender != null) {
                    // read tender.select
                    tenderSelect = tender.isSelect();
                }
            }
            // 0x31 is tender plus showOperation plus refresh. The text and the arrow come from the
            // same boolean, so they stay in step: true gives the hide text with the up arrow, and
            // false gives the show text with the down arrow.
            if ((dirtyFlags & 0x31L) != 0) {
                if (tender != null) {
                    // read tender.showOperation
                    tenderShowOperation = tender.getShowOperation();
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(tenderShowOperation) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                }

                    // read tender.showOperation ? @string/text_tender_operation_hide : @string/text_tender_operation_show
                    tenderShowOperationText = ((tenderShowOperation) ? (mboundView4.getResources().getString(R.string.text_tender_operation_hide)) : (mboundView4.getResources().getString(R.string.text_tender_operation_show)));
                    // read tender.showOperation ? @drawable/tender_up_arrow : @drawable/tender_down_arrow
                    tenderShowOperationDrawable = ((tenderShowOperation) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.tender_up_arrow)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.tender_down_arrow)));
            }
            // 0x25 is tender plus inviteTendersName plus refresh.
            if ((dirtyFlags & 0x25L) != 0) {
                if (tender != null) {
                    // read tender.inviteTendersName
                    tenderInviteTendersName = tender.getInviteTendersName();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x23L) != 0) {

            // The library's setChecked skips the write when the state is unchanged, so a rebind
            // does not fire the inverse listener back into the bean.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbSelect, tenderSelect);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The listener is attached only on a full refresh, meaning the first pass or a pass
            // after invalidateAll. The null first argument means no extra change listener is set.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbSelect, null, cbSelectandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The arrow image and its label are written together under the same mask.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, tenderShowOperationDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, tenderShowOperationText);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, tenderInviteTendersName);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The color is set apart from the text, so a change to isread alone recolors tvName
            // without resetting its text.
            this.tvName.setTextColor(tenderIsreadColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
