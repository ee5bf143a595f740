// Stand-in for the platform's loaded version of a configuration.
package com.kabira.platform.switchconfig;

import java.util.ArrayList;
import java.util.List;

public class Version {
    public final String groupId;
    public final String groupKindId;
    public final List<Object> objects = new ArrayList<>();

    public Version(String groupId, String groupKindId) {
        this.groupId = groupId;
        this.groupKindId = groupKindId;
    }
}
