// Stand-in for the game client host (see README): written from the plug-in's calls.
package net.runelite.client.plugins.squire;

/** A setting that holds one chosen value, such as the selected bank loadout. */
public class Selection {
    private final Object value;

    public Selection(Object value) {
        this.value = value;
    }

    /** The chosen value when it is of the type, else null. */
    public <T> T selected(Class<T> type) {
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
