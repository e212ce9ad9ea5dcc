// Stand-in of Minecraft's SoundEvents.
package net.minecraft.sounds;

import java.util.function.Supplier;

public class SoundEvents {
    /**
     * Each get() builds a new SoundEvent in this stub, whereas the game's sound events are single
     * registered instances.
     */
    public static final Supplier<SoundEvent> f_12377_ = () -> new SoundEvent("f_12377_");
}
