// Stand-in of Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public record BlockState(Block block, Map<IntegerProperty, Integer> values) {
    public Block m_60734_() {
        return block;
    }

    public boolean m_60795_() {
        return block == Blocks.AIR;
    }

    public boolean m_61138_(IntegerProperty property) {
        return values.containsKey(property);
    }

    public int m_61143_(IntegerProperty property) {
        return values.get(property);
    }

    /**
     * Adds an absent property, where Minecraft throws IllegalArgumentException; always builds a
     * new state.
     */
    public BlockState m_61124_(IntegerProperty property, int value) {
        Map<IntegerProperty, Integer> copy = new HashMap<>(values);
        copy.put(property, value);
        return new BlockState(block, copy);
    }
}
