/*
 * Binds the views of the activity_facturation layout to typed, final fields, so callers reach each
 * widget without doing their own id lookups. The inflate methods build the view tree from
 * R.layout.activity_facturation and pass it to bind. bind fetches each required child by its R.id
 * in a fixed order and hands all of them to the private constructor, which stores them. A
 * successful bind yields an object whose fields are all non-null. A single missing id aborts the
 * whole bind with a NullPointerException that names that id. The CoordinatorLayout root is kept
 * private and is reached through getRoot.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syradex.e_shago.R;

/**
 * The constructor is private, so instances come only from bind. Every instance has therefore
 * passed bind's checks on all 45 child views, and none of its public fields is null.
 */
public final class ActivityFacturationBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the root to that class. It is exposed only
   * through getRoot, and every public field below refers to a view inside this tree.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is assigned once in the constructor and cannot be reassigned. The fields
   * refer to views in the one tree under rootView, so each inflate or bind call gives a separate
   * set tied to its own tree.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout articlesActionsBar;

  @NonNull
  public final MaterialButton btnAddClient;

  @NonNull
  public final MaterialButton btnApercu;

  @NonNull
  public final MaterialButton btnCancelFacture;

  @NonNull
  public final MaterialButton btnDeleteSelected;

  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final MaterialButton btnValiderImprimer;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final LinearLayout clientSummary;

  @NonNull
  public final TextInputEditText etCommentaire;

  @NonNull
  public final TextInputEditText etModePaiementAutre;

  @NonNull
  public final TextInputEditText etValeurRemise;

  @NonNull
  public final LinearLayout factureDetailsContainer;

  @NonNull
  public final ImageView ivExpandFacture;

  @NonNull
  public final LinearLayout layoutEmptyState;

  @NonNull
  public final RadioButton rbFactureAcompte;

  @NonNull
  public final RadioButton rbFactureVente;

  @NonNull
  public final RadioButton rbVenteDetail;

  @NonNull
  public final RadioButton rbVenteGros;

  @NonNull
  public final RecyclerView recyclerViewArticles;

  @NonNull
  public final RadioGroup rgTypeFacture;

  @NonNull
  public final RadioGroup rgTypeVente;

  @NonNull
  public final LinearLayout rowITS;

  @NonNull
  public final LinearLayout rowRemise;

  @NonNull
  public final LinearLayout rowTVA;

  @NonNull
  public final Spinner spinnerITS;

  @NonNull
  public final Spinner spinnerModePaiement;

  @NonNull
  public final Spinner spinnerTVA;

  @NonNull
  public final Spinner spinnerTypeRemise;

  @NonNull
  public final TextInputLayout tilModePaiementAutre;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvArticlesCount;

  @NonNull
  public final TextView tvArticlesSectionTitle;

  @NonNull
  public final TextView tvClientDetails;

  @NonNull
  public final TextView tvClientNom;

  @NonNull
  public final TextView tvITS;

  @NonNull
  public final TextView tvITSLabel;

  @NonNull
  public final TextView tvRemise;

  @NonNull
  public final TextView tvRemiseLabel;

  @NonNull
  public final TextView tvSelectedCount;

  @NonNull
  public final TextView tvSousTotalHT;

  @NonNull
  public final TextView tvTVA;

  @NonNull
  public final TextView tvTVALabel;

  @NonNull
  public final TextView tvTotalTTC;

  /**
   * Only stores its arguments. The parameter order must match the argument order in bind's final
   * new call. Many parameters share a type (for example the many TextView and Spinner parameters),
   * so swapping two of them would still compile but would silently point a field at the wrong
   * view.
   */
  private ActivityFacturationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout articlesActionsBar,
      @NonNull MaterialButton btnAddClient, @NonNull MaterialButton btnApercu,
      @NonNull MaterialButton btnCancelFacture, @NonNull MaterialButton btnDeleteSelected,
      @NonNull ImageView btnHelp, @NonNull MaterialButton btnValiderImprimer,
      @NonNull CheckBox cbSelectAll, @NonNull LinearLayout clientSummary,
      @NonNull TextInputEditText etCommentaire, @NonNull TextInputEditText etModePaiementAutre,
      @NonNull TextInputEditText etValeurRemise, @NonNull LinearLayout factureDetailsContainer,
      @NonNull ImageView ivExpandFacture, @NonNull LinearLayout layoutEmptyState,
      @NonNull RadioButton rbFactureAcompte, @NonNull RadioButton rbFactureVente,
      @NonNull RadioButton rbVenteDetail, @NonNull RadioButton rbVenteGros,
      @NonNull RecyclerView recyclerViewArticles, @NonNull RadioGroup rgTypeFacture,
      @NonNull RadioGroup rgTypeVente, @NonNull LinearLayout rowITS, @NonNull LinearLayout rowRemise,
      @NonNull LinearLayout rowTVA, @NonNull Spinner spinnerITS,
      @NonNull Spinner spinnerModePaiement, @NonNull Spinner spinnerTVA,
      @NonNull Spinner spinnerTypeRemise, @NonNull TextInputLayout tilModePaiementAutre,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvArticlesCount,
      @NonNull TextView tvArticlesSectionTitle, @NonNull TextView tvClientDetails,
      @NonNull TextView tvClientNom, @NonNull TextView tvITS, @NonNull TextView tvITSLabel,
      @NonNull TextView tvRemise, @NonNull TextView tvRemiseLabel, @NonNull TextView tvSelectedCount,
      @NonNull TextView tvSousTotalHT, @NonNull TextView tvTVA, @NonNull TextView tvTVALabel,
      @NonNull TextView tvTotalTTC) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.articlesActionsBar = articlesActionsBar;
    this.btnAddClient = btnAddClient;
    this.btnApercu = btnApercu;
    this.btnCancelFacture = btnCancelFacture;
    this.btnDeleteSelected = btnDeleteSelected;
    this.btnHelp = btnHelp;
    this.btnValiderImprimer = btnValiderImprimer;
    this.cbSelectAll = cbSelectAll;
    this.clientSummary = clientSummary;
    this.etCommentaire = etCommentaire;
    this.etModePaiementAutre = etModePaiementAutre;
    this.etValeurRemise = etValeurRemise;
    this.factureDetailsContainer = factureDetailsContainer;
    this.ivExpandFacture = ivExpandFacture;
    this.layoutEmptyState = layoutEmptyState;
    this.rbFactureAcompte = rbFactureAcompte;
    this.rbFactureVente = rbFactureVente;
    this.rbVenteDetail = rbVenteDetail;
    this.rbVenteGros = rbVenteGros;
    this.recyclerViewArticles = recyclerViewArticles;
    this.rgTypeFacture = rgTypeFacture;
    this.rgTypeVente = rgTypeVente;
    this.rowITS = rowITS;
    this.rowRemise = rowRemise;
    this.rowTVA = rowTVA;
    this.spinnerITS = spinnerITS;
    this.spinnerModePaiement = spinnerModePaiement;
    this.spinnerTVA = spinnerTVA;
    this.spinnerTypeRemise = spinnerTypeRemise;
    this.tilModePaiementAutre = tilModePaiementAutre;
    this.toolbar = toolbar;
    this.tvArticlesCount = tvArticlesCount;
    this.tvArticlesSectionTitle = tvArticlesSectionTitle;
    this.tvClientDetails = tvClientDetails;
    this.tvClientNom = tvClientNom;
    this.tvITS = tvITS;
    this.tvITSLabel = tvITSLabel;
    this.tvRemise = tvRemise;
    this.tvRemiseLabel = tvRemiseLabel;
    this.tvSelectedCount = tvSelectedCount;
    this.tvSousTotalHT = tvSousTotalHT;
    this.tvTVA = tvTVA;
    this.tvTVALabel = tvTVALabel;
    this.tvTotalTTC = tvTotalTTC;
  }

  /**
   * Returns the same view that bind received, cast to CoordinatorLayout. This is the top of the
   * bound tree, and all 45 fields are descendants of it.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent. It passes null and false, so no parent layout params
   * are applied and nothing is attached.
   */
  @NonNull
  public static ActivityFacturationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFacturationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when attachToParent is true, so that inflate
    // returns the layout's own root rather than the parent. The parent, when given, still supplies
    // layout params. Attaching is then done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_facturation, parent, false);
    // Precondition: attachToParent set to true requires a non-null parent. Otherwise addView is
    // called on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a view is missing, the exception is thrown after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, not only one from inflate. The tree must have a
   * CoordinatorLayout root and must hold every required id somewhere below that root.
   */
  @NonNull
  public static ActivityFacturationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before every lookup, so after a break it still holds the id that failed. When all
    // lookups succeed, the block is left only through the return at its end, and the code after
    // the block never runs.
    missingId: {
      // findChildViewById searches the descendants of rootView and returns null when nothing
      // matches. The result is cast to the declared local type, so a view of a different class
      // under this id throws ClassCastException here instead of being reported as missing.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.articlesActionsBar;
      LinearLayout articlesActionsBar = ViewBindings.findChildViewById(rootView, id);
      if (articlesActionsBar == null) {
        break missingId;
      }

      id = R.id.btnAddClient;
      MaterialButton btnAddClient = ViewBindings.findChildViewById(rootView, id);
      if (btnAddClient == null) {
        break missingId;
      }

      id = R.id.btnApercu;
      MaterialButton btnApercu = ViewBindings.findChildViewById(rootView, id);
      if (btnApercu == null) {
        break missingId;
      }

      id = R.id.btnCancelFacture;
      MaterialButton btnCancelFacture = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelFacture == null) {
        break missingId;
      }

      id = R.id.btnDeleteSelected;
      MaterialButton btnDeleteSelected = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteSelected == null) {
        break missingId;
      }

      // The checks run in this fixed order, so when several ids are missing, only the first is
      // reported. For example, with both btnHelp and toolbar absent, the break happens here and
      // the message names btnHelp, not toolbar.
      id = R.id.btnHelp;
      ImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnValiderImprimer;
      MaterialButton btnValiderImprimer = ViewBindings.findChildViewById(rootView, id);
      if (btnValiderImprimer == null) {
        break missingId;
      }

      id = R.id.cbSelectAll;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.clientSummary;
      LinearLayout clientSummary = ViewBindings.findChildViewById(rootView, id);
      if (clientSummary == null) {
        break missingId;
      }

      id = R.id.etCommentaire;
      TextInputEditText etCommentaire = ViewBindings.findChildViewById(rootView, id);
      if (etCommentaire == null) {
        break missingId;
      }

      id = R.id.etModePaiementAutre;
      TextInputEditText etModePaiementAutre = ViewBindings.findChildViewById(rootView, id);
      if (etModePaiementAutre == null) {
        break missingId;
      }

      id = R.id.etValeurRemise;
      TextInputEditText etValeurRemise = ViewBindings.findChildViewById(rootView, id);
      if (etValeurRemise == null) {
        break missingId;
      }

      id = R.id.factureDetailsContainer;
      LinearLayout factureDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (factureDetailsContainer == null) {
        break missingId;
      }

      id = R.id.ivExpandFacture;
      ImageView ivExpandFacture = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandFacture == null) {
        break missingId;
      }

      id = R.id.layoutEmptyState;
      LinearLayout layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }

      id = R.id.rbFactureAcompte;
      RadioButton rbFactureAcompte = ViewBindings.findChildViewById(rootView, id);
      if (rbFactureAcompte == null) {
        break missingId;
      }

      id = R.id.rbFactureVente;
      RadioButton rbFactureVente = ViewBindings.findChildViewById(rootView, id);
      if (rbFactureVente == null) {
        break missingId;
      }

      id = R.id.rbVenteDetail;
      RadioButton rbVenteDetail = ViewBindings.findChildViewById(rootView, id);
      if (rbVenteDetail == null) {
        break missingId;
      }

      id = R.id.rbVenteGros;
      RadioButton rbVenteGros = ViewBindings.findChildViewById(rootView, id);
      if (rbVenteGros == null) {
        break missingId;
      }

      // Only the RecyclerView itself is bound. Its adapter, layout manager and item views are not
      // set or looked up by this binding.
      id = R.id.recyclerViewArticles;
      RecyclerView recyclerViewArticles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewArticles == null) {
        break missingId;
      }

      id = R.id.rgTypeFacture;
      RadioGroup rgTypeFacture = ViewBindings.findChildViewById(rootView, id);
      if (rgTypeFacture == null) {
        break missingId;
      }

      id = R.id.rgTypeVente;
      RadioGroup rgTypeVente = ViewBindings.findChildViewById(rootView, id);
      if (rgTypeVente == null) {
        break missingId;
      }

      id = R.id.rowITS;
      LinearLayout rowITS = ViewBindings.findChildViewById(rootView, id);
      if (rowITS == null) {
        break missingId;
      }

      id = R.id.rowRemise;
      LinearLayout rowRemise = ViewBindings.findChildViewById(rootView, id);
      if (rowRemise == null) {
        break missingId;
      }

      id = R.id.rowTVA;
      LinearLayout rowTVA = ViewBindings.findChildViewById(rootView, id);
      if (rowTVA == null) {
        break missingId;
      }

      id = R.id.spinnerITS;
      Spinner spinnerITS = ViewBindings.findChildViewById(rootView, id);
      if (spinnerITS == null) {
        break missingId;
      }

      id = R.id.spinnerModePaiement;
      Spinner spinnerModePaiement = ViewBindings.findChildViewById(rootView, id);
      if (spinnerModePaiement == null) {
        break missingId;
      }

      id = R.id.spinnerTVA;
      Spinner spinnerTVA = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTVA == null) {
        break missingId;
      }

      id = R.id.spinnerTypeRemise;
      Spinner spinnerTypeRemise = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTypeRemise == null) {
        break missingId;
      }

      id = R.id.tilModePaiementAutre;
      TextInputLayout tilModePaiementAutre = ViewBindings.findChildViewById(rootView, id);
      if (tilModePaiementAutre == null) {
        break missingId;
      }

      // R.id.toolbar is the same id constant that the preview binding looks up. Each bind searches
      // only under the rootView it is given, so the same id in two layouts does not clash.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvArticlesCount;
      TextView tvArticlesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvArticlesCount == null) {
        break missingId;
      }

      id = R.id.tvArticlesSectionTitle;
      TextView tvArticlesSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArticlesSectionTitle == null) {
        break missingId;
      }

      id = R.id.tvClientDetails;
      TextView tvClientDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvClientDetails == null) {
        break missingId;
      }

      id = R.id.tvClientNom;
      TextView tvClientNom = ViewBindings.findChildViewById(rootView, id);
      if (tvClientNom == null) {
        break missingId;
      }

      id = R.id.tvITS;
      TextView tvITS = ViewBindings.findChildViewById(rootView, id);
      if (tvITS == null) {
        break missingId;
      }

      id = R.id.tvITSLabel;
      TextView tvITSLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvITSLabel == null) {
        break missingId;
      }

      id = R.id.tvRemise;
      TextView tvRemise = ViewBindings.findChildViewById(rootView, id);
      if (tvRemise == null) {
        break missingId;
      }

      id = R.id.tvRemiseLabel;
      TextView tvRemiseLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRemiseLabel == null) {
        break missingId;
      }

      id = R.id.tvSelectedCount;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      id = R.id.tvSousTotalHT;
      TextView tvSousTotalHT = ViewBindings.findChildViewById(rootView, id);
      if (tvSousTotalHT == null) {
        break missingId;
      }

      id = R.id.tvTVA;
      TextView tvTVA = ViewBindings.findChildViewById(rootView, id);
      if (tvTVA == null) {
        break missingId;
      }

      id = R.id.tvTVALabel;
      TextView tvTVALabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTVALabel == null) {
        break missingId;
      }

      // This is the last of the 45 checks. Getting past it means every required view was found.
      id = R.id.tvTotalTTC;
      TextView tvTotalTTC = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTTC == null) {
        break missingId;
      }

      // The root cast runs only after every child lookup has passed. It throws ClassCastException
      // if the layout root is not a CoordinatorLayout, and in that case no binding object is
      // created.
      return new ActivityFacturationBinding((CoordinatorLayout) rootView, appBarLayout,
          articlesActionsBar, btnAddClient, btnApercu, btnCancelFacture, btnDeleteSelected,
          btnHelp, btnValiderImprimer, cbSelectAll, clientSummary, etCommentaire,
          etModePaiementAutre, etValeurRemise, factureDetailsContainer, ivExpandFacture,
          layoutEmptyState, rbFactureAcompte, rbFactureVente, rbVenteDetail, rbVenteGros,
          recyclerViewArticles, rgTypeFacture, rgTypeVente, rowITS, rowRemise, rowTVA, spinnerITS,
          spinnerModePaiement, spinnerTVA, spinnerTypeRemise, tilModePaiementAutre, toolbar,
          tvArticlesCount, tvArticlesSectionTitle, tvClientDetails, tvClientNom, tvITS, tvITSLabel,
          tvRemise, tvRemiseLabel, tvSelectedCount, tvSousTotalHT, tvTVA, tvTVALabel, tvTotalTTC);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:type/entry. This lets the message show a readable id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object exists at this point, so a failed bind leaves nothing half-built behind.
    // The message names only the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
