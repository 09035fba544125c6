package app.api.service;

/**
 * Declares no methods; NavigationHelper uses it as the lookup type for the hybrid service.
 */
public interface WechatService {
}
