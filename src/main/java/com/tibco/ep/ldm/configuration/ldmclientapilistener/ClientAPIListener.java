package com.tibco.ep.ldm.configuration.ldmclientapilistener;

import com.kabira.platform.switchconfig.ConfigurationException;
import com.tibco.ep.dtm.configuration.hocon.parser.ConfigurationObjectReferences;
import com.tibco.ep.dtm.configuration.hocon.parser.StartupOnlyProcessedConfiguration;
import com.tibco.ep.dtm.configuration.security.AuthenticationRealm;
import com.tibco.ep.dtm.configuration.security.AuthenticationRealmRegistry;
import com.tibco.ep.dtm.configuration.security.SecureCommunicationProfileRegistry;
import com.tibco.ep.dtm.configuration.security.SecureCommunicationServerProfile;

import java.text.MessageFormat;

/**
 * This class is responsible for providing configuration information for LiveView client API listener.
 */
public final class ClientAPIListener extends StartupOnlyProcessedConfiguration {

    /**
     * Port used when the configuration gives none; portNumber starts at this value.
     */
    public static final int DEFAULT_LISTEN_PORT = 10080;

    /**
     * port.
     */
    int portNumber = DEFAULT_LISTEN_PORT;

    /**
     * secureCommunicationProfileName specification or {@code null} if specified non-secure communications.
     */
    String secureCommunicationProfileName;

    /**
     * authenticationRealmName specification or {@code null} if no authentication specified.
     */
    String authenticationRealmName;

    /**
     * Get the secure communications server profile.
     *
     * @return the secure communications server profile, or null if non-secure communications are used.
     * @throws ConfigurationException if there's a problem getting the profile. This is not
     *                                expected, as it was already checked before activation.
     */
    public SecureCommunicationServerProfile getSecureCommunicationProfile() throws ConfigurationException {
        // A null profile name means non-secure communications, so no lookup is made. A set name
        // can still throw ConfigurationException.
        return secureCommunicationProfileName != null ?
                SecureCommunicationServerProfile.get(secureCommunicationProfileName) : null;
    }

    /**
     * Get the authentication realm.
     *
     * @return the authentication realm, or null if no authentication is to be used.
     */
    public AuthenticationRealm getAuthenticationRealm() {
        if (authenticationRealmName != null) {
            // The registry may not hold the name. That yields null rather than an exception, so
            // callers cannot tell it apart from "no authentication".
            ConfigurationObjectReferences ref = AuthenticationRealmRegistry.getInstance().getReferenceable(authenticationRealmName);
            return ref == null ? null : (AuthenticationRealm) ref.objectContents;
        } else {
            return null;
        }
    }

    /**
     * Called from the notifier's audits before activation. Only names that are set are checked;
     * either check throws ConfigurationException, which rejects the activation.
     */
    void runtimeValidate() throws ConfigurationException {
        // Do some validation
        if (authenticationRealmName != null) {
            AuthenticationRealmRegistry.getInstance().checkIsReferenceable(authenticationRealmName);
        }
        if (secureCommunicationProfileName != null) {
            SecureCommunicationProfileRegistry.getInstance().checkIsReferenceable(secureCommunicationProfileName);
            // Futureproof - get can still fail with ConfigurationException if any issue is discovered
            // during group activation.
            SecureCommunicationServerProfile.get(secureCommunicationProfileName);
        }
    }

    /**
     * Registers this listener as a referencer of its realm and profile so the registries know they
     * are in use. removeReferences must build the same key to undo this.
     */
    void addReferences() {
        if (authenticationRealmName != null) {
            AuthenticationRealmRegistry.getInstance().addReferenceFrom(
                    makeReferencerKey(getVersion().groupId, getVersion().groupKindId), getVersion(), authenticationRealmName);
        }
        if (secureCommunicationProfileName != null) {
            SecureCommunicationProfileRegistry.getInstance().addReferenceFrom(
                    makeReferencerKey(getVersion().groupId, getVersion().groupKindId), getVersion(), secureCommunicationProfileName);
        }
    }

    /**
     * Mirror of addReferences; it depends on the version's group id and kind id still matching the
     * ones used when the references were added.
     */
    void removeReferences() {
        if (authenticationRealmName != null) {
            AuthenticationRealmRegistry.getInstance().removeReferenceFrom(
                    makeReferencerKey(getVersion().groupId, getVersion().groupKindId), authenticationRealmName);
        }
        if (secureCommunicationProfileName != null) {
            SecureCommunicationProfileRegistry.getInstance().removeReferenceFrom(
                    makeReferencerKey(getVersion().groupId, getVersion().groupKindId), secureCommunicationProfileName);
        }
    }

    /**
     * Key from group id and kind id, e.g. "g1" and "k" give "LiveView client API listener in
     * configuration g1, k". Two versions with the same ids produce the same key.
     */
    private String makeReferencerKey(String configName, String configType) {
        return MessageFormat.format("LiveView client API listener in configuration {0}, {1}",
                configName, configType);
    }
}
