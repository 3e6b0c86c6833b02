// Stand-in for NeoForge's PlayerInteractEvent.
package net.neoforged.neoforge.event.entity.player;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * No player, hand or position, unlike NeoForge's.
 */
public abstract class PlayerInteractEvent extends Event implements ICancellableEvent {
    public static class LeftClickBlock extends PlayerInteractEvent {
    }

    public static class RightClickBlock extends PlayerInteractEvent {
    }

    public static class RightClickItem extends PlayerInteractEvent {
    }
}
