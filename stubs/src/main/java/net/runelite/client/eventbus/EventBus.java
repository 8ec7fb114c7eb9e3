// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.runelite.client.eventbus;

import gg.normetro.client.util.Log;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;

/** Hands each posted event to the @Subscribe methods that take its type. */
@Singleton
public class EventBus {
    private record Subscriber(Object owner, Method method) {
    }

    private final List<Subscriber> subscribers = new ArrayList<>();

    public void register(Object owner) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1) {
                    method.setAccessible(true);
                    subscribers.add(new Subscriber(owner, method));
                }
            }
        }
    }

    public void unregister(Object owner) {
        subscribers.removeIf(s -> s.owner() == owner);
    }

    public void post(Object event) {
        for (Subscriber s : List.copyOf(subscribers)) {
            // Subtypes of a parameter's type match here too, unlike RuneLite's bus, which hands an
            // event only to subscribers of its exact class.
            if (s.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    s.method().invoke(s.owner(), event);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    Log.error("{} failed on {}: {}", s.method(), event, e.getCause() != null ? e.getCause() : e);
                }
            }
        }
    }
}
