// Stand-in of Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public class LivingEntity extends Entity {
    protected float maxHealth = 20;
    private float health = maxHealth;

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public void m_21153_(float health) {
        this.health = Math.max(0, Math.min(health, m_21233_()));
    }

    public float m_21233_() {
        return maxHealth;
    }

    public float getHealth() {
        return health;
    }

    /** Dies unless LivingDeathEvent is cancelled; true when it died. */
    public boolean die() {
        m_21153_(0);
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this))) {
            return false;
        }
        // Removed at once here; Minecraft removes a dead entity only after its death animation.
        m_142687_(RemovalReason.KILLED);
        return true;
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putDouble("Health", health);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        m_21153_((float) tag.getDouble("Health"));
    }
}
