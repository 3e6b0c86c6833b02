// Stand-in for Minecraft's Player, with the members the mod calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Player {
    public final List<String> sounds = new ArrayList<>();
    public double fallDistance;
    public Vec3 position = Vec3.ZERO;
    public Vec3 view = new Vec3(0.0D, 0.0D, 1.0D);
    public boolean onGround;
    private final Level level;
    private Vec3 deltaMovement = Vec3.ZERO;

    public Player(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public Vec3 position() {
        return position;
    }

    public Vec3 getEyePosition(float partialTick) {
        return position.add(0.0D, 1.62D, 0.0D);
    }

    public Vec3 getViewVector(float partialTick) {
        return view;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public boolean onGround() {
        return onGround;
    }

    /**
     * Only records the sound's name in sounds; Minecraft's plays the sound.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {
        sounds.add(sound.location().toString());
    }

    /** Walks the view ray from the eyes in steps of 0.01 to the first point inside a block. */
    public HitResult pick(double distance, float partialTick, boolean hitFluids) {
        // Unlike Minecraft's exact ray clip, a hit may land up to 0.01 past a face, and hitFluids
        // is ignored.
        Vec3 eyes = getEyePosition(partialTick);
        for (int step = 0; step <= distance * 100.0D; step++) {
            Vec3 point = eyes.add(view.scale(step / 100.0D));
            if (level.isSolid(point)) {
                return new HitResult(HitResult.Type.BLOCK, point);
            }
        }
        return new HitResult(HitResult.Type.MISS, eyes.add(view.scale(distance)));
    }
}
