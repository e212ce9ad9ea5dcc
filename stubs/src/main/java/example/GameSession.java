// An example game session on the stand-in, as the client. It reaches the mods only through the
// loader and the game's events. Arguments: the pet's type and name (minecraft:wolf Rex).
package example;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RespawnAnchorBlock;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLoader;

public class GameSession {
    public static final BlockPos POS = new BlockPos(10, 64, -4);

    public static void main(String[] args) throws Exception {
        ModLoader.load(Dist.CLIENT);
        ServerLevel nether = new ServerLevel(Level.f_46429_);
        ServerLevel overworld = new ServerLevel(Level.f_46428_);
        anchor(nether, 4);
        overworld.m_7731_(POS, Blocks.RED_BED.defaultBlockState(), 3);
        Player player = new Player(nether);
        TamableAnimal pet = (TamableAnimal) EntityType.m_20632_(args.length > 0 ? args[0] : "minecraft:wolf").get().m_20615_(nether);
        pet.tame(player);
        pet.setCustomName(args.length > 1 ? args[1] : "Rex");
        nether.m_7967_(pet);

        ItemStack collar = killAndPickUp(pet);
        List<Component> tooltip = new ArrayList<>();
        collar.m_41720_().m_7373_(collar, nether, tooltip, null);
        int tint = ModLoader.ITEM_COLORS.get(collar.m_41720_()).getColor(collar, 0);
        System.out.printf("Collar tooltip: %s, tint 0x%06X (%d)%n", tooltip.stream().map(Component::getString).toList(), tint, tint);

        useOnPos(player, collar);
        pet = revived(nether);
        System.out.println("Revived on the anchor: " + EntityType.m_20613_(pet.m_6095_()) + " " + pet.m_7770_().getString() + ", health "
            + pet.getHealth() + " at " + Arrays.toString(pet.position()) + "; anchor charges " + anchor(nether, -1));
        useOnPos(new Player(overworld), killAndPickUp(pet));
        System.out.println("Revived on the bed: " + (revived(overworld) != null));
        for (ServerLevel level : List.of(nether, overworld)) {
            System.out.println(level.m_46472_() + ": sounds " + level.sounds + ", particles " + level.particles);
        }
    }

    /** Puts an anchor with these charges at POS unless negative; answers its charges. */
    public static int anchor(Level level, int charges) {
        if (charges >= 0) {
            level.m_7731_(POS, Blocks.RESPAWN_ANCHOR.defaultBlockState().m_61124_(RespawnAnchorBlock.f_55833_, charges), 3);
        }
        return level.m_8055_(POS).m_61143_(RespawnAnchorBlock.f_55833_);
    }

    /** Right-clicks POS as the game does; true when a mod took the click. */
    public static boolean useOnPos(Player player, ItemStack stack) {
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, stack, POS);
        return MinecraftForge.EVENT_BUS.post(event) && event.getCancellationResult() == InteractionResult.SUCCESS;
    }

    public static ItemStack killAndPickUp(TamableAnimal pet) {
        pet.die();
        ItemEntity drop = (ItemEntity) pet.level().getEntities().stream().filter(ItemEntity.class::isInstance).findFirst().get();
        pet.level().getEntities().remove(drop);
        return drop.getItem();
    }

    public static TamableAnimal revived(Level level) {
        return (TamableAnimal) level.getEntities().stream().filter(TamableAnimal.class::isInstance).findFirst().orElse(null);
    }
}
