// Stand-in for the mind-map library com.shangyi.swdtlib (not served): a node of the older saved form.
package com.shangyi.swdtlib.view;

import java.io.Serializable;
import java.util.LinkedList;

public class NodeModel<T> implements Serializable {
    public T value;
    public LinkedList<NodeModel<T>> childNodes = new LinkedList<>();
}
