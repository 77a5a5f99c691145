/*
 * Checks that MapData parses a byte image into layers of cells, entries of records with optional
 * bounds, two mode bytes and sample states, and that a stream cut short keeps every field read
 * before the cut. The map() helper builds a 93-byte image with DataOutputStream, so each
 * writeShort adds two big-endian bytes and each writeByte or writeBoolean adds one. Both tests
 * build MapData from that image.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

public class MapDataTest {

    // Two layers (2 cells, 1 cell), an entry of 2 records with extra bounds and one of 1 record
    // without, the mode bytes, and two states of 3 and 0 values.
    private static byte[] map() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Layer count comes first. Each layer is a short cell count and then cells of short x,
        // short y, byte type and byte flag, which the asserts read back as cellX, cellY, cellType
        // and cellFlag.
        out.writeByte(2);
        out.writeShort(2);
        out.writeShort(10); out.writeShort(-20); out.writeByte(3); out.writeByte(4);
        out.writeShort(11); out.writeShort(21); out.writeByte(5); out.writeByte(6);
        out.writeShort(1);
        out.writeShort(300); out.writeShort(400); out.writeByte(7); out.writeByte(8);
        // Entry count. Each entry is a byte record count, then records of byte kind, short value,
        // byte flag, short code and short offset, then a boolean saying whether four extra-bound
        // shorts come before the four bound shorts.
        out.writeShort(2);
        out.writeByte(2);
        out.writeByte(1); out.writeShort(1000); out.writeByte(2); out.writeShort(3000); out.writeShort(4000);
        out.writeByte(-1); out.writeShort(-1000); out.writeByte(-2); out.writeShort(-3000); out.writeShort(-4000);
        out.writeBoolean(true);
        out.writeShort(1); out.writeShort(2); out.writeShort(3); out.writeShort(4);
        out.writeShort(5); out.writeShort(6); out.writeShort(7); out.writeShort(8);
        out.writeByte(1);
        out.writeByte(9); out.writeShort(99); out.writeByte(10); out.writeShort(11); out.writeShort(12);
        out.writeBoolean(false);
        out.writeShort(13); out.writeShort(14); out.writeShort(15); out.writeShort(16);
        // Mode and sub-mode bytes. The -4 is expected back as -4, so these bytes read as signed.
        out.writeByte(3); out.writeByte(-4);
        // State count. Each state is a byte sample count, that many shorts, then a byte and a
        // boolean.
        out.writeShort(2);
        out.writeByte(3); out.writeShort(100); out.writeShort(-200); out.writeShort(300);
        out.writeByte(1); out.writeBoolean(true);
        out.writeByte(0);
        out.writeByte(2); out.writeBoolean(false);
        return bytes.toByteArray();
    }

    @Test
    public void readsLayersEntriesModesAndStates() throws IOException {
        MapData map = new MapData(map());
        assertEquals(2, map.layerCount);
        assertEquals(2, map.layerCells[0].length);
        assertEquals(-20, map.layerCells[0][0].cellY);
        assertEquals(6, map.layerCells[0][1].cellFlag);
        assertEquals(300, map.layerCells[1][0].cellX);
        assertEquals(7, map.layerCells[1][0].cellType);

        assertEquals(2, map.entryCount);
        MapEntry first = map.entries[0];
        assertEquals(2, first.count);
        // The negative kinds, values, flags, codes and offsets of the second record come back
        // unchanged, so every record field keeps its sign.
        assertEquals("[1, -1]", Arrays.toString(first.kinds));
        assertEquals("[1000, -1000]", Arrays.toString(first.values));
        assertEquals("[2, -2]", Arrays.toString(first.flags));
        assertEquals("[3000, -3000]", Arrays.toString(first.codes));
        assertEquals("[4000, -4000]", Arrays.toString(first.offsets));
        assertTrue(first.hasExtra);
        assertEquals(4, first.extraBounds.height);
        assertEquals(5, first.bounds.x);
        assertEquals(8, first.bounds.height);
        MapEntry second = map.entries[1];
        assertFalse(second.hasExtra);
        // With hasExtra false nothing fills extraBounds, so its x stays 0, and the next four
        // shorts (13 to 16) go to bounds.
        assertEquals(0, second.extraBounds.x);
        assertEquals(13, second.bounds.x);
        assertEquals(16, second.bounds.height);

        assertEquals(3, map.mode);
        assertEquals(-4, map.subMode);
        assertEquals(2, map.stateCount);
        assertEquals("[100, -200, 300]", Arrays.toString(map.states[0].samples));
        assertEquals(0, map.states[1].size);
    }

    // Cut inside the second entry: the layers and the first entry stay, nothing after is read.
    @Test
    public void truncatedMapKeepsWhatWasRead() throws IOException {
        // The layers fill bytes 0 to 22, and the first entry ends at 59. The second entry's count,
        // record and false flag fill 59 to 68, so a 70-byte copy keeps only one of the two bytes
        // of its bounds.x.
        MapData map = new MapData(Arrays.copyOf(map(), 70));
        assertEquals(300, map.layerCells[1][0].cellX);
        assertEquals(8, map.entries[0].bounds.height);
        assertEquals(9, map.entries[1].kinds[0]);
        // The half-read short leaves bounds.x at 0. Because the image ends before the state count,
        // stateCount stays 0 and states stays null.
        assertEquals(0, map.entries[1].bounds.x);
        assertEquals(0, map.stateCount);
        assertNull(map.states);
    }
}
