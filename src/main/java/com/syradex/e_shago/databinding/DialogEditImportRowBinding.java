/*
 * Binds the dialog_edit_import_row layout: a ScrollView root holding three Buttons, five
 * TextInputEditTexts and a subtitle TextView. Both inflate overloads end in bind. Unlike the other
 * bindings in this package, bind throws right at each failed lookup through missingIdName instead
 * of breaking out of a labeled block. The outcome is the same: the first missing ID in field order
 * ends the call with a NullPointerException that names it.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.syradex.e_shago.R;

/**
 * ViewBinding généré pour {@code dialog_edit_import_row.xml}.
 */
public final class DialogEditImportRowBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot with the narrower ScrollView type.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Typed as plain android.widget.Button. A MaterialButton placed at these IDs would still bind,
     * since it is a Button subclass.
     */
    @NonNull
    public final Button btnEditCancel;
    @NonNull
    public final Button btnEditIgnore;
    @NonNull
    public final Button btnEditSave;
    /**
     * The five editable fields are each looked up by their own ID; no TextInputLayout views are
     * bound for this dialog.
     */
    @NonNull
    public final TextInputEditText etEditCategorie;
    @NonNull
    public final TextInputEditText etEditNom;
    @NonNull
    public final TextInputEditText etEditPrix;
    @NonNull
    public final TextInputEditText etEditStock;
    @NonNull
    public final TextInputEditText etEditUnite;
    /**
     * Required like the inputs: if it is missing from the layout, bind throws.
     */
    @NonNull
    public final TextView tvEditSubtitle;

    /**
     * Only bind calls this, after every argument has been checked. The parameter order must match
     * the constructor call at the end of bind.
     */
    private DialogEditImportRowBinding(@NonNull ScrollView rootView,
                                       @NonNull Button btnEditCancel,
                                       @NonNull Button btnEditIgnore,
                                       @NonNull Button btnEditSave,
                                       @NonNull TextInputEditText etEditCategorie,
                                       @NonNull TextInputEditText etEditNom,
                                       @NonNull TextInputEditText etEditPrix,
                                       @NonNull TextInputEditText etEditStock,
                                       @NonNull TextInputEditText etEditUnite,
                                       @NonNull TextView tvEditSubtitle) {
        this.rootView = rootView;
        this.btnEditCancel = btnEditCancel;
        this.btnEditIgnore = btnEditIgnore;
        this.btnEditSave = btnEditSave;
        this.etEditCategorie = etEditCategorie;
        this.etEditNom = etEditNom;
        this.etEditPrix = etEditPrix;
        this.etEditStock = etEditStock;
        this.etEditUnite = etEditUnite;
        this.tvEditSubtitle = tvEditSubtitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returned type is ScrollView, narrowing ViewBinding.getRoot's View.
        return rootView;
    }

    @NonNull
    public static DialogEditImportRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and no parent-based layout parameters are built.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditImportRowBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The inflater is never told to attach, so root is the layout's own ScrollView rather than
        // parent, which is what bind casts. Parent, when given, only shapes the layout parameters.
        View root = inflater.inflate(R.layout.dialog_edit_import_row, parent, false);
        // When attachToParent is true, parent must be non-null, because it is dereferenced on the
        // next line.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEditImportRowBinding bind(@NonNull View rootView) {
        // One id variable is reused for every lookup, so each throw passes missingIdName the ID
        // that was just searched. For example, a missing etEditPrix produces a message naming
        // etEditPrix, and the three lookups after it never run.
        int id = R.id.btnEditCancel;
        Button btnEditCancel = ViewBindings.findChildViewById(rootView, id);
        if (btnEditCancel == null) throw new NullPointerException(missingIdName(rootView, id));

        id = R.id.btnEditIgnore;
        Button btnEditIgnore = ViewBindings.findChildViewById(rootView, id);
        if (btnEditIgnore == null) throw new NullPointerException(missingIdName(rootView, id));

        id = R.id.btnEditSave;
        Button btnEditSave = ViewBindings.findChildViewById(rootView, id);
        if (btnEditSave == null) throw new NullPointerException(missingIdName(rootView, id));

        id = R.id.etEditCategorie;
        TextInputEditText etEditCategorie = ViewBindings.findChildViewById(rootView, id);
        if (etEditCategorie == null) throw new NullPointerException(missingIdName(rootView, id));

        id = R.id.etEditNom;
        TextInputEditText etEditNom = ViewBindings.findChildViewById(rootView, id);
        if (etEditNom == null) throw new NullPointerException(missingIdName(rootView, id));

        id = R.id.etEditPrix;
        TextInputEditText etEditPrix = ViewBindings.findChildViewById(rootView, id);
        if (etEditPrix == null) throw new NullPointerException(missingIdName(rootView, id));

        id = R.id.etEditStock;
        TextInputEditText etEditStock = ViewBindings.findChildViewById(rootView, id);
        if (etEditStock == null) throw new NullPointerException(missingIdName(rootView, id));

        id = R.id.etEditUnite;
        TextInputEditText etEditUnite = ViewBindings.findChildViewById(rootView, id);
        if (etEditUnite == null) throw new NullPointerException(missingIdName(rootView, id));

        id = R.id.tvEditSubtitle;
        TextView tvEditSubtitle = ViewBindings.findChildViewById(rootView, id);
        if (tvEditSubtitle == null) throw new NullPointerException(missingIdName(rootView, id));

        // All nine children exist at this point; the cast still throws ClassCastException if the
        // root is not a ScrollView.
        return new DialogEditImportRowBinding((ScrollView) rootView, btnEditCancel,
                btnEditIgnore, btnEditSave, etEditCategorie, etEditNom, etEditPrix,
                etEditStock, etEditUnite, tvEditSubtitle);
    }

    /**
     * Builds the failure message from the resource name of the missing ID, for example "Missing
     * required view with ID: com.syradex.e_shago:id/etEditPrix".
     */
    @NonNull
    private static String missingIdName(@NonNull View rootView, int id) {
        // Throws Resources.NotFoundException if the ID is unknown to the app's resources, which
        // then replaces the intended NullPointerException.
        String resourceName = rootView.getResources().getResourceName(id);
        return "Missing required view with ID: ".concat(resourceName);
    }
}
