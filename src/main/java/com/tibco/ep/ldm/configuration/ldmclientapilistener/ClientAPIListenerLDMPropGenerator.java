package com.tibco.ep.ldm.configuration.ldmclientapilistener;

import com.tibco.ep.dtm.configuration.hocon.util.BasicUtils;
import com.tibco.ep.dtm.configuration.hocon.util.ValidationException;

import java.util.Properties;

/**
 * Generator to convert the clientAPIListener configuration object into the equivalent legacy LDM properties.
 */
public class ClientAPIListenerLDMPropGenerator {

    /** The ClientAPIListener configuration object from which legacy properties shall be generated. */
    private final ClientAPIListener clientAPIListener;

    /**
     * Construct a generator based on the supplied clientAPIListener configuration object.
     * @param clientAPIListener The ClientAPIListener configuration object to be processed. Must not be null.
     */
    public ClientAPIListenerLDMPropGenerator(final ClientAPIListener clientAPIListener) {
        // Rejects null here so generate never has to handle a missing configuration.
        BasicUtils.assertNotNull("clientAPIListener", clientAPIListener);
        this.clientAPIListener = clientAPIListener;
    }

    /**
     * Generate equivalent LDM system properties based on the supplied configuration object.
     *
     * @param sysProps The system properties object to which properties shall be added.
     * @throws ValidationException Thrown if the properties cannot be generated.
     */
    public void generate(final Properties sysProps) throws ValidationException {
        BasicUtils.assertNotNull("sysProps", sysProps);

        // With a secure profile the port goes only to liveview.ssl.port, and SSL-only is forced.
        // liveview.port is not set in this branch. Example: port 10080 with a profile gives
        // liveview.ssl.port=10080 and liveview.ssl.only=true.
        if (clientAPIListener.secureCommunicationProfileName != null) {
            sysProps.setProperty("liveview.ssl.port", Integer.toString(clientAPIListener.portNumber));
            sysProps.setProperty("liveview.ssl.only", "true");
            sysProps.setProperty("liveview.secure.communication.profile.name", clientAPIListener.secureCommunicationProfileName);
        } else {
            sysProps.setProperty("liveview.port", Integer.toString(clientAPIListener.portNumber));
        }

        // The realm property is written only when a realm is named; otherwise any existing value
        // in sysProps is left as it was.
        if (clientAPIListener.authenticationRealmName != null) {
            sysProps.setProperty("liveview.authentication.realm.name", clientAPIListener.authenticationRealmName);
        }
    }
}
