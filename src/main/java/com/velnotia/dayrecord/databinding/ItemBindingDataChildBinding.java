/*
 * Declares the views and the colorType, num and tableData variables of the item_binding_data_child
 * layout as one typed holder, with abstract setters and getters that read the fields. Instances
 * come from the static inflate and bind factories, which pass the item_binding_data_child resource
 * to the ViewDataBinding base and cast the result back to this type.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.bean.cockpit.TableDataBean;

/**
 * Unlike the row holder above, this one has a sixth text column and no drag icon, tag view or
 * first-column layout.
 */
public abstract class ItemBindingDataChildBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final TextView tvFifth;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvForth;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvSix;

  @NonNull
  public final TextView tvThird;

  @NonNull
  public final View viewLine;

  /**
   * These fields hold 0 and null until a concrete setter stores a value.
   */
  @Bindable
  protected int mColorType;

  @Bindable
  protected int mNum;

  @Bindable
  protected TableDataBean mTableData;

  /**
   * The view references are assigned once here and never change. _localFieldCount sizes the base
   * class's table of observed objects.
   */
  protected ItemBindingDataChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, ImageView ivGo, TextView tvFifth, TextView tvFirst, TextView tvForth,
      TextView tvSecond, TextView tvSix, TextView tvThird, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.ivGo = ivGo;
    this.tvFifth = tvFifth;
    this.tvFirst = tvFirst;
    this.tvForth = tvForth;
    this.tvSecond = tvSecond;
    this.tvSix = tvSix;
    this.tvThird = tvThird;
    this.viewLine = viewLine;
  }

  /**
   * How colorType affects the views is up to the subclass that implements this setter; the getter
   * only returns the stored field.
   */
  public abstract void setColorType(int colorType);

  public int getColorType() {
    return mColorType;
  }

  public abstract void setNum(int num);

  public int getNum() {
    return mNum;
  }

  public abstract void setTableData(TableDataBean TableData);

  public TableDataBean getTableData() {
    return mTableData;
  }

  /**
   * This overload passes the default component, and the deprecated four-argument form inflates
   * through inflateInternal.
   */
  @NonNull
  public static ItemBindingDataChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingDataChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBindingDataChildBinding>inflateInternal(inflater, R.layout.item_binding_data_child, root, attachToRoot, component);
  }

  /**
   * Inflates detached and with no parent, so the caller must attach the returned root view.
   */
  @NonNull
  public static ItemBindingDataChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingDataChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBindingDataChildBinding>inflateInternal(inflater, R.layout.item_binding_data_child, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout; the deprecated overload casts the base result
   * to this type.
   */
  public static ItemBindingDataChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBindingDataChildBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBindingDataChildBinding)bind(component, view, R.layout.item_binding_data_child);
  }
}
