// Stand-in of Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public boolean creative;

    public Player(Level level) {
        // No type here; Minecraft uses the player type.
        super(null, level);
    }

    public boolean m_7500_() {
        return creative;
    }
}
