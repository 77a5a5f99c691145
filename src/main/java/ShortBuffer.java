/**
 * Holds a fixed-length short sample array together with its declared length.
 */
public final class ShortBuffer
{
    public int size;
    public short[] samples;

    public ShortBuffer( int size )
    {
        this.size = size;
        this.samples = new short[ size ];
    }
}
