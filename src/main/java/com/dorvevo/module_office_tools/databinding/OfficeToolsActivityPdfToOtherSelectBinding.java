/*
 * Holds the views of the office_tools_activity_pdf_to_other_select layout: a ConstraintLayout
 * root, a FrameLayout banner container and a ComposeView. inflate builds the tree and hands it to
 * bind. bind searches for both children in order and returns a binding only when both are present,
 * otherwise it throws with the first missing id.
 */
package com.dorvevo.module_office_tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvevo.module_office_tools.R;

public final class OfficeToolsActivityPdfToOtherSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by R.id.bannerContainer.
     */
    @NonNull
    public final FrameLayout bannerContainer;

    /**
     * Found by R.id.pdfToOtherMain_composeView.
     */
    @NonNull
    public final ComposeView pdfToOtherMainComposeView;

    private OfficeToolsActivityPdfToOtherSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout bannerContainer,
            @NonNull ComposeView pdfToOtherMainComposeView) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.pdfToOtherMainComposeView = pdfToOtherMainComposeView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OfficeToolsActivityPdfToOtherSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfficeToolsActivityPdfToOtherSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching and then added by hand, so attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.office_tools_activity_pdf_to_other_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OfficeToolsActivityPdfToOtherSelectBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup id is set to the view being sought, so a break leaves it naming the
        // missing one. The banner container comes first, so it is reported when both are missing.
        missingId: {
            id = R.id.bannerContainer;
            FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.pdfToOtherMain_composeView;
            ComposeView pdfToOtherMainComposeView = ViewBindings.findChildViewById(rootView, id);
            if (pdfToOtherMainComposeView == null) {
                break missingId;
            }

            // The cast requires the root view to be a ConstraintLayout.
            return new OfficeToolsActivityPdfToOtherSelectBinding((ConstraintLayout) rootView, bannerContainer,
                    pdfToOtherMainComposeView);
        }
        // Reports the absent view's resource name in a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
