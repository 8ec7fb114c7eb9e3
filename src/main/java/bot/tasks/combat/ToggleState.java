package bot.tasks.combat;

import javax.inject.Singleton;

/**
 * One flag shared through the injector; it starts false until setEnabled is called.
 */
@Singleton
public class ToggleState {
    private boolean enabled;

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
