/*
 * Reads a JSON file of entity type id to colour pairs from the config folder, writing a default
 * file first when none exists. Each valid pair becomes a fixed collar colour provider in
 * PetCollarItem. load keeps the raw pairs in colorMappings, then registerProviders resolves each
 * id against the entity registry and each colour through parseColor, skipping and logging bad
 * entries. Because the registry lookups need entity types to be registered, load is run from
 * common setup.
 */
package com.example.angelcollars;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.DyeColor;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CollarColorConfig {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FMLPaths.CONFIGDIR.get().resolve("angelcollars-colors.json");
    
    /**
     * Raw pairs from the file; put replaces an earlier value for the same id and nothing clears
     * the map, so a second load adds to what is already there.
     */
    private static Map<String, String> colorMappings = new HashMap<>();
    
    public static void load() {
        if (!Files.exists(CONFIG_PATH)) {
            createDefaultConfig();
        }
        
        try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
            JsonElement json = JsonParser.parseReader(reader);
            // A top level that is not a JSON object adds no pairs and logs nothing.
            if (json.isJsonObject()) {
                JsonObject obj = json.getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : obj.entrySet()) {
                    String entityId = entry.getKey();
                    // getAsString throws for a nested object, array or null; the catch below then
                    // stops reading. registerProviders still runs afterwards, so the pairs read
                    // before the failure are registered.
                    String colorValue = entry.getValue().getAsString();
                    colorMappings.put(entityId, colorValue);
                }
                LOGGER.info("Loaded {} custom collar color mappings", colorMappings.size());
            }
        } catch (IOException | RuntimeException e) {
            LOGGER.error("Failed to load collar color config", e);
        }
        
        registerProviders();
    }
    
    /**
     * Writes a fixed set of default mappings, pretty-printed; ids for entity types that are not
     * registered are later skipped with a warning. A write failure is only logged, and the read in
     * load then fails and is logged as well.
     */
    private static void createDefaultConfig() {
        JsonObject defaultConfig = new JsonObject();
        
        defaultConfig.addProperty("alexsmobs:raccoon", "gray");
        defaultConfig.addProperty("alexsmobs:laviathan", "orange");
        defaultConfig.addProperty("alexsmobs:elephant", "gray");
        defaultConfig.addProperty("alexsmobs:flutter", "pink");
        defaultConfig.addProperty("alexsmobs:caiman", "green");
        defaultConfig.addProperty("alexsmobs:bald_eagle", "white");
        defaultConfig.addProperty("alexsmobs:mudskipper", "green");
        defaultConfig.addProperty("alexsmobs:warped_toad", "cyan");
        defaultConfig.addProperty("alexsmobs:cosmaw", "purple");
        defaultConfig.addProperty("alexsmobs:sugar_glider", "light_gray");
        defaultConfig.addProperty("alexsmobs:mimic_octopus", "black");
        defaultConfig.addProperty("alexsmobs:mantis_shrimp", "lime");
        defaultConfig.addProperty("alexsmobs:gorilla", "gray");
        defaultConfig.addProperty("alexsmobs:endergrade", "light_blue");
        defaultConfig.addProperty("alexsmobs:crocodile", "green");
        defaultConfig.addProperty("alexsmobs:tarantula_hawk", "orange");
        defaultConfig.addProperty("alexsmobs:komodo_dragon", "green");
        defaultConfig.addProperty("alexsmobs:crow", "black");
        defaultConfig.addProperty("alexsmobs:grizzly_bear", "brown");
        defaultConfig.addProperty("alexsmobs:capuchin_monkey", "brown");
        defaultConfig.addProperty("alexsmobs:kangaroo", "brown");
        
        try {
            Files.writeString(CONFIG_PATH, GSON.toJson(defaultConfig));
            LOGGER.info("Created default collar color config at {}", CONFIG_PATH);
        } catch (IOException e) {
            LOGGER.error("Failed to create default collar color config", e);
        }
    }
    
    private static void registerProviders() {
        for (Map.Entry<String, String> entry : colorMappings.entrySet()) {
            String entityIdStr = entry.getKey();
            String colorValue = entry.getValue();
            
            // Text that does not parse as a resource location yields null and is skipped.
            ResourceLocation entityId = ResourceLocation.m_135820_(entityIdStr);
            if (entityId == null) {
                LOGGER.warn("Invalid entity ID in config: {}", entityIdStr);
                continue;
            }
            
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(entityId);
            if (type == null) {
                LOGGER.warn("Entity type not found: {}", entityIdStr);
                continue;
            }
            
            Integer colorInt = parseColor(colorValue);
            if (colorInt == null) {
                LOGGER.warn("Invalid color value for {}: {}", entityIdStr, colorValue);
                continue;
            }
            
            // The lambda ignores the pet and returns the captured value, so every pet of this type
            // gets the same colour. Custom providers are checked before the wolf and cat rules, so
            // a mapping for those types overrides their own collar colour.
            PetCollarItem.registerCollarColor(type, pet -> colorInt);
            LOGGER.debug("Registered collar color for {} as {}", entityIdStr, String.format("#%06X", colorInt));
        }
    }
    
    /**
     * Tries a dye name first, then hex with a '#' or '0x' prefix or with none. '#FF8800' and
     * '0xFF8800' both give 0xFF8800, and 'ff8800' also parses as hex. Values above 7FFFFFFF, such
     * as 'FFFFFFFF', overflow parseInt and return null, as does any text that is not hex.
     */
    private static Integer parseColor(String color) {
        try {
            DyeColor dye = DyeColor.m_41057_(color, null);
            if (dye != null) {
                return dye.m_41071_();
            }
        } catch (IllegalArgumentException ignored) {}
        
        try {
            if (color.startsWith("#")) {
                return Integer.parseInt(color.substring(1), 16);
            } else if (color.startsWith("0x")) {
                return Integer.parseInt(color.substring(2), 16);
            } else {
                return Integer.parseInt(color, 16);
            }
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
