package bot.tasks.combat;

/**
 * What BrewDrinkingTask is doing: nothing, drinking brews to heal, or restoring the stats the brews
 * lowered.
 */
public enum BrewState {
    NONE,
    BREWING,
    RESTORING
}
