// Stand-in for the game client host (see README): the example that does the host's part.
package gg.normetro.client;

import com.google.inject.Guice;
import com.google.inject.Injector;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.whisperer.SquireWhisperer;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.squire.BankLocation;
import net.runelite.client.plugins.squire.Selection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.client.Static;

/**
 * Loads a plug-in as the game client does: the game state and host services in one injector, the
 * plug-in in a child injector (bound to its instance and installed as a module), registered on the
 * event bus and started; then game ticks, the overlay, and the stop.
 */
public class Host {
    private final Client client;
    private final Injector injector;
    private Injector pluginInjector;
    private SquirePlugin plugin;
    private int seen;

    public Host(Client client) {
        this.client = client;
        this.injector = Guice.createInjector(binder -> {
            binder.bind(Client.class).toInstance(client);
            binder.requestStaticInjection(Static.class);
        });
    }

    /** An instance from the plug-in's injector once it is started, else from the host's. */
    public <T> T get(Class<T> type) {
        return (pluginInjector != null ? pluginInjector : injector).getInstance(type);
    }

    public <T extends SquirePlugin> T start(Class<T> type) throws Exception {
        T created = type.getDeclaredConstructor().newInstance();
        pluginInjector = injector.createChildInjector(binder -> {
            binder.bind(type).toInstance(created);
            binder.install(created);
        });
        plugin = created;
        get(EventBus.class).register(plugin);
        plugin.startUp();
        return created;
    }

    public void stop() throws Exception {
        plugin.shutDown();
        get(EventBus.class).unregister(plugin);
    }

    public void post(Object event) {
        get(EventBus.class).post(event);
    }

    /** One game tick: the world moves on, then the plug-in's tasks run. Returns the actions it added. */
    public List<String> tick() {
        client.tick();
        plugin.getManager().tick();
        List<String> actions = client.getActions();
        List<String> added = List.copyOf(actions.subList(seen, actions.size()));
        seen = actions.size();
        return added;
    }

    /** Draws the overlays, writes them to the PNG when one is named, and returns the text drawn. */
    public List<String> paint(Path png) throws Exception {
        BufferedImage image = new BufferedImage(240, 180, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        List<String> text = new ArrayList<>();
        for (OverlayPanel overlay : get(OverlayManager.class).getOverlays()) {
            if (overlay.render(graphics) != null) {
                text.addAll(overlay.getPanelComponent().getLastText());
            }
        }
        graphics.dispose();
        if (png != null) {
            Files.createDirectories(png.toAbsolutePath().getParent());
            ImageIO.write(image, "png", png.toFile());
        }
        return text;
    }

    /** A value the plug-in decodes for itself, read from its running class (a name, an action). */
    public static Object staticField(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    /** Away from the bank with a loadout to fetch: the bank trip, then the walk to the boss. */
    public static void main(String[] args) throws Exception {
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 20;
        String wear = ((String[]) staticField(bot.tasks.combat.BankLoadoutHandler.class, "actions"))[1];
        Client world = new Client(new WorldPoint(3100, 3300, 0));
        world.getBank().add(new Item(1001, "Sword", wear));
        world.getBank().add(new Item(1002, "Boots", wear));
        Host host = new Host(world);
        ConfigManager config = host.get(ConfigManager.class);
        config.setConfiguration("squirewhisperer", "bank",
                new BankLocation(new WorldArea(3010, 3350, 10, 10, 0), new WorldPoint(3014, 3355, 0)));
        config.setConfiguration("squirewhisperer", "bankLoadout", new Selection(new BankLoadout(1001, 1002)));
        SquirePlugin plugin = host.start(SquireWhisperer.class);
        System.out.println("started: overlays " + host.get(OverlayManager.class).getOverlays().size());
        for (int i = 1; i <= ticks; i++) {
            List<String> actions = host.tick();
            System.out.println("tick " + i + ": " + plugin.getManager().getCurrentTask() + " " + actions);
        }
        System.out.println("overlay: " + host.paint(Path.of("target", "overlay.png")));
        host.stop();
        System.out.println("stopped: overlays " + host.get(OverlayManager.class).getOverlays().size());
    }
}
