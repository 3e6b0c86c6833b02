// Stand-in for NeoForge's RegisterEvent, fired on the mod bus.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.Event;

/**
 * Names no registry, unlike NeoForge's, which is fired once per registry.
 */
public class RegisterEvent extends Event {
}
