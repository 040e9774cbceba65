/*
 * Acts as a track-entry factory and as a listener callback. a builds one dd.j_2.h_2 entry per
 * format of a track group, flagging whether each format fits a pixel budget derived from the
 * bounds L and M of the parameters. m calls listener methods on the value it receives, chosen by
 * kind.
 */
package app.intent.result;

import android.graphics.Point;

public final class TrackSelectionAdapter implements ja.c0_2.a_2, hd.n_2.a_2, dd.j_2.g_2.a_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public TrackSelectionAdapter(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final com.google.common.collect.f0_2 a(int groupIndex, rc.d0_2 trackGroup, int[] supports) {
        dd.j_2.c_2 parameters = (dd.j_2.c_2) this.first;
        int[] mixedSupports = (int[]) this.second;
        // first and second must be the parameters and a per-group support array; only index
        // groupIndex of that array is read.
        int mixedSupport = mixedSupports[groupIndex];
        int maxWidth = parameters.L;
        int maxHeight;
        int maxPixels;
        // If either bound is Integer.MAX_VALUE, the budget stays unlimited and every format is
        // flagged as within size.
        if (maxWidth != Integer.MAX_VALUE && (maxHeight = parameters.M) != Integer.MAX_VALUE) {
            maxPixels = Integer.MAX_VALUE;
            for (int i = 0; i < trackGroup.D; i++) {
                com.google.android.exoplayer2.n_2 format = trackGroup.G[i];
                int width = format.T;
                if (width > 0) {
                    int height = format.U;
                    if (height > 0) {
                        int boundHeight;
                        int boundWidth;
                        // Swap the bounds when the orientation of the format differs from them
                        if (parameters.N && (width > height) != (maxWidth > maxHeight)) {
                            boundHeight = maxWidth;
                            boundWidth = maxHeight;
                        } else {
                            boundWidth = maxWidth;
                            boundHeight = maxHeight;
                        }
                        // Fits the format's aspect ratio inside the bounds, using ceiling
                        // division. For bounds 1280x720 and a 1920x1080 format, 1920*720 equals
                        // 1080*1280, so the fitted size is (1280, (1382400+1919)/1920 = 720).
                        int scaledWidth = width * boundHeight;
                        int scaledHeight = height * boundWidth;
                        Point point;
                        if (scaledWidth >= scaledHeight) {
                            point = new Point(boundWidth, (scaledHeight + width - 1) / width);
                        } else {
                            point = new Point((scaledWidth + height - 1) / height, boundHeight);
                        }
                        int formatWidth = format.T;
                        int pixels = formatWidth * height;
                        // Keeps the smallest format that still covers 98% of the fitted size in
                        // both dimensions. A 1920x1080 format passes (1920 >= 1254, 1080 >= 705)
                        // and sets the budget to 2073600, while 640x360 fails the width test.
                        // Formats with a non-positive width or height never set the budget.
                        if (formatWidth >= (int) (point.x * 0.98F) && height >= (int) (point.y * 0.98F) && pixels < maxPixels) {
                            maxPixels = pixels;
                        }
                    }
                }
            }
        } else {
            maxPixels = Integer.MAX_VALUE;
        }
        com.google.common.collect.p_2.a_2 builder = new com.google.common.collect.p_2.a_2<>();
        for (int i = 0; i < trackGroup.D; i++) {
            com.google.android.exoplayer2.n_2 format = trackGroup.G[i];
            int width = format.T;
            int height;
            int pixels;
            if (width != -1 && (height = format.U) != -1) {
                pixels = width * height;
            } else {
                pixels = -1;
            }
            // A format with an unknown width or height (-1) counts as within size only when the
            // budget is unlimited.
            boolean withinMaxSize = maxPixels == Integer.MAX_VALUE || pixels != -1 && pixels <= maxPixels;
            builder.c(new dd.j_2.h_2(groupIndex, trackGroup, i, parameters, supports[i], mixedSupport, withinMaxSize));
        }
        return builder.e();
    }

    @Override
    public final void m(Object value) {
        // Kind 1 passes the stored second object to the listener's b and then calls j; every other
        // kind calls only X.
        switch (this.kind) {
            case 1: {
                sb.e_2 event = (sb.e_2) this.second;
                pb.b_2 listener = (pb.b_2) value;
                listener.b(event);
                listener.j();
                return;
            }
            default:
                ((pb.b_2) value).X();
                return;
        }
    }
}
