/*
 * Unchecked exception that carries an optional integer status code next to the usual message and
 * cause. Only the constructors taking an int set statusCode. All others leave it at -1, and the
 * public field or setStatusCode can change it later.
 */
package com.selbelia.comp.module.hal.excption;

public class HALExcption extends RuntimeException{
    public static final long serialVersionUID = 475022994858770424L;
    /** 此处可以根据业务需求，增加对应的自定义错误码 **/
    public static final int USER_CANCEL = 1001;
    public static final int AUTH_ERROR = 1002;
    public static final int UNKNOWN_ERROR = 1003;
    public static final int APP_UNINSTALL = 40501;

    /** 调用服务方返回的错误码 **/
    public int statusCode = -1;

    public HALExcption() {
    }

    public HALExcption(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public HALExcption(Throwable throwable) {
        super(throwable);
    }

    /**
     * The Throwable constructors above already accept any Exception. The compiler picks these
     * narrower overloads when the argument is statically an Exception, and the result is the same.
     */
    public HALExcption(String detailMessage, Exception e){
        super(detailMessage,e);
    }

    public HALExcption(Exception e){
        super(e);
    }

    public HALExcption(int statusCode) {
        super();
        this.statusCode = statusCode;
    }

    public HALExcption(String msg) {
        super(msg);
    }

    public HALExcption(String msg,int statusCode) {
        super(msg);
        this.statusCode = statusCode;
    }

    public HALExcption(String msg,Exception e,int statusCode) {
        super(msg,e);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
