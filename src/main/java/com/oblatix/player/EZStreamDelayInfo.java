package com.oblatix.player;

/**
 * Display delays of one player: the time its picture has spent slightly, moderately and seriously
 * late since display started, and when it last displayed and last reported a delay.
 */
class EZStreamDelayInfo {
    long displayTimeStamp = 0;
    long lastDisplayCBTime = 0;
    long lastOnDelayTime = 0;
    long delaySlight = 0;
    long delayMiddle = 0;
    long delaySerious = 0;
}
