// Stand-in of Forge's RegisterColorHandlersEvent.
package net.minecraftforge.client.event;

import java.util.Map;

import net.minecraft.client.color.item.ItemColor;
import net.minecraftforge.eventbus.api.Event;

public class RegisterColorHandlersEvent extends Event {
    public static class Item extends RegisterColorHandlersEvent {
        private final Map<net.minecraft.world.item.Item, ItemColor> colors;

        public Item(Map<net.minecraft.world.item.Item, ItemColor> colors) {
            this.colors = colors;
        }

        /**
         * Accepts only Item here, where Forge's register takes any ItemLike.
         */
        public void register(ItemColor color, net.minecraft.world.item.Item... items) {
            for (net.minecraft.world.item.Item item : items) {
                colors.put(item, color);
            }
        }
    }
}
