// Stand-in for Minecraft's Screen (intermediary class_437).
package net.minecraft;

public class class_437 {
}
