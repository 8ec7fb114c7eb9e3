// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import net.runelite.api.Entity;
import net.runelite.api.Locatable;

/** Finding entities by predicate, and the nearest one to the local player. */
final class Entities {
    static <T extends Entity> Predicate<T> ids(int... ids) {
        return entity -> IntStream.of(ids).anyMatch(id -> id == entity.getId());
    }

    static <T> List<T> all(List<T> entities, Predicate<? super T> filter) {
        return entities.stream().filter(filter).collect(Collectors.toList());
    }

    static <T extends Locatable> T nearest(List<T> entities, Predicate<? super T> filter) {
        return entities.stream().filter(filter)
                .min(Comparator.comparingInt(e -> e.distanceTo(Players.getLocal()))).orElse(null);
    }
}
