/*
 * Binds the compose bottom sheet's buttons, chips, message input and text views to final fields of
 * one immutable holder. inflate builds R.layout.bottom_sheet_wa_compose and hands the result to
 * bind, which checks eleven ids in alphabetical order and throws on the first one absent; calling
 * bind directly accepts any LinearLayout that already contains them. getRoot returns that
 * LinearLayout.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.syradex.e_shago.R;

public final class BottomSheetWaComposeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnBsConfirmSend;

    @NonNull
    public final MaterialButton btnBsPickDate;

    @NonNull
    public final Chip chipBsClient;

    @NonNull
    public final Chip chipBsImage;

    @NonNull
    public final Chip chipBsMontant;

    @NonNull
    public final Chip chipBsSpintax;

    /**
     * The layout element with this id must be a TextInputEditText or a subclass, or the assignment
     * in bind fails with a ClassCastException.
     */
    @NonNull
    public final TextInputEditText etBsMessage;

    @NonNull
    public final TextView tvBsLivePreview;

    @NonNull
    public final TextView tvBsMediaAttached;

    @NonNull
    public final TextView tvSheetSubtitle;

    @NonNull
    public final TextView tvSheetTitle;

    /**
     * Only bind calls this, after every lookup has succeeded; argument order must match the call
     * in bind, since the four Chip and four TextView parameters can be swapped without a type
     * error.
     */
    private BottomSheetWaComposeBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnBsConfirmSend,
            @NonNull MaterialButton btnBsPickDate, @NonNull Chip chipBsClient, @NonNull Chip chipBsImage,
            @NonNull Chip chipBsMontant, @NonNull Chip chipBsSpintax, @NonNull TextInputEditText etBsMessage,
            @NonNull TextView tvBsLivePreview, @NonNull TextView tvBsMediaAttached, @NonNull TextView tvSheetSubtitle,
            @NonNull TextView tvSheetTitle) {
        this.rootView = rootView;
        this.btnBsConfirmSend = btnBsConfirmSend;
        this.btnBsPickDate = btnBsPickDate;
        this.chipBsClient = chipBsClient;
        this.chipBsImage = chipBsImage;
        this.chipBsMontant = chipBsMontant;
        this.chipBsSpintax = chipBsSpintax;
        this.etBsMessage = etBsMessage;
        this.tvBsLivePreview = tvBsLivePreview;
        this.tvBsMediaAttached = tvBsMediaAttached;
        this.tvSheetSubtitle = tvSheetSubtitle;
        this.tvSheetTitle = tvSheetTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetWaComposeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetWaComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached and adds to parent by hand, so the returned binding's root is the
        // sheet's own LinearLayout; a true attachToParent needs a non-null parent or addView
        // throws.
        View root = inflater.inflate(R.layout.bottom_sheet_wa_compose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetWaComposeBinding bind(@NonNull View rootView) {
        int id;
        // Example: with chipBsImage absent, the checks for btnBsConfirmSend, btnBsPickDate and
        // chipBsClient pass, id becomes R.id.chipBsImage, and the break skips the seven later
        // lookups and the constructor, so the message below names chipBsImage.
        missingId: {
            id = R.id.btnBsConfirmSend;
            MaterialButton btnBsConfirmSend = ViewBindings.findChildViewById(rootView, id);
            if (btnBsConfirmSend == null) {
                break missingId;
            }

            id = R.id.btnBsPickDate;
            MaterialButton btnBsPickDate = ViewBindings.findChildViewById(rootView, id);
            if (btnBsPickDate == null) {
                break missingId;
            }

            id = R.id.chipBsClient;
            Chip chipBsClient = ViewBindings.findChildViewById(rootView, id);
            if (chipBsClient == null) {
                break missingId;
            }

            id = R.id.chipBsImage;
            Chip chipBsImage = ViewBindings.findChildViewById(rootView, id);
            if (chipBsImage == null) {
                break missingId;
            }

            id = R.id.chipBsMontant;
            Chip chipBsMontant = ViewBindings.findChildViewById(rootView, id);
            if (chipBsMontant == null) {
                break missingId;
            }

            id = R.id.chipBsSpintax;
            Chip chipBsSpintax = ViewBindings.findChildViewById(rootView, id);
            if (chipBsSpintax == null) {
                break missingId;
            }

            id = R.id.etBsMessage;
            TextInputEditText etBsMessage = ViewBindings.findChildViewById(rootView, id);
            if (etBsMessage == null) {
                break missingId;
            }

            id = R.id.tvBsLivePreview;
            TextView tvBsLivePreview = ViewBindings.findChildViewById(rootView, id);
            if (tvBsLivePreview == null) {
                break missingId;
            }

            id = R.id.tvBsMediaAttached;
            TextView tvBsMediaAttached = ViewBindings.findChildViewById(rootView, id);
            if (tvBsMediaAttached == null) {
                break missingId;
            }

            id = R.id.tvSheetSubtitle;
            TextView tvSheetSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSheetSubtitle == null) {
                break missingId;
            }

            id = R.id.tvSheetTitle;
            TextView tvSheetTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSheetTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout; a root of any other type passes all the lookups and
            // fails with ClassCastException here.
            return new BottomSheetWaComposeBinding((LinearLayout) rootView, btnBsConfirmSend, btnBsPickDate,
                    chipBsClient, chipBsImage, chipBsMontant, chipBsSpintax, etBsMessage, tvBsLivePreview,
                    tvBsMediaAttached, tvSheetSubtitle, tvSheetTitle);
        }
        // Reached only through a break, when id still holds the first id that was not found;
        // converting it to its resource name makes the exception message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
