package com.example.marketvertify;

import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Test support: the backend and store stand-in, and waiting for the app's background work. */
public final class StandIns {

    private static BackendServer server;

    private StandIns() {
    }

    /** Starts the stand-in once on a free port and points the app's settings at it; later calls reset its state. */
    public static synchronized BackendServer backend() throws IOException {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("marketvertify.api", server.baseUrl());
            System.setProperty("marketvertify.store", server.baseUrl());
        } else {
            server.reset();
        }
        return server;
    }

    /** Runs the main looper (its clock moving on) until done, or fails after ten seconds. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
