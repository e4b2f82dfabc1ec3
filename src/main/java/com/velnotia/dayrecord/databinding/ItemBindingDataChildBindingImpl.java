/*
 * Binds one table row layout: six text cells show the first to sixth values of an observable
 * TableDataBean, an int num decides how many of those cells are visible, and an int colorType
 * picks gray_content or white for two backgrounds. The setters and the bean's property callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits in one locked step and touches only the views whose inputs changed. Bit 0 stands for the
 * whole bean, bits 3 to 8 for its single properties, bit 1 for num, bit 2 for colorType and bit 9
 * for a full refresh.
 */
package com.velnotia.dayrecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;

/**
 * Watches one object, the table bean, under local field id 0. num and colorType are plain ints and
 * are not observed, so a change to them takes effect only through their setters.
 */
public class ItemBindingDataChildBindingImpl extends ItemBindingDataChildBinding  {

    /**
     * There are no included layouts, so mapBindings resolves only this layout's own views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These views have an id but no binding expression. The arrow and go images get fixed
        // slots 9 and 10 in the bindings array so the parent constructor can receive them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_arrow, 9);
        sViewsWithIds.put(R.id.iv_go, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * mapBindings walks the view tree and fills an 11-entry array: slots 0 to 8 come from tagged
     * views, and slots 9 and 10 come from the ids above.
     */
    public ItemBindingDataChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemBindingDataChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because only the table bean is watched. The views must
        // be passed in the parent constructor's parameter order, or the fields get the wrong
        // widgets.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[8]
            );
        // The root LinearLayout (slot 0) and the inner row (slot 1) have no public field, so they
        // are kept here. mboundView1 is the view that receives the colorType == 0 background.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings read to place each view, now that every view is in its
        // slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvFifth.setTag(null);
        this.tvFirst.setTag(null);
        this.tvForth.setTag(null);
        this.tvSecond.setTag(null);
        this.tvSix.setTag(null);
        this.tvThird.setTag(null);
        this.viewLine.setTag(null);
        // setRootTag links the root view back to this binding. invalidateAll comes last so the
        // first pass sees every view field assigned.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns bit 9 instead of OR-ing it, which replaces any pending bits. Every mask in
     * executeBindings includes bit 9, so the next pass rereads and resets all inputs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, including before the first pass, because the constructor
     * leaves bit 9 set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its BR id to the matching setter and returns false for any id this
     * layout does not declare. num and colorType are unboxed with an int cast, so they must arrive
     * as non-null Integer objects: null throws NullPointerException and any other type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.num == variableId) {
            setNum((int) variable);
        }
        else if (BR.tableData == variableId) {
            setTableData((com.velnotia.dayrecord.databinding.bean.cockpit.TableDataBean) variable);
        }
        else if (BR.colorType == variableId) {
            setColorType((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores num, marks bit 1 and asks for a rebind. The value is read only when executeBindings
     * runs, so several calls before then collapse into one pass that uses the last value.
     */
    @Override
    public void setNum(int Num) {
        this.mNum = Num;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.num);
        super.requestRebind();
    }
    @Override
    public void setTableData(@Nullable com.velnotia.dayrecord.databinding.bean.cockpit.TableDataBean TableData) {
        // Moves the property listener in slot 0 to this bean before the field is replaced, so
        // onFieldChange reports changes of the new bean only. A null bean just drops the listener.
        updateRegistration(0, TableData);
        this.mTableData = TableData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tableData);
        super.requestRebind();
    }
    @Override
    public void setColorType(int ColorType) {
        // Only the values 0 and 1 select gray_content, each for a different view. Any other value
        // leaves both backgrounds white.
        this.mColorType = ColorType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.colorType);
        super.requestRebind();
    }

    /**
     * Called for property changes of a watched object. Slot 0 is the only slot, and returning true
     * makes the framework schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTableData((com.velnotia.dayrecord.databinding.bean.cockpit.TableDataBean) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a changed bean property to its own bit, so only that cell is rewritten. BR._all,
     * meaning every property changed, sets bit 0, which rereads all six values. An unknown
     * property id returns false and causes no work.
     */
    private boolean onChangeTableData(com.velnotia.dayrecord.databinding.bean.cockpit.TableDataBean TableData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.first) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.second) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.third) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.forth) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.fifth) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.sixth) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock. A setter that runs during this pass then
        // sets fresh bits and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the fields once into locals so the whole pass uses one consistent set of inputs.
        int num = mNum;
        com.velnotia.dayrecord.databinding.bean.cockpit.TableDataBean tableData = mTableData;
        int colorType = mColorType;
        boolean numInt0 = false;
        boolean numInt1 = false;
        boolean numInt2 = false;
        boolean numInt3 = false;
        boolean numInt4 = false;
        boolean numInt5 = false;
        int numInt0ViewVisibleViewGone = 0;
        int numInt1ViewVisibleViewGone = 0;
        int numInt2ViewVisibleViewGone = 0;
        int numInt3ViewVisibleViewGone = 0;
        int numInt4ViewVisibleViewGone = 0;
        int numInt5ViewVisibleViewGone = 0;
        java.lang.String tableDataFirst = null;
        java.lang.String tableDataSecond = null;
        java.lang.String tableDataThird = null;
        java.lang.String tableDataForth = null;
        java.lang.String tableDataFifth = null;
        java.lang.String tableDataSixth = null;
        boolean colorTypeInt0 = false;
        boolean colorTypeInt1 = false;
        int colorTypeInt0MboundView1GrayContentMboundView1White = 0;
        int colorTypeInt1ViewLineGrayContentViewLineWhite = 0;

        // Mask 0x202 means num (bit 1) or a full refresh (bit 9). Cell k, counting from 1, is
        // visible when num > k - 1. For num = 3, cells one to three are VISIBLE and four to six
        // are GONE; num of 0 or below hides all six.
        if ((dirtyFlags & 0x202L) != 0) {

                // read num > 1
                numInt1 = (num) > (1);
                // read num > 4
                numInt4 = (num) > (4);
                // read num > 2
                numInt2 = (num) > (2);
                // read num > 0
                numInt0 = (num) > (0);
                // read num > 3
                numInt3 = (num) > (3);
                // read num > 5
                numInt5 = (num) > (5);
            // Each comparison records its outcome as a pair of bits in the local copy only,
            // matching the flag mapping table below. mDirtyFlags itself is not touched.
            if((dirtyFlags & 0x202L) != 0) {
                if(numInt1) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x202L) != 0) {
                if(numInt4) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0x202L) != 0) {
                if(numInt2) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x202L) != 0) {
                if(numInt0) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x202L) != 0) {
                if(numInt3) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x202L) != 0) {
                if(numInt5) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }

                // only the first num columns are shown
                numInt1ViewVisibleViewGone = ((numInt1) ? (View.VISIBLE) : (View.GONE));
                numInt4ViewVisibleViewGone = ((numInt4) ? (View.VISIBLE) : (View.GONE));
                numInt2ViewVisibleViewGone = ((numInt2) ? (View.VISIBLE) : (View.GONE));
                numInt0ViewVisibleViewGone = ((numInt0) ? (View.VISIBLE) : (View.GONE));
                numInt3ViewVisibleViewGone = ((numInt3) ? (View.VISIBLE) : (View.GONE));
                numInt5ViewVisibleViewGone = ((numInt5) ? (View.VISIBLE) : (View.GONE));
        }
        // Mask 0x3f9 covers bit 0, bits 3 to 8 and bit 9, so any change to the bean or its
        // properties enters here. Each inner mask pairs one property bit with bits 0 and 9. For
        // example, a change of second alone sets 0x10, which matches 0x211 but none of the other
        // five masks, so only getSecond is read.
        if ((dirtyFlags & 0x3f9L) != 0) {

            if ((dirtyFlags & 0x241L) != 0) {

                    // With no bean, every string stays null and the cells are given null text.
                    if (tableData != null) {
                        // read tableData.getForth()
                        tableDataForth = tableData.getForth();
                    }
            }
            if ((dirtyFlags & 0x221L) != 0) {

                    if (tableData != null) {
                        // read tableData.getThird()
                        tableDataThird = tableData.getThird();
                    }
            }
            if ((dirtyFlags & 0x211L) != 0) {

                    if (tableData != null) {
                        // read tableData.getSecond()
                        tableDataSecond = tableData.getSecond();
                    }
            }
            if ((dirtyFlags & 0x281L) != 0) {

                    if (tableData != null) {
                        // read tableData.getFifth()
                        tableDataFifth = tableData.getFifth();
                    }
            }
            if ((dirtyFlags & 0x209L) != 0) {

                    if (tableData != null) {
                        // read tableData.getFirst()
                        tableDataFirst = tableData.getFirst();
                    }
            }
            if ((dirtyFlags & 0x301L) != 0) {

                    if (tableData != null) {
                        // read tableData.getSixth()
                        tableDataSixth = tableData.getSixth();
                    }
            }
        }
        // Mask 0x204 means colorType (bit 2) or a full refresh. colorType 0 gives the inner row
        // gray_content and the line white. colorType 1 gives the row white and the line
        // gray_content.
        if ((dirtyFlags & 0x204L) != 0) {

                // read colorType == 0
                colorTypeInt0 = (colorType) == (0);
                // read colorType == 1
                colorTypeInt1 = (colorType) == (1);
            if((dirtyFlags & 0x204L) != 0) {
                if(colorTypeInt0) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x204L) != 0) {
                if(colorTypeInt1) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // read colorType == 0 ? @color/gray_content : @color/white
                colorTypeInt0MboundView1GrayContentMboundView1White = ((colorTypeInt0) ? (getColorFromResource(mboundView1, R.color.gray_content)) : (getColorFromResource(mboundView1, R.color.white)));
                // read colorType == 1 ? @color/gray_content : @color/white
                colorTypeInt1ViewLineGrayContentViewLineWhite = ((colorTypeInt1) ? (getColorFromResource(viewLine, R.color.gray_content)) : (getColorFromResource(viewLine, R.color.white)));
        }
        // Each color is resolved through its target view's context and wrapped in a ColorDrawable
        // before it is set as the background.
        if ((dirtyFlags & 0x204L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(colorTypeInt0MboundView1GrayContentMboundView1White));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewLine, androidx.databinding.adapters.Converters.convertColorToDrawable(colorTypeInt1ViewLineGrayContentViewLineWhite));
        }
        // Each view is written under the same mask that decided whether its value was computed. A
        // view is therefore never set from a local that a skipped read left at its default.
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFifth, tableDataFifth);
        }
        if ((dirtyFlags & 0x202L) != 0) {

            this.tvFifth.setVisibility(numInt4ViewVisibleViewGone);
            this.tvFirst.setVisibility(numInt0ViewVisibleViewGone);
            this.tvForth.setVisibility(numInt3ViewVisibleViewGone);
            this.tvSecond.setVisibility(numInt1ViewVisibleViewGone);
            this.tvSix.setVisibility(numInt5ViewVisibleViewGone);
            this.tvThird.setVisibility(numInt2ViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFirst, tableDataFirst);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvForth, tableDataForth);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSecond, tableDataSecond);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSix, tableDataSixth);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvThird, tableDataThird);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tableData
        flag 1 (0x2L): num
        flag 2 (0x4L): colorType
        flag 3 (0x8L): tableData.first
        flag 4 (0x10L): tableData.second
        flag 5 (0x20L): tableData.third
        flag 6 (0x40L): tableData.forth
        flag 7 (0x80L): tableData.fifth
        flag 8 (0x100L): tableData.sixth
        flag 9 (0x200L): invalidate all
        flag 10 (0x400L): colorType == 1 ? gray_content : white
        flag 11 (0x800L): colorType == 1 ? gray_content : white
        flag 12 (0x1000L): num > 0 ? VISIBLE : GONE
        flag 13 (0x2000L): num > 0 ? VISIBLE : GONE
        flag 14 (0x4000L): colorType == 0 ? gray_content : white
        flag 15 (0x8000L): colorType == 0 ? gray_content : white
        flag 16 (0x10000L): num > 1 ? VISIBLE : GONE
        flag 17 (0x20000L): num > 1 ? VISIBLE : GONE
        flag 18 (0x40000L): num > 2 ? VISIBLE : GONE
        flag 19 (0x80000L): num > 2 ? VISIBLE : GONE
        flag 20 (0x100000L): num > 3 ? VISIBLE : GONE
        flag 21 (0x200000L): num > 3 ? VISIBLE : GONE
        flag 22 (0x400000L): num > 4 ? VISIBLE : GONE
        flag 23 (0x800000L): num > 4 ? VISIBLE : GONE
        flag 24 (0x1000000L): num > 5 ? VISIBLE : GONE
        flag 25 (0x2000000L): num > 5 ? VISIBLE : GONE
    */
}
