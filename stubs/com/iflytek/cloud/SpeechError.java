// Stand-in for the speech SDK's SpeechError: the error a synthesis completes with (null on success).
package com.iflytek.cloud;

public class SpeechError extends Exception {
    public SpeechError(String message) {
        super(message);
    }
}
