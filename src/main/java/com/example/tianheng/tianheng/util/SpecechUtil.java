/*
 * Speaks texts through one shared TextToSpeech engine created on first use. Until the engine
 * reports ready, texts are joined with newlines in waiting and spoken as one utterance once init
 * succeeds; after that, each text is queued at once. If init fails, the next call shuts the engine
 * down and starts a new one, keeping the waiting texts. All state is guarded by the instance lock,
 * which the init callback also takes.
 */
package com.example.tianheng.tianheng.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/** Reads a text aloud with the system text-to-speech engine. */
public class SpecechUtil {
    private static final SpecechUtil INSTANCE = new SpecechUtil();
    private TextToSpeech tts;
    private boolean ready;
    private String waiting;
    private boolean failed;

    public SpecechUtil() {
    }

    public static SpecechUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void StartSpecech(Context context, String text) {
        // Creation path: the new text joins anything still waiting from a failed attempt.
        if (tts == null || failed) {
            if (tts != null) {
                tts.shutdown();
            }
            failed = false;
            waiting = waiting == null ? text : waiting + "\n" + text;
            // Uses the application context so the engine does not hold an activity.
            tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    synchronized (SpecechUtil.this) {
                        ready = status == TextToSpeech.SUCCESS;
                        if (ready) {
                            tts.setLanguage(Locale.CHINA);
                            if (waiting != null) {
                                // QUEUE_ADD appends after speech already playing instead of
                                // cutting it off.
                                tts.speak(waiting, TextToSpeech.QUEUE_ADD, null, "sx");
                            }
                            waiting = null;
                        } else {
                            failed = true;
                        }
                    }
                }
            });
        } else if (ready) {
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, "sx");
        } else {
            // The engine exists but has not reported init yet, so the text waits.
            waiting = waiting == null ? text : waiting + "\n" + text;
        }
    }
}
