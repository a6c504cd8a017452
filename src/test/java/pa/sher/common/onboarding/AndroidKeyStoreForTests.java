/*
 * Registers an in-memory keystore provider when the test run starts. Keys made by its AES
 * KeyGenerator and keys set through its KeyStore go into one static map keyed by alias, and the
 * KeyStore reads them back from that map. The generator must be initialised with a spec that
 * carries a keystore alias before it generates. Initialising it by key size or by random source
 * alone is refused. Certificate lookups return null, and storing certificates or the store itself
 * throws.
 */
package pa.sher.common.onboarding;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Robolectric has no Android keystore, so the tests get this one: an "AndroidKeyStore" provider whose
 * AES KeyGenerator keeps each key it makes in memory under its spec's alias, as the device's keystore
 * does. Surefire starts it as a run listener, so that every test finds it.
 */
public class AndroidKeyStoreForTests extends RunListener {

    /**
     * Shared by every Generator and Store instance and kept for the whole JVM run, so keys outlive
     * a single test. A second key under the same alias replaces the first. ConcurrentHashMap takes
     * no null keys, so a null alias makes put, get and containsKey throw NullPointerException.
     */
    private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    @Override
    public void testRunStarted(Description description) {
        // Provider's constructors are protected, hence the anonymous subclass.
        Provider provider = new Provider("AndroidKeyStore", "1", "Android keystore for the tests") {};
        provider.put("KeyStore.AndroidKeyStore", Store.class.getName());
        // Each entry maps a service type and algorithm to a class name that the JCA instantiates
        // by reflection. This is why both classes are public, static and have no-argument
        // constructors.
        provider.put("KeyGenerator.AES", Generator.class.getName());
        // If a provider with this name is already installed, addProvider returns -1 and leaves the
        // existing one in place.
        Security.addProvider(provider);
    }

    public static class Generator extends KeyGeneratorSpi {
        private String alias;

        @Override
        protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
            try {
                // The spec is Robolectric's KeyGenParameterSpec, from another class loader.
                alias = (String) spec.getClass().getMethod("getKeystoreAlias").invoke(spec);
            } catch (ReflectiveOperationException e) {
                // A spec with no public getKeystoreAlias method, or whose call fails, makes
                // KeyGenerator.init fail with this exception.
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        protected void engineInit(SecureRandom random) {
            // Without a spec there is no alias to store the key under, so this form of init is
            // refused.
            throw new UnsupportedOperationException();
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            throw new UnsupportedOperationException();
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // 32 random bytes make a 256-bit AES key, whatever key size the spec asks for.
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // The key is stored before it is returned, so KeyStore.getKey with the same alias
            // finds it.
            KEYS.put(alias, key);
            return key;
        }
    }

    public static class Store extends KeyStoreSpi {
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        /**
         * Every alias holds a key, so alias checks and key-entry checks read the same map and
         * certificate-entry checks are always false.
         */
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(OutputStream stream, char[] password) { throw new UnsupportedOperationException(); }
        /**
         * Loading does nothing, but KeyStore still needs load(null, null) before use. The store's
         * contents come only from the static map.
         */
        @Override public void engineLoad(InputStream stream, char[] password) {}
    }
}
