/*
 * Checked exception that carries a string error code, a reason text, an optional inner exception
 * and an optional date. ErrorCodes parses the code to pick user-facing text, and toString joins
 * the code, the reason and the inner exception.
 */
package unnamed;

import java.util.Date;

public class BaseException extends Exception {
    private static final long serialVersionUID = 475097965674932811L;

    protected String code;
    protected String reason;
    protected Exception cause;
    protected Date date;

    public void setCode(String errorCode) {
        code = errorCode;
    }

    public String getCode() {
        return code;
    }

    public void setReason(String errorMessage) {
        reason = errorMessage;
    }

    public String getReason() {
        return reason;
    }

    public Exception getInnerException() {
        return cause;
    }

    /**
     * The inner exception is kept only in its own field; super() gets no cause, so
     * Throwable.getCause() returns null.
     */
    public BaseException(String errorCode, String errorMessage, Exception e) {
        super();

        code = errorCode;
        cause = e;
        reason = errorMessage;
    }

    /**
     * Leaves reason and cause null, so toString prints "reason=null" followed by the
     * no-innerException text.
     */
    public BaseException(String errorCode, Date errorDate) {
        code = errorCode;
        date = errorDate;
    }

    /**
     * Throws NullPointerException when code is null, which either constructor allows.
     */
    public boolean isCode(String query) {
        return code.equalsIgnoreCase(query);
    }

    public Date getDate() {
        return date;
    }

    @Override
    public String toString() {
        String n = (cause == null) ? " (no innerException)" : " " + cause.toString();

        return "BaseException errorCode=" + code + " reason=" + reason + n;
    }
}
