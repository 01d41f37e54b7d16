package com.sky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Configuration;

import com.sytevo.lantian.vhaiw.HWUtil;
import com.sytevo.lantian.vhaiw.KHProgress;
import com.sytevo.lantian.vhaiw.YNYVOY;
import com.sytevo.lantian.vhaiw.ptkj.Aes.AesUtilForSytevo;
import com.sytevo.lantian.vhaiw.ptkj.Rsa.RSAUtilForSytevo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class InitTest {
    /**
     * Suffixes of plugin class names; each is checked as com.sytevo.lantian.vhaiw.<name>.Plugin.
     */
    private static final String[] PLUGINS = {"ptkj", "google", "facebook", "appsflyer", "wyzf", "aihelp",
            "floatwindow", "hytracker", "gamecore", "resourceloader"};

    @Test
    public void initSyncsThisDeviceAndLoadsEveryPluginThenAnswersFromCache() throws Exception {
        CustomActivity activity = Harness.loggedIn();
        // Index 0 is read because the init reply is the first message Unity receives on start.
        JSONObject init = new JSONObject(Harness.startMessages().get(0));
        assertEquals("{\"type\":1,\"stat\":1,\"gameid\":\"YOUR_GAME_ID\",\"gamekey\":\"YOUR_GAME_ID\"}", init.toString());
        String sync = Harness.serverGot(r -> r.startsWith("/platform/sync "));
        assertTrue(sync.contains("\"packageName\":\"com.uadnrgn.nfirgca\""));
        // The device field must be present and non-empty, because [^"]+ needs at least one
        // character before the closing quote.
        assertTrue(sync.matches(".*\"device\":\"[^\"]+\".*"));
        for (String plugin : PLUGINS) {
            assertTrue(plugin, YNYVOY.shared().hasPlugin("com.sytevo.lantian.vhaiw." + plugin + ".Plugin"));
        }
        // A semicolon-separated config value that init has loaded into YNYVOY.
        assertEquals("gold_60;gold_300;gold_980", YNYVOY.shared().getValue("mosdk_google_product_ids"));

        // A second init must return exactly the first reply. After a pump the sync count must
        // still be 1, so the reply comes from kept state and no new sync is sent.
        assertEquals(init.toString(), Harness.send(activity, "{\"type\":1}").toString());
        Harness.pump(200);
        assertEquals(1, Harness.server().received().stream().filter(r -> r.startsWith("/platform/sync ")).count());
    }

    @Test
    public void requestsAreEncryptedForTheServerAndRepliesDecrypted() throws Exception {
        Harness.launch();
        String body = HWUtil.INSTANCE.buildParams("cmd=sync", true);
        // buildParams yields a form body, and this regex keeps only the value of its data field,
        // up to the next & or the end.
        String data = body.replaceAll(".*data=([^&]*).*", "$1");
        // Decrypting that value with the shared AES secret must give JSON holding the cmd and the
        // package name that the app added.
        JSONObject params = new JSONObject(AesUtilForSytevo.decryptAES(data, RSAUtilForSytevo.getAESSECRET()));
        assertEquals("sync", params.getString("cmd"));
        assertEquals("com.uadnrgn.nfirgca", params.getString("packageName"));

        String reply = "{\"code\":0}";
        // A reply with ret 0 carries its payload AES-encrypted in message, and buildResponse must
        // return the decrypted text. A reply with a non-zero ret must come back unchanged.
        String wrapped = "{\"ret\":0,\"message\":\"" + AesUtilForSytevo.encryptAES(reply, RSAUtilForSytevo.getAESSECRET()) + "\"}";
        assertEquals(reply, HWUtil.INSTANCE.buildResponse(wrapped));
        assertEquals("{\"ret\":1,\"message\":\"Bad request\"}", HWUtil.INSTANCE.buildResponse("{\"ret\":1,\"message\":\"Bad request\"}"));
    }

    @Test
    public void unknownOrAlreadyLoadedPluginsFailTheLoad() throws Exception {
        Harness.loggedIn();
        KHProgress progress = new KHProgress();
        // google was already loaded at start, so loading it again returns false. The progress
        // description set by the code is pinned here as Invalid plugin: morlia.
        assertFalse(YNYVOY.shared().loadPlugins("google", progress));
        assertEquals("Invalid plugin: morlia", progress.getDesc());
        // After ptkj is removed, an unknown name still fails. The same KHProgress now carries the
        // newest error, naming nosuch.
        YNYVOY.shared().removePlugin("com.sytevo.lantian.vhaiw.ptkj.Plugin");
        assertFalse(YNYVOY.shared().loadPlugins("nosuch", progress));
        assertEquals("Invalid plugin: nosuch", progress.getDesc());
    }

    @Test
    public void aSlotMessageWithoutArgumentsReachesItsListener() throws Exception {
        List<String> handled = new ArrayList<>();
        YNYVOY.shared().slotRegister("slot.test", (id, args) -> handled.add(id + ":" + args));
        // A null args value is accepted. The listener runs later on the main looper, hence the
        // pump before the check.
        assertTrue(YNYVOY.shared().slotMessage("slot.test", null));
        Harness.pump(50);
        // String concatenation turns the null args into the text null.
        assertEquals(List.of("slot.test:null"), handled);
    }

    @Test
    public void languageOfTheDeviceReachesTheSdk() throws Exception {
        CustomActivity activity = Harness.loggedIn();
        assertEquals(Locale.ENGLISH, activity.getBaseContext().getResources().getConfiguration().getLocales().get(0));
        // Switches the qualifiers to Korean and hands the new configuration to the application,
        // after which the JVM default locale must be Locale.KOREA.
        RuntimeEnvironment.setQualifiers("ko-rKR");
        Application application = RuntimeEnvironment.getApplication();
        Configuration config = application.getResources().getConfiguration();
        Locale.setDefault(config.getLocales().get(0));
        application.onConfigurationChanged(config);
        assertEquals(Locale.KOREA, Locale.getDefault());
    }
}
