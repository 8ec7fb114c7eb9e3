package bot.tasks.combat;

import java.util.Collection;
import java.util.Comparator;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

@Singleton
public class RegionLocator {
    @Inject
    private Client client;

    public boolean isInRegion(int regionId) {
        return this.getCurrentRegionId() == regionId;
    }

    /**
     * In an instance the world location belongs to the instance copy, so the local point is mapped
     * back to its template region.
     */
    public int getCurrentRegionId() {
        WorldPoint worldPoint = this.client.getLocalPlayer().getWorldLocation();
        LocalPoint localPoint = this.client.getLocalPlayer().getLocalLocation();
        if (this.client.isInInstancedRegion()) {
            return WorldPoint.fromLocalInstance(this.client, localPoint).getRegionID();
        }
        return worldPoint.getRegionID();
    }

    /**
     * One template point can map to several instance copies. Only copies on the current plane are
     * kept, and the one nearest the local player is returned, or null if none remain.
     */
    public WorldPoint findNearestWorldPoint(RegionPoint regionPoint) {
        Client client = Static.getClient();
        Collection<WorldPoint> instancePoints = WorldPoint.toLocalInstance(client, regionPoint.toWorld());
        return instancePoints.stream().filter(worldPoint -> worldPoint.getPlane() == client.getPlane()).min(Comparator.comparingInt(worldPoint -> worldPoint.distanceTo(Players.getLocal()))).orElse(null);
    }

    /**
     * This is also true when REGION_ID is loaded but the player stands in another region.
     */
    public boolean containsMapRegion(int regionId) {
        int[] mapRegions = this.client.getMapRegions();
        int count = mapRegions.length;
        int index = 0;
        while (index < count) {
            if (mapRegions[index] == regionId) {
                return true;
            }
            ++index;
        }
        return false;
    }
}
