// Part of the stand-in for the app's backend, which can't be had.
package com.fenvovio.stubserver;

/** One call: returns what goes into "data" (null becomes {}), or throws a Refusal. */
@FunctionalInterface
public interface Handler {
    Object handle(Request req) throws Refusal;
}
