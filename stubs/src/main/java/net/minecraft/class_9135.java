// Stand-in for Minecraft's PacketCodecs (intermediary class_9135): VAR_INT and BOOLEAN.
package net.minecraft;

public class class_9135 {
    public static final class_9139<class_9129, Integer> field_48550 = class_9139.of((buf, value) -> {
        int rest = value;
        while ((rest & ~0x7F) != 0) {
            buf.writeByte((rest & 0x7F) | 0x80);
            rest >>>= 7;
        }
        buf.writeByte(rest);
    }, buf -> {
        int value = 0;
        int shift = 0;
        int read;
        // This decoder has no five-byte limit, whereas Minecraft's VAR_INT decoder throws on a
        // longer encoding.
        do {
            read = buf.readByte();
            value |= (read & 0x7F) << shift;
            shift += 7;
        } while ((read & 0x80) != 0);
        return value;
    });
    public static final class_9139<class_9129, Boolean> field_48547 = class_9139.of((buf, value) -> buf.writeByte(value ? 1 : 0), buf -> buf.readByte() != 0);
}
