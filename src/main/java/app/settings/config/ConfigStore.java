package app.settings.config;

/**
 * Holds the settings' config text that MessageBuilder hands over.
 */
public class ConfigStore {
  public String configString;
}
