package bot.tasks.combat;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Comparator;
import java.util.stream.Stream;

import javax.inject.Singleton;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@Singleton
@TaskDesc(
        name = "Dodging Tentacles",
        register = true,
        priority = 10,
        blocking = true
)
public class TentacleDodger extends BaseTask {
    private static final String[] STRINGS = {
            xorDecode("", "")
    };

    private boolean dodging;

    public boolean isDodging() {
        return this.dodging;
    }

    @Subscribe
    public void onNpcSpawned(NpcSpawned event) {
        String name = event.getNpc().getName();
        if(name != null && name.contains(STRINGS[0])) {
            dodging = true;
        }
    }

    // Tiles a knight's move away from the given point.
    private Stream<WorldPoint> surroundingTiles(WorldPoint worldPoint) {
        return Stream.of(
                worldPoint.dx(1).dy(2),
                worldPoint.dx(1).dy(-2),
                worldPoint.dx(-1).dy(2),
                worldPoint.dx(-1).dy(-2),
                worldPoint.dx(2).dy(1),
                worldPoint.dx(2).dy(-1),
                worldPoint.dx(-2).dy(1),
                worldPoint.dx(-2).dy(-1)
        );
    }

    @Override
    public boolean canExecute() {
        if(prayerSwitcher.getNpcsById().isEmpty()) {
            dodging = false;
            return false;
        }
        if(!dodging) {
            return false;
        }

        WorldPoint farthestSafeTile = surroundingTiles(Players.getLocal().getWorldLocation())
                .filter(Reachable::isWalkable)
                .filter(t -> t.distanceTo2D(prayerSwitcher.getNearestNpc().getWorldLocation()) <= 9)
                .max(Comparator.comparingInt(t -> t.distanceTo2D(prayerSwitcher.getNearestNpc().getWorldLocation())))
                .orElse(null);

        if(farthestSafeTile == null) {
            return false;
        }

        Movement.setDestination(farthestSafeTile);
        dodging = false;
        return true;
    }

    // Decodes a Base64 string and XORs it with the repeating key.
    private static String xorDecode(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : data.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }
}
