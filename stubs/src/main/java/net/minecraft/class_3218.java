// Stand-in for Minecraft's ServerWorld (intermediary class_3218): ticks its living entities, keeps the spawn protection; particles are counted.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_3218 extends class_1937 {
    public final Map<class_2394, Integer> particles = new HashMap<>();
    /** The server's spawn-protection radius around the world spawn at (0, 0); 0, as in singleplayer, protects nothing. */
    public int spawnProtection;

    public class_3218(long seed) {
        super(false, seed);
    }

    public <T extends class_2394> int method_65096(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.merge(particle, count, Integer::sum);
        return count;
    }

    /** False for a player within the spawn protection, as a dedicated server with operators has it for one who is not. */
    @Override
    public boolean method_8505(class_1297 entity, class_2338 pos) {
        return !(entity instanceof class_1657) || spawnProtection <= 0 || Math.max(Math.abs(pos.x()), Math.abs(pos.z())) > spawnProtection;
    }

    /** Strikes lightning at a position. */
    public class_1538 strikeLightning(double x, double y, double z) {
        return new class_1538(this, x, y, z);
    }

    public void tick() {
        time++;
        timeOfDay++;
        for (class_1297 entity : List.copyOf(entities())) {
            if (entity instanceof class_1309 living) {
                living.tickLiving();
            }
        }
    }
}
