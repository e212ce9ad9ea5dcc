// Stand-in of Minecraft's Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public static final ResourceLocation f_46428_ = new ResourceLocation("minecraft", "overworld");
    public static final ResourceLocation f_46429_ = new ResourceLocation("minecraft", "the_nether");

    public final RandomSource f_46441_ = new RandomSource();
    public final boolean f_46443_;
    public final List<SoundEvent> sounds = new ArrayList<>();
    private final ResourceLocation dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<UUID, Entity> entities = new LinkedHashMap<>();

    public Level(ResourceLocation dimension, boolean clientSide) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
    }

    public ResourceLocation m_46472_() {
        return dimension;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // Always stores and answers true; Minecraft answers false outside build height or when the
        // state is unchanged.
        blocks.put(pos, state);
        return true;
    }

    /** Adds the entity; false when one with the same UUID is already here. */
    public boolean m_7967_(Entity entity) {
        return entities.putIfAbsent(entity.getUUID(), entity) == null;
    }

    public Collection<Entity> getEntities() {
        return entities.values();
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }
}
