/*
 * Holds two byte arrays side by side, keeping the references it is given.
 */
package elretec;

public final class BytePair
{

    public final byte[] firstBytes;
    public final byte[] secondBytes;

    public BytePair(byte[] firstBytes, byte[] secondBytes)
    {
        this.firstBytes = firstBytes;
        this.secondBytes = secondBytes;
    }
}
