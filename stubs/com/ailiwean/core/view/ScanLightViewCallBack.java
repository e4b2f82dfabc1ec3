/* Stand-in for NBZxing (com.ailiwean.core), which the registry does not serve: the torch overlay.
 * The app has no implementor and there is no camera light here, so it declares nothing. */
package com.ailiwean.core.view;

public interface ScanLightViewCallBack {
}
