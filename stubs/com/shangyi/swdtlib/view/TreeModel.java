// Stand-in for the mind-map library com.shangyi.swdtlib (not served): the older saved form of a map.
package com.shangyi.swdtlib.view;

import java.io.Serializable;

public class TreeModel<T> implements Serializable {
    private NodeModel<T> rootNode;

    public NodeModel<T> getRootNode() {
        return rootNode;
    }
}
