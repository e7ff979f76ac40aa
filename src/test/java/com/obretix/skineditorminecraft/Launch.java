package com.obretix.skineditorminecraft;

import android.app.Activity;
import app.core.SplashRunnable;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.SkinServer;

/**
 * The start: the stand-in server with the sample data, then the launcher activity with the real
 * Application. The device checks refuse on this host, so the run goes on behind them with the
 * step the splash runs next. Run with `mvn -q test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        // The data path is relative to the working directory, so run this from the project root.
        SkinServer server = new SkinServer(8085, new File("stubs/data"));
        try {
            InternetCheckAct launcher = Robolectric.buildActivity(InternetCheckAct.class).setup().get();
            new SplashRunnable(launcher).run();
            Activity reached = AppRun.follow(launcher, 5000);
            File png = new File("target/launch.png");
            AppRun.screenshot(reached, png);
            System.out.println("Screen reached: " + reached.getClass().getSimpleName() + "; picture: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
