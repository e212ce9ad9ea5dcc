// Stand-in of Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Entity {
    public enum RemovalReason { KILLED }

    private final EntityType<?> type;
    protected Level level;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private CompoundTag motion = new CompoundTag();
    private CompoundTag rotation = new CompoundTag();
    /** Saved state that the stand-in does not simulate. */
    private final Map<String, Integer> state = new HashMap<>(Map.of("FallDistance", 0, "Fire", 0, "Air", 300, "OnGround", 0, "Invulnerable", 0));
    private String customName;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double[] position() {
        return new double[] { x, y, z };
    }

    public double m_20208_(double scale) {
        // Uses a fixed 0.6 width and the level's random; Minecraft uses the entity's box width and
        // its own random.
        return x + (2 * level.f_46441_.nextDouble() - 1) * 0.6 * scale;
    }

    public double m_20187_() {
        return y + level.f_46441_.nextDouble();
    }

    public double m_20262_(double scale) {
        return z + (2 * level.f_46441_.nextDouble() - 1) * 0.6 * scale;
    }

    public void setCustomName(String name) {
        customName = name;
    }

    public boolean m_8077_() {
        return customName != null;
    }

    public Component m_7770_() {
        return customName == null ? null : Component.m_237113_(customName);
    }

    public ItemEntity m_5552_(ItemStack stack, float yOffset) {
        // Adds the drop even for an empty stack or a client level, where Minecraft returns null.
        ItemEntity item = new ItemEntity(level, x, y + yOffset, z, stack);
        level.m_7967_(item);
        return item;
    }

    public void m_142687_(RemovalReason reason) {
        level.getEntities().remove(this);
    }

    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        CompoundTag pos = new CompoundTag();
        pos.putDouble("x", x);
        pos.putDouble("y", y);
        pos.putDouble("z", z);
        // Writes UUID as a string and Pos as an x, y, z compound; Minecraft writes an int array
        // and a list.
        tag.m_128359_("id", EntityType.m_20613_(type).toString());
        tag.m_128359_("UUID", uuid.toString());
        tag.m_128365_("Pos", pos);
        tag.m_128365_("Motion", motion);
        tag.m_128365_("Rotation", rotation);
        state.forEach(tag::m_128405_);
        if (customName != null) {
            tag.m_128359_("CustomName", customName);
        }
        addAdditionalSaveData(tag);
        return tag;
    }

    /** Loads what serializeNBT writes; without a UUID the entity keeps its own. */
    public void m_20258_(CompoundTag tag) {
        if (tag.m_128441_("UUID")) {
            uuid = UUID.fromString(tag.m_128461_("UUID"));
        }
        CompoundTag pos = tag.m_128469_("Pos");
        m_6034_(pos.getDouble("x"), pos.getDouble("y"), pos.getDouble("z"));
        motion = tag.m_128469_("Motion");
        rotation = tag.m_128469_("Rotation");
        state.replaceAll((key, value) -> tag.m_128451_(key));
        customName = tag.m_128441_("CustomName") ? tag.m_128461_("CustomName") : null;
        readAdditionalSaveData(tag);
    }

    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    protected void readAdditionalSaveData(CompoundTag tag) {
    }
}
