/*
 * Declares the mod's sound events under the "knuckle" namespace through a deferred register. The
 * holders are filled only after REGISTRY is attached to the mod event bus, which the mod
 * constructor does.
 */
package net.mcreator.knuckle.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class KnuckleModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(Registries.SOUND_EVENT, "knuckle");
	public static final DeferredHolder<SoundEvent, SoundEvent> GRAB = REGISTRY.register("grab", () -> SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("knuckle", "grab")));
	public static final DeferredHolder<SoundEvent, SoundEvent> JUMP_GRAB = REGISTRY.register("jump_grab", () -> SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("knuckle", "jump_grab")));
}
