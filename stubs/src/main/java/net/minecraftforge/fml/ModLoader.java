// Stand-in of Forge's mod loader: plays the host's part and starts each mod on the class path as
// the game does, through its META-INF/mods.toml and its annotations.
package net.minecraftforge.fml;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    public static final Map<Item, ItemColor> ITEM_COLORS = new HashMap<>();
    private static final Map<ModConfig, IEventBus> CONFIGS = new HashMap<>();

    public static void load(Dist dist) throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            // Only the first mods entry is read, while Forge loads every mod a mods.toml lists.
            String modId = new TomlParser().parse(url).<List<Config>>get("mods").get(0).get("modId");
            // The classes in the class path folder that holds this mods.toml.
            Path root = Path.of(url.toURI()).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    String name = root.relativize(file).toString();
                    if (name.endsWith(".class")) {
                        classes.add(Class.forName(name.replace('/', '.').replace(".class", ""), false, loader));
                    }
                }
            }
            IEventBus modBus = new IEventBus();
            FMLJavaModLoadingContext.modEventBus = modBus;
            ModLoadingContext.modId = modId;
            for (Class<?> type : classes) {
                if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId)) {
                    type.getConstructor().newInstance();
                }
            }
            for (Class<?> type : classes) {
                // The annotation's modid is ignored, so every annotated class under this root is
                // registered, unlike Forge, which matches it to the mod.
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && List.of(subscriber.value()).contains(dist)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                }
            }
            // One RegisterEvent serves all registries; Forge posts one per registry.
            modBus.post(new RegisterEvent());
            for (ModConfig config : ModLoadingContext.CONFIGS) {
                CONFIGS.put(config, modBus);
                config.load();
                modBus.post(new ModConfigEvent.Loading());
            }
            ModLoadingContext.CONFIGS.clear();
            FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
            modBus.post(setup);
            setup.work.forEach(Runnable::run);
            if (dist == Dist.CLIENT) {
                modBus.post(new RegisterColorHandlersEvent.Item(ITEM_COLORS));
            }
        }
    }

    /** Re-reads every config, as Forge's file watcher does. */
    public static void reloadConfigs() {
        CONFIGS.forEach((config, modBus) -> {
            config.load();
            modBus.post(new ModConfigEvent.Reloading());
        });
    }
}
