// Stand-in for the speech SDK's InitListener: reports the synthesizer's init code.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
