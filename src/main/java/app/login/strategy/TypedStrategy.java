/*
 * A login step that also reports which StrategyType it stands for.
 */
package app.login.strategy;

import com.selbelia.comp.module.login.strategy.StrategyType;

import app.login.flow.LoginStep;

public interface TypedStrategy extends LoginStep {
    StrategyType getType();
}
