package app.shop.tab;

import com.selbelia.comp.shopping.module.domainservice.tabpage.TabConfig;

/**
 * Provides a TabConfig.
 */
public interface TabProvider<T> {

    /**
     * Type parameter T is passed through unchanged to the returned TabConfig.
     */
    TabConfig<T> getTabConfig();

    /**
     * Parses a string into a value of type T.
     */
    interface TabParser<T> {
        T parse(String jsonStr);
    }
}
