package com.oblatix.statistics;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video SDK statistics (the cameras and their remote reporting service are not
 * here): the figures EZMediaPlayer records about each stream attempt.
 */
public class PingImp {
    private static final PingImp INSTANCE = new PingImp();
    private final List<PingCheckDef.PingCheckReq> tasks = new ArrayList<>();

    public static PingImp getInstance() {
        return INSTANCE;
    }

    /** Keeps the request; no server can be pinged from here. */
    public synchronized void addPingTask(PingCheckDef.PingCheckReq req) {
        tasks.add(req);
    }
}
