// Stand-in of Minecraft's TamableAnimal, with the collar colour of Wolf and Cat.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;

public class TamableAnimal extends LivingEntity {
    private UUID owner;
    protected DyeColor collarColor = DyeColor.RED;

    public TamableAnimal(EntityType<?> type, Level level) {
        super(type, level);
    }

    public boolean m_21824_() {
        // Tame here just means an owner is set; Minecraft keeps a separate tame flag.
        return owner != null;
    }

    public void tame(Player player) {
        owner = player.getUUID();
    }

    public UUID getOwnerUUID() {
        return owner;
    }

    public void setCollarColor(DyeColor color) {
        collarColor = color;
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        if (owner != null) {
            tag.m_128359_("Owner", owner.toString());
        }
        // An int ordinal here; Minecraft's Wolf and Cat save a byte id.
        tag.m_128405_("CollarColor", collarColor.ordinal());
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        owner = tag.m_128441_("Owner") ? UUID.fromString(tag.m_128461_("Owner")) : null;
        collarColor = DyeColor.values()[tag.m_128451_("CollarColor")];
    }
}
