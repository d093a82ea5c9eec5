package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Log2 prefixes each message with the calling file, method and line (CALLER_DEPTH frames up). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LogCallerTagTest {

    @Test
    public void messageNamesItsCaller() {
        ShadowLog.clear();
        Log2.debug("Parser", "tag seen");
        Log2.logError("lost");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Parser");
        assertEquals(1, logs.size());
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertTrue(logs.get(0).msg, logs.get(0).msg.startsWith("[LogCallerTagTest.messageNamesItsCaller()-"));
        assertTrue(logs.get(0).msg.endsWith("]: tag seen"));
        List<ShadowLog.LogItem> untagged = ShadowLog.getLogsForTag(Log2.TAG);
        assertEquals(Log.ERROR, untagged.get(0).type);
        assertTrue(untagged.get(0).msg.startsWith("[LogCallerTagTest.messageNamesItsCaller()-"));
    }
}
