/*
 * Carries an error message and trace id into the error dialog.
 */
package jalvavan.ccb.llbt.ccbpaylibrary.http;

public class ErrorBody {

    /**
     * 交易错误信息
     */
    public String errorMessage;

    /**
     * 交易跟踪号
     */
    public String traceId;

}
