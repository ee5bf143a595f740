// Stand-in for the platform's authentication realm.
package com.tibco.ep.dtm.configuration.security;

public class AuthenticationRealm {
    public final String name;

    public AuthenticationRealm(String name) {
        this.name = name;
    }
}
