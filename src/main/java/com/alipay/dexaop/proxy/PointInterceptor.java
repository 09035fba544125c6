/*
 * Declares the callback that receives an intercepted call as its instance, an Invoker and the
 * arguments. The Invoker base describes the target method by name, parameter type strings and
 * return type, and carries out the call through invokeMethod.
 */
package com.alipay.dexaop.proxy;

import app.text.TextHelper;

public interface PointInterceptor<T>
{
    public abstract Object onMethodInvoke(final T p0, final Invoker<T> p1, final Object... p2);
    
    public abstract static class Invoker<T>
    {
        public final String methodKey;
        public final String[] paramTypes;
        public final String methodName;
        public final String returnType;
        
        public Invoker(final String methodName, final String[] paramTypes, final String returnType) {
            this.methodName = methodName;
            this.paramTypes = paramTypes;
            this.returnType = returnType;
            // Parameter types are joined with commas and no spaces: {"int", "java.lang.String"}
            // gives "int,java.lang.String", and an empty array gives an empty string.
            final StringBuilder paramTypesStr = new StringBuilder();
            if (paramTypes.length > 0) {
                for (final String paramType : paramTypes) {
                    if (paramTypesStr.length() > 0) {
                        paramTypesStr.append(",");
                    }
                    paramTypesStr.append(paramType);
                }
            }
            // The key is built from methodName and "(" through TextHelper, followed by the joined
            // types, ")" and returnType.
            this.methodKey = TextHelper.newBuilderWithPair(methodName, "(").append(paramTypesStr.toString()).append(")").append(returnType).toString();
        }
        
        /**
         * Takes a ready key unchanged, so the caller keeps it consistent with the other three
         * values.
         */
        public Invoker(final String methodName, final String[] paramTypes, final String returnType, final String methodKey) {
            this.methodName = methodName;
            this.paramTypes = paramTypes;
            this.returnType = returnType;
            this.methodKey = methodKey;
        }
        
        public String getMethodKey() {
            return this.methodKey;
        }
        
        public String[] getParamTypes() {
            return this.paramTypes;
        }
        
        public String getProxyMethodName() {
            return this.methodName;
        }
        
        public String getReturnType() {
            return this.returnType;
        }
        
        public abstract Object invokeMethod(final T p0, final Object... p1);
    }
}
