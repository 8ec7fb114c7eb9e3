package bot.tasks.combat;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.whisperer.config.SquireWhispererConfig;

import net.runelite.api.Client;

/**
 * Base for tasks, giving subclasses the injected client, loadout handler, locator and config.
 */
public abstract class WhispererTask
extends Task {
    @Inject
    protected Client client;
    @Inject
    protected BankLoadoutHandler loadouts;
    @Inject
    protected RegionLocator locator;
    @Inject
    protected SquireWhispererConfig config;
}
