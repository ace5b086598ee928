// Stand-in for the speech SDK's SpeechSynthesizer: no speech engine here, so startSpeaking logs
// the text (tag "SpeechSynthesizer") and reports begin and completion to the listener at once.
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class SpeechSynthesizer {
    private final HashMap<String, String> params = new HashMap<>();

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        final SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            listener.onInit(ErrorCode.SUCCESS);
        }
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        Log.i("SpeechSynthesizer", text);
        listener.onSpeakBegin();
        listener.onCompleted(null);
        return ErrorCode.SUCCESS;
    }
}
