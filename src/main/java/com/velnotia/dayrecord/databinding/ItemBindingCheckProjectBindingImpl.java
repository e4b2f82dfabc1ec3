/*
 * Fills in the project item binding: it observes the bound ProjectBean and copies its projectName
 * into pmName and its projectNo into pmId. setProject and onChangeProject record each change as a
 * bit in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under
 * the object lock and updates only the text views whose bits are set. Bit 0x1 means the whole bean
 * changed, 0x2 the name, 0x4 the number and 0x8 a full invalidation.
 */
package com.velnotia.dayrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.bean.check.ProjectBean;

public class ItemBindingCheckProjectBindingImpl extends ItemBindingCheckProjectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached by id go to fixed slots 3, 4 and 5 of the bindings array. Slot 0 is the
        // root and slots 1 and 2 are the two bound text views, six slots in all, as passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 3);
        sViewsWithIds.put(R.id.img, 4);
        sViewsWithIds.put(R.id.project_erweima, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ItemBindingCheckProjectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemBindingCheckProjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[3]
            , (com.velnotia.dayrecord.common_views.NKImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.velnotia.dayrecord.common_views.NKImageView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pmId.setTag(null);
        this.pmName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, and every mask in executeBindings includes it, so
                // the next pass rewrites both text views.
                mDirtyFlags = 0x8L;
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
        if (BR.project == variableId) {
            setProject((ProjectBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProject(@Nullable ProjectBean Project) {
        // Observes the bean in local slot 0, so its later property notifications arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Project);
        this.mProject = Project;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.project);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProject((ProjectBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProject(ProjectBean Project, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.projectName) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.projectNo) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            // Copying and zeroing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String projectProjectName = null;
        com.velnotia.dayrecord.databinding.bean.check.ProjectBean project = mProject;
        java.lang.String projectProjectNo = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // Mask 0xb is 0x8|0x2|0x1, so the name is reread on a full refresh, a new bean or a
            // projectName change. For example, a projectNo event sets only 0x4, and 0x4 & 0xb is
            // 0, so pmName is left untouched while 0x4 & 0xd updates pmId.
            if ((dirtyFlags & 0xbL) != 0) {
                // With a null bean both strings stay null, and null is what the text views
                // receive.
                if (project != null) {
                    // read project.projectName
                    projectProjectName = project.getProjectName();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (project != null) {
                    // read project.projectNo
                    projectProjectNo = project.getProjectNo();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pmId, projectProjectNo);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pmName, projectProjectName);
        }
    }
}
