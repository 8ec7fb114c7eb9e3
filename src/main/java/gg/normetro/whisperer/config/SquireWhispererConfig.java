/*
 * Settings in the squirewhisperer config group that the tasks read: which bank loadout to fetch,
 * which bank to use, and the hitpoint and prayer-point levels at which food and prayer potions are
 * taken.
 */
package gg.normetro.whisperer.config;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.BankLocation;
import net.runelite.client.plugins.squire.Selection;

@ConfigGroup("squirewhisperer")
public interface SquireWhispererConfig extends Config {
    @ConfigItem(keyName = "bankLoadout", name = "Bank loadout")
    default Selection bankLoadout() {
        // The default selection holds no loadout; BankTripTest shows MenuTask then puts nothing
        // on.
        return new Selection(null);
    }

    @ConfigItem(keyName = "bank", name = "Bank")
    default BankLocation bank() {
        return null;
    }

    @ConfigItem(keyName = "eatAt", name = "Eat at hitpoints")
    default int eatAt() {
        return 50;
    }

    @ConfigItem(keyName = "drinkPrayerAt", name = "Drink prayer at points")
    default int drinkPrayerAt() {
        return 20;
    }
}
