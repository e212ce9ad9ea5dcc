// Stand-in of Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public int particles;

    public ServerLevel(ResourceLocation dimension) {
        super(dimension, false);
    }

    public <T> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles += count;
        // Answers count; Minecraft answers how many players it sent to.
        return count;
    }
}
