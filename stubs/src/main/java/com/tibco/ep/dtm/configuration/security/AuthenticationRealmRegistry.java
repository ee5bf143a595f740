// Stand-in for the platform's registry of authentication realms.
package com.tibco.ep.dtm.configuration.security;

public final class AuthenticationRealmRegistry extends ReferenceableRegistry {
    private static final AuthenticationRealmRegistry INSTANCE = new AuthenticationRealmRegistry();

    public static AuthenticationRealmRegistry getInstance() {
        return INSTANCE;
    }
}
