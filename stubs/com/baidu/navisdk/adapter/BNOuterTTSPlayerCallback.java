// Stand-in for the Baidu Navi SDK hook for an outside speech player; the stand-in never speaks.
package com.baidu.navisdk.adapter;

public interface BNOuterTTSPlayerCallback {

    int getTTSState();

    void initTTSPlayer();

    void pauseTTS();

    void phoneCalling();

    void phoneHangUp();

    int playTTSText(String text, int type);

    void releaseTTSPlayer();

    void resumeTTS();

    void stopTTS();
}
