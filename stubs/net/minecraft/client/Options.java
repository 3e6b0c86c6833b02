// Stand-in for Minecraft's Options: the movement and jump key mappings.
package net.minecraft.client;

public class Options {
    public final KeyMapping keyUp = new KeyMapping();
    public final KeyMapping keyDown = new KeyMapping();
    public final KeyMapping keyLeft = new KeyMapping();
    public final KeyMapping keyRight = new KeyMapping();
    public final KeyMapping keyJump = new KeyMapping();
}
