/*
 * Holds a fixed array of converters plus a 16-slot pair cache that starts empty. without() builds
 * a new set rather than changing this one.
 */
package convert;

public final class ConverterSet {
    public final Converter[] converters;
    public ConverterPair[] pairs;

    public ConverterSet(Converter[] converters) {
        super();
        this.converters = converters;
        // Pair slots start null; nothing in this class fills them.
        this.pairs = new ConverterPair[16];
    }

    public static final class ConverterPair {
        public final Converter converter;
        public final Class<?> type;

        public ConverterPair(Class<?> cls, Converter converter) {
            super();
            this.type = cls;
            this.converter = converter;
        }
    }

    /**
     * Copies every converter except the one at index into a new array of length - 1, e.g. [A, B,
     * C] without 1 gives [A, C]; an index at or past the length throws.
     */
    public final ConverterSet without(int index) {
        Converter[] converters = this.converters;
        int length = converters.length;
        if (index >= length) {
            throw new IndexOutOfBoundsException();
        }
        int next;
        Converter[] remaining = new Converter[(length - 1)];
        int source = 0;
        int target = 0;
        // target advances only when a converter is copied, so the skipped slot leaves no gap.
        while (source < length) {
            if (source != index) {
                int after = target + 1;
                remaining[target] = converters[source];
                next = after;
            } else {
                next = target;
            }
            source++;
            target = next;
        }
        return new ConverterSet(remaining);
    }
}
