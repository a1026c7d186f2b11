// Stand-in for Minecraft's Box (intermediary class_238).
package net.minecraft;

public class class_238 {
    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.minX = Math.min(x1, x2);
        this.minY = Math.min(y1, y2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxY = Math.max(y1, y2);
        this.maxZ = Math.max(z1, z2);
    }

    public class_238 method_1009(double x, double y, double z) {
        return new class_238(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z);
    }

    public boolean intersects(class_238 other) {
        return minX < other.maxX && maxX > other.minX && minY < other.maxY && maxY > other.minY && minZ < other.maxZ && maxZ > other.minZ;
    }

    /** Distance from a point to the nearest point of the box. */
    public double distanceTo(class_243 point) {
        double dx = Math.max(Math.max(minX - point.field_1352, point.field_1352 - maxX), 0);
        double dy = Math.max(Math.max(minY - point.field_1351, point.field_1351 - maxY), 0);
        double dz = Math.max(Math.max(minZ - point.field_1350, point.field_1350 - maxZ), 0);
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
