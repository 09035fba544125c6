/*
 * Adapts a PointAround into a chain interceptor. before runs with the instance and parameters,
 * then the chain proceeds. after receives either the returned value with a null throwable, or a
 * null value with the thrown throwable.
 */
package com.alipay.dexaop.proxy;

import com.alipay.dexaop.Chain;
import com.alipay.dexaop.ChainInterceptor;

public class PointAroundInterceptor<InstanceType> implements ChainInterceptor<InstanceType, Object> {
    public final PointAround<InstanceType> pointAround;

    public PointAroundInterceptor(final PointAround<InstanceType> pointAround) {
        this.pointAround = pointAround;
    }

    public PointAround<InstanceType> getPointAround() {
        return this.pointAround;
    }

    @Override
    public Object intercept(final Chain<InstanceType, Object> chain) {
        Object value;
        try {
            this.pointAround.before(chain.getInstance(), chain.getParams());
            value = chain.proceed();
        } catch (Throwable throwable) {
            // Rethrowing inside try/finally lets after see the failure, including one thrown by
            // before, while the throwable still propagates.
            try {
                throw throwable;
            } finally {
                this.pointAround.after(chain.getInstance(), null, throwable, chain.getParams());
            }
        }
        this.pointAround.after(chain.getInstance(), value, null, chain.getParams());
        return value;
    }
}
