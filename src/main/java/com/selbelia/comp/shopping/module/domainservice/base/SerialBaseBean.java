package com.selbelia.comp.shopping.module.domainservice.base;

import java.io.Serializable;

/**
 * Base of the reply beans, so they can be passed in intents and bundles.
 */
public class SerialBaseBean implements Serializable {
}
