/*
 * Holds the result handed back to the engine for one request: body bytes, or an error code and
 * message. Instances are made through ResponseBuilder, whose setters return the builder so calls
 * can be chained. The private constructor copies the builder's fields once.
 */
package com.alipay.mobile.nebulax.engine.cube.adapter;

import com.antfin.cube.platform.handler.ICKRequestHandler;

/**
 * CKHttpResponse 默认实现
 */
public class HttpResponseImpl implements ICKRequestHandler.ICKHttpResponse {
    public byte[] data;
    public String errorCode;
    public String errorMessage;
    public int statusCode;

    public static ResponseBuilder newBuilder() {
        return new ResponseBuilder();
    }
    public static class ResponseBuilder {
        public byte[] data;
        public String errorCode;
        public String errorMessage;
        /**
         * No setter writes statusCode, so built responses carry its default value of 0.
         */
        public int statusCode;

        public ResponseBuilder setData(byte[] data){
            this.data = data;
            return this;
        }

        public ResponseBuilder setErrorCode(String errorCode){
            this.errorCode = errorCode;
            return this;
        }

        public ResponseBuilder setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
            return this;
        }
        public HttpResponseImpl build() {
            return new HttpResponseImpl(this);
        }

    }
    /**
     * Later builder changes do not reach a response already built, but the byte array reference is
     * shared, not copied.
     */
    private HttpResponseImpl(ResponseBuilder builder){
        this.statusCode = builder.statusCode;
        this.data = builder.data;
        this.errorCode = builder.errorCode;
        this.errorMessage = builder.errorMessage;
    }
    @Override
    public byte[] getData() {
        return data;
    }

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }
}
