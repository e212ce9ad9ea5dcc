// Stand-in of Forge's PlayerInteractEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class PlayerInteractEvent extends Event {
    public static class RightClickBlock extends PlayerInteractEvent {
        private final Player player;
        private final ItemStack stack;
        private final BlockPos pos;
        /**
         * Starts null here, while Forge's defaults to InteractionResult.PASS.
         */
        private InteractionResult cancellationResult;

        /**
         * Keeps no hand, face or hit result, unlike Forge's event.
         */
        public RightClickBlock(Player player, ItemStack stack, BlockPos pos) {
            this.player = player;
            this.stack = stack;
            this.pos = pos;
        }

        public ItemStack getItemStack() {
            return stack;
        }

        public Level getLevel() {
            return player.level();
        }

        public BlockPos getPos() {
            return pos;
        }

        public Player getEntity() {
            return player;
        }

        public void setCancellationResult(InteractionResult result) {
            cancellationResult = result;
        }

        public InteractionResult getCancellationResult() {
            return cancellationResult;
        }
    }
}
