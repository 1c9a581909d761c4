/*
 * Turns the view tree of R.layout.activity_whatsapp_config into one object holding typed
 * references to its root and to 26 child views. Callers either call inflate, which builds the tree
 * and passes its root to bind, or call bind directly on a tree they already hold. bind looks up
 * every required child by ID in a fixed order. It either returns a fully populated binding or
 * throws naming the first ID it could not find, so a binding never holds a null field. Callers
 * must get a binding before touching any widget, and each binding stays tied to the one tree it
 * was built from.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.syradex.e_shago.R;

/**
 * A view binding class for the layout R.layout.activity_whatsapp_config.
 * This class provides direct references to all views in the layout with IDs.
 */
public final class ActivityWhatsappConfigBinding implements ViewBinding {

    /**
     * Root of the bound tree, returned by getRoot. bind casts whatever root it receives to
     * LinearLayout, so the layout's top element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * All public widget fields are final and assigned once in the private constructor from lookups
     * that bind has already null-checked, so callers can use them without null checks for the life
     * of this binding.
     */
    @NonNull
    public final MaterialButton btnAuthenticate;

    @NonNull
    public final MaterialButton btnDisconnect;

    @NonNull
    public final MaterialButton btnOpenJournal;

    @NonNull
    public final MaterialButton btnOpenSyradexPortalConfig;

    @NonNull
    public final MaterialButton btnRefreshSessions;

    @NonNull
    public final MaterialButton btnSaveConfig;

    @NonNull
    public final MaterialButton btnSendTest;

    @NonNull
    public final MaterialButton btnShowQr;

    /**
     * Only bind looks this card up. Nothing in this class shows or hides it, so its visibility is
     * whatever the layout or the caller sets.
     */
    @NonNull
    public final MaterialCardView cardStep2;

    @NonNull
    public final TextInputEditText etApiKey;

    @NonNull
    public final TextInputEditText etCustomFooter;

    @NonNull
    public final TextInputEditText etGatewayPhoneConfig;

    @NonNull
    public final TextInputEditText etTestPhone;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final LinearLayout layoutQrBox;

    @NonNull
    public final LinearLayout layoutSessionSection;

    @NonNull
    public final RadioButton rbPdf;

    @NonNull
    public final RadioButton rbTexte;

    @NonNull
    public final RadioButton rbTextePdf;

    /**
     * rgFormat and the three RadioButton fields rbPdf, rbTexte and rbTextePdf are looked up
     * independently. bind requires every one of them by ID but does not check how they are nested.
     */
    @NonNull
    public final RadioGroup rgFormat;

    @NonNull
    public final Spinner spinnerSessions;

    @NonNull
    public final SwitchMaterial switchAutoSend;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView tvAuthBadge;

    @NonNull
    public final TextView tvKeyInfo;

    @NonNull
    public final TextView tvSessionStatus;

    /**
     * Private, so bind is the only way to create an instance, and it calls this only after every
     * lookup succeeded. Arguments are stored as given, in the same order bind passes them.
     */
    private ActivityWhatsappConfigBinding(
        @NonNull LinearLayout rootView,
        @NonNull MaterialButton btnAuthenticate,
        @NonNull MaterialButton btnDisconnect,
        @NonNull MaterialButton btnOpenJournal,
        @NonNull MaterialButton btnOpenSyradexPortalConfig,
        @NonNull MaterialButton btnRefreshSessions,
        @NonNull MaterialButton btnSaveConfig,
        @NonNull MaterialButton btnSendTest,
        @NonNull MaterialButton btnShowQr,
        @NonNull MaterialCardView cardStep2,
        @NonNull TextInputEditText etApiKey,
        @NonNull TextInputEditText etCustomFooter,
        @NonNull TextInputEditText etGatewayPhoneConfig,
        @NonNull TextInputEditText etTestPhone,
        @NonNull ImageView ivQrCode,
        @NonNull LinearLayout layoutQrBox,
        @NonNull LinearLayout layoutSessionSection,
        @NonNull RadioButton rbPdf,
        @NonNull RadioButton rbTexte,
        @NonNull RadioButton rbTextePdf,
        @NonNull RadioGroup rgFormat,
        @NonNull Spinner spinnerSessions,
        @NonNull SwitchMaterial switchAutoSend,
        @NonNull MaterialToolbar toolbar,
        @NonNull TextView tvAuthBadge,
        @NonNull TextView tvKeyInfo,
        @NonNull TextView tvSessionStatus
    ) {
        this.rootView = rootView;
        this.btnAuthenticate = btnAuthenticate;
        this.btnDisconnect = btnDisconnect;
        this.btnOpenJournal = btnOpenJournal;
        this.btnOpenSyradexPortalConfig = btnOpenSyradexPortalConfig;
        this.btnRefreshSessions = btnRefreshSessions;
        this.btnSaveConfig = btnSaveConfig;
        this.btnSendTest = btnSendTest;
        this.btnShowQr = btnShowQr;
        this.cardStep2 = cardStep2;
        this.etApiKey = etApiKey;
        this.etCustomFooter = etCustomFooter;
        this.etGatewayPhoneConfig = etGatewayPhoneConfig;
        this.etTestPhone = etTestPhone;
        this.ivQrCode = ivQrCode;
        this.layoutQrBox = layoutQrBox;
        this.layoutSessionSection = layoutSessionSection;
        this.rbPdf = rbPdf;
        this.rbTexte = rbTexte;
        this.rbTextePdf = rbTextePdf;
        this.rgFormat = rgFormat;
        this.spinnerSessions = spinnerSessions;
        this.switchAutoSend = switchAutoSend;
        this.toolbar = toolbar;
        this.tvAuthBadge = tvAuthBadge;
        this.tvKeyInfo = tvKeyInfo;
        this.tvSessionStatus = tvSessionStatus;
    }

    /**
     * Returns the exact view passed to bind, typed as LinearLayout. It is normally what callers
     * pass to setContentView.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent and no attach, so the returned tree is detached. With a null parent,
     * LayoutInflater does not create layout params for the root from its layout_ attributes.
     */
    @NonNull
    public static ActivityWhatsappConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWhatsappConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false. When attaching, LayoutInflater returns the
        // parent instead of the layout's own root, and bind needs the layout root to cast it and
        // search its children. Attaching is therefore done by hand on the next lines.
        View root = inflater.inflate(R.layout.activity_whatsapp_config, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so callers passing true must also supply a
            // non-null parent.
            parent.addView(root);
        }
        // Binding happens after any attach, so an ID lookup failure here throws with the tree
        // already added to the parent.
        return bind(root);
    }

    /**
     * Binds a tree the caller already inflated. Lookups run top to bottom, from btnAuthenticate to
     * tvSessionStatus. The first one that returns null leaves the labeled block and ends in the
     * exception below, and later IDs are never checked.
     */
    @NonNull
    public static ActivityWhatsappConfigBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it still names the view that failed.
        // For example, if btnAuthenticate and btnDisconnect are found but btnOpenJournal is not,
        // id equals R.id.btnOpenJournal when control reaches the throw.
        int id;
        // Labeled block used as a single exit for every missing view, so the error-reporting code
        // is written once instead of after each lookup.
        missingId: {
            id = R.id.btnAuthenticate;
            // findChildViewById returns a generic type inferred from the variable. If the view
            // with this ID is of a different class, the assignment throws ClassCastException
            // rather than returning null.
            MaterialButton btnAuthenticate = ViewBindings.findChildViewById(rootView, id);
            if (btnAuthenticate == null) {
                break missingId;
            }

            id = R.id.btnDisconnect;
            MaterialButton btnDisconnect = ViewBindings.findChildViewById(rootView, id);
            if (btnDisconnect == null) {
                break missingId;
            }

            id = R.id.btnOpenJournal;
            MaterialButton btnOpenJournal = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenJournal == null) {
                break missingId;
            }

            id = R.id.btnOpenSyradexPortalConfig;
            MaterialButton btnOpenSyradexPortalConfig = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenSyradexPortalConfig == null) {
                break missingId;
            }

            id = R.id.btnRefreshSessions;
            MaterialButton btnRefreshSessions = ViewBindings.findChildViewById(rootView, id);
            if (btnRefreshSessions == null) {
                break missingId;
            }

            id = R.id.btnSaveConfig;
            MaterialButton btnSaveConfig = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveConfig == null) {
                break missingId;
            }

            id = R.id.btnSendTest;
            MaterialButton btnSendTest = ViewBindings.findChildViewById(rootView, id);
            if (btnSendTest == null) {
                break missingId;
            }

            id = R.id.btnShowQr;
            MaterialButton btnShowQr = ViewBindings.findChildViewById(rootView, id);
            if (btnShowQr == null) {
                break missingId;
            }

            // Looked up and required like the others. Any view type that is a MaterialCardView in
            // the layout satisfies this assignment.
            id = R.id.cardStep2;
            MaterialCardView cardStep2 = ViewBindings.findChildViewById(rootView, id);
            if (cardStep2 == null) {
                break missingId;
            }

            id = R.id.etApiKey;
            TextInputEditText etApiKey = ViewBindings.findChildViewById(rootView, id);
            if (etApiKey == null) {
                break missingId;
            }

            id = R.id.etCustomFooter;
            TextInputEditText etCustomFooter = ViewBindings.findChildViewById(rootView, id);
            if (etCustomFooter == null) {
                break missingId;
            }

            id = R.id.etGatewayPhoneConfig;
            TextInputEditText etGatewayPhoneConfig = ViewBindings.findChildViewById(rootView, id);
            if (etGatewayPhoneConfig == null) {
                break missingId;
            }

            id = R.id.etTestPhone;
            TextInputEditText etTestPhone = ViewBindings.findChildViewById(rootView, id);
            if (etTestPhone == null) {
                break missingId;
            }

            id = R.id.ivQrCode;
            ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrCode == null) {
                break missingId;
            }

            id = R.id.layoutQrBox;
            LinearLayout layoutQrBox = ViewBindings.findChildViewById(rootView, id);
            if (layoutQrBox == null) {
                break missingId;
            }

            id = R.id.layoutSessionSection;
            LinearLayout layoutSessionSection = ViewBindings.findChildViewById(rootView, id);
            if (layoutSessionSection == null) {
                break missingId;
            }

            id = R.id.rbPdf;
            RadioButton rbPdf = ViewBindings.findChildViewById(rootView, id);
            if (rbPdf == null) {
                break missingId;
            }

            id = R.id.rbTexte;
            RadioButton rbTexte = ViewBindings.findChildViewById(rootView, id);
            if (rbTexte == null) {
                break missingId;
            }

            id = R.id.rbTextePdf;
            RadioButton rbTextePdf = ViewBindings.findChildViewById(rootView, id);
            if (rbTextePdf == null) {
                break missingId;
            }

            id = R.id.rgFormat;
            RadioGroup rgFormat = ViewBindings.findChildViewById(rootView, id);
            if (rgFormat == null) {
                break missingId;
            }

            id = R.id.spinnerSessions;
            Spinner spinnerSessions = ViewBindings.findChildViewById(rootView, id);
            if (spinnerSessions == null) {
                break missingId;
            }

            // Required to be a SwitchMaterial. A plain Switch with this ID would fail at the
            // assignment, not at the null check.
            id = R.id.switchAutoSend;
            SwitchMaterial switchAutoSend = ViewBindings.findChildViewById(rootView, id);
            if (switchAutoSend == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvAuthBadge;
            TextView tvAuthBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthBadge == null) {
                break missingId;
            }

            id = R.id.tvKeyInfo;
            TextView tvKeyInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvKeyInfo == null) {
                break missingId;
            }

            id = R.id.tvSessionStatus;
            TextView tvSessionStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvSessionStatus == null) {
                break missingId;
            }

            // Reached only when all 26 lookups returned non-null views. The cast of rootView to
            // LinearLayout is the last check and throws ClassCastException if the caller bound a
            // tree with a different root type.
            return new ActivityWhatsappConfigBinding((LinearLayout) rootView, btnAuthenticate,
                    btnDisconnect, btnOpenJournal, btnOpenSyradexPortalConfig, btnRefreshSessions,
                    btnSaveConfig, btnSendTest, btnShowQr, cardStep2, etApiKey, etCustomFooter,
                    etGatewayPhoneConfig, etTestPhone, ivQrCode, layoutQrBox, layoutSessionSection,
                    rbPdf, rbTexte, rbTextePdf, rgFormat, spinnerSessions, switchAutoSend, toolbar,
                    tvAuthBadge, tvKeyInfo, tvSessionStatus);
        }
        // Converts the failed numeric ID into its full resource name, in package:type/entry form,
        // so the error names the view rather than showing an integer. getResourceName throws
        // Resources.NotFoundException if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with the resource name appended, so callers cannot tell a
        // missing view apart from other null errors by exception type alone.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
