// Stand-in for Minecraft's Level: solid unit blocks and recorded particles.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.world.phys.Vec3;

public class Level {
    public final List<String> particles = new ArrayList<>();
    private final Set<List<Integer>> blocks = new HashSet<>();
    private final boolean clientSide;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public void setBlock(int x, int y, int z) {
        blocks.add(List.of(x, y, z));
    }

    public boolean isSolid(Vec3 point) {
        return blocks.contains(List.of((int) Math.floor(point.x), (int) Math.floor(point.y), (int) Math.floor(point.z)));
    }

    /**
     * Only records the type; Minecraft's client level spawns the particle.
     */
    public void addParticle(String type, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(type);
    }
}
