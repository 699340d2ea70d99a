/*
 * Speaks text aloud in Chinese through one shared TextToSpeech engine that is created on demand
 * and shut down after each utterance. speak(Context, String) creates the engine and holds the text
 * in mContent until onInit confirms the language. onInit then speaks that text on the main thread,
 * and once the engine is initialised later calls go straight to speak(String).
 */
package com.brinevan.logistics.manager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import java.util.Locale;

public class TTSManager implements TextToSpeech.OnInitListener {
	private static TTSManager instance;
	private static TextToSpeech tts;
	private String mContent;
	private boolean isPlay;
	private boolean isInited;

	public static TTSManager getInstance() {
		if (instance == null) {
			instance = new TTSManager();
		}
		return instance;
	}

	/**
	 * A call made while the engine is still initialising only replaces mContent, so only the
	 * latest text is spoken when init finishes.
	 */
	public void speak(Context context, String content) {
		isPlay = false;
		if (tts == null) {
			isInited = false;
			tts = new TextToSpeech(context, this);
			tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
				@Override
				public void onStart(String s) {
					System.out.println(">>>>>> onStart : " + s);
				}

				@Override
				public void onError(String s) {
				}

				@Override
				public void onDone(String s) {
					System.out.println(">>>>>> onDone : " + s);
					// When an utterance finishes the engine is shut down and tts is cleared, so
					// the next speak(Context, ...) builds a new engine and waits for onInit again.
					stop();
				}
			});
			mContent = content;
		} else if (!isInited) {
			mContent = content;
		} else {
			speak(content);
		}
	}

	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			// 设置使用中文朗读
			int result = tts.setLanguage(Locale.CHINESE);
			if (result != TextToSpeech.LANG_MISSING_DATA
					&& result != TextToSpeech.LANG_NOT_SUPPORTED) {
				isInited = true;
				if (!TextUtils.isEmpty(mContent)) {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							Bundle extra = new Bundle();
							extra.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "");
							tts.speak(mContent, TextToSpeech.QUEUE_FLUSH, extra, "UniqueID");
						}
					});
				}
			} else {
				stop();
			}
		} else {
			stop();
		}
	}

	public void speak(String content) {
		// Text is dropped, not queued, when there is no engine or it is already speaking.
		if (tts != null && !tts.isSpeaking()) {
			Bundle extra = new Bundle();
			extra.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "");
			tts.speak(content, TextToSpeech.QUEUE_FLUSH, extra, "UniqueID");
		}
	}

	public void stop() {
		tts.stop();
		tts.shutdown();
		tts = null;
	}
}
