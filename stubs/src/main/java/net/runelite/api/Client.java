// Stand-in for the game client host and the game (see README): written from the plug-in's calls.
package net.runelite.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.runelite.api.coords.WorldPoint;

/**
 * The one game state: what the plug-in reads, and the list of every action it takes. Lists are
 * live, so a run lays out a world by adding to them; the rest has setters.
 */
public class Client {
    private final Player localPlayer;
    private final List<NPC> npcs = new ArrayList<>();
    private final List<TileObject> tileObjects = new ArrayList<>();
    private final List<TileItem> tileItems = new ArrayList<>();
    private final List<Projectile> projectiles = new ArrayList<>();
    private final List<Item> inventory = new ArrayList<>();
    private final List<Item> equipment = new ArrayList<>();
    private final List<Item> bank = new ArrayList<>();
    private final List<Collection<Integer>> variations = new ArrayList<>();
    private final Set<WorldPoint> blocked = new HashSet<>();
    private final Map<Integer, Integer> varbits = new HashMap<>();
    private final Map<Integer, Integer> prices = new HashMap<>();
    private final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
    private final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
    private final Set<Prayer> activePrayers = EnumSet.noneOf(Prayer.class);
    private final List<String> actions = new ArrayList<>();
    private List<String> dialogOptions;
    private WorldPoint destination;
    private boolean runEnabled;
    private int runEnergy = 100;
    private boolean staminaBoosted;
    private boolean insideHouse;
    private boolean instanced;
    private int instanceDx;
    private int instanceDy;
    private int[] mapRegions = new int[0];
    private int tickCount;

    public Client(WorldPoint start) {
        localPlayer = new Player("Player", start);
    }

    /** A game tick: a walk that was set reaches its destination. */
    public void tick() {
        // The player reaches the destination in a single tick, unlike the game, where a walk
        // covers one tile a tick, or two when running.
        if (destination != null) {
            localPlayer.setWorldLocation(destination);
            destination = null;
        }
        tickCount++;
    }

    public void act(String action) {
        actions.add(action);
    }

    public List<String> getActions() {
        return actions;
    }

    public Player getLocalPlayer() {
        return localPlayer;
    }

    public int getPlane() {
        return localPlayer.getWorldLocation().getPlane();
    }

    public List<NPC> getNpcs() {
        return npcs;
    }

    public List<TileObject> getTileObjects() {
        return tileObjects;
    }

    public List<TileItem> getTileItems() {
        return tileItems;
    }

    public List<Projectile> getProjectiles() {
        return projectiles;
    }

    public List<Item> getInventory() {
        return inventory;
    }

    public List<Item> getEquipment() {
        return equipment;
    }

    public List<Item> getBank() {
        return bank;
    }

    /** Groups of item ids that are variants of one item. */
    public List<Collection<Integer>> getVariations() {
        return variations;
    }

    public Set<WorldPoint> getBlocked() {
        return blocked;
    }

    public Map<Integer, Integer> getVarbits() {
        return varbits;
    }

    public Map<Integer, Integer> getPrices() {
        return prices;
    }

    public int getLevel(Skill skill) {
        return levels.getOrDefault(skill, 1);
    }

    public int getBoostedLevel(Skill skill) {
        return boostedLevels.getOrDefault(skill, getLevel(skill));
    }

    public void setLevel(Skill skill, int level, int boosted) {
        levels.put(skill, level);
        boostedLevels.put(skill, boosted);
    }

    public Set<Prayer> getActivePrayers() {
        return activePrayers;
    }

    /** The open dialog's options: null when no dialog is open, empty when it shows no options. */
    public List<String> getDialogOptions() {
        return dialogOptions;
    }

    public void setDialogOptions(List<String> dialogOptions) {
        this.dialogOptions = dialogOptions;
    }

    public WorldPoint getDestination() {
        return destination;
    }

    public void setDestination(WorldPoint destination) {
        this.destination = destination;
    }

    public boolean isRunEnabled() {
        return runEnabled;
    }

    public void setRunEnabled(boolean runEnabled) {
        this.runEnabled = runEnabled;
    }

    public int getRunEnergy() {
        return runEnergy;
    }

    public void setRunEnergy(int runEnergy) {
        this.runEnergy = runEnergy;
    }

    public boolean isStaminaBoosted() {
        return staminaBoosted;
    }

    public void setStaminaBoosted(boolean staminaBoosted) {
        this.staminaBoosted = staminaBoosted;
    }

    public boolean isInsideHouse() {
        return insideHouse;
    }

    public void setInsideHouse(boolean insideHouse) {
        this.insideHouse = insideHouse;
    }

    public boolean isInInstancedRegion() {
        return instanced;
    }

    /** An instance whose tiles lie dx, dy from the template tiles they copy. */
    public void setInstance(boolean instanced, int dx, int dy) {
        this.instanced = instanced;
        this.instanceDx = dx;
        this.instanceDy = dy;
    }

    public int getInstanceDx() {
        return instanceDx;
    }

    public int getInstanceDy() {
        return instanceDy;
    }

    public int[] getMapRegions() {
        return mapRegions;
    }

    public void setMapRegions(int... mapRegions) {
        this.mapRegions = mapRegions;
    }

    public int getTickCount() {
        return tickCount;
    }
}
