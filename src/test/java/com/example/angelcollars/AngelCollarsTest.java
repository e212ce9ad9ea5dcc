/*
 * Drives the mod end to end through ModLoader and Forge events: load runs the loader once with
 * freshly written default configs, and each test builds tamed pets in fresh Nether and Overworld
 * levels, kills them to get a collar, and right-clicks POS with it through useOnPos. Levels and
 * the player are instance fields, so each test gets its own, but the config files on disk and the
 * static config values carry over, which is why tests that change the TOML end with config(false,
 * "").
 */
package com.example.angelcollars;

import static example.GameSession.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AngelCollarsTest {
    private static final Path CONFIG = Path.of("target/game/config");
    private static final double[] ABOVE_POS = { 10.5, 65, -3.5 };
    private static String toml;
    private static String colors;

    private final ServerLevel nether = new ServerLevel(Level.f_46429_);
    private final ServerLevel overworld = new ServerLevel(Level.f_46428_);
    private final Player player = new Player(nether);

    @BeforeAll
    static void load() throws Exception {
        System.setProperty("gameDir", "target/game");
        // Deleting both files first makes the loader write its defaults, which the reads below
        // capture.
        Files.deleteIfExists(CONFIG.resolve("angelcollars-common.toml"));
        Files.deleteIfExists(CONFIG.resolve("angelcollars-colors.json"));
        ModLoader.load(Dist.CLIENT);
        toml = Files.readString(CONFIG.resolve("angelcollars-common.toml"));
        colors = Files.readString(CONFIG.resolve("angelcollars-colors.json"));
    }

    private static void config(boolean bedRevival, String blacklist) throws Exception {
        // Replaces the whole TOML; blacklist is pasted raw between the brackets, so callers pass
        // quoted entries, and reloadConfigs refreshes the static values.
        Files.writeString(CONFIG.resolve("angelcollars-common.toml"),
            "[revival]\nallowBedRevival = " + bedRevival + "\ncollarBlacklist = [" + blacklist + "]");
        ModLoader.reloadConfigs();
    }

    /** A tamed pet named Rex in the Nether. */
    private TamableAnimal pet(EntityType<? extends TamableAnimal> type, DyeColor collarColor) {
        TamableAnimal pet = type.m_20615_(nether);
        pet.tame(player);
        pet.setCollarColor(collarColor);
        pet.setCustomName("Rex");
        nether.m_7967_(pet);
        return pet;
    }

    private ItemStack collar(EntityType<? extends TamableAnimal> type, DyeColor collarColor) {
        // The mod's death handling turns the pet into a dropped collar, which killAndPickUp
        // removes from the level and returns.
        return killAndPickUp(pet(type, collarColor));
    }

    @Test
    void loadingTheModRegistersTheCollarAndWritesBothConfigs() {
        assertTrue(ForgeRegistries.ITEMS.getValue(new ResourceLocation("angelcollars", "pet_collar")) instanceof PetCollarItem);
        assertTrue(toml.contains("allowBedRevival = false") && toml.contains("collarBlacklist = []"));
        assertEquals(21, colors.split(",").length);
    }

    @Test
    void aTamedPetDropsOneCollarButUntamedAndBlacklistedOnesDieAsUsual() throws Exception {
        assertFalse(pet(EntityType.WOLF, DyeColor.BLUE).die());
        assertTrue(EntityType.WOLF.m_20615_(nether).die() && EntityType.PIG.m_20615_(nether).die());
        // An entry without a colon is refused by the config's check.
        config(false, "\"Minecraft:Wolf\", \"wolf\"");
        assertEquals("[minecraft:wolf]", CollarConfig.collarBlacklist.toString());
        assertTrue(pet(EntityType.WOLF, DyeColor.RED).die());
        // Writes the defaults back, since the file and the static config outlive this test.
        config(false, "");
        // Only the blue wolf's collar drop may remain; the test expects that wolf gone from the
        // level even though its death was cancelled.
        assertEquals(1, nether.getEntities().size());
        CompoundTag data = ((ItemEntity) List.copyOf(nether.getEntities()).get(0)).getItem().m_41783_().m_128469_("PetData");
        // CollarColor holds the dye's colour value, not the ordinal that the entity's own save
        // data uses.
        assertEquals("minecraft:wolf Rex " + DyeColor.BLUE.m_41071_(),
            data.m_128461_("EntityType") + " " + data.m_128461_("DisplayName") + " " + data.m_128451_("CollarColor"));
        // Identity, placement and transient keys written by Entity.serializeNBT must be stripped;
        // the key doubles as the failure message.
        for (String key : List.of("UUID", "Pos", "Motion", "Rotation", "FallDistance", "Fire", "Air", "OnGround", "Invulnerable")) {
            assertFalse(data.m_128469_("EntityData").m_128441_(key), key);
        }
    }

    @Test
    void aCollarRevivesItsPetOnAChargedAnchorInTheNetherOnly() {
        ItemStack collar = collar(EntityType.WOLF, DyeColor.BLUE);
        ItemStack rejected = collar(EntityType.CAT, DyeColor.RED);
        // The level rejects a pet whose UUID is already there.
        nether.m_7967_(player);
        // The cat's saved UUID now equals that of the player added above, so reviving it collides
        // with an entity already there.
        rejected.m_41783_().m_128469_("PetData").m_128469_("EntityData").m_128359_("UUID", player.getUUID().toString());
        anchor(nether, 0);
        // With 0 charges the click is taken but nothing revives, as the totals checked later show.
        assertTrue(useOnPos(player, collar));
        anchor(nether, 4);
        anchor(overworld, 4);
        assertFalse(useOnPos(new Player(overworld), collar));
        assertFalse(useOnPos(player, new ItemStack(new Item(new Item.Properties()))));
        assertTrue(useOnPos(player, new ItemStack(collar.m_41720_())));
        // The collar is kept and no charge is spent: after the next revival the anchor reads 3,
        // down from 4 by one.
        assertTrue(useOnPos(player, rejected) && !rejected.isEmpty());
        assertTrue(useOnPos(player, collar));
        Wolf wolf = (Wolf) revived(nether);
        assertArrayEquals(ABOVE_POS, wolf.position());
        // Health 20.0 though die set it to 0 before the event; one sound and 10 particles, so only
        // the wolf's revival played effects.
        assertEquals("20.0 Rex " + player.getUUID() + " BLUE 3 1 10 true", wolf.getHealth() + " " + wolf.m_7770_().getString() + " "
            + wolf.getOwnerUUID() + " " + wolf.m_30428_() + " " + anchor(nether, -1) + " " + nether.sounds.size() + " " + nether.particles + " " + collar.isEmpty());
        player.creative = true;
        collar = collar(EntityType.WOLF, DyeColor.RED);
        // In creative the collar survives but the anchor still goes from 3 to 2.
        assertTrue(useOnPos(player, collar) && !collar.isEmpty() && anchor(nether, -1) == 2);
    }

    @Test
    void aBedRevivesOnlyWhenAllowedInTheOverworldWithAirAbove() throws Exception {
        ItemStack collar = collar(EntityType.WOLF, DyeColor.RED);
        Player inOverworld = new Player(overworld);
        overworld.m_7731_(POS, Blocks.RED_BED.defaultBlockState(), 3);
        overworld.m_7731_(POS.m_7494_(), Blocks.RED_BED.defaultBlockState(), 3);
        assertFalse(useOnPos(inOverworld, collar));
        config(true, "");
        nether.m_7731_(POS, Blocks.RED_BED.defaultBlockState(), 3);
        assertFalse(useOnPos(player, collar));
        // A bed above POS leaves no room: the click is taken but no pet appears.
        assertTrue(useOnPos(inOverworld, collar) && revived(overworld) == null);
        overworld.m_7731_(POS.m_7494_(), Blocks.AIR.defaultBlockState(), 3);
        assertTrue(useOnPos(inOverworld, collar) && collar.isEmpty());
        // Reset before the last assertion, so a failure there cannot leave bed revival on for
        // other tests.
        config(false, "");
        assertArrayEquals(ABOVE_POS, revived(overworld).position());
    }

    @Test
    void collarColoursComeFromTheConfigElseThePetElseTheFallback() throws Exception {
        // The parrot's RED collar colour is ignored; this is the value the tint test expects for a
        // collar with no pet.
        assertEquals(0xB3312C, PetCollarItem.getCollarColor(collar(EntityType.PARROT, DyeColor.RED)));
        assertEquals(DyeColor.LIME.m_41071_(), PetCollarItem.getCollarColor(collar(EntityType.CAT, DyeColor.LIME)));
        // The first three entries are skipped, and the null one is logged.
        for (String color : List.of("#FF8000", "lime", "0xFF8000", "lime", "ff8000")) {
            Files.writeString(CONFIG.resolve("angelcollars-colors.json"),
                "{\"Minecraft:Wolf\": \"red\", \"minecraft:none\": \"red\", \"minecraft:wolf\": \"#GG\", \"minecraft:parrot\": \"" + color + "\", \"minecraft:cat\": null}");
            CollarColorConfig.load();
            assertEquals(color.equals("lime") ? DyeColor.LIME.m_41071_() : 0xFF8000, PetCollarItem.getCollarColor(collar(EntityType.PARROT, DyeColor.RED)));
            // With both wolf entries skipped, the wolf keeps its own collar colour.
            assertEquals(DyeColor.BLUE.m_41071_(), PetCollarItem.getCollarColor(collar(EntityType.WOLF, DyeColor.BLUE)));
        }
    }

    @Test
    void theTooltipShowsEmptyOrTheNameAndTheReadableType() {
        assertEquals("[Empty GRAY]", tooltip(new ItemStack(ModItems.PET_COLLAR.get())));
        assertEquals("[Rex AQUA, Cat GRAY]", tooltip(collar(EntityType.CAT, DyeColor.RED)));
        TamableAnimal unnamed = pet(EntityType.PARROT, DyeColor.RED);
        // Cleared before the kill, so the tooltip has no name line, only the type.
        unnamed.setCustomName(null);
        assertEquals("[Parrot GRAY]", tooltip(killAndPickUp(unnamed)));
    }

    private String tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, nether, lines, null);
        // Renders each line as text plus formatting, e.g. [Rex AQUA, Cat GRAY]; the cast needs
        // each line to be a MutableComponent.
        return lines.stream().map(line -> line.getString() + " " + ((MutableComponent) line).formatting()).toList().toString();
    }

    @Test
    void theClientTintsTheCollarWithItsColourElseTheFallback() {
        ItemStack collar = collar(EntityType.WOLF, DyeColor.PURPLE);
        assertEquals(DyeColor.PURPLE.m_41071_(), ModLoader.ITEM_COLORS.get(collar.m_41720_()).getColor(collar, 0));
        assertEquals(0xB3312C, ModLoader.ITEM_COLORS.get(collar.m_41720_()).getColor(new ItemStack(collar.m_41720_()), 0));
    }

    @Test
    void spawnPetPlacesThePetAbovePosAndKeepsTheCollar() {
        ItemStack collar = collar(EntityType.WOLF, DyeColor.RED);
        // Called directly, spawnPet needs no anchor or bed and spends no collar; the player even
        // stands in the Nether while the pet goes to the Overworld.
        assertTrue(PetCollarItem.spawnPet(overworld, player, collar, POS) && !collar.isEmpty());
        assertArrayEquals(ABOVE_POS, revived(overworld).position());
        assertTrue(revived(overworld).getHealth() == 20 && overworld.particles == 10 && overworld.sounds.size() == 1);
    }
}
