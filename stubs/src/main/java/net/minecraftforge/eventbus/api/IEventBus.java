// Stand-in of Forge's IEventBus, with its implementation.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public class IEventBus {
    private final List<Map.Entry<Class<?>, Consumer<Event>>> listeners = new ArrayList<>();
    private final Set<Object> targets = new HashSet<>();

    /** A Class registers its static @SubscribeEvent methods, an instance its non-static ones (refusing the others), once. */
    public void register(Object target) {
        if (!targets.add(target)) {
            return;
        }
        boolean isClass = target instanceof Class;
        for (Method method : (isClass ? (Class<?>) target : target.getClass()).getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class)) {
                continue;
            }
            if (Modifier.isStatic(method.getModifiers()) != isClass) {
                throw new IllegalArgumentException(method + (isClass ? " is not static" : " is static"));
            }
            method.setAccessible(true);
            listeners.add(Map.entry(method.getParameterTypes()[0], event -> {
                try {
                    method.invoke(isClass ? null : target, event);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }));
        }
    }

    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(Map.entry(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), (Consumer<Event>) listener));
    }

    public boolean post(Event event) {
        // Every matching listener runs in the order added, even after cancellation; Forge sorts by
        // priority and skips canceled events unless receiveCanceled.
        for (Map.Entry<Class<?>, Consumer<Event>> listener : List.copyOf(listeners)) {
            if (listener.getKey().isInstance(event)) {
                listener.getValue().accept(event);
            }
        }
        return event.isCanceled();
    }
}
