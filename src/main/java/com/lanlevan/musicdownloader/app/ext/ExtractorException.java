/*
 * Checked exception that carries only a message and no cause.
 */
package com.lanlevan.musicdownloader.app.ext;

public class ExtractorException extends Exception {

    public ExtractorException(String message) {
        super(message);
    }
}
