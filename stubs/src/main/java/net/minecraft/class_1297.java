// Stand-in for Minecraft's Entity (intermediary class_1297): position, size, look and velocity.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    private class_243 pos = new class_243(0, 0, 0);
    private final class_243 look = new class_243(0, 0, 1);
    private class_243 velocity = new class_243(0, 0, 0);
    private final double width;
    private final double height;
    public boolean field_6007;
    /** Ticks left of the damage cooldown (timeUntilRegen). */
    public int field_6008;

    public class_1297(class_1937 world, double width, double height) {
        this.world = world;
        this.width = width;
        this.height = height;
        // Constructing an entity adds it to its world here; in Minecraft a new entity joins a
        // world only through a separate spawn call.
        world.spawn(this);
    }

    /** Called on each entity a lightning strike reaches (onStruckByLightning). */
    public void method_5800(class_3218 world, class_1538 lightning) {
    }

    public boolean method_5805() {
        return world.contains(this);
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_243 method_19538() {
        return pos;
    }

    public double method_23317() {
        return pos.field_1352;
    }

    public double method_23318() {
        return pos.field_1351;
    }

    public double method_23321() {
        return pos.field_1350;
    }

    public double method_23323(double heightScale) {
        return pos.field_1351 + height * heightScale;
    }

    public class_238 method_5829() {
        double half = width / 2.0;
        return new class_238(pos.field_1352 - half, pos.field_1351, pos.field_1350 - half, pos.field_1352 + half, pos.field_1351 + height, pos.field_1350 + half);
    }

    public float method_17682() {
        return (float) height;
    }

    /**
     * tickDelta is ignored and the look stays fixed, where Minecraft computes it from pitch and
     * yaw.
     */
    public class_243 method_5828(float tickDelta) {
        return look;
    }

    public class_243 method_33571() {
        return pos.method_1031(0, height * 0.85, 0);
    }

    public void method_5762(double x, double y, double z) {
        velocity = velocity.method_1031(x, y, z);
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18800(double x, double y, double z) {
        velocity = new class_243(x, y, z);
    }

    public void method_5859(double x, double y, double z) {
        setPos(x, y, z);
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_2338 method_24515() {
        return class_2338.method_49638(pos);
    }

    public class_8109 method_48923() {
        return world.damageSources();
    }

    public class_1297 setPos(double x, double y, double z) {
        pos = new class_243(x, y, z);
        return this;
    }
}
