/*
 * Only declares callback shapes; the Player stub keeps no callback it is given, so the stub never
 * invokes them.
 */
package org.MediaPlayer.PlayM4;

/**
 * Stand-in for the PlayM4 decoder's callbacks (the hardware decoder library is a device part
 * that isn't here).
 */
public class PlayerCallBack {

    public interface PlayerDisplayCB {
        void onDisplay(int nPort, byte[] data, int nDataLen, int nWidth, int nHeight, int nFrameTime, int nDataType, int nReserved);
    }

    public interface PlayerDisplayCBEx {
        void onDisplayEx(int nPort, byte[] data, int dataLength, int videoWidth, int videoHeight, int reserved1, int reserved2,
                         int reserved3, int reserved4, int reserved5, int reserved6, int reserved7, int reserved8, int reserved9,
                         int reserved10);
    }

    public interface PlayerPlayEndCB {
        void onPlayEnd(int nPort);
    }

    public interface PlayerEncryptTypeCB {
        void onEncrypt(int nPort, int nVideoEncryptType, int nAudioEncryptType, int nSetSecretKey);
    }

    public interface PlayerAdditionalCB {
        void onAdditional(int nPort, int nType, int nStrVersion, int nReserved, int nLength, byte[] buf);
    }

    public interface PlayerFileRefCB {
        void onFileRefDone(int nPort);
    }

    public interface PlayerPreRecordCB {
        void onPreRecord(int nPort, byte[] recordData, int dataLen);
    }
}
