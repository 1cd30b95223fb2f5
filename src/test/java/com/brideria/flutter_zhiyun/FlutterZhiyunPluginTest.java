/*
 * Starts the launcher activity, which builds its engine and registers plug-ins. It then sends
 * calls on the flutter_zhiyun channel through the engine's Dart executor, as Dart would, and reads
 * what the analytics SDK logged under the SHWAnalytics tag. The test sends init first and checks
 * that it stores the application before any event is sent.
 */
package com.brideria.flutter_zhiyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.app.JobTest;
import com.ixretro.zsay.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BinaryMessenger;

/** The analytics channel the launcher's plug-in registrant sets up: Dart's calls reach the analytics SDK. */
public class FlutterZhiyunPluginTest extends JobTest {

    private static Map<String, Object> event(String... extra) {
        Map<String, Object> arguments = new HashMap<>();
        // Eight base keys, each given the value key + "-1", so userId maps to userId-1; any extra
        // keys are added the same way.
        for (String key : new String[]{"userId", "sex", "profession", "age", "ip", "targetId", "url", "siteId"}) {
            arguments.put(key, key + "-1");
        }
        for (String key : extra) {
            arguments.put(key, key + "-1");
        }
        return arguments;
    }

    private static List<String> recorded() {
        List<String> events = new ArrayList<>();
        // Keeps only the message of each line logged under that tag, in order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SHWAnalytics")) {
            events.add(item.msg);
        }
        return events;
    }

    @Test
    public void theEventsReachTheAnalyticsWithThePropertiesSent() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        DartExecutor dart = launcher.getFlutterEngine().getDartExecutor();

        // each call answers, so Dart's awaited future completes
        assertTrue(dart.invokeMethod("flutter_zhiyun", "init", null).replied);
        assertSame(RuntimeEnvironment.getApplication(), FlutterZhiyunPlugin.application);
        for (String method : new String[]{"comeIn", "leave", "praise", "forward"}) {
            assertTrue(dart.invokeMethod("flutter_zhiyun", method, event()).replied);
        }
        assertTrue(dart.invokeMethod("flutter_zhiyun", "comment", event("targetUrl", "comment")).replied);

        List<String> events = recorded();
        // Four plain events and one comment make five log lines.
        assertEquals(5, events.size());
        // The expected text is the argument map's toString, so its order comes from HashMap
        // iteration, not from the order the keys were put in.
        String properties = "{profession=profession-1, siteId=siteId-1, userId=userId-1, targetId=targetId-1, ip=ip-1, age=age-1, sex=sex-1, url=url-1}";
        assertEquals("comeIn " + properties, events.get(0));
        // Index 3 is forward, the fourth call.
        assertEquals("forward " + properties, events.get(3));
        // Two more keys change the iteration order, so the comment line is checked by its prefix
        // and its contents.
        assertTrue(events.get(4).startsWith("comment {"));
        assertTrue(events.get(4).contains("targetUrl=targetUrl-1"));
        assertTrue(events.get(4).contains("comment=comment-1"));
        assertTrue(events.get(4).contains("userId=userId-1"));
    }

    @Test
    public void anUnknownMethodAnswersNotImplementedAndRecordsNothing() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();

        BinaryMessenger.Reply reply = launcher.getFlutterEngine().getDartExecutor()
                .invokeMethod("flutter_zhiyun", "share", event());

        // share is not a handled method: it gets a not-implemented reply and logs nothing.
        assertTrue(reply.notImplemented);
        assertFalse(recorded().iterator().hasNext());
    }
}
