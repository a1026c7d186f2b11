// Stand-in for Minecraft's ItemGroup (intermediary class_1761): only its keys are used.
package net.minecraft;

public class class_1761 {
}
