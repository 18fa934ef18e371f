package com.free.music.unlimited.music.streaming.fragments;

// enum for response state
public enum ResponseState {
    /**
     * Default state, before any response has arrived; the other two are the possible outcomes.
     */
    UNKNOWN,
    SUCCESS_RESPONSE,
    ERROR
}
