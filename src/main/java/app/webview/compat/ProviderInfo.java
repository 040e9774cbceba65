/*
 * Describes a provider that reports its availability and its name.
 */
package app.webview.compat;

public interface ProviderInfo {
  boolean isAvailable();

  String getProviderName();
}
