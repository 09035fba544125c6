/*
 * Holds one shared UpgradeChecker, reached through the public SingletonHolder instance.
 */
package app.upgrade;

/**
 * 更新服务
 */
public class UpgradeService {

    // children
    public final UpgradeChecker checker = new UpgradeChecker();

    // singleton
    public static class SingletonHolder {
        public static final UpgradeService instance = new UpgradeService();
    }
}
