/*
 * Exposes the views and bindable row variables of the item_binding_data layout as one typed
 * holder. Every variable setter is left abstract, so a concrete subclass decides how a change
 * reaches the views. Callers get an instance through the static inflate or bind factories, which
 * pass the layout resource to the ViewDataBinding base and cast the result back to this type. The
 * getters only read the protected fields, so a value shows through them once a subclass setter has
 * stored it.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.bean.cockpit.TableDataBean;
import com.velnotia.dayrecord.databinding.views.MyTextView;

/**
 * View fields are final and set once by the constructor, so they point at the same view objects
 * for the whole life of the binding.
 */
public abstract class ItemBindingDataBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final TextView tvFifth;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvForth;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final MyTextView tvTag;

  @NonNull
  public final TextView tvThird;

  @NonNull
  public final View viewLine;

  /**
   * Bindable fields hold the Java defaults (0, false, null) until a concrete setter stores a
   * value.
   */
  @Bindable
  protected int mPosition;

  @Bindable
  protected int mNum;

  @Bindable
  protected boolean mIsTitle;

  @Bindable
  protected TableDataBean mTableData;

  @Bindable
  protected boolean mIsSingle;

  /**
   * _localFieldCount tells the base class how many observable objects this binding may listen to.
   * The view arguments arrive already resolved from the inflated layout.
   */
  protected ItemBindingDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, ImageView ivDrag, ImageView ivGo, LinearLayout llFirst, TextView tvFifth,
      TextView tvFirst, TextView tvForth, TextView tvSecond, MyTextView tvTag, TextView tvThird,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.ivDrag = ivDrag;
    this.ivGo = ivGo;
    this.llFirst = llFirst;
    this.tvFifth = tvFifth;
    this.tvFirst = tvFirst;
    this.tvForth = tvForth;
    this.tvSecond = tvSecond;
    this.tvTag = tvTag;
    this.tvThird = tvThird;
    this.viewLine = viewLine;
  }

  /**
   * The concrete setter stores the value in the matching protected field, which the getter below
   * returns unchanged.
   */
  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  public abstract void setNum(int num);

  public int getNum() {
    return mNum;
  }

  public abstract void setIsTitle(boolean isTitle);

  public boolean getIsTitle() {
    return mIsTitle;
  }

  public abstract void setTableData(TableDataBean TableData);

  public TableDataBean getTableData() {
    return mTableData;
  }

  public abstract void setIsSingle(boolean isSingle);

  public boolean getIsSingle() {
    return mIsSingle;
  }

  /**
   * The non-deprecated overloads pass the default component and delegate to the deprecated ones,
   * which do the actual inflation.
   */
  @NonNull
  public static ItemBindingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, the root only supplies layout parameters and the inflated row is not
   * added to it.
   */
  @NonNull
  @Deprecated
  public static ItemBindingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBindingDataBinding>inflateInternal(inflater, R.layout.item_binding_data, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static ItemBindingDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBindingDataBinding>inflateInternal(inflater, R.layout.item_binding_data, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static ItemBindingDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBindingDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBindingDataBinding)bind(component, view, R.layout.item_binding_data);
  }
}
