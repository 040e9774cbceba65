package media;

import ch.altetor.api.json.MediaUrls;

import java.util.Comparator;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Orders media URLs by descending width; at equal width webp comes first,
 * and entries without a width come last.
 */
public final class MediaUrlWidthComparator implements Comparator<Map.Entry<String, MediaUrls.MediaUrl>> {

    @Override
    public int compare(Map.Entry<String, MediaUrls.MediaUrl> o1, Map.Entry<String, MediaUrls.MediaUrl> o2) {
        Integer width1 = o1.getValue().getWidth();
        Integer width2 = o2.getValue().getWidth();

        // If neither entry is webp, this tie-break gives no order and the width rules below
        // decide.
        if (Intrinsics.areEqual(width1, width2)) {
            boolean o1Webp = Intrinsics.areEqual(o1.getValue().getFormat(), "webp");
            boolean o2Webp = Intrinsics.areEqual(o2.getValue().getFormat(), "webp");

            if (o1Webp && o2Webp)
                return 0;
            else if (o1Webp)
                return -1;
            else if (o2Webp)
                return 1;
        }

        if (width1 != null) {
            // Descending order: widths 800 and 400 give 400 - 800 = -400, so the 800 entry sorts
            // first.
            if (width2 == null) return -1;
            else return width2 - width1;
        } else {
            // Two entries without a width are equal.
            if (width2 == null) return 0;
            // An entry with no width sorts after the other entry.
            return 1;
        }
    }

}
