/*
 * Locates the support library glue inside the installed WebView by reflection and wraps its
 * provider factory in a FeatureSupport implementation. On P and later the class loader comes from
 * the public API; before that it comes from the hidden provider factory. The two nested holder
 * classes load lazily. The factory is built on first access to ProviderHolder, and CompatHolder
 * builds its converter from that factory on first use.
 */
package app.webview.compat;

import android.annotation.SuppressLint;
import android.os.Build;
import android.webkit.WebView;

import androidx.activity.t_2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import adapters.ConverterAdapter;
import boundary.BoundaryProxies;
import glue.ProviderFactoryAdapter;

public final class WebViewLoader {

  public static InvocationHandler loadProviderFactoryHandler()
      throws IllegalAccessException, InvocationTargetException, ClassNotFoundException,
          NoSuchMethodException {
    final ClassLoader classLoader;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      classLoader = WebView.getWebViewClassLoader();
    } else {
      // Older releases expose the WebView class loader only through the hidden provider factory.
      try {
        @SuppressLint("DiscouragedPrivateApi") Method getProviderMethod =
            WebView.class.getDeclaredMethod("getFactory");
        getProviderMethod.setAccessible(true);
        final Object provider = getProviderMethod.invoke(null);
        classLoader = provider.getClass().getClassLoader();
      } catch (NoSuchMethodException e) {
        throw new RuntimeException(e);
      } catch (InvocationTargetException e) {
        throw new RuntimeException(e);
      } catch (IllegalAccessException e) {
        throw new RuntimeException(e);
      }
    }
    // Loaded without initializing, through the WebView's own class loader, since the glue class is
    // looked up in the WebView package.
    @SuppressLint("PrivateApi") final Class<?> reflectionUtilClass =
        Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, classLoader);
    final Method getProviderFactoryMethod =
        reflectionUtilClass.getDeclaredMethod("createWebViewProviderFactory");
    return (InvocationHandler) getProviderFactoryMethod.invoke(null);
  }

  private static FeatureSupport loadFactory() {
    final InvocationHandler handler;
    try {
      handler = loadProviderFactoryHandler();
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    } catch (InvocationTargetException e) {
      throw new RuntimeException(e);
    } catch (ClassNotFoundException e) {
      // The installed WebView has no support library glue.
      return new t_2();
    } catch (NoSuchMethodException e) {
      throw new RuntimeException(e);
    }

    // Turns the raw invocation handler into a typed interface through a proxy, then adapts it to
    // FeatureSupport.
    WebViewProviderFactoryBoundaryInterface factory =
        (WebViewProviderFactoryBoundaryInterface)
            BoundaryProxies.createProxy(WebViewProviderFactoryBoundaryInterface.class, handler);
    return new ProviderFactoryAdapter(factory);
  }

  public static final class ProviderHolder {
    /**
     * Initialized once, on first access to this holder, by the JVM's class initialization rules.
     */
    public static final FeatureSupport factory = loadFactory();
  }

  public static final class CompatHolder {
    /**
     * Reading this field first forces ProviderHolder to load the factory.
     */
    public static final ConverterAdapter converter =
        new ConverterAdapter(2, ProviderHolder.factory.getWebkitToCompatConverter());
  }
}
