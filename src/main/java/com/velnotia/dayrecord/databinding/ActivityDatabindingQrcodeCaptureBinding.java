/*
 * Gives typed access to the QR capture layout and exposes its scanner view as viewZxing. Inflate
 * overloads that take no component use DataBindingUtil's default, and all of them end in
 * ViewDataBinding.inflateInternal with this layout id. bind wraps a root that is already inflated.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ui.qrcode.MyNBZxingView;

/**
 * Binding for activity_databinding_qrcode_capture, QRCaptureActivity's scanner screen: the title bar
 * and the scanner view, whose overlay is view_qr_capture.
 */
public abstract class ActivityDatabindingQrcodeCaptureBinding extends ViewDataBinding {
  /**
   * Set once by the constructor and never reassigned, so callers can hold it for the binding's
   * lifetime.
   */
  @NonNull
  public final MyNBZxingView viewZxing;

  /**
   * The subclass supplies viewZxing already cast from the views it mapped out of the layout;
   * _localFieldCount is how many observable fields it watches.
   */
  protected ActivityDatabindingQrcodeCaptureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MyNBZxingView viewZxing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewZxing = viewZxing;
  }

  @NonNull
  public static ActivityDatabindingQrcodeCaptureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingQrcodeCaptureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root may be null; when attachToRoot is true the inflated tree is added to it.
    return ViewDataBinding.<ActivityDatabindingQrcodeCaptureBinding>inflateInternal(inflater, R.layout.activity_databinding_qrcode_capture, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingQrcodeCaptureBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingQrcodeCaptureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the returned root is unattached and keeps no parent-supplied layout
    // params.
    return ViewDataBinding.<ActivityDatabindingQrcodeCaptureBinding>inflateInternal(inflater, R.layout.activity_databinding_qrcode_capture, null, false, component);
  }

  public static ActivityDatabindingQrcodeCaptureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingQrcodeCaptureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when view is the root of activity_databinding_qrcode_capture.
    return (ActivityDatabindingQrcodeCaptureBinding)bind(component, view, R.layout.activity_databinding_qrcode_capture);
  }
}
