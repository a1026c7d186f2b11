/*
 * Declares a network message with no fields under the path "dagger_throw". It is encoded as a
 * single int that is always zero.
 */
package nordatix.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record DaggerThrowPayload() implements class_8710 {
    public static final class_8710.class_9154<DaggerThrowPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("luminous-greatsword-x2guf6ns", "dagger_throw"));
    // Writes a placeholder zero so the packet is never empty
    public static final class_9139<class_9129, DaggerThrowPayload> CODEC = class_9139.method_56434(class_9135.field_48550,
            payload -> 0, ignored -> new DaggerThrowPayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
