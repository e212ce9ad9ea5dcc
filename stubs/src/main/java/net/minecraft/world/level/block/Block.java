// Stand-in of Minecraft's Block.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class Block {
    private final BlockState defaultState;

    /**
     * Each property starts at 0; Minecraft's constructor takes BlockBehaviour.Properties.
     */
    public Block(IntegerProperty... properties) {
        Map<IntegerProperty, Integer> values = new HashMap<>();
        for (IntegerProperty property : properties) {
            values.put(property, 0);
        }
        defaultState = new BlockState(this, values);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }
}
