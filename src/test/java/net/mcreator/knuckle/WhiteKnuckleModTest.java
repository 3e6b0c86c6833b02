/*
 * Checks WhiteKnuckleMod by posting the same NeoForge events ClientHost posts, with one mod bus,
 * one level and one client player shared by every test. The mod's state sits in static fields, so
 * each test starts from a reset player facing the wall and ends by turning the mod off if it is
 * still on. enableAndGrab relies on this reset, because key 72 only toggles. Unlike ClientHost,
 * tick here never moves the player, so the tests read motion alone.
 */
package net.mcreator.knuckle;

import static net.mcreator.knuckle.WhiteKnuckleMod.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.mcreator.knuckle.init.KnuckleModSounds;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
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
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the mod through its buses as the host does. A wall block stands 1.5 ahead of the eyes. */
class WhiteKnuckleModTest {
    static final IEventBus MOD_BUS = BusBuilder.builder().build();
    static final Level LEVEL = new Level(true);
    static final LocalPlayer PLAYER = new LocalPlayer(LEVEL);
    static final Options KEYS = Minecraft.getInstance().options;

    static {
        new WhiteKnuckleMod(MOD_BUS);
        Minecraft.getInstance().player = PLAYER;
        LEVEL.setBlock(0, 1, 2);
        // This block's near face is at z = -4, 4.5 behind the eyes, and the tests use it as a
        // target out of reach.
        LEVEL.setBlock(0, 1, -5);
    }

    @BeforeEach
    void standBeforeTheWall() {
        // The eyes then sit at y 1.62, inside the wall cube's y range of 1 to 2, so a straight +z
        // view hits the wall.
        PLAYER.position = new Vec3(0.5D, 0.0D, 0.5D);
        PLAYER.view = new Vec3(0.0D, 0.0D, 1.0D);
        PLAYER.setDeltaMovement(Vec3.ZERO);
        PLAYER.sounds.clear();
        LEVEL.particles.clear();
        List.of(KEYS.keyUp, KEYS.keyLeft, KEYS.keyJump).forEach(key -> key.setDown(false));
    }

    @AfterEach
    void turnOff() {
        if (enabled) {
            key(72);
        }
    }

    static void key(int code) {
        NeoForge.EVENT_BUS.post(new InputEvent.Key(code, 1));
    }

    static void click(int button) {
        NeoForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(button, 1));
    }

    static void tick(int count) {
        for (int i = 0; i < count; i++) {
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(PLAYER));
        }
    }

    static void enableAndGrab() {
        key(72);
        click(0);
        assertTrue(rightGrabbing);
    }

    static void assertMotion(double x, double y, double z) {
        Vec3 motion = PLAYER.getDeltaMovement();
        // The 5.0E-4 tolerance covers expected values rounded to four decimals.
        assertArrayEquals(new double[] {x, y, z}, new double[] {motion.x, motion.y, motion.z}, 5.0E-4D);
    }

    @Test
    void loadBindsTheSoundsWhenTheModBusRegisters() {
        // This must come before any RegisterEvent on MOD_BUS; no other test posts one, so the run
        // order doesn't matter.
        assertThrows(IllegalStateException.class, KnuckleModSounds.GRAB::get);
        MOD_BUS.post(new RegisterEvent());
        assertEquals("knuckle:grab", KnuckleModSounds.GRAB.get().location().toString());
        assertEquals("knuckle:jump_grab", KnuckleModSounds.JUMP_GRAB.get().location().toString());
    }

    @Test
    void toggleOffDropsBothGrips() {
        enableAndGrab();
        click(1);
        // While a screen is open the mod ignores keys 72 and 32, as the unchanged state checked
        // below shows.
        Minecraft.getInstance().screen = new Screen();
        key(72);
        key(32);
        Minecraft.getInstance().screen = null;
        assertTrue(enabled && rightGrabbing && leftGrabbing);
        key(72);
        assertFalse(enabled || rightGrabbing || leftGrabbing);
        assertNull(rightGrabWorldPos);
    }

    @Test
    void buttonsGrabWithEitherHandAndClickingAgainLetsGo() {
        enableAndGrab();
        // The hit point lands on the face at z = 2, or up to 0.01 past it, because the ray steps
        // by 0.01.
        assertEquals(2.0D, rightGrabWorldPos.z, 0.011D);
        assertEquals(List.of("minecraft:entity.player.attack.knockback"), PLAYER.sounds);
        // Button 1 grabs with the left hand, and a second click of button 0 frees only the right
        // hand.
        click(1);
        click(0);
        assertFalse(rightGrabbing);
        assertNull(rightGrabWorldPos);
        assertTrue(leftGrabbing);
    }

    @Test
    void climbPullsTowardsTheAnchorAndMarksItEveryThirdTick() {
        enableAndGrab();
        PLAYER.view = new Vec3(0.0D, 0.6D, 0.8D);
        KEYS.keyUp.setDown(true);
        KEYS.keyLeft.setDown(true);
        PLAYER.fallDistance = 5.0D;
        tick(1);
        // Spring, gravity and keys, damped to 0.9.
        assertMotion(0.054D, 0.1505D, 0.1512D);
        assertEquals(0.0D, PLAYER.fallDistance);
        tick(5);
        // Over six ticks in all, every third tick from the first gives end_rod and the others give
        // glow.
        assertEquals(List.of("end_rod", "glow", "glow", "end_rod", "glow", "glow"), LEVEL.particles);
    }

    @Test
    void staminaRunsOutOnThe250thTickOrThe126thWithJumpHeld() {
        for (int ticks : new int[] {250, 126}) {
            enableAndGrab();
            // Jump is held on the second pass only; 126 ticks against 250 means stamina drains
            // about twice as fast.
            KEYS.keyJump.setDown(ticks == 126);
            tick(ticks - 1);
            assertTrue(rightGrabbing);
            double y = PLAYER.getDeltaMovement().y;
            tick(1);
            assertFalse(rightGrabbing);
            // The tick that releases the grip leaves vertical motion exactly 0.1 above its value
            // after the tick before.
            assertEquals(y + 0.1D, PLAYER.getDeltaMovement().y, 1.0E-9D);
            key(72);
        }
    }

    @Test
    void spaceLetsGoOfBothHandsWithAPush() {
        enableAndGrab();
        click(1);
        key(32);
        assertFalse(rightGrabbing || leftGrabbing);
        // Index 2 comes after the two knockback sounds from the right and left grabs.
        assertEquals("minecraft:entity.player.attack.sweep", PLAYER.sounds.get(2));
        assertMotion(0.0D, 0.5D, 0.0D);
    }

    @Test
    void handsAndClicksAreCancelledOnlyWhileEnabled() {
        for (boolean on : new boolean[] {false, true}) {
            for (Event event : List.of(new RenderHandEvent(), new PlayerInteractEvent.LeftClickBlock(),
                    new PlayerInteractEvent.RightClickBlock(), new PlayerInteractEvent.RightClickItem())) {
                assertEquals(on, ((ICancellableEvent) NeoForge.EVENT_BUS.post(event)).isCanceled());
            }
            // The mod goes from off to on after the first pass and back to off after the second,
            // so turnOff has nothing to do.
            key(72);
        }
    }

    @Test
    void clicksOnAirOrBeyondReachLeaveTheHandFree() {
        key(72);
        // Straight up there is no block, and the block behind is 4.5 away, so neither click takes
        // hold.
        PLAYER.view = new Vec3(0.0D, 1.0D, 0.0D);
        click(0);
        PLAYER.view = new Vec3(0.0D, 0.0D, -1.0D);
        click(1);
        assertFalse(rightGrabbing || leftGrabbing);
    }

    @Test
    void gripBreaksOnceTheAnchorIsOver3Point5FromTheEyes() {
        enableAndGrab();
        // The eyes are now at z = -1.6 and the anchor is near z = 2, about 3.6 apart.
        PLAYER.position = new Vec3(0.5D, 0.0D, -1.6D);
        tick(1);
        assertFalse(rightGrabbing);
    }

    @Test
    void spaceAtOrBelow15PercentLetsGoWithoutAPush() {
        enableAndGrab();
        // Stamina drops by 1/250 a tick, so 213 ticks leave 37/250 = 14.8%, just under 15%.
        tick(213);
        PLAYER.setDeltaMovement(Vec3.ZERO);
        key(32);
        assertFalse(rightGrabbing);
        assertMotion(0.0D, 0.0D, 0.0D);
    }

    @Test
    void speedIsCappedAndLowStaminaWeakensTheGrip() {
        enableAndGrab();
        PLAYER.setDeltaMovement(new Vec3(5.0D, 0.0D, 0.0D));
        tick(1);
        // A speed of 5 a tick is cut to the cap of 1.2.
        assertEquals(1.2D, PLAYER.getDeltaMovement().length(), 1.0E-9D);
        // 1 + 198 ticks have run so far; the next is the 200th, which leaves 50/250 = 20%.
        tick(198);
        PLAYER.setDeltaMovement(Vec3.ZERO);
        tick(1);
        // At 20%: spring 0.7x, gravity 1.5x; at 14%: speed 0.3x.
        assertMotion(0.0D, 0.0546D, 0.0756D);
        // After 14 more ticks the next is the 215th, which leaves 35/250 = 14%, so the cap becomes
        // 1.2 x 0.3 = 0.36.
        tick(14);
        PLAYER.setDeltaMovement(new Vec3(5.0D, 0.0D, 0.0D));
        tick(1);
        assertEquals(0.36D, PLAYER.getDeltaMovement().length(), 1.0E-9D);
    }

    @Test
    void serverSideAndOtherPlayersTicksChangeNothing() {
        enableAndGrab();
        // One player is in a server-side level and the other is in the client level but is not the
        // client's player; assertSame shows their motion was never set.
        for (Player other : List.of(new Player(new Level(false)), new Player(LEVEL))) {
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(other));
            assertSame(Vec3.ZERO, other.getDeltaMovement());
        }
    }
}
