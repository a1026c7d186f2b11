/*
 * A single network message carries seven int tick counts, one for each ability cooldown, under the
 * path "cooldown_sync".
 */
package nordatix.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record CooldownSyncPayload(int downslashTicks, int scissorTicks, int javelinLightningTicks,
                                  int javelinThrustTicks, int javelinBeamTicks, int daggerConeTicks,
                                   int daggerStormTicks) implements class_8710 {
    public static final class_8710.class_9154<CooldownSyncPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("luminous-greatsword-x2guf6ns", "cooldown_sync"));
    /**
     * Each int uses the same codec, in the exact order the getter pairs are listed. The canonical
     * constructor receives the values back in that order. Adding, removing or reordering a
     * component means changing the record header and this list together, or each side will read
     * the other's fields into the wrong slots.
     */
    public static final class_9139<class_9129, CooldownSyncPayload> CODEC = class_9139.method_64265(
            class_9135.field_48550, CooldownSyncPayload::downslashTicks,
            class_9135.field_48550, CooldownSyncPayload::scissorTicks,
            class_9135.field_48550, CooldownSyncPayload::javelinLightningTicks,
            class_9135.field_48550, CooldownSyncPayload::javelinThrustTicks,
            class_9135.field_48550, CooldownSyncPayload::javelinBeamTicks,
            class_9135.field_48550, CooldownSyncPayload::daggerConeTicks,
            class_9135.field_48550, CooldownSyncPayload::daggerStormTicks,
            CooldownSyncPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
