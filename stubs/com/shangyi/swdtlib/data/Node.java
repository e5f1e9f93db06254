// Stand-in for the mind-map library com.shangyi.swdtlib (not served): one node of a map.
package com.shangyi.swdtlib.data;

import java.io.Serializable;
import java.util.LinkedList;

public class Node<T> implements Serializable {
    public T value;
    public Node<T> parentNode;
    public LinkedList<Node<T>> childNodes = new LinkedList<>();

    public Node(T value) {
        this.value = value;
    }
}
