/*
 * Binds the home flow to-do item to a FlowBean. processname goes into the content text view,
 * bizdesc into a second text view, and timeout() decides whether the image view is visible or
 * gone. setTodo stores the bean and observes it as local field 0, and later property changes set
 * per-property bits through onChangeTodo. executeBindings takes and clears the flags under the
 * lock, reads only the values whose bits are set and writes the matching views.
 */
package com.velnotia.dayrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.common_views.NKImageView;
import com.velnotia.dayrecord.databinding.bean.flow.FlowBean;

public class ItemBindingHomeFlowTodoBindingImpl extends ItemBindingHomeFlowTodoBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are no included layouts and no id-only views, so all four views are found through
    // their tags.
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final TextView mboundView2;

  public ItemBindingHomeFlowTodoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: root at 0, content text at 1, second text at 2 and the image at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemBindingHomeFlowTodoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observable local field, the to-do bean; the casts pick slots 3 and 1 for the two public
    // views.
    super(bindingComponent, root, 1
        , (NKImageView) bindings[3]
        , (TextView) bindings[1]
        );
    this.imgCollaborativeType.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.tvCollaborativeContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is the invalidate-all bit and appears in masks 0x9, 0xb and 0xd, so all three views
      // are rewritten.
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
    // Any other id returns false, meaning this layout has no such variable.
    if (BR.todo == variableId) {
      setTodo((FlowBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTodo(@Nullable FlowBean Todo) {
    // Observed as local field 0 so its notifications reach onChangeTodo.
    updateRegistration(0, Todo);
    this.mTodo = Todo;
    synchronized(this) {
      // 0x1 is in all three masks, so a new bean also re-evaluates timeout().
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.todo);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
      return onChangeTodo((FlowBean) object, fieldId);
    }
    return false;
  }

  private boolean onChangeTodo(FlowBean Todo, int fieldId) {
    // No bit exists for timeout(), so it is re-read only on a whole-object change or
    // invalidate-all, which mask 0x9 tests. Example: a processname change sets 0x2, which matches
    // only 0xb, so only the content text is rewritten.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.processname) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.bizdesc) {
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
    // Snapshot and clear under the lock, so changes made during binding leave bits for the next
    // pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int todoTimeoutViewVISIBLEViewGONE = 0;
    boolean todoTimeout1 = false;
    java.lang.String todoProcessname = null;
    com.velnotia.dayrecord.databinding.bean.flow.FlowBean todo = mTodo;
    java.lang.String todoBizdesc = null;

    // 0xf is the union of the three view masks 0x9, 0xb and 0xd.
    if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {
                if (todo != null) {
                    // read todo.processname
                    todoProcessname = todo.getProcessname();
                }
            }
            // timeout() is called only on a non-null bean; with a null bean the flag stays false
            // and the image is hidden.
            if ((dirtyFlags & 0x9L) != 0) {
                if (todo != null) {
                    // read todo.timeout()
                    todoTimeout1 = todo.timeout();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(todoTimeout1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read todo.timeout() ? View.VISIBLE : View.GONE
                todoTimeoutViewVISIBLEViewGONE = ((todoTimeout1) ? (View.VISIBLE) : (View.GONE));
            }
            // Mask 0xd covers _all, bizdesc and invalidate-all.
            if ((dirtyFlags & 0xdL) != 0) {
                if (todo != null) {
                    // read todo.bizdesc
                    todoBizdesc = todo.getBizdesc();
                }
            }
    }
    if ((dirtyFlags & 0x9L) != 0) {
      // Example: timeout() true shows the image with View.VISIBLE, while false hides it with
      // View.GONE.
      this.imgCollaborativeType.setVisibility(todoTimeoutViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, todoBizdesc);
    }
    if ((dirtyFlags & 0xbL) != 0) {
      // A null bean leaves processname null, so the content text is cleared.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCollaborativeContent, todoProcessname);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): todo._all
      flag 1 (0x2L): todo.processname
      flag 2 (0x4L): todo.bizdesc
      flag 3 (0x8L): null
      flag 4 (0x10L): todo.timeout() ? View.VISIBLE : View.GONE
      flag 5 (0x20L): todo.timeout() ? View.VISIBLE : View.GONE
  flag mapping end*/
}
