/*
 * Gives callers typed access to the QR code screen's image and caption views after the layout is
 * inflated or bound. Each inflate or bind overload ends in ViewDataBinding's inflateInternal or
 * bind with R.layout.activity_databinding_checking_qrcode. Those without a component argument take
 * DataBindingUtil.getDefaultComponent().
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;

/**
 * Binding for activity_databinding_checking_qrcode, QRCodeActivity's screen: the title bar, the
 * QR code image and the line of text under it.
 */
public abstract class ActivityDatabindingCheckingQrcodeBinding extends ViewDataBinding {
  /**
   * Both view fields are final and are assigned once in the constructor, imgQrcode first, then
   * tvQrDesc.
   */
  @NonNull
  public final ImageView imgQrcode;

  @NonNull
  public final TextView tvQrDesc;

  /**
   * The two views arrive in field order; because they differ in type, passing them swapped would
   * not compile.
   */
  protected ActivityDatabindingCheckingQrcodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgQrcode, TextView tvQrDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgQrcode = imgQrcode;
    this.tvQrDesc = tvQrDesc;
  }

  /**
   * root may be null; when attachToRoot is true, the inflated layout becomes a child of root.
   */
  @NonNull
  public static ActivityDatabindingCheckingQrcodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingCheckingQrcodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Returns the binding tied to the new root view; the layout id decides which views it holds.
    return ViewDataBinding.<ActivityDatabindingCheckingQrcodeBinding>inflateInternal(inflater, R.layout.activity_databinding_checking_qrcode, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, the usual form before
   * setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityDatabindingCheckingQrcodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingCheckingQrcodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityDatabindingCheckingQrcodeBinding>inflateInternal(inflater, R.layout.activity_databinding_checking_qrcode, null, false, component);
  }

  /**
   * For a view inflated some other way, for example by a plain LayoutInflater call.
   */
  public static ActivityDatabindingCheckingQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingCheckingQrcodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when view is the root of activity_databinding_checking_qrcode.
    return (ActivityDatabindingCheckingQrcodeBinding)bind(component, view, R.layout.activity_databinding_checking_qrcode);
  }
}
