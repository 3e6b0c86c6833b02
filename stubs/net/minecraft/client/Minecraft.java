// Stand-in for the Minecraft client class: its player, options and screen.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Options options = new Options();
    public LocalPlayer player;
    public Screen screen;

    /**
     * This never returns null, unlike Minecraft, where it is null until the client is constructed.
     */
    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
