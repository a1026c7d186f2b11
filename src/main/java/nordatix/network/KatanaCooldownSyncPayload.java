/*
 * Network message carrying two int tick counts, one for the quick slash and one for the poison
 * ball, under the path "katana_cooldown_sync".
 */
package nordatix.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record KatanaCooldownSyncPayload(int quickSlashTicks, int poisonBallTicks) implements class_8710 {
    public static final class_8710.class_9154<KatanaCooldownSyncPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("luminous-greatsword-x2guf6ns", "katana_cooldown_sync"));
    /**
     * Quick slash ticks are encoded before poison ball ticks. The constructor takes them back in
     * that order, so swapping the getter pairs without swapping the record components would cross
     * the two values.
     */
    public static final class_9139<class_9129, KatanaCooldownSyncPayload> CODEC = class_9139.method_56435(
            class_9135.field_48550, KatanaCooldownSyncPayload::quickSlashTicks,
            class_9135.field_48550, KatanaCooldownSyncPayload::poisonBallTicks,
            KatanaCooldownSyncPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
