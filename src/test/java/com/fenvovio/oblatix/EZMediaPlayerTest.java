package com.fenvovio.oblatix;

import com.oblatix.player.EZMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvovio.host.Host;
import com.oblatix.stream.EZStreamClientManager;
import com.oblatix.stream.InitParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The player runs on the stand-in stream SDK: a camera that can't be reached ends the play with
 * an error to the listener, after the retries, and the player can be released.
 */
@RunWith(RobolectricTestRunner.class)
public class EZMediaPlayerTest {

    @Test
    public void unreachableCameraEndsThePlayWithAnError() {
        EZMediaPlayer player = new EZMediaPlayer(new EZStreamClientManager());
        AtomicReference<EZMediaPlayer.MediaError> error = new AtomicReference<>();
        player.setOnErrorListener((p, what, detail) -> {
            error.set(what);
            return true;
        });
        InitParam param = new InitParam();
        param.szDevSerial = "D12345678";
        param.iChannelNumber = 1;
        param.iStreamTimeOut = 3000;
        player.setDataSource(param, false);

        player.start();

        Host.idleUntil(() -> error.get() != null);
        assertEquals(EZMediaPlayer.MediaError.MEDIA_ERROR_UNKNOWN, error.get());
        assertTrue(!player.isPlaying());
        player.release();
    }
}
