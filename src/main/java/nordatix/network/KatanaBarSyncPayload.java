/*
 * Network message holding a current and a max value as two ints, under the path "katana_bar_sync".
 */
package nordatix.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record KatanaBarSyncPayload(int current, int max) implements class_8710 {
    public static final class_8710.class_9154<KatanaBarSyncPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("luminous-greatsword-x2guf6ns", "katana_bar_sync"));
    /**
     * Current is written first, then max. Decoding passes them to the constructor in the same
     * order, with no check that current stays within max.
     */
    public static final class_9139<class_9129, KatanaBarSyncPayload> CODEC = class_9139.method_56435(
            class_9135.field_48550, KatanaBarSyncPayload::current,
            class_9135.field_48550, KatanaBarSyncPayload::max,
            KatanaBarSyncPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
