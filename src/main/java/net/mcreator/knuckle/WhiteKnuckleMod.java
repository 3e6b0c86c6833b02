/*
 * Turns mouse clicks into hand grips on blocks and, while a grip holds, replaces the local
 * player's motion with spring physics on each tick. The key and mouse handlers set the static
 * flags and anchor points. onPlayerTick reads them, drains or regains stamina, and drops grips
 * that run out of stamina or drift out of reach. It then adds spring, gravity and steering forces
 * to the velocity. Low stamina shortens the grip and also weakens that physics.
 */
package net.mcreator.knuckle;

import net.mcreator.knuckle.init.KnuckleModSounds;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Client-side climbing mode. All grab state is static and shared by every instance, and the tick
 * handler returns early unless it runs for the local player on the logical client, so physics is
 * applied only to the local player's motion.
 */
@Mod(value = "knuckle", dist = Dist.CLIENT)
public class WhiteKnuckleMod {

    /**
     * Toggled by H; while false, the mouse, render, tick and interaction handlers do nothing.
     */
    public static boolean enabled = false;
    /**
     * Each grab flag is set and cleared together with its anchor point, and the tick still checks
     * both before using an anchor.
     */
    public static boolean rightGrabbing = false;
    public static boolean leftGrabbing = false;
    public static Vec3 rightGrabWorldPos = null;
    public static Vec3 leftGrabWorldPos = null;

    // ===== BALANCE TUNING =====
    private static final double GRAB_DISTANCE = 3.5D;
    /**
     * This equals GRAB_DISTANCE, so an anchor picked at full reach breaks as soon as the eyes move
     * any further from it.
     */
    private static final double MAX_DISTANCE = 3.5D;
    private static final double SPRING_CONSTANT = 0.08D;
    private static final double DAMPING = 0.9D;
    private static final double MAX_SPEED = 1.2D;
    private static final double PLAYER_CONTROL_FORCE = 0.12D;
    private static final double GRAVITY_PULL = 0.02D;
    private static final double MAX_STAMINA = 100.0D;
    /**
     * Stamina lost per tick while holding: starting full, 100 / 0.40 gives 250 ticks of grip, or
     * 125 with jump held.
     */
    private static final double STAMINA_DRAIN_BASE = 0.40D;
    private static final double STAMINA_DRAIN_JUMP_MULTIPLIER = 2.0D;
    /**
     * Regained per tick only on the ground with no grip, so going from empty to full takes about
     * 334 ticks.
     */
    private static final double STAMINA_REGEN = 0.30D;

    private static double stamina = MAX_STAMINA;
    /**
     * Counts only ticks with an active grip, so particles appear on every third such tick.
     */
    private int particleTickCounter = 0;

    public WhiteKnuckleMod(IEventBus modEventBus) {
        KnuckleModSounds.REGISTRY.register(modEventBus);
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onKeyInput(InputEvent.Key event) {
        // Keys typed into an open screen, such as chat, are text.
        if (Minecraft.getInstance().screen != null) return;
        // H pressed: toggle the climbing mode
        if (event.getKey() == 72 && event.getAction() == 1) {
            // Turning the mode off drops both grips and refills stamina, so the next session
            // starts fresh.
            enabled = !enabled;
            if (!enabled) {
                rightGrabbing = false;
                leftGrabbing = false;
                rightGrabWorldPos = null;
                leftGrabWorldPos = null;
                stamina = MAX_STAMINA;
            }
        }

        // Space pressed while holding on: let go, with an upward push if stamina allows
        if (enabled && event.getKey() == 32 && event.getAction() == 1) {
            if (rightGrabbing || leftGrabbing) {
                // For example, stamina 12 is 12%, which is not above 15%, so that release gets no
                // upward push.
                double staminaPercent = (stamina / MAX_STAMINA) * 100.0D;
                boolean giveImpulse = staminaPercent > 15.0D;

                Minecraft mc = Minecraft.getInstance();
                if (mc.player != null) {
                    mc.player.playSound(SoundEvents.PLAYER_ATTACK_SWEEP, 1.0F, 1.0F);
                }

                rightGrabbing = false;
                leftGrabbing = false;
                rightGrabWorldPos = null;
                leftGrabWorldPos = null;

                if (giveImpulse && mc.player != null) {
                    mc.player.setDeltaMovement(mc.player.getDeltaMovement().add(0.0D, 0.5D, 0.0D));
                }
                // Letting go refunds 20 stamina, capped at the maximum, even when no push was
                // given.
                stamina = Math.min(MAX_STAMINA, stamina + 20.0D);
            }
        }
    }

    @SubscribeEvent
    public void onRenderHand(RenderHandEvent event) {
        if (enabled) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onMouseButton(InputEvent.MouseButton.Pre event) {
        if (!enabled) return;
        if (event.getAction() != 1) return;

        int button = event.getButton();
        // Only presses reach this point; button 0 toggles the right-hand grip and button 1 the
        // left.
        if (button == 0) {
            toggleGrab(true);
        } else if (button == 1) {
            toggleGrab(false);
        }
    }

    private void toggleGrab(boolean right) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return;

        // Clicking a hand that already holds lets go instead of grabbing again, and refills
        // stamina.
        if (right ? rightGrabbing : leftGrabbing) {
            if (right) {
                rightGrabbing = false;
                rightGrabWorldPos = null;
            } else {
                leftGrabbing = false;
                leftGrabWorldPos = null;
            }
            stamina = MAX_STAMINA;
            return;
        }

        // Casts a ray from the eyes up to GRAB_DISTANCE; anything but a block hit leaves the hand
        // empty and plays no sound.
        HitResult hitResult = player.pick(GRAB_DISTANCE, 1.0F, false);
        if (hitResult.getType() == HitResult.Type.BLOCK) {
            Vec3 hitVec = hitResult.getLocation();

            if (right) {
                rightGrabbing = true;
                // The anchor is the exact hit point on the block face and stays fixed in world
                // space.
                rightGrabWorldPos = hitVec;
            } else {
                leftGrabbing = true;
                leftGrabWorldPos = hitVec;
            }

            stamina = MAX_STAMINA;
            player.playSound(SoundEvents.PLAYER_ATTACK_KNOCKBACK, 0.8F, 1.0F);
        }
    }

    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        // Player ticks also fire on the server and for other players; only the local player drives
        // this motion.
        if (!player.level().isClientSide() || player != Minecraft.getInstance().player) return;
        if (!enabled) return;

        boolean hasRight = rightGrabbing && rightGrabWorldPos != null;
        boolean hasLeft = leftGrabbing && leftGrabWorldPos != null;
        boolean isGrabbing = hasRight || hasLeft;

        if (isGrabbing) {
            // Holding the jump key doubles the drain from 0.40 to 0.80 per tick.
            double drain = STAMINA_DRAIN_BASE;
            Minecraft mc = Minecraft.getInstance();
            if (mc.player != null && mc.options.keyJump.isDown()) {
                drain *= STAMINA_DRAIN_JUMP_MULTIPLIER;
            }
            stamina -= drain;

            // Running out drops both hands and gives a 0.1 upward nudge; the local flags are
            // cleared too, so the rest of this tick skips the physics.
            if (stamina <= 0.0D) {
                stamina = 0.0D;
                rightGrabbing = false;
                leftGrabbing = false;
                rightGrabWorldPos = null;
                leftGrabWorldPos = null;
                isGrabbing = false;
                hasRight = false;
                hasLeft = false;
                player.setDeltaMovement(player.getDeltaMovement().add(0.0D, 0.1D, 0.0D));
            }
        } else {
            if (player.onGround()) {
                stamina = Math.min(MAX_STAMINA, stamina + STAMINA_REGEN);
            }
        }

        if (!isGrabbing) return;

        // Reach is measured from the eyes, while the spring below pulls the feet position toward
        // the anchor.
        Vec3 eyePos = player.getEyePosition(1.0F);
        if (hasRight && eyePos.distanceTo(rightGrabWorldPos) > MAX_DISTANCE) {
            rightGrabbing = false;
            rightGrabWorldPos = null;
            hasRight = false;
            stamina = MAX_STAMINA;
        }
        if (hasLeft && eyePos.distanceTo(leftGrabWorldPos) > MAX_DISTANCE) {
            leftGrabbing = false;
            leftGrabWorldPos = null;
            hasLeft = false;
            stamina = MAX_STAMINA;
        }
        // If both hands were lost to reach, no force is applied and the player falls normally.
        if (!hasRight && !hasLeft) return;

        double staminaPercent = (stamina / MAX_STAMINA) * 100.0D;
        double gravityMult = 1.0D;
        double springMult = 1.0D;
        double speedMult = 1.0D;

        // The thresholds stack: at 10% stamina, gravity is 1.5x and the spring 0.7x from the first
        // branch, and speed is 0.3x from the second, which caps speed at 1.2 * 0.3 = 0.36.
        if (staminaPercent <= 30.0D) {
            gravityMult = 1.5D;
            springMult = 0.7D;
            speedMult = 0.7D;
        }
        if (staminaPercent <= 15.0D) {
            speedMult = 0.3D;
        }

        Vec3 playerPos = player.position();
        Vec3 totalForce = Vec3.ZERO;

        if (hasRight) {
            Vec3 toGrab = rightGrabWorldPos.subtract(playerPos);
            double dist = toGrab.length();
            // Direction times distance times the constant is the offset scaled by 0.08, so an
            // anchor 2 blocks above the feet pulls up 0.16 per tick; the 0.01 guard avoids
            // normalizing a near-zero vector.
            if (dist > 0.01D) {
                totalForce = totalForce.add(toGrab.normalize().scale(dist * SPRING_CONSTANT * springMult));
            }
        }
        if (hasLeft) {
            Vec3 toGrab = leftGrabWorldPos.subtract(playerPos);
            double dist = toGrab.length();
            if (dist > 0.01D) {
                totalForce = totalForce.add(toGrab.normalize().scale(dist * SPRING_CONSTANT * springMult));
            }
        }

        // With one hand 2 blocks above and full stamina, the net upward force is 0.16 - 0.02 =
        // 0.14.
        totalForce = totalForce.add(0.0D, -GRAVITY_PULL * gravityMult, 0.0D);

        Minecraft mc = Minecraft.getInstance();
        LocalPlayer localPlayer = mc.player;
        if (localPlayer != null) {
            Options options = mc.options;
            boolean forward = options.keyUp.isDown();
            boolean backward = options.keyDown.isDown();
            boolean strafeLeft = options.keyLeft.isDown();
            boolean strafeRight = options.keyRight.isDown();

            if (forward || backward || strafeLeft || strafeRight) {
                Vec3 lookVec = localPlayer.getViewVector(1.0F);
                // Crossing the look vector with up points to the player's right: looking along +Z
                // gives -X. Looking straight up or down makes the product vanish, so strafing then
                // adds nothing.
                Vec3 rightVec = lookVec.cross(new Vec3(0.0D, 1.0D, 0.0D)).normalize();
                Vec3 moveDir = Vec3.ZERO;

                if (forward) moveDir = moveDir.add(lookVec.scale(0.5D));
                if (backward) moveDir = moveDir.add(lookVec.scale(-0.5D));
                if (strafeLeft) moveDir = moveDir.add(rightVec.scale(-0.5D));
                if (strafeRight) moveDir = moveDir.add(rightVec.scale(0.5D));

                // Pressing forward while looking up adds extra lift: a look y of 0.8 adds 0.24
                // before the control scale.
                if (forward && lookVec.y > 0.1D) {
                    moveDir = moveDir.add(new Vec3(0.0D, lookVec.y * 0.3D, 0.0D));
                }

                totalForce = totalForce.add(moveDir.scale(PLAYER_CONTROL_FORCE * speedMult));
            }
        }

        // Damping scales the sum, so new force is damped too: from rest, an upward 0.14 becomes
        // 0.126.
        Vec3 newVel = player.getDeltaMovement().add(totalForce).scale(DAMPING);

        // Clamping keeps the direction but cuts the length to a limit that shrinks with stamina.
        double maxSpeed = MAX_SPEED * speedMult;
        if (newVel.length() > maxSpeed) {
            newVel = newVel.normalize().scale(maxSpeed);
        }

        player.setDeltaMovement(newVel);
        // Clearing this on every held tick means a fall counts only from where the grip ends.
        player.fallDistance = 0.0D;

        particleTickCounter++;
        if (particleTickCounter % 3 == 0) {
            if (hasRight) spawnParticleAt(player, rightGrabWorldPos);
            if (hasLeft) spawnParticleAt(player, leftGrabWorldPos);
        }
    }

    private void spawnParticleAt(Player player, Vec3 pos) {
        if (player.level().isClientSide()) {
            // One END_ROD marks the anchor, and two GLOW particles scatter within 0.15 of it on
            // each axis.
            player.level().addParticle(ParticleTypes.END_ROD, pos.x, pos.y, pos.z, 0.0D, 0.0D, 0.0D);
            for (int i = 0; i < 2; i++) {
                double dx = (Math.random() - 0.5D) * 0.3D;
                double dy = (Math.random() - 0.5D) * 0.3D;
                double dz = (Math.random() - 0.5D) * 0.3D;
                player.level().addParticle(ParticleTypes.GLOW, pos.x + dx, pos.y + dy, pos.z + dz, 0.0D, 0.0D, 0.0D);
            }
        }
    }

    @SubscribeEvent
    public void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        if (enabled) {
            // Block clicks and item use are cancelled while the mode is on, so the mouse buttons
            // only grab.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (enabled) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        if (enabled) {
            event.setCanceled(true);
        }
    }
}
