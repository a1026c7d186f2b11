// Stand-in for Minecraft's ParticleEffect (intermediary class_2394): particles are counted, not drawn.
package net.minecraft;

public interface class_2394 {
}
