/*
 * Checks the ClientAPIListener configuration type against the stub platform. Each case writes a
 * small HOCON file into a JUnit temporary directory and loads it through the schema-driven
 * ConfigurationLoader. It then calls the notifier's audit, activation and lookup methods by hand,
 * in the order the platform would. The static block registers realm local and profile tls once for
 * all tests, so names in SECURE resolve while x never does. Activated versions accumulate in the
 * static ACTIVE list, so each test is followed by deactivating whatever remains there.
 */
package com.tibco.ep.ldm.configuration.ldmclientapilistener;

import com.kabira.platform.switchconfig.ConfigurationException;
import com.kabira.platform.switchconfig.Version;
import com.tibco.ep.dtm.configuration.hocon.parser.ConfigurationLoader;
import com.tibco.ep.dtm.configuration.security.AuthenticationRealm;
import com.tibco.ep.dtm.configuration.security.AuthenticationRealmRegistry;
import com.tibco.ep.dtm.configuration.security.SecureCommunicationProfileRegistry;
import com.tibco.ep.dtm.configuration.security.SecureCommunicationServerProfile;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import static com.tibco.ep.dtm.configuration.hocon.parser.StartupOnlyProcessedConfigurationNotifier.ACTIVE;
import static com.tibco.ep.dtm.configuration.hocon.parser.StartupOnlyProcessedConfigurationNotifier.NOTIFIERS;
import static org.junit.jupiter.api.Assertions.*;

class ClientAPIListenerTest {
    /**
     * The package name doubles as the configuration type. The loader appends "." and the object
     * key to it to find the class to instantiate, and NOTIFIERS is keyed by it.
     */
    private static final String TYPE = ClientAPIListener.class.getPackageName();
    private static final String KEY = "LiveView client API listener in configuration a, " + TYPE;
    private static final String SECURE = "authenticationRealmName = local, secureCommunicationProfileName = tls";

    static {
        // Nothing here clears these singleton registries, so both entries and their referencer
        // maps are shared by every test in the class.
        AuthenticationRealmRegistry.getInstance().register("local", new AuthenticationRealm("local"));
        SecureCommunicationProfileRegistry.getInstance().register("tls", new SecureCommunicationServerProfile("tls"));
    }

    @TempDir
    Path dir;

    private final ConfigurationNotifier notifier = new ConfigurationNotifier();

    @AfterEach
    void deactivateAll() {
        // Iterates over a copy because deactivated removes from ACTIVE, and removing from the list
        // being iterated would throw ConcurrentModificationException.
        new ArrayList<>(ACTIVE).forEach(notifier::deactivated);
    }

    /**
     * The name becomes the Version's groupId, and the fields text is pasted inside the
     * ClientAPIListener braces. For example, load("b", "") gives an object on which the loader
     * sets no field at all.
     */
    private Version load(String name, String fields) throws Exception {
        Path file = Files.writeString(dir.resolve(name + ".conf"), "name = " + name + "\ntype = " + TYPE
                + "\nconfiguration = { ClientAPIListener = { " + fields + " } }");
        return ConfigurationLoader.load(file.toFile());
    }

    private ClientAPIListener listener(String fields) throws Exception {
        return (ClientAPIListener) load("l", fields).objects.get(0);
    }

    @Test
    void loadsThroughSchema() throws Exception {
        ClientAPIListener listener = listener("portNumber = 10080, authenticationRealmName = local");
        assertEquals(10080, listener.portNumber);
        assertEquals("local", listener.authenticationRealmName);
        // An object with no fields is expected to report port 10080. The field name port is
        // refused because the schema has no field by that name.
        assertEquals(10080, listener("").portNumber);
        assertThrows(ConfigurationException.class, () -> listener("port = 10080"));
    }

    @Test
    void componentNotifierLifecycle() {
        ComponentNotifier component = new ComponentNotifier();
        component.postConfigurationInitialize();
        // Initializing the component is expected to register its own ConfigurationNotifier under
        // TYPE, replacing the one this test built. Terminating it is expected to remove that
        // entry.
        assertNotSame(notifier, assertInstanceOf(ConfigurationNotifier.class, NOTIFIERS.get(TYPE)));
        component.postConfigurationTerminate();
        assertNull(NOTIFIERS.get(TYPE));
    }

    @Test
    void auditActivateRejectsSecondListenerAndUnknownNames() throws Exception {
        Version first = load("a", "");
        notifier.activated(first);
        // first is still in ACTIVE, so a second listener in configuration b must fail the audit.
        // After first is deactivated, b with registered names passes.
        assertThrows(ConfigurationException.class, () -> notifier.auditActivate(load("b", "")));
        notifier.deactivated(first);
        notifier.auditActivate(load("b", SECURE));
        assertThrows(ConfigurationException.class, () -> notifier.auditActivate(load("c", "authenticationRealmName = x")));
        assertThrows(ConfigurationException.class, () -> notifier.auditActivate(load("d", "secureCommunicationProfileName = x")));
    }

    @Test
    void auditReplaceCountsReplacedVersionOut() throws Exception {
        Version old = load("a", "");
        notifier.activated(old);
        // old is still in ACTIVE during this audit, so it passes only if the version being
        // replaced is not counted against the one-listener limit. The next line shows that names
        // are still checked on replacement.
        notifier.auditReplace(old, load("a", SECURE));
        assertThrows(ConfigurationException.class, () -> notifier.auditReplace(old, load("a", "authenticationRealmName = x")));
    }

    @Test
    void referencesFollowActivation() throws Exception {
        // These are the live referencer maps of the registered entries, not copies, so they
        // reflect every later activation, replacement and deactivation.
        Map<String, Version> realm = AuthenticationRealmRegistry.getInstance().getReferenceable("local").referencers;
        Map<String, Version> profile = SecureCommunicationProfileRegistry.getInstance().getReferenceable("tls").referencers;
        Version old = load("a", SECURE);
        notifier.activated(old);
        assertEquals(List.of(old, old), List.of(realm.get(KEY), profile.get(KEY)));
        Version next = load("a", SECURE);
        // Replacement is expected to repoint both references from old to next under the same KEY,
        // rather than add new entries.
        notifier.replaced(old, next);
        assertEquals(List.of(next, next), List.of(realm.get(KEY), profile.get(KEY)));
        notifier.deactivated(next);
        assertTrue(realm.isEmpty() && profile.isEmpty());
    }

    @Test
    void lookUps() throws Exception {
        ClientAPIListener none = listener("");
        assertNull(none.getSecureCommunicationProfile());
        assertNull(none.getAuthenticationRealm());
        ClientAPIListener named = listener(SECURE);
        assertEquals("tls", named.getSecureCommunicationProfile().name);
        assertEquals("local", named.getAuthenticationRealm().name);
        // With both names unregistered, the two lookups are expected to differ: the profile lookup
        // throws while the realm lookup gives null.
        ClientAPIListener unknown = listener("authenticationRealmName = x, secureCommunicationProfileName = x");
        assertThrows(ConfigurationException.class, unknown::getSecureCommunicationProfile);
        assertNull(unknown.getAuthenticationRealm());
    }

    @Test
    void generatorBranchesAndNulls() throws Exception {
        Properties secure = new Properties();
        // Setting both names switches the expected output to the SSL port and the SSL-only flag
        // and adds both names. Without them, only liveview.port is written.
        new ClientAPIListenerLDMPropGenerator(listener("portNumber = 10080, " + SECURE)).generate(secure);
        assertEquals(Map.of("liveview.ssl.port", "10080", "liveview.ssl.only", "true",
                "liveview.secure.communication.profile.name", "tls", "liveview.authentication.realm.name", "local"), secure);
        Properties plain = new Properties();
        ClientAPIListenerLDMPropGenerator generator = new ClientAPIListenerLDMPropGenerator(listener("portNumber = 10080"));
        generator.generate(plain);
        assertEquals(Map.of("liveview.port", "10080"), plain);
        // A null Properties target and a null listener are both expected to raise
        // IllegalArgumentException; for the listener this happens at construction.
        assertThrows(IllegalArgumentException.class, () -> generator.generate(null));
        assertThrows(IllegalArgumentException.class, () -> new ClientAPIListenerLDMPropGenerator(null));
    }
}
