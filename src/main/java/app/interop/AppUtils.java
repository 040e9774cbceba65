/*
 * Gathers unrelated helpers in one final class: instance methods answer four interfaces (the
 * current locale list, language-tag parsing, slot-id clearing, a measurement value), and static
 * methods build fragment view models and live data, convert lightness and sRGB channels into
 * colour quantities, and wrap alignment-line offsets. The colour methods read the static tables
 * filled in the static block, chiefly the D65 white point, and class initialisation fills those
 * tables before any static method can run. g takes a configuration object and binds each message
 * class to its encoder in one pass.
 */
package app.interop;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.measurement.ea_2;

import java.util.List;
import java.util.Locale;

import app.barcode.a3_2;
import app.barcode.a4_2;
import app.barcode.a5_2;
import app.barcode.a6_2;
import app.barcode.a7_2;
import app.barcode.a8_2;
import app.barcode.aa_2;
import app.barcode.ab_2;
import app.barcode.ac_2;
import app.barcode.b3_2;
import app.barcode.b4_2;
import app.barcode.b5_2;
import app.barcode.b6_2;
import app.barcode.b7_2;
import app.barcode.b8_2;
import app.barcode.b9_2;
import app.barcode.ba_2;
import app.barcode.bb_2;
import app.barcode.bc_2;
import app.barcode.c3_2;
import app.barcode.c4_2;
import app.barcode.c5_2;
import app.barcode.c6_2;
import app.barcode.c7_2;
import app.barcode.c8_2;
import app.barcode.c9_2;
import app.barcode.ca_2;
import app.barcode.cb_2;
import app.barcode.cc_2;
import app.barcode.d3_2;
import app.barcode.d4_2;
import app.barcode.d5_2;
import app.barcode.d6_2;
import app.barcode.d7_2;
import app.barcode.d8_2;
import app.barcode.da_2;
import app.barcode.db_2;
import app.barcode.dc_2;
import app.barcode.e3_2;
import app.barcode.e4_2;
import app.barcode.e5_2;
import app.barcode.e6_2;
import app.barcode.e7_2;
import app.barcode.e8_2;
import app.barcode.e9_2;
import app.barcode.eb_2;
import app.barcode.f3_2;
import app.barcode.f4_2;
import app.barcode.f5_2;
import app.barcode.f6_2;
import app.barcode.f7_2;
import app.barcode.f8_2;
import app.barcode.f9_2;
import app.barcode.fa_2;
import app.barcode.fb_2;
import app.barcode.g3_2;
import app.barcode.g4_2;
import app.barcode.g5_2;
import app.barcode.g6_2;
import app.barcode.g7;
import app.barcode.g8_2;
import app.barcode.g9_2;
import app.barcode.gb_2;
import app.barcode.gc_2;
import app.barcode.h3_2;
import app.barcode.h4_2;
import app.barcode.h5_2;
import app.barcode.h6;
import app.barcode.h7_2;
import app.barcode.h8_2;
import app.barcode.h9_2;
import app.barcode.ha_2;
import app.barcode.hc_2;
import app.barcode.i3_2;
import app.barcode.i4_2;
import app.barcode.i5_2;
import app.barcode.i6_2;
import app.barcode.i7_2;
import app.barcode.i8_2;
import app.barcode.i9_2;
import app.barcode.ia_2;
import app.barcode.ib_2;
import app.barcode.j3_2;
import app.barcode.j4_2;
import app.barcode.j5_2;
import app.barcode.j6_2;
import app.barcode.j7_2;
import app.barcode.j8_2;
import app.barcode.j9_2;
import app.barcode.ja_2;
import app.barcode.jb_2;
import app.barcode.k4_2;
import app.barcode.k5_2;
import app.barcode.k6_2;
import app.barcode.k7_2;
import app.barcode.k8_2;
import app.barcode.ka_2;
import app.barcode.kb_2;
import app.barcode.l3_2;
import app.barcode.l5_2;
import app.barcode.l6_2;
import app.barcode.l7_2;
import app.barcode.l8_2;
import app.barcode.la_2;
import app.barcode.lb_2;
import app.barcode.m3_2;
import app.barcode.m4_2;
import app.barcode.m6_2;
import app.barcode.m7_2;
import app.barcode.m8_2;
import app.barcode.ma_2;
import app.barcode.n3_2;
import app.barcode.n4_2;
import app.barcode.n5_2;
import app.barcode.n7_2;
import app.barcode.n8_2;
import app.barcode.na_2;
import app.barcode.nb_2;
import app.barcode.o3_2;
import app.barcode.o4_2;
import app.barcode.o5;
import app.barcode.o6_2;
import app.barcode.oa_2;
import app.barcode.ob_2;
import app.barcode.p3_2;
import app.barcode.p4;
import app.barcode.p5_2;
import app.barcode.p6_2;
import app.barcode.p7_2;
import app.barcode.p8_2;
import app.barcode.p9_2;
import app.barcode.pa_2;
import app.barcode.pb_2;
import app.barcode.q3_2;
import app.barcode.q4_2;
import app.barcode.q5_2;
import app.barcode.q6_2;
import app.barcode.q7_2;
import app.barcode.q8_2;
import app.barcode.q9_2;
import app.barcode.qa_2;
import app.barcode.qb_2;
import app.barcode.r2_2;
import app.barcode.r3_2;
import app.barcode.r4;
import app.barcode.r5_2;
import app.barcode.r6_2;
import app.barcode.r7_2;
import app.barcode.r8_2;
import app.barcode.r9_2;
import app.barcode.ra_2;
import app.barcode.rb_2;
import app.barcode.s2_2;
import app.barcode.s3_2;
import app.barcode.s4_2;
import app.barcode.s5_2;
import app.barcode.s6_2;
import app.barcode.s7_2;
import app.barcode.s8_2;
import app.barcode.s9_2;
import app.barcode.sa_2;
import app.barcode.sb_2;
import app.barcode.t2_2;
import app.barcode.t3_2;
import app.barcode.t4_2;
import app.barcode.t5;
import app.barcode.t6_2;
import app.barcode.t7_2;
import app.barcode.t8_2;
import app.barcode.t9_2;
import app.barcode.ta_2;
import app.barcode.tb_2;
import app.barcode.u2_2;
import app.barcode.u3_2;
import app.barcode.u4_2;
import app.barcode.u5_2;
import app.barcode.u6_2;
import app.barcode.u7_2;
import app.barcode.u8_2;
import app.barcode.u9_2;
import app.barcode.ua_2;
import app.barcode.ub_2;
import app.barcode.v2_2;
import app.barcode.v3_2;
import app.barcode.v4_2;
import app.barcode.v5;
import app.barcode.v6_2;
import app.barcode.v7_2;
import app.barcode.v8_2;
import app.barcode.v9_2;
import app.barcode.va_2;
import app.barcode.vb_2;
import app.barcode.w2_2;
import app.barcode.w3_2;
import app.barcode.w4_2;
import app.barcode.w5_2;
import app.barcode.w6_2;
import app.barcode.w7_2;
import app.barcode.w8_2;
import app.barcode.w9_2;
import app.barcode.wa_2;
import app.barcode.wb_2;
import app.barcode.x2_2;
import app.barcode.x3_2;
import app.barcode.x4_2;
import app.barcode.x5_2;
import app.barcode.x6;
import app.barcode.x7_2;
import app.barcode.x8_2;
import app.barcode.xa_2;
import app.barcode.xb_2;
import app.barcode.y2_2;
import app.barcode.y3_2;
import app.barcode.y4_2;
import app.barcode.y5_2;
import app.barcode.y6_2;
import app.barcode.y7_2;
import app.barcode.y8_2;
import app.barcode.ya_2;
import app.barcode.yb_2;
import app.barcode.z2_2;
import app.barcode.z3_2;
import app.barcode.z4_2;
import app.barcode.z5_2;
import app.barcode.z6_2;
import app.barcode.z7;
import app.barcode.z8_2;
import app.barcode.z9_2;
import app.barcode.za_2;
import app.barcode.zb_2;

/**
 * Implements four interfaces at once; the overrides below are their methods, so any of the shared
 * instances can be handed to a caller of any of those interfaces.
 */
public final class AppUtils implements hf.f1_2, i3.z0_2, ue.w0_2, x3.e_2 {
    public static final qg.d_2 REGISTRY = new qg.d_2();
    /**
     * INSTANCE_E, INSTANCE_F, INSTANCE_H and INSTANCE_M are four separate objects with no fields
     * of their own, so they behave identically but are not the same reference.
     */
    public static final AppUtils INSTANCE_E = new AppUtils();
    public static final AppUtils INSTANCE_F = new AppUtils();
    /**
     * Filled in the static block with 27 two-letter country codes in alphabetical order; the array
     * is shared, so a write to it is seen by every reader.
     */
    public static final String[] EU_COUNTRY_CODES;
    public static final AppUtils INSTANCE_H = new AppUtils();
    /**
     * Each row of CAT_MATRIX sums to 1.0 (0.401288 + 0.650173 − 0.051461 = 1.0), so a vector with
     * three equal components maps to itself; the rows of CAT_INVERSE_MATRIX also sum to 1.0 within
     * float rounding.
     */
    public static final float[][] CAT_MATRIX;
    public static final float[][] CAT_INVERSE_MATRIX;
    /**
     * Scaled so that Y is 100; labToArgb multiplies its relative x, y and z by these three
     * entries.
     */
    public static final float[] D65_WHITE_POINT;
    public static final float[][] SRGB_TO_XYZ_MATRIX;
    public static final AppUtils INSTANCE_M = new AppUtils();

    static {
        // Indices 0 to 26 fill exactly the 27 slots; adding a code means enlarging the array too,
        // or the extra assignment throws ArrayIndexOutOfBoundsException.
        String[] strArr = new String[27];
        strArr[0] = "AT";
        strArr[1] = "BE";
        strArr[2] = "BG";
        strArr[3] = "CY";
        strArr[4] = "CZ";
        strArr[5] = "DE";
        strArr[6] = "DK";
        strArr[7] = "EE";
        strArr[8] = "ES";
        strArr[9] = "FI";
        strArr[10] = "FR";
        strArr[11] = "GR";
        strArr[12] = "HR";
        strArr[13] = "HU";
        strArr[14] = "IE";
        strArr[15] = "IT";
        strArr[16] = "LT";
        strArr[17] = "LU";
        strArr[18] = "LV";
        strArr[19] = "MT";
        strArr[20] = "NL";
        strArr[21] = "PL";
        strArr[22] = "PT";
        strArr[23] = "RO";
        strArr[24] = "SE";
        strArr[25] = "SI";
        strArr[26] = "SK";
        EU_COUNTRY_CODES = strArr;

        CAT_MATRIX = new float[][]{
                {0.401288f, 0.650173f, -0.051461f},
                {-0.250268f, 1.204414f, 0.045854f},
                {-0.002079f, 0.048952f, 0.953127f}
        };

        CAT_INVERSE_MATRIX = new float[][]{
                {1.8620678f, -1.0112547f, 0.14918678f},
                {0.38752654f, 0.62144744f, -0.00897398f},
                {-0.0158415f, -0.03412294f, 1.0499644f}
        };

        D65_WHITE_POINT = new float[]{95.047f, 100.0f, 108.883f};

        // Rows give X, Y and Z from linear sRGB, and each row sums to the matching D65 entry
        // divided by 100 (0.95047, 1.0, 1.08883), so linear white (1, 1, 1) lands on the white
        // point; the middle row is the standard luminance weighting.
        SRGB_TO_XYZ_MATRIX = new float[][]{
                {0.41233894f, 0.35762063f, 0.18051042f},
                {0.2126f, 0.7152f, 0.0722f},
                {0.01932141f, 0.11916382f, 0.9503448f}
        };
    }

    @Override
    public List b() {
        // The default Locale is read on every call, so a change to the default shows up the next
        // time the list is built.
        Locale locale = Locale.getDefault();
        mt.k_2.g("getDefault()", locale);
        // The single locale is wrapped in x3.a_2 and passed to
        // androidx.compose.ui.platform.o0_2.t, whose result is returned as the list.
        return androidx.compose.ui.platform.o0_2.t(new x3.a_2(locale));
    }

    @Override
    public boolean c(Object first, Object second) {
        // Never reports the two objects as matching, whatever they are, even when both are the
        // same reference.
        return false;
    }

    @Override
    public void d(i3.z0_2.a_2 slotIds) {
        mt.k_2.h("slotIds", slotIds);
        // Empties the slot-id collection it is given and adds nothing back, so the caller is left
        // with an empty collection.
        slotIds.clear();
    }

    @Override
    public x3.a_2 f(String languageTag) {
        mt.k_2.h("languageTag", languageTag);
        // Locale.forLanguageTag does not throw on a malformed tag; it keeps the well-formed
        // subtags before the first bad one, so "en-US" gives English (United States) while a bad
        // tag can give a Locale with empty fields.
        Locale forLanguageTag = Locale.forLanguageTag(languageTag);
        mt.k_2.g("forLanguageTag(languageTag)", forLanguageTag);
        return new x3.a_2(forLanguageTag);
    }

    public static final androidx.lifecycle.j1_2 getLazyViewModel(ys.f_2 lazy) {
        // Calls getValue on the given lazy and casts the result; a value that is not an
        // androidx.lifecycle.j1_2 throws ClassCastException here.
        return (androidx.lifecycle.j1_2) lazy.getValue();
    }

    public static final androidx.lifecycle.e1_2 fragmentViewModel(Fragment fragment, tt.b_2 viewModelClass, lt.a_2 storeProducer, lt.a_2 factoryProducer) {
        mt.k_2.h("<this>", fragment);
        mt.k_2.h("viewModelClass", viewModelClass);
        // Supplies a new androidx.fragment.app.y0_2 built from the fragment as the extras
        // producer, so callers pass only the store and factory producers.
        return createFragmentViewModel(fragment, viewModelClass, storeProducer, new androidx.fragment.app.y0_2(fragment), factoryProducer);
    }

    public static final androidx.lifecycle.e1_2 createFragmentViewModel(Fragment fragment, tt.b_2 viewModelClass, lt.a_2 storeProducer, lt.a_2 extrasProducer, lt.a_2 factoryProducer) {
        mt.k_2.h("<this>", fragment);
        mt.k_2.h("viewModelClass", viewModelClass);
        // Argument order differs from this method's parameters: the constructor takes the factory
        // producer third and the extras producer fourth, and swapping them would give each
        // function the wrong role. The fragment is only checked, not passed on.
        return new androidx.lifecycle.e1_2(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    // Converts an L* value to the ARGB of the grey with that lightness.
    public static int labToArgb(float lstar) {
        // L* below 1 returns -16777216 (0xFF000000, opaque black) and above 99 returns -1
        // (0xFFFFFFFF, opaque white), so the steps below only see values from 1 to 99.
        if (lstar < 1.0f) {
            return -16777216;
        }
        if (lstar > 99.0f) {
            return -1;
        }
        // Undoes the lightness scaling; for L* = 50, fy = 66 / 116 ≈ 0.5690.
        float fy = (lstar + 16.0f) / 116.0f;
        // Above L* = 8 the cube is used, below it the linear segment L* / 903.2963; at L* = 50, y
        // = 0.5690³ ≈ 0.1842.
        float y = lstar > 8.0f ? fy * fy * fy : lstar / 903.2963f;
        float fyCubed = fy * fy * fy;
        // x and z come from the same fy as y, which makes the result neutral; 0.008856452 is where
        // the cube and the linear segment meet (near L* = 8), so all three pick matching formulas.
        boolean cubeExceedsEpsilon = fyCubed > 0.008856452f;
        float x = cubeExceedsEpsilon ? fyCubed : ((116.0f * fy) - 16.0f) / 903.2963f;
        float z = cubeExceedsEpsilon ? fyCubed : ((116.0f * fy) - 16.0f) / 903.2963f;
        float[] whitePoint = D65_WHITE_POINT;
        // Multiplying by the white point turns the relative values into XYZ on a 0–100 scale; L* =
        // 50 gives about (17.51, 18.42, 20.06), which is what w4.a_2.a receives.
        return w4.a_2.a(x * whitePoint[0], y * whitePoint[1], z * whitePoint[2]);
    }

    public static float midGreyLuminance() {
        // Evaluates ((50 + 16) / 116)³ × 100 ≈ 18.42, the same Y that labToArgb computes for L* =
        // 50, so the two agree.
        return (float) Math.pow(((50.0f + 16.0d) / 116.0d), 3.0d) * 100.0f;
    }

    public static float srgbChannelToLuminance(int component) {
        // Maps a channel from 0–255 to 0–1.
        float normalized = ((float) component) / 255.0f;
        // Values at or below 0.04045 lie on the linear segment of the sRGB curve: component 10
        // gives 0.0392 / 12.92 ≈ 0.0030, or 0.30 after scaling.
        if (normalized <= 0.04045f) {
            normalized /= 12.92f;
        } else {
            // Above the threshold the power curve applies: component 128 gives ((0.502 + 0.055) /
            // 1.055)^2.4 ≈ 0.2159, and 255 gives exactly 1.0.
            normalized = (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4f);
        }
        // Brings the result to the 0–100 scale of D65_WHITE_POINT, so full white returns 100.
        normalized *= 100.0f;
        return normalized;
    }

    public static p2.h_2 alignmentLineOffset(i3.j_2 alignmentLine, float before, float after, int mask) {
        // The mask acts as default-argument flags: the 2 bit replaces before with NaN and the 4
        // bit replaces after with NaN, discarding what was passed, while the 1 bit is not
        // examined; mask 6 turns both offsets into NaN.
        if ((mask & 2) != 0) {
            before = Float.NaN;
        }
        if ((mask & 4) != 0) {
            after = Float.NaN;
        }
        mt.k_2.h("alignmentLine", alignmentLine);
        androidx.compose.ui.platform.s1_2.a inspectorInfo = androidx.compose.ui.platform.s1_2.a_5;
        // The alignment line and both offsets, NaN or not, go into a new s1.b_2, returned as
        // p2.h_2.
        return new s1.b_2(alignmentLine, before, after);
    }

    public static final androidx.lifecycle.h_2 createLiveData(lt.l_2 first, lt.l_2 second, lt.p_2 block) {
        // Passes dw.q0_2.b and a new ResultLiveDataCoroutine holding both functions and the block,
        // with null as its last argument, to androidx.lifecycle.j_2.e and returns what that
        // builds.
        return androidx.lifecycle.j_2.e(dw.q0_2.b, new app.support2.ResultLiveDataCoroutine(first, second, block, null));
    }

    @Override
    public Object a() {
        List list = hf.h1_2.a_5;
        // The value is fetched through ea_2.E.a().F() on every call; nothing is cached here.
        return ea_2.E.a().F();
    }

    // Registers the encoder for each message type.
    public void g(mi.a_2 config) {
        // Each call pairs a message class with the static a_5 instance of its counterpart in
        // app.barcode; a type missing from this list gets no encoder from this configuration, so a
        // new type needs its own line.
        config.a(p9_2.class, s5_2.a_5);
        config.a(nb_2.class, t7_2.a_5);
        config.a(q9_2.class, t5.a_5);
        config.a(t9_2.class, v5.a_5);
        config.a(r9_2.class, u5_2.a_5);
        config.a(s9_2.class, w5_2.a_5);
        config.a(v8_2.class, a5_2.a_5);
        config.a(u8_2.class, z4_2.a_5);
        config.a(e9_2.class, k5_2.a_5);
        config.a(ib_2.class, k7_2.a_5);
        config.a(t8_2.class, y4_2.a_5);
        config.a(s8_2.class, x4_2.a_5);
        // xe.ea_2 is written in full because the bare name ea_2 already refers to the imported
        // measurement class that a() uses.
        config.a(xe.ea_2.class, h6.a_5);
        config.a(hc_2.class, g5_2.a_5);
        config.a(b9_2.class, i5_2.a_5);
        config.a(z8_2.class, f5_2.a_5);
        config.a(fa_2.class, i6_2.a_5);
        config.a(eb_2.class, h7_2.a_5);
        config.a(fb_2.class, i7_2.a_5);
        config.a(db_2.class, g7.a_5);
        config.a(z9_2.class, c6_2.a_5);
        config.a(gc_2.class, g4_2.a_5);
        config.a(aa_2.class, d6_2.a_5);
        config.a(ha_2.class, j6_2.a_5);
        config.a(ka_2.class, m6_2.a_5);
        config.a(ja_2.class, l6_2.a_5);
        config.a(ia_2.class, k6_2.a_5);
        config.a(pa_2.class, s6_2.a_5);
        config.a(qa_2.class, t6_2.a_5);
        config.a(sa_2.class, v6_2.a_5);
        config.a(ra_2.class, u6_2.a_5);
        config.a(w9_2.class, b6_2.a_5);
        config.a(ta_2.class, w6_2.a_5);
        config.a(ua_2.class, x6.a_5);
        config.a(va_2.class, y6_2.a_5);
        config.a(wa_2.class, z6_2.a_5);
        config.a(cb_2.class, e7_2.a_5);
        config.a(bb_2.class, f7_2.a_5);
        config.a(oa_2.class, o6_2.a_5);
        config.a(i9_2.class, q5_2.a_5);
        config.a(ma_2.class, q6_2.a_5);
        config.a(la_2.class, p6_2.a_5);
        config.a(na_2.class, r6_2.a_5);
        config.a(gb_2.class, j7_2.a_5);
        config.a(rb_2.class, x7_2.a_5);
        config.a(g8_2.class, m4_2.a_5);
        config.a(e8_2.class, j4_2.a_5);
        config.a(d8_2.class, i4_2.a_5);
        config.a(f8_2.class, k4_2.a_5);
        config.a(i8_2.class, o4_2.a_5);
        config.a(h8_2.class, n4_2.a_5);
        config.a(j8_2.class, p4.a_5);
        config.a(k8_2.class, q4_2.a_5);
        config.a(l8_2.class, r4.a_5);
        config.a(m8_2.class, s4_2.a_5);
        config.a(n8_2.class, t4_2.a_5);
        config.a(b3_2.class, c4_2.a_5);
        config.a(d3_2.class, e4_2.a_5);
        config.a(c3_2.class, d4_2.a_5);
        config.a(g9_2.class, o5.a_5);
        config.a(w8_2.class, b5_2.a_5);
        config.a(xe.e2_2.class, f3_2.a_5);
        config.a(xe.d2_2.class, g3_2.a_5);
        config.a(x8_2.class, d5_2.a_5);
        config.a(xe.g2_2.class, h3_2.a_5);
        config.a(xe.f2_2.class, i3_2.a_5);
        config.a(xe.o2_2.class, o3_2.a_5);
        config.a(xe.n2_2.class, p3_2.a_5);
        config.a(xe.k2_2.class, j3_2.a_5);
        config.a(xe.i2_2.class, l3_2.a_5);
        config.a(xe.q2_2.class, q3_2.a_5);
        config.a(xe.p2_2.class, r3_2.a_5);
        config.a(s2_2.class, s3_2.a_5);
        config.a(r2_2.class, t3_2.a_5);
        config.a(a3_2.class, a4_2.a_5);
        config.a(z2_2.class, b4_2.a_5);
        config.a(u2_2.class, u3_2.a_5);
        config.a(t2_2.class, v3_2.a_5);
        config.a(w2_2.class, w3_2.a_5);
        config.a(v2_2.class, x3_2.a_5);
        config.a(zb_2.class, n7_2.a_5);
        config.a(sb_2.class, c5_2.a_5);
        config.a(wb_2.class, a6_2.a_5);
        config.a(vb_2.class, z5_2.a_5);
        config.a(tb_2.class, h5_2.a_5);
        config.a(yb_2.class, m7_2.a_5);
        config.a(xb_2.class, l7_2.a_5);
        config.a(ac_2.class, p7_2.a_5);
        config.a(ub_2.class, l5_2.a_5);
        config.a(dc_2.class, z7.a_5);
        config.a(cc_2.class, a8_2.a_5);
        config.a(bc_2.class, y7_2.a_5);
        config.a(jb_2.class, q7_2.a_5);
        config.a(f9_2.class, n5_2.a_5);
        config.a(j9_2.class, r5_2.a_5);
        config.a(c8_2.class, h4_2.a_5);
        config.a(c9_2.class, j5_2.a_5);
        config.a(h9_2.class, p5_2.a_5);
        config.a(y8_2.class, e5_2.a_5);
        config.a(v9_2.class, y5_2.a_5);
        config.a(u9_2.class, x5_2.a_5);
        config.a(xe.c2_2.class, e3_2.a_5);
        config.a(ob_2.class, u7_2.a_5);
        config.a(qb_2.class, w7_2.a_5);
        config.a(pb_2.class, v7_2.a_5);
        config.a(b8_2.class, f4_2.a_5);
        config.a(r8_2.class, w4_2.a_5);
        config.a(q8_2.class, v4_2.a_5);
        config.a(p8_2.class, u4_2.a_5);
        config.a(ba_2.class, e6_2.a_5);
        config.a(da_2.class, g6_2.a_5);
        config.a(ca_2.class, f6_2.a_5);
        config.a(xe.m2_2.class, m3_2.a_5);
        config.a(xe.l2_2.class, n3_2.a_5);
        config.a(xa_2.class, a7_2.a_5);
        config.a(ab_2.class, d7_2.a_5);
        config.a(ya_2.class, b7_2.a_5);
        config.a(za_2.class, c7_2.a_5);
        config.a(y2_2.class, y3_2.a_5);
        config.a(x2_2.class, z3_2.a_5);
        config.a(lb_2.class, s7_2.a_5);
        config.a(kb_2.class, r7_2.a_5);
    }
}
