/**
 * A plain holder for one cell: two short coordinates, a byte type and a byte flag.
 */
public final class LayerCell {
    public short cellX;
    public short cellY;
    public byte cellType;
    public byte cellFlag;
}
