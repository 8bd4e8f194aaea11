/*
 * Serializable request holding a new name and the relationId it applies to, both strings that are
 * null until set.
 */
package com.evrilin.chargehomeclient.bean.request;

import java.io.Serializable;

public class HomeUpdateVinNameRequest implements Serializable {

    private String name;
    private String relationId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }
}
