// Stand-in for LoggingInterceptor (com.ihsanbal.logging.Level): how much a LoggingInterceptor logs.
package com.ihsanbal.logging;

/**
 * Only BASIC is defined here; the library's enum also has NONE, HEADERS and BODY.
 */
public enum Level {
    /** The request line, the response code and the time taken. */
    BASIC
}
