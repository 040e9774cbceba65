/*
 * Read-only holder that pairs a byte array with its kind, its metadata and a length that is given
 * separately rather than taken from data.length. The caller's array reference is kept as is, so
 * later writes to that array show through.
 */
package app.core;

/**
 * A wrapper for byte data.
 */
public final class ResourceBlob {
    public final ResourceKind info;

    public final ResourceMeta source;

    public final long length;
    public final byte[] data;

    public ResourceBlob(final ResourceKind info, final byte[] data,
                        final ResourceMeta source, final long length) {
        this.info = info;
        this.data = data;
        this.source = source;
        this.length = length;
    }
}
