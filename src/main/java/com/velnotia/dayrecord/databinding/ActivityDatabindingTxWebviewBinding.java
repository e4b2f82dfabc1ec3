/*
 * Gives typed access to the four views of the web page layout and the static ways to create or
 * attach it. Each inflate and bind variant passes this layout's id to ViewDataBinding's
 * inflateInternal or bind, and the generated subclass finds the views and calls the protected
 * constructor. The fields are final and set once there, so a binding always points at the views of
 * one inflated tree.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;

/**
 * Binding for activity_databinding_tx_webview: a top bar (back button, title), the page load
 * progress bar and the WebView. It binds no data; WebActivity itself finds the same views by id.
 */
public abstract class ActivityDatabindingTxWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton topbarBtnLeft;

  @NonNull
  public final TextView topbarTitle;

  @NonNull
  public final WebView webView;

  /**
   * Parameters follow the field names in alphabetical order, not layout order. For example,
   * progressBar comes first here but is slot 3 in the subclass, so this order and the subclass's
   * casts must change together.
   */
  protected ActivityDatabindingTxWebviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, ImageButton topbarBtnLeft,
      TextView topbarTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.topbarBtnLeft = topbarBtnLeft;
    this.topbarTitle = topbarTitle;
    this.webView = webView;
  }

  @NonNull
  public static ActivityDatabindingTxWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless the app registered one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_databinding_tx_webview, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityDatabindingTxWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params and the view comes back unattached.
    return ViewDataBinding.<ActivityDatabindingTxWebviewBinding>inflateInternal(inflater, R.layout.activity_databinding_tx_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingTxWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the deprecated variant below with a null parent, so nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_databinding_tx_webview, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityDatabindingTxWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout_* attributes on this layout's root are not applied.
    return ViewDataBinding.<ActivityDatabindingTxWebviewBinding>inflateInternal(inflater, R.layout.activity_databinding_tx_webview, null, false, component);
  }

  public static ActivityDatabindingTxWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityDatabindingTxWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of activity_databinding_tx_webview.
    return (ActivityDatabindingTxWebviewBinding)bind(component, view, R.layout.activity_databinding_tx_webview);
  }
}
