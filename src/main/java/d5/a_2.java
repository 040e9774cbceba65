/*
 * Adds Unicode direction marks and embeddings so a piece of text keeps its own direction inside a
 * paragraph whose direction is known. f serves a left-to-right context and g a right-to-left one,
 * and c() picks between them by the default locale. d() takes the overall direction of the text
 * from a heuristic. It gets the directions at the start and end from a() and b(), which read code
 * points through the nested a_3 cursor.
 */
package d5;

import android.text.SpannableStringBuilder;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;
import androidx.core.text.TextUtilsCompat;

import java.util.Locale;

public final class a_2 {
    /**
     * d is the left-to-right mark U+200E and e the right-to-left mark U+200F, each a one-character
     * string.
     */
    public static final String d;
    public static final String e;
    public static final a_2 f;
    public static final a_2 g;
    /**
     * a is true for a right-to-left context. In b, bit 2 turns on the leading mark in d(), and
     * both shared instances set it.
     */
    public final boolean a;
    public final int b;
    public final TextDirectionHeuristicCompat c;

    static {
        TextDirectionHeuristicCompat c = TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;
        d = Character.toString('\u200e');
        e = Character.toString('\u200f');
        f = new a_2(false, 2, c);
        g = new a_2(true, 2, c);
    }

    public a_2(boolean a1, int b, TextDirectionHeuristicCompat c) {
        a = a1;
        this.b = b;
        this.c = c;
    }

    // Scans forward from the start of the text.
    public static int a(CharSequence sequence) {
        // Returns 1 if the text starts right-to-left, -1 if left-to-right and 0 if nothing
        // decides. Codes follow Character: 0 L, 1 R, 2 AL, 9 BN, 14/15 LRE/LRO, 16/17 RLE/RLO, 18
        // PDF. i3 is the embedding depth and i2 the direction of the last embedding control. i1 is
        // the depth of the first other character met inside an embedding. For example, 123 or
        // empty text returns 0.
        a_3 scanner = new a_3(sequence);
        int i = 0;
        scanner.c = 0;
        int i1 = 0;
        int i2 = 0;
        int i3 = 0;
        while (true) {
            int c = scanner.c;
            if (c < scanner.b && i1 == 0) {
                CharSequence text = scanner.a;
                byte directionality;
                // An unpaired high surrogate makes codePointAt return the surrogate itself, so
                // charCount is 1 and the scan still moves on.
                if (Character.isHighSurrogate(scanner.d = text.charAt(c))) {
                    int codePointAt = Character.codePointAt(text, scanner.c);
                    int c1 = scanner.c;
                    scanner.c = Character.charCount(codePointAt) + c1;
                    directionality = Character.getDirectionality(codePointAt);
                } else {
                    scanner.c++;
                    char ch = scanner.d;
                    if (ch < '\u0700') {
                        directionality = a_3.e[ch];
                    } else {
                        directionality = Character.getDirectionality(ch);
                    }
                }
                if (directionality != 0) {
                    if (directionality != 1 && directionality != 2) {
                        if (directionality == 9) {
                            continue;
                        }
                        switch (directionality) {
                            case 14:
                            case 15:
                                i3++;
                                i2 = -1;
                                continue;
                            case 16:
                            case 17:
                                i3++;
                                i2 = 1;
                                continue;
                            case 18:
                                i3--;
                                i2 = 0;
                                continue;
                            default:
                                break;
                        }
                    } else if (i3 == 0) {
                        return 1;
                    }
                } else if (i3 == 0) {
                    // A strong left-to-right character at depth 0 leaves the loop, and the method
                    // returns -1 at its end.
                    break;
                }
                i1 = i3;
                continue;
            }
            if (i1 == 0) {
                return i;
            }
            // If the last control read opened an embedding, its direction is the answer. After a
            // PDF, i2 is 0 and the backward pass below decides.
            if (i2 != 0) {
                return i2;
            }
            // Walks back over the text already read to find the opener of depth i1. Each PDF
            // raises i3, an opener at depth i1 returns its direction, and any other opener lowers
            // i3. For RLE LRE PDF x: PDF gives 2, LRE drops it to 1, and RLE matches and returns
            // 1.
            while (scanner.c > 0) {
                switch (scanner.a()) {
                    case 14:
                    case 15:
                        if (i1 == i3) {
                            return -1;
                        }
                        break;
                    case 16:
                    case 17:
                        if (i1 == i3) {
                            return 1;
                        }
                        break;
                    case 18:
                        i3++;
                        continue;
                    default:
                        continue;
                }
                i3--;
            }
            return i;
        }
        return -1;
    }

    // Scans backward from the end of the text.
    public static int b(CharSequence sequence) {
        // Returns 1 if the text ends right-to-left, -1 if left-to-right, and 0 otherwise,
        // including for empty text. i1 counts depth backward: PDF raises it and openers lower it.
        // i2 keeps the depth of the last ordinary character. For abc 123, the digits and space are
        // skipped, then c at depth 0 gives -1.
        a_3 scanner = new a_3(sequence);
        scanner.c = scanner.b;
        int i = 0;
        int i1 = 0;
        int i2 = 0;
        while (scanner.c > 0) {
            byte a1 = scanner.a();
            if (a1 != 0) {
                if (a1 != 1 && a1 != 2) {
                    if (a1 == 9) {
                        continue;
                    }
                    switch (a1) {
                        case 14:
                        case 15:
                            if (i2 == i1) {
                                return -1;
                            }
                            i1--;
                            continue;
                        case 16:
                        case 17:
                            if (i2 == i1) {
                                return 1;
                            }
                            i1--;
                            continue;
                        case 18:
                            i1++;
                            continue;
                        default:
                            if (i2 == 0) {
                                break;
                            }
                            continue;
                    }
                } else {
                    if (i1 == 0) {
                        return 1;
                    }
                    if (i2 != 0) {
                        continue;
                    }
                }
            } else {
                if (i1 == 0) {
                    return -1;
                }
                if (i2 != 0) {
                    continue;
                }
            }
            i2 = i1;
        }
        return i;
    }

    /**
     * A layout direction of 1 from TextUtilsCompat means right-to-left and selects g; any other
     * value selects f.
     */
    public static a_2 c() {
        Locale locale = Locale.getDefault();
        return (TextUtilsCompat.getLayoutDirectionFromLocale(locale) != 1 ? 0 : 1) != 0 ? g : f;
    }

    /**
     * Null text gives null, and heuristic must not be null. The output is an optional leading
     * mark, then the text, wrapped in RLE or LRE and PDF when its direction differs from the
     * context, then an optional trailing mark. In f, a Hebrew word becomes LRM, RLE, word, PDF,
     * LRM; abc comes back unchanged.
     */
    public final SpannableStringBuilder d(CharSequence sequence, TextDirectionHeuristicCompat heuristic) {
        if (sequence == null) {
            return null;
        }
        int length = sequence.length();
        boolean b = heuristic.isRtl(sequence, 0, length);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int i = (this.b & 2) != 0 ? 1 : 0;
        String e = a_2.e;
        String d1 = d;
        boolean a1 = a;
        if (i != 0) {
            // The fixed LTR and RTL heuristics ignore the text, so b1 equals b. A mark is also
            // added when a() shows the start runs against the context.
            boolean b1 = (b ? TextDirectionHeuristicsCompat.RTL : TextDirectionHeuristicsCompat.LTR).isRtl(sequence, 0, sequence.length());
            builder.append(!a1 && (b1 || a(sequence) == 1) ? d1 : a1 && (!b1 || a(sequence) == -1) ? e : "");
        }
        if (b != a1) {
            builder.append(b ? '\u202b' : '\u202a');
            builder.append(sequence);
            builder.append('\u202c');
        } else {
            builder.append(sequence);
        }
        // LRM in a left-to-right context when the text or b() is right-to-left. RLM in a
        // right-to-left context when the text is left-to-right or b() returns -1. Otherwise
        // nothing.
        boolean b1 = (b ? TextDirectionHeuristicsCompat.RTL : TextDirectionHeuristicsCompat.LTR).isRtl(sequence, 0, sequence.length());
        if (!a1 && (b1 || b(sequence) == 1)) {
            e = d1;
        } else if (!a1 || b1 && b(sequence) != -1) {
            e = "";
        }
        builder.append(e);
        return builder;
    }

    /**
     * Cursor with text a, length b, index c and last char read d; the outer a() advances c, and
     * a() here moves it back.
     */
    public static final class a_3 {
        public static final byte[] e = new byte[1792];
        public int c;
        public char d;
        public final CharSequence a;
        public final int b;

        // Directionality cache for characters below U+0700.
        static {
            for (int i = 0; i < 1792; i++) {
                e[i] = Character.getDirectionality(i);
            }
        }

        public a_3(CharSequence text) {
            a = text;
            b = text.length();
        }

        /**
         * Requires c > 0, or charAt(-1) throws. A low surrogate is read with its partner and moves
         * c back by two; an unpaired one moves it back by one.
         */
        public final byte a() {
            int i = c - 1;
            CharSequence text = a;
            if (Character.isLowSurrogate(d = text.charAt(i))) {
                int codePointBefore = Character.codePointBefore(text, c);
                c -= Character.charCount(codePointBefore);
                return Character.getDirectionality(codePointBefore);
            }
            c--;
            char ch = d;
            return ch < '\u0700' ? e[ch] : Character.getDirectionality(ch);
        }
    }
}
