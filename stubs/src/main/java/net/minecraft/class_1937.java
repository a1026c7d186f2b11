// Stand-in for Minecraft's World (intermediary class_1937): entities, a block map, time, weather and a seeded random.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class class_1937 {
    public final boolean field_9236;
    private final List<class_1297> entities = new ArrayList<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Set<Long> unloadedChunks = new HashSet<>();
    private final class_8109 damageSources = new class_8109();
    private final class_5819 random;
    protected long time;
    public long timeOfDay;
    public boolean thundering;

    public class_1937(boolean isClient, long seed) {
        this.field_9236 = isClient;
        this.random = new class_5819(seed);
    }

    /** Empties the world of entities and blocks. */
    public void clear() {
        entities.clear();
        blocks.clear();
        unloadedChunks.clear();
    }

    public boolean method_8608() {
        return field_9236;
    }

    void spawn(class_1297 entity) {
        entities.add(entity);
    }

    public void remove(class_1297 entity) {
        entities.remove(entity);
    }

    boolean contains(class_1297 entity) {
        return entities.contains(entity);
    }

    List<class_1297> entities() {
        return entities;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : List.copyOf(entities)) {
            if (type.isInstance(entity) && entity.method_5829().intersects(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public boolean method_8530() {
        // Day here is the first half of each 24000-tick cycle, e.g. 13000 is night; Minecraft goes
        // by sky darkness, which rain and thunder also raise.
        return Math.floorMod(timeOfDay, 24000L) < 12000L;
    }

    /** True when no block stands above the position. */
    public boolean method_8311(class_2338 pos) {
        return blocks.keySet().stream().noneMatch(block -> block.x() == pos.x() && block.z() == pos.z() && block.y() > pos.y());
    }

    public boolean method_8546() {
        return thundering;
    }

    public class_5819 method_8409() {
        return random;
    }

    public long method_8510() {
        return time;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2680.AIR);
    }

    public void setBlockState(class_2338 pos, class_2680 state) {
        if (state.method_26215()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
    }

    public boolean method_22340(class_2338 pos) {
        return !unloadedChunks.contains(chunkKey(pos));
    }

    public void unloadChunk(class_2338 pos) {
        unloadedChunks.add(chunkKey(pos));
    }

    private static long chunkKey(class_2338 pos) {
        return ((long) (pos.x() >> 4) << 32) ^ (pos.z() >> 4 & 0xFFFFFFFFL);
    }

    /** Whether the entity may change the block there (canEntityModifyAt). */
    public boolean method_8505(class_1297 entity, class_2338 pos) {
        return true;
    }

    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breakingEntity) {
        // Drop and the breaking entity are ignored: the block just goes, where Minecraft also
        // drops its loot when drop is true.
        return blocks.remove(pos) != null;
    }

    class_8109 damageSources() {
        return damageSources;
    }
}
