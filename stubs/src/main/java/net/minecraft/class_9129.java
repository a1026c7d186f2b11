// Stand-in for Minecraft's RegistryByteBuf (intermediary class_9129): a growable byte buffer.
package net.minecraft;

import java.io.ByteArrayOutputStream;

public class class_9129 {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private byte[] in;
    private int readIndex;

    public void writeByte(int value) {
        out.write(value);
    }

    public int readByte() {
        // Writes are copied once, at the first read, so later writes stay unreadable here, unlike
        // Netty buffers.
        if (in == null) {
            in = out.toByteArray();
        }
        if (readIndex >= in.length) {
            throw new IndexOutOfBoundsException("read past the end of the buffer");
        }
        return in[readIndex++] & 0xFF;
    }

    public boolean isFullyRead() {
        return readIndex == out.size();
    }
}
