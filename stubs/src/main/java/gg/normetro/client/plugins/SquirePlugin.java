// Stand-in for the game client host (see README): written from the plug-in's calls.
package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;
import java.time.Instant;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;

/** A plug-in made of tasks: they are created through its injector and run by its TaskManager. */
public abstract class SquirePlugin extends Plugin {
    private final TaskManager manager = new TaskManager();
    @Inject
    private Injector injector;
    @Inject
    private EventBus eventBus;
    private Instant started;
    private boolean paintDisabled;
    private List<Task> registered = List.of();

    protected abstract Class<?>[] tasks();

    protected abstract void onStart();

    protected abstract void onStop();

    @Override
    public void startUp() {
        started = Instant.now();
        List<Task> tasks = Arrays.stream(tasks()).map(type -> (Task) injector.getInstance(type))
                .sorted(Comparator.comparingInt((Task task) -> desc(task).priority()).reversed())
                .collect(Collectors.toList());
        registered = tasks.stream().filter(task -> desc(task).register()).collect(Collectors.toList());
        registered.forEach(eventBus::register);
        manager.setTasks(tasks);
        onStart();
    }

    @Override
    public void shutDown() {
        registered.forEach(eventBus::unregister);
        manager.setTasks(List.of());
        onStop();
    }

    private static TaskDesc desc(Task task) {
        return task.getClass().getAnnotation(TaskDesc.class);
    }

    public void forceStop() {
        shutDown();
    }

    public TaskManager getManager() {
        return manager;
    }

    public Instant getStarted() {
        return started;
    }

    public boolean isPaintDisabled() {
        return paintDisabled;
    }

    public void setPaintDisabled(boolean paintDisabled) {
        this.paintDisabled = paintDisabled;
    }
}
