// Stand-in for Minecraft's SoundEvents: the two sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public class SoundEvents {
    public static final SoundEvent PLAYER_ATTACK_SWEEP = new SoundEvent(Identifier.fromNamespaceAndPath("minecraft", "entity.player.attack.sweep"));
    public static final SoundEvent PLAYER_ATTACK_KNOCKBACK = new SoundEvent(Identifier.fromNamespaceAndPath("minecraft", "entity.player.attack.knockback"));
}
