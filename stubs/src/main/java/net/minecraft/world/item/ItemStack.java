// Stand-in of Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public class ItemStack {
    private final Item item;
    private int count = 1;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item m_41720_() {
        // Gives null when empty; Minecraft gives the air item.
        return isEmpty() ? null : item;
    }

    public boolean isEmpty() {
        return count <= 0;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    public boolean m_41782_() {
        return !isEmpty() && tag != null;
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public void m_41700_(String key, CompoundTag value) {
        if (tag == null) {
            tag = new CompoundTag();
        }
        tag.m_128365_(key, value);
    }
}
