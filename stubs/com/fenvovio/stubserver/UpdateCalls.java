// Part of the stand-in for the app's backend, which can't be had.
package com.fenvovio.stubserver;

import static com.fenvovio.stubserver.MarketCalls.str;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app-version check (s03_01_01): compares the posted version with the newest release of the
 * system in the reference data "appReleases". isNew is 0 when a newer release exists (the app
 * then offers its download link), 1 when the posted version is current.
 */
public class UpdateCalls implements Area {

    @Override
    public void register(Calls c) {
        c.open("s03_01_01_Area/getAppVersion", this::appVersion);
    }

    /** os: 1 Android; version: the running versionName, e.g. "1.2.0". */
    private Object appVersion(Request req) throws Refusal {
        String os = req.need("os");
        String version = req.need("version");
        Map<String, Object> newest = null;
        for (Map<String, Object> release : Store.reference("appReleases")) {
            if (os.equals(String.valueOf(release.get("os")))
                    && (newest == null || compare(str(release.get("appVersion")), str(newest.get("appVersion"))) > 0)) {
                newest = release;
            }
        }
        if (newest == null) {
            throw Refusal.fail("没有该系统的版本");
        }
        Map<String, Object> out = new LinkedHashMap<>(newest);
        out.put("isNew", compare(version, str(newest.get("appVersion"))) < 0 ? 0 : 1);
        out.put("downLoadUrl", System.getProperty("app.base.url", "") + newest.get("apkPath"));
        out.remove("apkPath");
        return out;
    }

    /** Compares dotted versions part by part as numbers ("1.10" is after "1.9"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

}
