package stub.launcher;

import android.util.Base64;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import stub.server.StubServer;

/**
 * The settings of the start: the stub server on this machine, and the values the stand-in of the
 * native library (stubs/native) hands to JdkmdenJav. Those are the stand-in's own: its own key and
 * salt, and the stub server's address sealed the way the app's decoder opens it, so that the app's
 * own decrypt calls yield the stub server. The fixed hosts of the code (api.ipify.org over http, the
 * suggestion service over https) reach the stub server through the JVM's host mapping
 * (-Djdk.net.hosts.file=stubs/launcher/hosts, set in the pom) and a trust store holding the stub
 * server's own certificate; their addresses in the code stay as they are.
 */
public final class Start {
    public static final int PORT = Integer.getInteger("stub.server.port", 18080);
    public static final String BASE = "http://" + System.getProperty("stub.server.address", "127.0.0.1") + ":" + PORT + "/";
    private static final String KEY = "stand-in-key";
    private static final String SALT = "stand-in-salt";

    private static StubServer server;

    private Start() {
    }

    /** The running stub server, for a test to look at the requests the app made. */
    public static StubServer server() {
        return server;
    }

    /** Once per JVM (several Robolectric sandboxes share the system properties, not their statics). */
    public static synchronized void prepare() {
        if (System.getProperty("stub.native.kdJirj") != null) {
            return;
        }
        try {
            server = new StubServer();
            server.start(PORT);
            server.listen(80);
            File store = new File(System.getProperty("java.io.tmpdir"), "stub-server-tls.p12");
            char[] password = "stand-in".toCharArray();
            if (!store.exists()) {
                StubServer.createKeyStore(store, password, "suggestqueries.google.com", "api.ipify.org");
            }
            server.listenTls(443, store, password);
            System.setProperty("javax.net.ssl.trustStore", store.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", "stand-in");
        } catch (Exception e) {
            throw new IllegalStateException("The stub server could not start", e);
        }
        System.setProperty("stub.native.xKey", KEY);
        System.setProperty("stub.native.xKeyS", SALT);
        System.setProperty("stub.native.jkeey", "stand-in-jkey");
        System.setProperty("stub.native.kdJirj", seal(BASE));
        System.setProperty("stub.native.servTub", seal(BASE));
        System.setProperty("stub.native.serv", seal(BASE));
        // Retrofit hands its answers to the main looper only on Android, which it tells by this name.
        System.setProperty("java.vm.name", "Dalvik");
    }

    /** Seals a value of the stand-in as JdkmdenJav.decryptAes and decodeBase64 open it. */
    static String seal(String value) {
        try {
            KeySpec spec = new PBEKeySpec(KEY.toCharArray(), SALT.getBytes(), 10, 128);
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"),
                    new IvParameterSpec("8119745113154120".getBytes()));
            String inner = Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            return Base64.encodeToString(cipher.doFinal(inner.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
