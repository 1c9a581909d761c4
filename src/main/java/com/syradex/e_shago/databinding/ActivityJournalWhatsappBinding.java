/*
 * Binds the activity_journal_whatsapp layout to typed references for its root LinearLayout and
 * nineteen child views. These include four buttons, a status chip group with four chips, a
 * horizontal scroll view, a search field, a RecyclerView, a toolbar and six text views. The two
 * inflate methods only produce a view and hand it to bind, which is the sole path to the private
 * constructor. bind resolves the children by ID one after another and stops with a
 * NullPointerException naming the first one it cannot find. A returned binding therefore always
 * carries a full set of non-null references, and because every field is final, those references
 * stay fixed for the life of the object.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.syradex.e_shago.R;

/**
 * ActivityJournalWhatsappBinding — liaison de vue du layout activity_journal_whatsapp.
 */
public final class ActivityJournalWhatsappBinding implements ViewBinding {

    /**
     * Private and reached through getRoot, which returns LinearLayout instead of View so callers
     * need no cast.
     */
    @NonNull private final LinearLayout rootView;
    /**
     * All public fields are final and assigned only after bind has confirmed each view exists, so
     * they are never null on a constructed binding.
     */
    @NonNull public final MaterialButton btnConfigWa;
    @NonNull public final MaterialButton btnExportExcel;
    @NonNull public final MaterialButton btnModeByNumber;
    @NonNull public final MaterialButton btnModeDetails;
    /**
     * The chip fields and the chipGroupStatus field are separate references found by their own
     * IDs; bind does not check that these chips sit inside that group.
     */
    @NonNull public final Chip chipAll;
    @NonNull public final Chip chipFailed;
    @NonNull public final ChipGroup chipGroupStatus;
    @NonNull public final Chip chipNoNumber;
    @NonNull public final Chip chipSent;
    @NonNull public final TextInputEditText etSearch;
    @NonNull public final RecyclerView recyclerJournal;
    /**
     * Held as its own reference, apart from the chip group, because bind resolves it by its own ID
     * like every other view.
     */
    @NonNull public final HorizontalScrollView scrollChips;
    @NonNull public final MaterialToolbar toolbar;
    /**
     * The six text views share one type, so a mix-up between them compiles and shows up only at
     * runtime as text in the wrong place.
     */
    @NonNull public final TextView tvAuthBanner;
    @NonNull public final TextView tvEmpty;
    @NonNull public final TextView tvKpiFailed;
    @NonNull public final TextView tvKpiSent;
    @NonNull public final TextView tvKpiTotal;
    @NonNull public final TextView tvKpiUnique;

    // CONSTRUCTEUR PRIVÉ
    private ActivityJournalWhatsappBinding(
            @NonNull LinearLayout rootView,
            @NonNull MaterialButton btnConfigWa,
            @NonNull MaterialButton btnExportExcel,
            @NonNull MaterialButton btnModeByNumber,
            @NonNull MaterialButton btnModeDetails,
            @NonNull Chip chipAll,
            @NonNull Chip chipFailed,
            @NonNull ChipGroup chipGroupStatus,
            @NonNull Chip chipNoNumber,
            @NonNull Chip chipSent,
            @NonNull TextInputEditText etSearch,
            @NonNull RecyclerView recyclerJournal,
            @NonNull HorizontalScrollView scrollChips,
            @NonNull MaterialToolbar toolbar,
            @NonNull TextView tvAuthBanner,
            @NonNull TextView tvEmpty,
            @NonNull TextView tvKpiFailed,
            @NonNull TextView tvKpiSent,
            @NonNull TextView tvKpiTotal,
            @NonNull TextView tvKpiUnique) {
        // The constructor only copies arguments; every null check has already happened in bind,
        // which is the only caller.
        this.rootView        = rootView;
        this.btnConfigWa     = btnConfigWa;
        this.btnExportExcel  = btnExportExcel;
        this.btnModeByNumber = btnModeByNumber;
        this.btnModeDetails  = btnModeDetails;
        this.chipAll         = chipAll;
        this.chipFailed      = chipFailed;
        this.chipGroupStatus = chipGroupStatus;
        this.chipNoNumber    = chipNoNumber;
        this.chipSent        = chipSent;
        this.etSearch        = etSearch;
        this.recyclerJournal = recyclerJournal;
        this.scrollChips     = scrollChips;
        this.toolbar         = toolbar;
        this.tvAuthBanner    = tvAuthBanner;
        this.tvEmpty         = tvEmpty;
        this.tvKpiFailed     = tvKpiFailed;
        this.tvKpiSent       = tvKpiSent;
        this.tvKpiTotal      = tvKpiTotal;
        this.tvKpiUnique     = tvKpiUnique;
    }

    /**
     * Overrides the ViewBinding method with the narrower LinearLayout return type, which Java
     * allows for overriding methods.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull public static ActivityJournalWhatsappBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root has no parent layout parameters
        // and the caller must place it, for example with setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJournalWhatsappBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater always gets attachToRoot false, because attaching inside inflate would make
        // it return the parent instead of the new view. root therefore always refers to the
        // layout's own top-level view, which bind expects, while a non-null parent still supplies
        // the layout parameters.
        View root = inflater.inflate(R.layout.activity_journal_whatsapp, parent, false);
        // Attaching this way requires a non-null parent; when attachToParent is false, a parent,
        // if given, affects only the layout parameters.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityJournalWhatsappBinding bind(@NonNull View rootView) {
        // A single id variable is reassigned before each lookup so the null branch that follows
        // always reports the ID that just failed.
        int id;

        id = R.id.btnConfigWa;
        // findChildViewById searches every descendant of rootView, so a view nested deep inside
        // the layout is still found.
        MaterialButton btnConfigWa = ViewBindings.findChildViewById(rootView, id);
        // The message uses getResourceName, which returns the package:id/name form, so the
        // exception names the exact missing view. The lookups run in this order and the first
        // failure ends the method, so when several views are missing only the earliest one is
        // reported.
        if (btnConfigWa == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.btnExportExcel;
        MaterialButton btnExportExcel = ViewBindings.findChildViewById(rootView, id);
        if (btnExportExcel == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.btnModeByNumber;
        MaterialButton btnModeByNumber = ViewBindings.findChildViewById(rootView, id);
        if (btnModeByNumber == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.btnModeDetails;
        MaterialButton btnModeDetails = ViewBindings.findChildViewById(rootView, id);
        if (btnModeDetails == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.chipAll;
        Chip chipAll = ViewBindings.findChildViewById(rootView, id);
        if (chipAll == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.chipFailed;
        Chip chipFailed = ViewBindings.findChildViewById(rootView, id);
        if (chipFailed == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.chipGroupStatus;
        ChipGroup chipGroupStatus = ViewBindings.findChildViewById(rootView, id);
        if (chipGroupStatus == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.chipNoNumber;
        Chip chipNoNumber = ViewBindings.findChildViewById(rootView, id);
        if (chipNoNumber == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.chipSent;
        Chip chipSent = ViewBindings.findChildViewById(rootView, id);
        if (chipSent == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.etSearch;
        TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
        if (etSearch == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.recyclerJournal;
        RecyclerView recyclerJournal = ViewBindings.findChildViewById(rootView, id);
        if (recyclerJournal == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.scrollChips;
        // Looked up and required in the same way as the interactive views; if it is absent, bind
        // fails here even though it only wraps other views.
        HorizontalScrollView scrollChips = ViewBindings.findChildViewById(rootView, id);
        if (scrollChips == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.tvAuthBanner;
        TextView tvAuthBanner = ViewBindings.findChildViewById(rootView, id);
        if (tvAuthBanner == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.tvEmpty;
        TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
        if (tvEmpty == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.tvKpiFailed;
        TextView tvKpiFailed = ViewBindings.findChildViewById(rootView, id);
        if (tvKpiFailed == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.tvKpiSent;
        TextView tvKpiSent = ViewBindings.findChildViewById(rootView, id);
        if (tvKpiSent == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.tvKpiTotal;
        TextView tvKpiTotal = ViewBindings.findChildViewById(rootView, id);
        if (tvKpiTotal == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.tvKpiUnique;
        TextView tvKpiUnique = ViewBindings.findChildViewById(rootView, id);
        if (tvKpiUnique == null) throw missing(rootView.getResources().getResourceName(id));

        // The cast requires the layout's top-level view to be a LinearLayout; any other root type
        // fails here with a ClassCastException, after all nineteen child lookups have succeeded.
        // Arguments are passed by position, so their order must match the constructor's parameter
        // list; swapping two views of the same type would still compile.
        return new ActivityJournalWhatsappBinding(
            (LinearLayout) rootView,
            btnConfigWa, btnExportExcel, btnModeByNumber, btnModeDetails,
            chipAll, chipFailed, chipGroupStatus, chipNoNumber, chipSent,
            etSearch, recyclerJournal,
            scrollChips, toolbar, tvAuthBanner,
            tvEmpty, tvKpiFailed, tvKpiSent, tvKpiTotal, tvKpiUnique);
    }

    @NonNull
    private static NullPointerException missing(@NonNull String id) {
        // Returns the exception rather than throwing it, so each call site reads throw
        // missing(...) and the compiler treats the null branch as ending there.
        return new NullPointerException("Missing required view with ID: ".concat(id));
    }
}
