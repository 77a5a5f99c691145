/*
 * Parses a binary map blob in a fixed sequential order through a big-endian DataInputStream:
 * layers of cells, then entries with records and bounds, then two mode bytes, then state sample
 * buffers. The field order must match the writer exactly, because there are no markers or lengths
 * beyond the counts. If any read fails, the stack trace is printed and the object keeps whatever
 * was parsed up to that point.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public final class MapData {
 public int entryCount;
 public int stateCount;
 public int mode;
 public int subMode;
 public int layerCount;
 public short[] layerSizes;
 public LayerCell[][] layerCells;
 public MapEntry[] entries;
 public ShortBuffer[] states;

 public MapData(byte[] data) {
  try {
   ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
   DataInputStream dataStream = new DataInputStream(byteStream);
   // readByte is signed, so a count byte of 128 or more reads as negative. The array allocation
   // then throws, and the catch absorbs it.
   this.layerCount = dataStream.readByte();
   this.layerSizes = new short[this.layerCount];
   this.layerCells = new LayerCell[this.layerCount][];
   int i = 0;
   while (i < this.layerCount) {
    // Each cell takes 6 bytes (two shorts, then two bytes), so a layer of 3 cells uses 2 + 18 = 20
    // bytes.
    this.layerSizes[i] = dataStream.readShort();
    this.layerCells[i] = new LayerCell[this.layerSizes[i]];
    int j = 0;
    while (j < this.layerSizes[i]) {
     this.layerCells[i][j] = new LayerCell();
     this.layerCells[i][j].cellX = dataStream.readShort();
     this.layerCells[i][j].cellY = dataStream.readShort();
     this.layerCells[i][j].cellType = dataStream.readByte();
     this.layerCells[i][j].cellFlag = dataStream.readByte();
     ++j;
    }
    ++i;
   }
   this.entryCount = dataStream.readShort();
   this.entries = new MapEntry[this.entryCount];
   i = 0;
   while (i < this.entryCount) {
    // Each record read below takes 8 bytes: a byte, a short, a byte, then two shorts.
    byte recordCount = dataStream.readByte();
    this.entries[i] = new MapEntry(recordCount);
    MapEntry entry = this.entries[i];
    int j = 0;
    while (j < entry.count) {
     entry.kinds[j] = dataStream.readByte();
     entry.values[j] = dataStream.readShort();
     entry.flags[j] = dataStream.readByte();
     entry.codes[j] = dataStream.readShort();
     entry.offsets[j] = dataStream.readShort();
     ++j;
    }
    // The boolean is one byte; only when it is nonzero do four shorts (8 bytes) of extra bounds
    // follow.
    entry.hasExtra = dataStream.readBoolean();
    if (entry.hasExtra) {
     entry.extraBounds.x = dataStream.readShort();
     entry.extraBounds.y = dataStream.readShort();
     entry.extraBounds.width = dataStream.readShort();
     entry.extraBounds.height = dataStream.readShort();
    }
    // The main bounds are always present and come after the optional extra bounds.
    entry.bounds.x = dataStream.readShort();
    entry.bounds.y = dataStream.readShort();
    entry.bounds.width = dataStream.readShort();
    entry.bounds.height = dataStream.readShort();
    ++i;
   }
   this.mode = dataStream.readByte();
   this.subMode = dataStream.readByte();
   this.stateCount = dataStream.readShort();
   this.states = new ShortBuffer[this.stateCount];
   i = 0;
   while (i < this.stateCount) {
    // The signed sample count is followed by that many shorts, then the two skipped trailing
    // fields.
    byte sampleCount = dataStream.readByte();
    this.states[i] = new ShortBuffer(sampleCount);
    ShortBuffer buffer = this.states[i];
    int j = 0;
    while (j < buffer.size) {
     buffer.samples[j] = dataStream.readShort();
     ++j;
    }
    // a flag byte and a boolean follow each state; both are skipped
    dataStream.readByte();
    dataStream.readBoolean();
    ++i;
   }
   dataStream.close();
   byteStream.close();
   return;
  } catch (Exception e) {
   e.printStackTrace();
   return;
  }
 }

 /**
  * Leaves every field at its default: zero counts and null arrays.
  */
 public MapData() {
 }

}
