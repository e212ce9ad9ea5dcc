// Stand-in of Minecraft's SoundEvents.
package net.minecraft.sounds;

import java.util.function.Supplier;

public class SoundEvents {
    private static final SoundEvent REVIVE = new SoundEvent("f_12377_");

    public static final Supplier<SoundEvent> f_12377_ = () -> REVIVE;
}
