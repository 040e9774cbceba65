/*
 * Groups unrelated static helpers with two callback implementations. The option helpers forward to
 * the object that configHolder.b() returns. The other helpers join strings, register factories,
 * start scrolls and label ints.
 */
package app.payment;

import android.util.Log;

import androidx.camera.core.impl.p_2;
import androidx.camera.core.j_2;

import hd.n_2;

import java.util.Set;

import p1.j2_2;

import q1.x0_2;

import x0.i0_2;

public final class SecondLayerFactory implements n_2.a_2, i0_2.a_2 {
    public SecondLayerFactory() {
    }

    public static boolean containsOption(p_2 configHolder, androidx.camera.core.impl.a_2 option) {
        return configHolder.b().i(option);
    }

    public static void findOptions(p_2 configHolder, u0.g_2 callback) {
        configHolder.b().g(callback);
    }

    public static Set listOptions(p_2 configHolder) {
        return configHolder.b().c();
    }

    public static Object retrieveOption(p_2 configHolder, androidx.camera.core.impl.f_2.a_2 option) {
        return configHolder.b().a(option);
    }

    public static Object retrieveOptionOrDefault(p_2 configHolder, androidx.camera.core.impl.f_2.a_2 option, Object defaultValue) {
        return configHolder.b().d(option, defaultValue);
    }

    /**
     * Plain concatenation: ("id", 7) gives "id7", and a null str gives "null7".
     */
    public static String appendInt(String str, int value) {
        return str + value;
    }

    /**
     * The same instance is both registered with module and returned, so the caller keeps a handle
     * to the registered factory.
     */
    public static jy.d_2 createSingleFactory(iy.a_2 definition, ly.a_2 module) {
        jy.d_2 factory = new jy.d_2(definition);
        module.a(factory);
        return factory;
    }

    public static Object scrollWithDefaultPriority(x0_2 state, lt.p_2 block, ct.d_2 continuation) {
        return state.b(j2_2.Default, block, continuation);
    }

    public static String typeName(int e) {
        // Any value other than 1 or 2 yields the text "null", not a null reference.
        return e == 1 ? "SWITCH" : e == 2 ? "CHECKBOX" : "null";
    }

    @Override
    public void a(i0_2 imageReader) {
        // Try-with-resources closes the acquired image after logging it, and skips the close if
        // b() returned null. An IllegalStateException from acquiring or closing the image is
        // logged rather than thrown.
        try (j_2 image = imageReader.b()) {
            Log.d("ImageCapture", "Discarding ImageProxy which was inadvertently acquired: " + image);
        } catch (IllegalStateException e) {
            Log.e("ImageCapture", "Failed to acquire latest image.", e);
        }
    }

    @Override
    public void m(Object object) {
        ((pb.b_2) object).M();
    }

    /**
     * Both arguments are ignored, so this gives the same instance as the no-argument constructor.
     */
    public SecondLayerFactory(pb.b_2.a_2 eventTime, boolean flag) {
    }
}
