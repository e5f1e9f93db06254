// Stand-in for the mind-map library com.shangyi.swdtlib (not served): shows a map, one text box per
// node joined by curves. A tap focuses a node, a long press focuses it and calls the callback.
package com.shangyi.swdtlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shangyi.swdtlib.data.Node;
import com.shangyi.swdtlib.data.Tree;

import java.util.IdentityHashMap;
import java.util.Map;

public class TreeView extends ViewGroup {
    public interface Callback {
        void onLongClick(View nodeView);
    }

    private final Map<Node<String>, TextView> views = new IdentityHashMap<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private TreeLayoutManager layoutManager;
    private Callback callback;
    private Tree<String> tree;
    private Node<String> focusNode;
    /** Shift of the whole map, set by focusCenter. */
    private int offsetX;
    private int offsetY;

    public TreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#1E6CFF"));
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        layoutManager = new TreeLayoutManager(context);
    }

    public void setTreeLayoutManager(TreeLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setTreeModel(Tree<String> tree) {
        this.tree = tree;
        removeAllViews();
        views.clear();
        addViews(tree.getRootNode());
        setFocus(tree.getRootNode());
    }

    public Node<String> getFocusNode() {
        return focusNode;
    }

    /** Adds a sibling after the focused node and focuses it. */
    public void addNode(String value) {
        Node<String> node = new Node<>(value);
        tree.addNode(focusNode.parentNode, node);
        addViews(node);
        setFocus(node);
    }

    /** Adds a child to the focused node and focuses it. */
    public void addSubNode(String value) {
        Node<String> node = new Node<>(value);
        tree.addNode(focusNode, node);
        addViews(node);
        setFocus(node);
    }

    public void editNode(Node<String> node) {
        views.get(node).setText(node.value);
        requestLayout();
    }

    public void deleteNode(Node<String> node) {
        node.parentNode.childNodes.remove(node);
        removeViews(node);
        setFocus(node.parentNode);
    }

    /** Moves the map so that the focused node sits in the middle of the view. */
    public void focusCenter() {
        View view = views.get(focusNode);
        offsetX += getWidth() / 2 - (view.getLeft() + view.getRight()) / 2;
        offsetY += getHeight() / 2 - (view.getTop() + view.getBottom()) / 2;
        requestLayout();
    }

    private void addViews(Node<String> node) {
        TextView view = new TextView(getContext());
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setGravity(Gravity.CENTER);
        view.setText(node.value);
        view.setOnClickListener(v -> setFocus(node));
        view.setOnLongClickListener(v -> {
            setFocus(node);
            if (callback != null) callback.onLongClick(v);
            return true;
        });
        views.put(node, view);
        addView(view);
        for (Node<String> child : node.childNodes) addViews(child);
    }

    private void removeViews(Node<String> node) {
        removeView(views.remove(node));
        for (Node<String> child : node.childNodes) removeViews(child);
    }

    private void setFocus(Node<String> node) {
        focusNode = node;
        for (Map.Entry<Node<String>, TextView> entry : views.entrySet()) {
            boolean focused = entry.getKey() == node;
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(6 * getResources().getDisplayMetrics().density);
            background.setColor(focused ? Color.parseColor("#1E6CFF") : Color.WHITE);
            background.setStroke(2, Color.parseColor("#1E6CFF"));
            entry.getValue().setBackground(background);
            entry.getValue().setTextColor(focused ? Color.WHITE : Color.parseColor("#333333"));
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measureChildren(unspecified, unspecified);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (tree == null) return;
        Node<String> root = tree.getRootNode();
        int top = (b - t - layoutManager.bandHeight(root, views)) / 2;
        layoutManager.layout(root, views, layoutManager.gapX + offsetX, top + offsetY);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (tree != null) drawLines(canvas, tree.getRootNode());
        super.dispatchDraw(canvas);
    }

    private void drawLines(Canvas canvas, Node<String> node) {
        View from = views.get(node);
        float x0 = from.getRight();
        float y0 = (from.getTop() + from.getBottom()) / 2f;
        for (Node<String> child : node.childNodes) {
            View to = views.get(child);
            float x1 = to.getLeft();
            float y1 = (to.getTop() + to.getBottom()) / 2f;
            path.reset();
            path.moveTo(x0, y0);
            path.cubicTo((x0 + x1) / 2, y0, (x0 + x1) / 2, y1, x1, y1);
            canvas.drawPath(path, linePaint);
            drawLines(canvas, child);
        }
    }
}
