// Stand-in for Huawei HMS's ApiException (a push service that no registry here serves).
package com.huawei.hms.common;

/**
 * Thrown where the push service cannot do what was asked.
 */
public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
