package com.melredor.sdk;

/**
 * Passed to MelreDorListener.onInitResult; this build reports init through onResult.
 */
public class MLInitResult {
}
