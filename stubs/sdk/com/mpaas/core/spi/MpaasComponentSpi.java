// Stand-in for mPaaS com.mpaas.core.spi.MpaasComponentSpi: the service type under which mPaaS
// components list themselves in META-INF/services.
package com.mpaas.core.spi;

public interface MpaasComponentSpi {
}
