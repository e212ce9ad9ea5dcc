// Stand-in of Minecraft's MutableComponent.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record MutableComponent(String text, ChatFormatting formatting) implements Component {
    public MutableComponent m_130940_(ChatFormatting formatting) {
        // Returns a copy; Minecraft restyles this component in place.
        return new MutableComponent(text, formatting);
    }

    @Override
    public String getString() {
        return text;
    }
}
