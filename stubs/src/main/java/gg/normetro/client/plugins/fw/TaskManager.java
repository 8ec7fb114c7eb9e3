// Stand-in for the game client host (see README): written from the plug-in's calls.
package gg.normetro.client.plugins.fw;

import gg.normetro.client.util.Log;
import java.util.List;

/** Runs the tasks in order once a game tick. */
public class TaskManager {
    private List<Task> tasks = List.of();
    private String currentTask;
    private int skip;

    public void setTasks(List<Task> tasks) {
        this.tasks = tasks;
    }

    public String getCurrentTask() {
        return currentTask;
    }

    public void tick() {
        if (skip > 0) {
            skip--;
            return;
        }
        for (Task task : tasks) {
            TaskDesc desc = task.getClass().getAnnotation(TaskDesc.class);
            try {
                if (task.run()) {
                    currentTask = desc.name();
                    if (desc.blocking()) {
                        return;
                    }
                }
            } catch (RuntimeException e) {
                Log.error("Task '{}' failed: {}", desc.name(), e);
            } finally {
                skip = Math.max(skip, task.sleepTicks);
                task.sleepTicks = 0;
            }
        }
    }
}
