// Stand-in for Minecraft's Registries: registry keys as their names.
package net.minecraft.core.registries;

public class Registries {
    /**
     * A plain string here, not a registry key object as in Minecraft.
     */
    public static final String SOUND_EVENT = "minecraft:sound_event";
}
