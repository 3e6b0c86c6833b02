// Stand-in for Minecraft's ParticleTypes: particle types as their names.
package net.minecraft.core.particles;

public class ParticleTypes {
    /**
     * Particle types are plain strings here, not particle type objects.
     */
    public static final String END_ROD = "end_rod";
    public static final String GLOW = "glow";
}
