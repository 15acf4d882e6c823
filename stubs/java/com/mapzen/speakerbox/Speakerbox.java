// Stand-in for com.mapzen.speakerbox (not served by the registry): speaks text through android.speech.tts.TextToSpeech, once the engine is ready.
package com.mapzen.speakerbox;

import android.app.Application;
import android.speech.tts.TextToSpeech;

public class Speakerbox {

    private final TextToSpeech tts;
    private boolean ready;
    private String pending;

    public Speakerbox(Application application) {
        tts = new TextToSpeech(application, status -> {
            ready = status == TextToSpeech.SUCCESS;
            if (ready && pending != null) play(pending);
        });
    }

    public void play(String text) {
        if (!ready) {
            pending = text;
            return;
        }
        pending = null;
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, Integer.toHexString(text.hashCode()));
    }
}
