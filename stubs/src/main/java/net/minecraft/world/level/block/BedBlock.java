// Stand-in of Minecraft's BedBlock.
package net.minecraft.world.level.block;

public class BedBlock extends Block {
}
