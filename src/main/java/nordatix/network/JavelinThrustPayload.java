/*
 * Declares a network message with no fields under the path "javelin_thrust". Its unit codec writes
 * no bytes and decodes to the instance given here.
 */
package nordatix.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * The ID returned by method_56479 must match the one the codec is registered under, or the packet
 * cannot be routed.
 */
public record JavelinThrustPayload() implements class_8710 {
    public static final class_8710.class_9154<JavelinThrustPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("luminous-greatsword-x2guf6ns", "javelin_thrust"));
    public static final class_9139<class_9129, JavelinThrustPayload> CODEC = class_9139.method_56431(new JavelinThrustPayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
