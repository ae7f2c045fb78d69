// Stand-in for Forge's event bus: each listener gets the events of its parameter's type, in the
// order they were added.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final List<Class<?>> types = new ArrayList<>();
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        // Given a Class, this scans java.lang.Class's own methods; Forge registers that class's
        // static listeners.
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1) {
                listen(method.getParameterTypes()[0], event -> {
                    try {
                        method.invoke(target, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
                    }
                });
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listen(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), (Consumer<Event>) listener);
    }

    private void listen(Class<?> type, Consumer<Event> listener) {
        types.add(type);
        listeners.add(listener);
    }

    @Override
    public boolean post(Event event) {
        for (int i = 0; i < listeners.size(); i++) {
            // Forge skips cancelled events for listeners without receiveCanceled and orders by
            // priority; here all run, in registration order.
            if (types.get(i).isInstance(event)) {
                listeners.get(i).accept(event);
            }
        }
        return event.isCanceled();
    }
}
