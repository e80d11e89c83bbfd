package com.zvidia.pomelo.exception;

/**
 * Stand-in for the pomelo client's exception: a request that could not be sent.
 */
public class PomeloException extends Exception {
    public PomeloException(String message) {
        super(message);
    }
}
