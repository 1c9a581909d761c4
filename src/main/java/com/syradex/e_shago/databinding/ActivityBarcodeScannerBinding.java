/*
 * Turns the activity_barcode_scanner layout into one object that holds its FrameLayout root, close
 * button, camera preview and scan line. inflate builds the view tree and hands it to bind, which
 * finds each child by id and throws if any is absent, so a returned instance never holds a null
 * view.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syradex.e_shago.R;

public final class ActivityBarcodeScannerBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView btnCloseScanner;
    public final PreviewView previewView;
    public final View scanLine;

    /**
     * Private, so instances come only from bind, and only after all three lookups have succeeded.
     */
    private ActivityBarcodeScannerBinding(FrameLayout frameLayout, ImageView imageView, PreviewView previewView2, View view) {
        this.rootView = frameLayout;
        this.btnCloseScanner = imageView;
        this.previewView = previewView2;
        this.scanLine = view;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivityBarcodeScannerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityBarcodeScannerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false so that the returned view is the layout root rather
        // than the parent. Attaching is then done by hand below, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.activity_barcode_scanner, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityBarcodeScannerBinding bind(View view) {
        // Holds the id currently looked up, so the error names the missing view
        int viewId = R.id.btnCloseScanner;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (imageView != null) {
            viewId = R.id.previewView;
            PreviewView previewView2 = (PreviewView) ViewBindings.findChildViewById(view, viewId);
            if (previewView2 != null) {
                viewId = R.id.scanLine;
                View childViewById = ViewBindings.findChildViewById(view, viewId);
                if (childViewById != null) {
                    // The root itself must be a FrameLayout, or this cast throws
                    // ClassCastException.
                    return new ActivityBarcodeScannerBinding((FrameLayout) view, imageView, previewView2, childViewById);
                }
            }
        }
        // Reached only on the first failed lookup. For example, a missing previewView leaves
        // viewId at R.id.previewView, and its full resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
