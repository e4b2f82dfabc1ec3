package com.velnotia.dayrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.velnotia.dayrecord.R;

/**
 * The layout declares no variables. Each ViewStub is wrapped in a ViewStubProxy, which binds the
 * stub's layout when it is inflated; the salary slip (layout_money) is a binding layout, so once
 * inflated its binding is rebound together with this one.
 */
public class ActivityMessageDetailBindingImpl extends ActivityMessageDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout (the old top bar above the stubs is a plain include);
        // the four stubs take 1 to 4 in the order they appear.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_webview, 1);
        sViewsWithIds.put(R.id.layout_local, 2);
        sViewsWithIds.put(R.id.layout_11, 3);
        sViewsWithIds.put(R.id.layout_16, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityMessageDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMessageDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , new ViewStubProxy((ViewStub) bindings[3])
            , new ViewStubProxy((ViewStub) bindings[4])
            , new ViewStubProxy((ViewStub) bindings[2])
            , new ViewStubProxy((ViewStub) bindings[1])
            );
        // The proxies bind an inflated stub with this binding's component.
        this.layout11.setContainingBinding(this);
        this.layout16.setContainingBinding(this);
        this.layoutLocal.setContainingBinding(this);
        this.layoutWebview.setContainingBinding(this);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Only inflated stubs of binding layouts have a binding to run; the others give null.
        if (layout11.getBinding() != null) {
            executeBindingsOn(layout11.getBinding());
        }
        if (layout16.getBinding() != null) {
            executeBindingsOn(layout16.getBinding());
        }
        if (layoutLocal.getBinding() != null) {
            executeBindingsOn(layoutLocal.getBinding());
        }
        if (layoutWebview.getBinding() != null) {
            executeBindingsOn(layoutWebview.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
