/*
 * Declares the contract for listing the WebView provider's supported features and getting its
 * converter.
 */
package app.webview.compat;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public interface FeatureSupport {
  String[] getSupportedFeatures();

  WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
