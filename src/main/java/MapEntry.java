/**
 * Holds count records as parallel arrays (kind, value, flag, code and offset per record), sized
 * once by the constructor and starting at zero, plus two rectangles of short position and size.
 * hasExtra starts false.
 */
public final class MapEntry {
    public int count;
    public boolean hasExtra;
    public byte[] kinds;
    public short[] values;
    public byte[] flags;
    public short[] codes;
    public short[] offsets;
    public Bounds extraBounds;
    public Bounds bounds;

    public MapEntry(byte recordCount) {
        count = recordCount;
        kinds = new byte[count];
        values = new short[count];
        flags = new byte[count];
        codes = new short[count];
        offsets = new short[count];
        extraBounds = new Bounds();
        bounds = new Bounds();
    }

    public static class Bounds {
        public short x, y, width, height;
    }
}
