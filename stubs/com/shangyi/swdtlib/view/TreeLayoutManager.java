// Stand-in for the mind-map library com.shangyi.swdtlib (not served): places a map's nodes left to
// right, each node centred on the band its children take below one another.
package com.shangyi.swdtlib.view;

import android.content.Context;
import android.view.View;

import com.shangyi.swdtlib.data.Node;

import java.util.Map;

public class TreeLayoutManager {
    final int gapX;
    final int gapY;

    public TreeLayoutManager(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        gapX = (int) (40 * density);
        gapY = (int) (12 * density);
    }

    private int childrenHeight(Node<String> node, Map<Node<String>, ? extends View> views) {
        int height = 0;
        for (Node<String> child : node.childNodes) {
            height += bandHeight(child, views) + gapY;
        }
        return node.childNodes.isEmpty() ? 0 : height - gapY;
    }

    /** The height the node and all its descendants take. */
    int bandHeight(Node<String> node, Map<Node<String>, ? extends View> views) {
        return Math.max(views.get(node).getMeasuredHeight(), childrenHeight(node, views));
    }

    /** Lays out node's view at left, centred on the band starting at top, and its subtree to its right. */
    void layout(Node<String> node, Map<Node<String>, ? extends View> views, int left, int top) {
        View view = views.get(node);
        int band = bandHeight(node, views);
        int y = top + (band - view.getMeasuredHeight()) / 2;
        view.layout(left, y, left + view.getMeasuredWidth(), y + view.getMeasuredHeight());
        int childLeft = left + view.getMeasuredWidth() + gapX;
        int childTop = top + (band - childrenHeight(node, views)) / 2;
        for (Node<String> child : node.childNodes) {
            layout(child, views, childLeft, childTop);
            childTop += bandHeight(child, views) + gapY;
        }
    }
}
