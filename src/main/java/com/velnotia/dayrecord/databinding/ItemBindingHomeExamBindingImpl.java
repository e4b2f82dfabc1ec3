/*
 * Binds the home exam item. Five text views under a linear root show the exam name, score, begin
 * time, status and end time from an ExamBean, and showScore switches the score view between
 * visible and gone. Each setter stores its value, sets a dirty bit and requests a rebind. The exam
 * bean is also observed as local field 0, so its property changes set per-property bits through
 * onChangeExam. executeBindings takes and clears the flags, calls only the getters whose bits are
 * set, then updates each view whose mask matches.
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
import com.velnotia.dayrecord.databinding.bean.ExamBean;

public class ItemBindingHomeExamBindingImpl extends ItemBindingHomeExamBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are no included layouts and no id-only views, so every view this binding holds is
    // found through its tag.
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  @NonNull
  private final TextView mboundView2;

  @NonNull
  private final TextView mboundView3;

  @NonNull
  private final TextView mboundView4;

  @NonNull
  private final TextView mboundView5;

  public ItemBindingHomeExamBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: the root at 0 and the five text views at 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemBindingHomeExamBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observable local field, the exam bean; showScore is a plain boolean and is not observed.
    super(bindingComponent, root, 1);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Each tag is cleared right after its view is taken from the array.
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    setRootTag(root);
    // Marks everything pending so the first pass sets all five texts and the score visibility.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x80 is the invalidate-all bit, and every mask tested in executeBindings contains it.
      mDirtyFlags = 0x80L;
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
    if (BR.showScore == variableId) {
      // Expects a Boolean, which the cast unboxes to boolean.
      setShowScore((boolean) variable);
    }
    else if (BR.exam == variableId) {
      setExam((ExamBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setShowScore(boolean ShowScore) {
    this.mShowScore = ShowScore;
    synchronized(this) {
      // 0x2 appears only in mask 0x82, so this rewrites just the score view's visibility.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.showScore);
    super.requestRebind();
  }

  @Override
  public void setExam(@Nullable ExamBean Exam) {
    // Observing the bean as local field 0 lets its property notifications reach onChangeExam.
    updateRegistration(0, Exam);
    this.mExam = Exam;
    synchronized(this) {
      // 0x1 is in every exam mask, so a new bean refreshes all five texts.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.exam);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
      return onChangeExam((ExamBean) object, fieldId);
    }
    return false;
  }

  private boolean onChangeExam(ExamBean Exam, int fieldId) {
    // Each property maps to its own bit. Example: a score change sets 0x8, which matches mask 0x89
    // but not 0x85, 0x91, 0xa1 or 0xc1, so only mboundView2's text is rewritten.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.examName) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.score) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.beginTime) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.staffExamStatus) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == BR.endTime) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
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
    int showScoreViewVISIBLEIntViewGONE = 0;
    boolean showScore = mShowScore;
    java.lang.String examExamName = null;
    java.lang.String examScore = null;
    java.lang.String examBeginTime = null;
    java.lang.String examStaffExamStatus = null;
    ExamBean exam = mExam;
    java.lang.String examEndTime = null;

    // Visibility is computed only when showScore or invalidate-all is set. Otherwise the local
    // stays 0, View.VISIBLE, but is never applied, because the setVisibility call below tests the
    // same mask.
    if ((dirtyFlags & 0x82L) != 0) {
      if ((dirtyFlags & 0x82L) != 0) {
        if (showScore) {
          dirtyFlags |= 0x200L;
        }
        else {
          dirtyFlags |= 0x100L;
        }
      }
      // read showScore ? View.VISIBLE : View.GONE
      showScoreViewVISIBLEIntViewGONE = ((showScore) ? (View.VISIBLE) : (View.GONE));
    }
    // 0xfd is every exam bit plus invalidate-all but not 0x2, so a pass caused only by showScore
    // skips all getter calls.
    if ((dirtyFlags & 0xfdL) != 0) {


      if ((dirtyFlags & 0x85L) != 0) {

          // A null exam leaves these strings null, so the text views are cleared.
          if (exam != null) {
            // read exam.examName
            examExamName = exam.getExamName();
          }
      }
      if ((dirtyFlags & 0x89L) != 0) {

          if (exam != null) {
            // read exam.score
            examScore = exam.getScore();
          }
      }
      if ((dirtyFlags & 0x91L) != 0) {

          if (exam != null) {
            // read exam.beginTime
            examBeginTime = exam.getBeginTime();
          }
      }
      if ((dirtyFlags & 0xa1L) != 0) {

          if (exam != null) {
            // read exam.staffExamStatus
            examStaffExamStatus = exam.getStaffExamStatus();
          }
      }
      if ((dirtyFlags & 0xc1L) != 0) {

          if (exam != null) {
            // read exam.endTime
            examEndTime = exam.getEndTime();
          }
      }
    }
    // Each view is written only when its mask matches, so unchanged views are left untouched.
    if ((dirtyFlags & 0x85L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, examExamName);
    }
    if ((dirtyFlags & 0x89L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, examScore);
    }
    if ((dirtyFlags & 0x82L) != 0) {
      // Example: showScore false gives View.GONE, which hides the score text even though its
      // string is still set whenever mask 0x89 matches.
      this.mboundView2.setVisibility(showScoreViewVISIBLEIntViewGONE);
    }
    if ((dirtyFlags & 0x91L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, examBeginTime);
    }
    if ((dirtyFlags & 0xa1L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, examStaffExamStatus);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, examEndTime);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): exam._all
      flag 1 (0x2L): showScore
      flag 2 (0x4L): exam.examName
      flag 3 (0x8L): exam.score
      flag 4 (0x10L): exam.beginTime
      flag 5 (0x20L): exam.staffExamStatus
      flag 6 (0x40L): exam.endTime
      flag 7 (0x80L): null
      flag 8 (0x100L): showScore ? View.VISIBLE : View.GONE
      flag 9 (0x200L): showScore ? View.VISIBLE : View.GONE
  flag mapping end*/
}
