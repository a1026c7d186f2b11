// Stand-in for Minecraft's LightningEntity (intermediary class_1538): strikes the entities within 3 blocks.
package net.minecraft;

public class class_1538 extends class_1297 {
    public class_1538(class_3218 world, double x, double y, double z) {
        super(world, 0, 0);
        setPos(x, y, z);
        world.method_8390(class_1297.class, new class_238(x, y, z, x, y, z).method_1009(3, 3, 3), entity -> entity != this)
                .forEach(entity -> entity.method_5800(world, this));
        world.remove(this);
    }
}
