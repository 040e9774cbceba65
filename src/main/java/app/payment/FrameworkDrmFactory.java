/*
 * Pairs a media DRM factory method with three static helpers. a(uuid) tries to build an h_2 for
 * the scheme and, on any Exception, logs the uuid and returns a fresh e_2, so callers always get
 * an object and never see the exception. The helpers build a one-entry HashMap, register a jy.a_2
 * wrapper of a definition with a module, and throw ClassCastException for any non-null argument.
 */
package app.payment;

import android.media.UnsupportedSchemeException;

import app.barcode.ProtobufTagImpl;

import com.google.android.exoplayer2.drm.UnsupportedDrmException;

import hd.o_2;

import java.util.HashMap;
import java.util.UUID;

/**
 * Implementation of [g_2.c_2] that creates an [h_2] and falls back to an [e_2] when that fails.
 */
public final class FrameworkDrmFactory implements com.google.android.exoplayer2.drm.g_2.c_2 {
    public FrameworkDrmFactory() {
    }

    public static HashMap singleEntryMap(Class c, ProtobufTagImpl protobufTag) {
        HashMap map = new HashMap();
        map.put(c, protobufTag);
        return map;
    }

    public static void createFactory(iy.a_2 definition, ly.a_2 module) {
        module.a(new jy.a_2(definition));
    }

    public static void requireNull(Object object) {
        if (object != null) {
            throw new ClassCastException();
        }
    }

    @Override
    public com.google.android.exoplayer2.drm.g_2 a(UUID uuid) {
        try {
            return new com.google.android.exoplayer2.drm.h_2(uuid);
        } catch (UnsupportedSchemeException e) {
            try {
                // The UnsupportedDrmException is thrown and caught at once, so it never leaves the
                // method. Only the log line records the failure, and it omits the cause.
                throw new UnsupportedDrmException(e);
            } catch (UnsupportedDrmException unused) {
                o_2.c("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".");
                return new com.google.android.exoplayer2.drm.e_2();
            }
        } catch (Exception e2) {
            try {
                throw new UnsupportedDrmException(e2);
            } catch (UnsupportedDrmException unused) {
                o_2.c("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".");
                return new com.google.android.exoplayer2.drm.e_2();
            }
        }
    }
}
