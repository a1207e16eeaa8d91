/*
 * Checked exception that only carries a message string.
 */
package com.zalrerix.zsj.feige.utils.login_check.core;

public class AnnotationException extends Exception {
    public AnnotationException(String message) {
        super(message);
    }
}
