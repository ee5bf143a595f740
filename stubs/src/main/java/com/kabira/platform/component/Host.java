// Stand-in for the host program that loads the plug-in: [--realm NAME]... [--profile NAME]... FILE...
package com.kabira.platform.component;

import com.kabira.platform.switchconfig.ConfigurationException;
import com.kabira.platform.switchconfig.Version;
import com.tibco.ep.dtm.configuration.hocon.parser.ConfigurationLoader;
import com.tibco.ep.dtm.configuration.security.AuthenticationRealm;
import com.tibco.ep.dtm.configuration.security.AuthenticationRealmRegistry;
import com.tibco.ep.dtm.configuration.security.ReferenceableRegistry;
import com.tibco.ep.dtm.configuration.security.SecureCommunicationProfileRegistry;
import com.tibco.ep.dtm.configuration.security.SecureCommunicationServerProfile;
import com.tibco.ep.ldm.configuration.ldmclientapilistener.ClientAPIListener;
import com.tibco.ep.ldm.configuration.ldmclientapilistener.ClientAPIListenerLDMPropGenerator;
import com.tibco.ep.ldm.configuration.ldmclientapilistener.ComponentNotifier;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import static com.tibco.ep.dtm.configuration.hocon.parser.StartupOnlyProcessedConfigurationNotifier.ACTIVE;
import static com.tibco.ep.dtm.configuration.hocon.parser.StartupOnlyProcessedConfigurationNotifier.NOTIFIERS;

public final class Host {
    public static void main(String[] args) throws Exception {
        Map<String, Set<String>> referencers = new LinkedHashMap<>();
        int i = 0;
        for (; i < args.length && args[i].startsWith("--"); i += 2) {
            String name = args[i + 1];
            boolean realm = args[i].equals("--realm");
            ReferenceableRegistry registry = realm ? AuthenticationRealmRegistry.getInstance()
                    : SecureCommunicationProfileRegistry.getInstance();
            registry.register(name, realm ? new AuthenticationRealm(name) : new SecureCommunicationServerProfile(name));
            referencers.put(args[i].substring(2) + " " + name, registry.getReferenceable(name).referencers.keySet());
        }
        Notifier component = new ComponentNotifier();
        component.postConfigurationInitialize();
        for (; i < args.length; i++) {
            try {
                Version version = ConfigurationLoader.load(new File(args[i]));
                var notifier = NOTIFIERS.get(version.groupKindId);
                if (notifier == null) {
                    throw new ConfigurationException("no notifier handles type " + version.groupKindId);
                }
                Version active = ACTIVE.stream().filter(v -> v.groupId.equals(version.groupId)
                        && v.groupKindId.equals(version.groupKindId)).findFirst().orElse(null);
                if (active == null) {
                    notifier.auditActivate(version);
                    notifier.activated(version);
                    System.out.println(args[i] + ": activated");
                } else {
                    notifier.auditReplace(active, version);
                    notifier.replaced(active, version);
                    System.out.println(args[i] + ": replaced");
                }
            } catch (ConfigurationException e) {
                System.out.println(args[i] + ": rejected: " + e.getMessage());
            }
        }
        for (Version version : ACTIVE) {
            for (Object object : version.objects) {
                if (object instanceof ClientAPIListener listener) {
                    Properties properties = new Properties();
                    new ClientAPIListenerLDMPropGenerator(listener).generate(properties);
                    SecureCommunicationServerProfile profile = listener.getSecureCommunicationProfile();
                    AuthenticationRealm realm = listener.getAuthenticationRealm();
                    System.out.println(properties + "\nprofile: " + (profile == null ? null : profile.name)
                            + "\nrealm: " + (realm == null ? null : realm.name));
                }
            }
        }
        System.out.println("referencers: " + referencers);
        for (Version version : new ArrayList<>(ACTIVE)) {
            NOTIFIERS.get(version.groupKindId).deactivated(version);
        }
        component.postConfigurationTerminate();
        System.out.println("referencers after terminate: " + referencers);
    }
}
