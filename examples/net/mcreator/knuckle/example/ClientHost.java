/*
 * Runs the mod outside the game: it builds a mod bus, constructs WhiteKnuckleMod on it, posts
 * RegisterEvent, makes a new player in a client-side level the client's player, then reads
 * whitespace-separated commands from standard input until the input ends. Each command either
 * edits the level or player directly or posts the NeoForge game events a client would post, and
 * the mod's listeners on NeoForge.EVENT_BUS react to them. Sounds and particles pile up in lists
 * on the player and level and are printed as they appear.
 */
package net.mcreator.knuckle.example;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import net.mcreator.knuckle.WhiteKnuckleMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Plays Minecraft's client with NeoForge: loads the mod, then does the commands read from standard
 * input (see the README).
 */
public class ClientHost {
    public static void main(String[] args) {
        IEventBus modBus = BusBuilder.builder().build();
        new WhiteKnuckleMod(modBus);
        // This must follow the constructor, so that the registration listeners it added to modBus
        // exist to run; sounds the mod registers can't be fetched before this.
        modBus.post(new RegisterEvent());
        Level level = new Level(true);
        LocalPlayer player = new LocalPlayer(level);
        Minecraft.getInstance().player = player;
        Options keys = Minecraft.getInstance().options;
        // Locale.ROOT makes nextDouble read '.' as the decimal point whatever the machine's locale
        // is.
        Scanner in = new Scanner(System.in).useLocale(Locale.ROOT);
        while (in.hasNext()) {
            String command = in.next();
            try {
                switch (command) {
                    case "block" -> level.setBlock(in.nextInt(), in.nextInt(), in.nextInt());
                    case "pos" -> player.position = new Vec3(in.nextDouble(), in.nextDouble(), in.nextDouble());
                    case "look" -> player.view = new Vec3(in.nextDouble(), in.nextDouble(), in.nextDouble()).normalize();
                    case "ground" -> player.onGround = in.nextBoolean();
                    case "key" -> NeoForge.EVENT_BUS.post(new InputEvent.Key(in.nextInt(), 1));
                    case "click" -> {
                        int button = in.nextInt();
                        NeoForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(button, 1));
                        // Button 0 posts a left-click-block event, button 1 posts right-click
                        // block and item events, and any other button posts none; the cast holds
                        // because all three classes implement ICancellableEvent.
                        List<Event> caused = button == 0 ? List.of(new PlayerInteractEvent.LeftClickBlock()) : button == 1
                                ? List.of(new PlayerInteractEvent.RightClickBlock(), new PlayerInteractEvent.RightClickItem()) : List.of();
                        caused.forEach(event -> System.out.println(event.getClass().getSimpleName() + " cancelled "
                                + ((ICancellableEvent) NeoForge.EVENT_BUS.post(event)).isCanceled()));
                    }
                    // An unknown key name makes get return null, and the resulting
                    // NullPointerException reaches the catch below as an unknown command.
                    case "hold", "release" -> Map.of("up", keys.keyUp, "down", keys.keyDown, "left", keys.keyLeft,
                            "right", keys.keyRight, "jump", keys.keyJump).get(in.next()).setDown(command.equals("hold"));
                    case "tick" -> {
                        // Motion is added before each tick event, so motion the mod sets on one
                        // tick moves the player on the next; a count of zero or less only prints.
                        for (int i = in.nextInt(); i > 0; i--) {
                            player.position = player.position.add(player.getDeltaMovement());
                            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
                        }
                        // "hand drawn" is true when no listener cancelled the RenderHandEvent.
                        System.out.println("pos " + player.position + " motion " + player.getDeltaMovement()
                                + " enabled " + WhiteKnuckleMod.enabled + " right " + WhiteKnuckleMod.rightGrabWorldPos
                                + " left " + WhiteKnuckleMod.leftGrabWorldPos + " hand drawn "
                                + !NeoForge.EVENT_BUS.post(new RenderHandEvent()).isCanceled());
                        print("particles", level.particles);
                    }
                    default -> throw new IllegalArgumentException();
                }
            } catch (RuntimeException e) {
                // Bad numbers, missing arguments, unknown key names and the default case all end
                // up here; nextLine then drops the rest of the line, including any token the
                // Scanner refused.
                System.out.println("unknown command: " + command);
                in.nextLine();
            }
            print("sounds", player.sounds);
        }
    }

    /**
     * Prints only a non-empty list and then clears it, so each print shows just what was recorded
     * since the last one.
     */
    private static void print(String what, List<String> names) {
        if (!names.isEmpty()) {
            System.out.println(what + " " + names);
            names.clear();
        }
    }
}
