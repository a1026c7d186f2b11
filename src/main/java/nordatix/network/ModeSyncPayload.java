/*
 * Network message carrying a single boolean flag under the path "mode_sync", encoded with the
 * boolean codec.
 */
package nordatix.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record ModeSyncPayload(boolean isDarkMode) implements class_8710 {
    public static final class_8710.class_9154<ModeSyncPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("luminous-greatsword-x2guf6ns", "mode_sync"));
    /**
     * The flag is the only field written and the only constructor argument, so a decoded record
     * holds exactly the value that was sent.
     */
    public static final class_9139<class_9129, ModeSyncPayload> CODEC = class_9139.method_56434(
            class_9135.field_48547, ModeSyncPayload::isDarkMode,
            ModeSyncPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
