/*
 * Reads a bundle of named byte entries from one resource into memory and serves them as UTF-8 text
 * or as images, looked up by exact name. A read failure at any point leaves the pack empty, so
 * every later lookup misses. Lookups scan the names in order, so with duplicate names the first
 * entry wins.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import javax.microedition.lcdui.Image;

public final class ResourcePack {
    private String[] names = new String[0];
    private byte[][] entries = new byte[0][];

    public ResourcePack(String path) {
        try {
            // int count; then count times: UTF name, int length, raw bytes
            DataInputStream in = new DataInputStream(getClass().getResourceAsStream(path));
            int count = in.readInt();
            String[] n = new String[count];
            byte[][] e = new byte[count][];
            for (int i = 0; i < count; i++) {
                n[i] = in.readUTF();
                e[i] = new byte[in.readInt()];
                in.readFully(e[i]);
            }
            in.close();
            // The arrays are replaced only after the whole file has been read, so a failed read
            // never leaves half-filled tables.
            names = n;
            entries = e;
        } catch (Exception e) {
        }
    }

    private byte[] find(String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return entries[i];
            }
        }
        return null;
    }

    public final String readText(String name) {
        byte[] b = find(name);
        if (b == null) {
            // A missing entry gives a one-character string, never null.
            return "\r";
        }
        return decodeString(b, 0, b.length);
    }

    public final Image loadImage(String name) {
        byte[] b = find(name);
        if (b == null) {
            // A missing entry and bytes that do not decode as an image both give null.
            return null;
        }
        try {
            return Image.createImage(b, 0, b.length);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Copies in to out in 256-byte chunks until read returns -1; neither stream is closed here.
     */
    public static void decode(InputStream in, OutputStream out, int key) throws IOException {
        byte[] buffer = new byte[256];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    public static String decodeString(byte[] b, int off, int len) {
        try {
            // Falls back to the platform default encoding if UTF-8 is not supported.
            return new String(b, off, len, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return new String(b, off, len);
        }
    }
}
