/*
 * Mod entry point: the constructor registers the items on the mod event bus, attaches the
 * common-setup listener, registers both gameplay handlers on the Forge event bus and registers the
 * common config spec.
 */
package com.example.angelcollars;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(AngelCollarsMod.MOD_ID)
public class AngelCollarsMod {
    public static final String MOD_ID = "angelcollars";
    private static final Logger LOGGER = LogUtils.getLogger();
    
    public AngelCollarsMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        
        ModItems.register(modEventBus);
        
        modEventBus.addListener(this::commonSetup);
        
        // PetDeathHandler is registered as an instance because its listener is an instance method,
        // while AnchorUseHandler is registered by class for its static listener.
        MinecraftForge.EVENT_BUS.register(new PetDeathHandler());
        MinecraftForge.EVENT_BUS.register(AnchorUseHandler.class);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, CollarConfig.SPEC);
        
        LOGGER.info("Angel Collars mod loaded");
    }
    
    private void commonSetup(final FMLCommonSetupEvent event) {
        // Colour mappings are loaded as queued setup work on the main thread, after entity types
        // are registered, so the registry lookups in CollarColorConfig can find them.
        event.enqueueWork(CollarColorConfig::load);
    }
}
