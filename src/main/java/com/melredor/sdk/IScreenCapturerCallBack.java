package com.melredor.sdk;

/**
 * Handed to MelreDorListener.onScreenCapturer; nothing in this build captures the screen.
 */
public interface IScreenCapturerCallBack {
}
