/*
 * Unchecked exception that the signing and field-formatting helpers use to turn checked failures
 * into runtime errors. It keeps the message and cause, and can also carry an integer type code.
 */
package com.calmeto.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

public class FundInfException extends RuntimeException {

    /**
     * Stays 0 unless a typeCode constructor or setExpTypeCode sets it. The helpers use the
     * message-and-cause constructor, which leaves it at 0.
     */
    private int expTypeCode;

    public FundInfException(){
        super();
    }


    public FundInfException(String message) {
        super(message);
    }

    public FundInfException(int typeCode, String message) {
        super(message);
        this.expTypeCode =typeCode;
    }


    public FundInfException(Throwable cause) {
        super(cause);
    }

    public FundInfException(int typeCode, Throwable cause) {
        super(cause);
        this.expTypeCode =typeCode;
    }

    public FundInfException(String message, Throwable cause) {
        super(message, cause);
    }

    public FundInfException(int typeCode, String message, Throwable cause) {
        super(message, cause);
        this.expTypeCode =typeCode;
    }

    /**
     * These three overrides only delegate to RuntimeException.
     */
    public void printStackTrace(){
        super.printStackTrace();
    }

    public void printStackTrace(PrintStream s){
        super.printStackTrace(s);
    }

    public void printStackTrace(PrintWriter s){
        super.printStackTrace(s);
    }

    public int getExpTypeCode() {
        return expTypeCode;
    }

    public void setExpTypeCode(int expTypeCode) {
        this.expTypeCode = expTypeCode;
    }

}
