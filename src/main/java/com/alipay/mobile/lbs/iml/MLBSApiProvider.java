/*
 * Bundles environment, logging and encryption services behind one provider and fills each with a
 * default implementation at construction. The encryption and environment setters replace a service
 * and return the provider for chaining.
 */
package com.alipay.mobile.lbs.iml;

import com.alipay.mobile.lbs.api.IEncryptor;
import com.alipay.mobile.lbs.api.IEnvApi;
import com.alipay.mobile.lbs.api.ILogApi;
import com.alipay.mobile.lbs.api.IMLBSApiProvider;

public class MLBSApiProvider implements IMLBSApiProvider{
    public IEnvApi envApi;
    public ILogApi logApi;
    public IEncryptor encryptApi;

    public MLBSApiProvider(){
        envApi = new DefaultEnvApi();
        // The log service has no setter here, so only direct field assignment replaces this
        // default.
        logApi = new DefaultLogApi();
        encryptApi = new DefaultEncryptor();
    }

    @Override
    public IEncryptor getEncryptApi() {
        return encryptApi;
    }

    @Override
    public IEnvApi getEnvApi() {
        return envApi;
    }

    @Override
    public ILogApi getLogApi() {
        return logApi;
    }

    @Override
    public MLBSApiProvider setEncryptApi(IEncryptor encryptApi) {
        this.encryptApi = encryptApi;
        return this;
    }

    @Override
    public MLBSApiProvider setEnvApi(IEnvApi envApi) {
        this.envApi = envApi;
        return this;
    }
}
