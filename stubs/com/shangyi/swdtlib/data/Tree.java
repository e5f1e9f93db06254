// Stand-in for the mind-map library com.shangyi.swdtlib (not served): a map, saved as a serialised object.
package com.shangyi.swdtlib.data;

import java.io.Serializable;

public class Tree<T> implements Serializable {
    private final Node<T> rootNode;

    public Tree(Node<T> rootNode) {
        this.rootNode = rootNode;
    }

    public Node<T> getRootNode() {
        return rootNode;
    }

    public void addNode(Node<T> parent, Node<T> child) {
        child.parentNode = parent;
        parent.childNodes.add(child);
    }
}
