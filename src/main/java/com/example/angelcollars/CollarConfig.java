/*
 * Declares the common config spec for the revival section and copies its values into plain static
 * fields whenever the config loads or reloads. Gameplay code reads allowBedRevival and
 * isBlacklisted without touching the spec.
 */
package com.example.angelcollars;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = AngelCollarsMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class CollarConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.BooleanValue ALLOW_BED_REVIVAL;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> COLLAR_BLACKLIST;

    public static final ForgeConfigSpec SPEC;

    /**
     * Until onLoad runs these hold false and null; isBlacklisted treats null as an empty list.
     */
    public static boolean allowBedRevival;
    public static Set<String> collarBlacklist;

    static {
        BUILDER.push("revival");

        ALLOW_BED_REVIVAL = BUILDER
            .comment("Allow using collars on beds to revive pets in the Overworld (default: false)")
            .define("allowBedRevival", false);

        COLLAR_BLACKLIST = BUILDER
            .comment(
                "List of entity type IDs that will NOT drop a collar when they die.",
                "Uses the registry name format, e.g. \"minecraft:wolf\" or \"alexsmobs:raccoon\".",
                "The entity's normal drops are preserved for blacklisted mobs."
            )
            .defineListAllowEmpty("collarBlacklist", List.of(), CollarConfig::isValidEntityId);

        BUILDER.pop();

        SPEC = BUILDER.build();
    }

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        allowBedRevival = ALLOW_BED_REVIVAL.get();
        // Lowercased into a set so matching ignores case: 'Minecraft:Wolf' in the file matches the
        // key 'minecraft:wolf'.
        collarBlacklist = COLLAR_BLACKLIST.get().stream()
            .map(String::toLowerCase)
            .collect(Collectors.toSet());
    }

    /**
     * Returns whether the given entity type key is blacklisted from collar drops.
     */
    public static boolean isBlacklisted(String entityTypeKey) {
        return collarBlacklist != null && collarBlacklist.contains(entityTypeKey.toLowerCase());
    }

    private static boolean isValidEntityId(Object obj) {
        // Accepts only non-blank strings containing a colon, so 'wolf' alone is rejected while
        // 'minecraft:wolf' passes; the part after the colon is not checked.
        return obj instanceof String s && !s.isBlank() && s.contains(":");
    }
}
