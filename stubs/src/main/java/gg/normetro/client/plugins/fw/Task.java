// Stand-in for the game client host (see README): written from the plug-in's calls.
package gg.normetro.client.plugins.fw;

/** One step of a plug-in, run by the TaskManager each game tick. */
public abstract class Task {
    int sleepTicks;

    /** True when the task acted. */
    public abstract boolean run();

    /** The manager skips its next ticks. */
    public void sleep(int ticks) {
        sleepTicks = ticks;
    }
}
