package app.support;

/**
 * Support settings that DeviceState holds; nothing reads a member of it.
 */
public class SupportConfig {
}
