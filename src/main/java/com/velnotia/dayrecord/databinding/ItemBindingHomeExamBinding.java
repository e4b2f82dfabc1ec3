/*
 * Declares the abstract binding for the home exam item layout. It holds the bindable exam bean and
 * showScore flag and leaves their setters to a subclass. It also offers static factories. Every
 * inflate overload ends in inflateInternal with item_binding_home_exam, and overloads given no
 * component pass DataBindingUtil's default one. bind attaches to a view already inflated from that
 * layout.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.bean.ExamBean;

public abstract class ItemBindingHomeExamBinding extends ViewDataBinding {
  /**
   * Nothing in this class assigns it; the implementing class's setExam stores it and marks it
   * dirty, and getExam just returns it.
   */
  @Bindable
  protected ExamBean mExam;

  /**
   * In the implementing class this decides whether the score text is visible or gone.
   */
  @Bindable
  protected boolean mShowScore;

  protected ItemBindingHomeExamBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setExam(@Nullable ExamBean exam);

  public ExamBean getExam() {
    return mExam;
  }

  public abstract void setShowScore(boolean showScore);

  public boolean getShowScore() {
    return mShowScore;
  }

  @NonNull
  public static ItemBindingHomeExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing the component DataBindingUtil holds as
    // default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingHomeExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ItemBindingHomeExamBinding>inflateInternal(inflater, R.layout.item_binding_home_exam, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBindingHomeExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingHomeExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root comes back detached.
    return ViewDataBinding.<ItemBindingHomeExamBinding>inflateInternal(inflater, R.layout.item_binding_home_exam, null, false, component);
  }

  public static ItemBindingHomeExamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBindingHomeExamBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_binding_home_exam layout.
    return (ItemBindingHomeExamBinding)bind(component, view, R.layout.item_binding_home_exam);
  }
}
