// Stand-in of Minecraft's RespawnAnchorBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class RespawnAnchorBlock extends Block {
    /**
     * This property has no name and no 0 to 4 range in this stub, unlike the game's respawn anchor
     * charge property.
     */
    public static final IntegerProperty f_55833_ = new IntegerProperty();

    public RespawnAnchorBlock() {
        super(f_55833_);
    }
}
