/*
 * Implements the row binding by keeping a bit mask of what changed and applying only the affected
 * view updates when a rebind runs. Each setter stores its value, sets its own bit and requests a
 * rebind. The table bean is also registered in observable slot 0, so changes to its fields arrive
 * through onFieldChange and set per-column bits. executeBindings takes and clears the mask under
 * the object lock. It then derives column visibility from num, the arrow from isSingle, the row
 * background from isTitle and position, and the five column texts from the bean.
 */
package com.velnotia.dayrecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.bean.cockpit.TableDataBean;

public class ItemBindingDataBindingImpl extends ItemBindingDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have an id but no binding expression go to slots 9 to 12 of the 13-entry
        // bindings array. Slots 0 to 8 hold the views that carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_tag, 9);
        sViewsWithIds.put(R.id.iv_go, 10);
        sViewsWithIds.put(R.id.iv_drag, 11);
        sViewsWithIds.put(R.id.view_line, 12);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView0 is the root view in slot 0. mboundView1 is the layout in slot 1 whose background
     * executeBindings sets.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ItemBindingDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemBindingDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the single observable slot that setTableData uses.
        // The casts pick each view by slot; for example, tvFirst comes from slot 4 and tvTag from
        // slot 9.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.velnotia.dayrecord.databinding.views.MyTextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[12]
            );
        this.ivArrow.setTag(null);
        this.llFirst.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvFifth.setTag(null);
        this.tvFirst.setTag(null);
        this.tvForth.setTag(null);
        this.tvSecond.setTag(null);
        this.tvThird.setTag(null);
        // Invalidating right after setup leaves only the full-rebind bit 0x400, so the first
        // executeBindings applies every expression even before any variable is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops pending per-variable bits. This does no harm,
                // because 0x400 alone reaches every update in executeBindings.
                mDirtyFlags = 0x400L;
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
        if (BR.position == variableId) {
            setPosition((int) variable);
        }
        else if (BR.num == variableId) {
            setNum((int) variable);
        }
        else if (BR.isTitle == variableId) {
            setIsTitle((boolean) variable);
        }
        else if (BR.tableData == variableId) {
            setTableData((com.velnotia.dayrecord.databinding.bean.cockpit.TableDataBean) variable);
        }
        else if (BR.isSingle == variableId) {
            setIsSingle((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each plain setter follows the same order: store the field, OR in its bit under the lock,
     * notify observers, then request a rebind. Position uses bit 0x2.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    public void setNum(int Num) {
        this.mNum = Num;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.num);
        super.requestRebind();
    }
    public void setIsTitle(boolean IsTitle) {
        this.mIsTitle = IsTitle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isTitle);
        super.requestRebind();
    }
    public void setTableData(@Nullable com.velnotia.dayrecord.databinding.bean.cockpit.TableDataBean TableData) {
        // updateRegistration ties slot 0 to this bean, so changes to the current bean's properties
        // mark the row dirty. Bit 0x1 then makes all five column texts be read again.
        updateRegistration(0, TableData);
        this.mTableData = TableData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tableData);
        super.requestRebind();
    }
    public void setIsSingle(boolean IsSingle) {
        this.mIsSingle = IsSingle;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isSingle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so any other local field id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTableData((com.velnotia.dayrecord.databinding.bean.cockpit.TableDataBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTableData(com.velnotia.dayrecord.databinding.bean.cockpit.TableDataBean TableData, int fieldId) {
        // A whole-bean change sets 0x1, which re-reads all five texts. A single field sets only
        // its column bit: BR.third sets 0x80, and only tvThird is updated, through mask 0x481.
        // Unknown field ids return false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.first) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.second) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.third) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.forth) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.fifth) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a setter that runs during this pass
        // sets bits for the next pass instead of having them lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int position = mPosition;
        int num = mNum;
        boolean isTitle = mIsTitle;
        TableDataBean tableData = mTableData;
        boolean isSingle = mIsSingle;
        int backgroundColor = 0;
        int tvSecondVisibility = 0;
        int tvFifthVisibility = 0;
        int tvThirdVisibility = 0;
        int llFirstVisibility = 0;
        int tvForthVisibility = 0;
        String tableDataFirst = null;
        String tableDataSecond = null;
        String tableDataThird = null;
        String tableDataForth = null;
        String tableDataFifth = null;
        int ivArrowVisibility = 0;
        int stripeColor = 0;

        // The branch bits set inside these blocks only live in the local copy. Of them, only
        // 0x2000000 is tested later.
        if ((dirtyFlags & 0x404L) != 0) {
                // For num = 3, llFirst, tvSecond and tvThird become VISIBLE and tvForth and
                // tvFifth become GONE. A num of 0 or less hides all five columns.
                boolean numGt1 = num > 1;
                boolean numGt4 = num > 4;
                boolean numGt2 = num > 2;
                boolean numGt0 = num > 0;
                boolean numGt3 = num > 3;

                if (numGt1) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
                if (numGt4) {
                    dirtyFlags |= 0x1000000L;
                }
                else {
                    dirtyFlags |= 0x800000L;
                }
                if (numGt2) {
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
                if (numGt0) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
                if (numGt3) {
                    dirtyFlags |= 0x100000L;
                }
                else {
                    dirtyFlags |= 0x80000L;
                }

                // each column is shown only when num covers it
                tvSecondVisibility = numGt1 ? View.VISIBLE : View.GONE;
                tvFifthVisibility = numGt4 ? View.VISIBLE : View.GONE;
                tvThirdVisibility = numGt2 ? View.VISIBLE : View.GONE;
                llFirstVisibility = numGt0 ? View.VISIBLE : View.GONE;
                tvForthVisibility = numGt3 ? View.VISIBLE : View.GONE;
        }
        // Position is part of this mask because the stripe of a non-title row depends on it.
        if ((dirtyFlags & 0x40aL) != 0) {
                if (isTitle) {
                    dirtyFlags |= 0x4000000L;
                }
                else {
                    // The not-title bit 0x2000000 triggers the stripe step below, so the stripe
                    // color is computed only for non-title rows.
                    dirtyFlags |= 0x2000000L;
                }
        }
        // 0x7e1 covers the bean, its five field bits and a full rebind. Each inner test re-reads
        // only a column whose own bit or the whole-bean bit is set.
        if ((dirtyFlags & 0x7e1L) != 0) {

                if ((dirtyFlags & 0x501L) != 0) {
                    // A null bean leaves the text null, so the column's text is set to null below.
                    if(tableData != null) {
                        tableDataForth = tableData.getForth();
                    }
                }
                if ((dirtyFlags & 0x481L) != 0) {
                    if(tableData != null) {
                        tableDataThird = tableData.getThird();
                    }
                }
                if ((dirtyFlags & 0x441L) != 0) {
                    if(tableData != null) {
                        tableDataSecond = tableData.getSecond();
                    }
                }
                if ((dirtyFlags & 0x601L) != 0) {
                    if(tableData != null) {
                        tableDataFifth = tableData.getFifth();
                    }
                }
                if ((dirtyFlags & 0x421L) != 0) {
                    if(tableData != null) {
                        tableDataFirst = tableData.getFirst();
                    }
                }
        }
        if ((dirtyFlags & 0x410L) != 0) {
                if (isSingle) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }

                ivArrowVisibility = isSingle ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x2000000L) != 0) {
                // odd rows get the striped background
                boolean oddPosition = position % 2 == 1;
                if (oddPosition) {
                    dirtyFlags |= 0x400000L;
                }
                else {
                    dirtyFlags |= 0x200000L;
                }

                stripeColor = getColorFromResource(mboundView1, oddPosition ? R.color.gray_content : R.color.white);
        }
        if ((dirtyFlags & 0x40aL) != 0) {
                // This step must follow the stripe step. A title row gets gray_title and ignores
                // stripeColor, which stays 0 there; any other row uses the stripe just computed.
                backgroundColor = isTitle ? getColorFromResource(mboundView1, R.color.gray_title) : stripeColor;
        }
        // Views are updated only after every value is computed, and each view is touched only when
        // its own mask matched.
        if ((dirtyFlags & 0x410L) != 0) {
            this.ivArrow.setVisibility(ivArrowVisibility);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            this.llFirst.setVisibility(llFirstVisibility);
            this.tvFifth.setVisibility(tvFifthVisibility);
            this.tvForth.setVisibility(tvForthVisibility);
            this.tvSecond.setVisibility(tvSecondVisibility);
            this.tvThird.setVisibility(tvThirdVisibility);
        }
        if ((dirtyFlags & 0x40aL) != 0) {
            // The color int is wrapped in a drawable before it becomes mboundView1's background.
            ViewBindingAdapter.setBackground(this.mboundView1, Converters.convertColorToDrawable(backgroundColor));
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // Each text mask matches the mask used to read that value above, so a text is only set
            // in a pass that also read it.
            TextViewBindingAdapter.setText(this.tvFifth, tableDataFifth);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            TextViewBindingAdapter.setText(this.tvFirst, tableDataFirst);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            TextViewBindingAdapter.setText(this.tvForth, tableDataForth);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            TextViewBindingAdapter.setText(this.tvSecond, tableDataSecond);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            TextViewBindingAdapter.setText(this.tvThird, tableDataThird);
        }
    }
    // dirty flag: 0x1-0x10 mark changed variables, 0x20-0x200 changed tableData fields, 0x400 a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
