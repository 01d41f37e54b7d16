import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;

import com.sky.CustomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

/**
 * Does Unity's part for the app under Robolectric: starts it, answers the permission request as a
 * user would, sends each JSON line of the file named by -Dmessages to OnRecvMsgFromUnity and runs
 * the main looper. The Unity stand-in prints every message Unity receives.
 * mvn -q test -Dtest=UnityHost -Dmessages=FILE [-Dwait.ms=3000]
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    @Test
    public void run() throws Exception {
        long wait = Long.getLong("wait.ms", 3000);
        CustomActivity activity = Robolectric.buildActivity(CustomActivity.class).setup().get();
        int[] granted = new int[CustomActivity.Permissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(CustomActivity.RequestCode, CustomActivity.Permissions, granted);
        runLooper(wait);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("messages")))) {
            if (!line.trim().isEmpty()) {
                System.out.println("Unity -> " + line);
                activity.OnRecvMsgFromUnity(line);
                runLooper(wait);
            }
        }
    }

    private static void runLooper(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Android's clock moves with the real one, so delayed retries run as on a device.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
