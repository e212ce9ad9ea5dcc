// Stand-in of Forge's RegistryObject.
package net.minecraftforge.registries;

import java.util.function.Supplier;

public class RegistryObject<T> implements Supplier<T> {
    T value;

    @Override
    public T get() {
        // Gives null before a value is set, where Forge's get throws instead.
        return value;
    }
}
